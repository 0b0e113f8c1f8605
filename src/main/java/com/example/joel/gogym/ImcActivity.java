/*
 * Reads the user's saved profile from the "MisPreferencias" preferences and turns it into a
 * body-mass index and a daily calorie target, shown as text and on an animated meter. Everything
 * happens once, in onCreate. The weight, age and height strings are parsed and used to compute the
 * BMI and a base metabolic rate. That rate is scaled by an activity factor picked from the number
 * of training days and then shifted by the chosen goal. The BMI band message also depends on the
 * chosen build.
 */
package com.example.joel.gogym;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.github.yongjhih.mismeter.MisMeter;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.Arrays;
import java.util.List;

//Clase que calcula el imc y tmb a partir de los datos de usuario, se implementa un metodo que actualiza
//la vista con el nuevo valor de imc y muestra los datos de usuario en cuadros de texto.
public class ImcActivity extends AppCompatActivity {

    private Toolbar mToolbar;
    private TextView nombre;
    private TextView edad;
    private TextView peso;
    private TextView altura;
    private TextView imcText;
    private TextView descripcion;
    private TextView ingesta;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasas_imc);

        SharedPreferences prefs = getSharedPreferences("MisPreferencias", MODE_PRIVATE);

        edad = (TextView) findViewById(R.id.txEdad);
        altura = (TextView) findViewById(R.id.txAltura);
        peso = (TextView) findViewById(R.id.txPeso);
        imcText = (TextView) findViewById(R.id.imcUsuario);
        descripcion = (TextView) findViewById(R.id.descripcionImcUsuario);
        ingesta = (TextView) findViewById(R.id.descripcionIngesta);

        nombre = (TextView) findViewById(R.id.tituloActivity);
        nombre.setText(prefs.getString("Nombre", "No ha introducido ningun nombre"));

        final MisMeter meter = (MisMeter) findViewById(R.id.meter);

        // Preferences keep these numbers as text, so they must parse as numbers; a value not saved
        // yet counts as 0. Height is stored in cm and turned into metres here.
        final double calculoPeso = Double.parseDouble(prefs.getString("Peso(kg)", "0"));
        final double calculoEdad = Double.parseDouble(prefs.getString("Edad", "0"));
        final double calculoAltura = Double.parseDouble(prefs.getString("Altura(cm)", "0"))/100;
        // Both default to null. The comparisons below call equals on the literal, so a missing
        // value just falls through to the plain branches.
        final String complexionElegida = prefs.getString("Complexión", null);
        final String objjetivoElegido = prefs.getString("Objetivo", null);
        // The regex trims spaces around each comma. When nothing is saved, splitting "" yields one
        // empty entry, so the size is 1, not 0.
        final List<String> diasEntreno = Arrays.asList(prefs.getString("Días de entreno", "").split("\\s*,\\s*"));

        // An unset height makes the divisor 0. The result is then Infinity, or NaN if the weight
        // is also 0. Infinity lands in the >= 40 band below, while NaN matches no band and leaves
        // descripcion untouched.
        double imc = calculoPeso / (calculoAltura*calculoAltura);

        // Height is turned back into cm here. For example, 70 kg, 175 cm and age 30 give 700 +
        // 1093.75 - 150 + 5 = 1648.75.
        double tmb = (10 * calculoPeso) + (6.25 * (100 * calculoAltura)) - (5 * calculoEdad) + 5;

        meter.setMinMax(0, 50);

        // The meter animates from its current progress to the BMI divided by 50, so a BMI of 22.86
        // targets about 0.457, with ease-in-out over 1000 ms.
        final ValueAnimator anim = ValueAnimator.ofFloat(meter.progress, (float) (imc/50));
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(1000);

        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                meter.setProgress((float) valueAnimator.getAnimatedValue());
            }
        });
        anim.start();


        // Poner el Toolbar como Action Bar
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // Poner el listener
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Este método es llamado cuando se pulsa el icono
                    onBackPressed();
                }
            });
        }

        peso.setText(prefs.getString("Peso(kg)", "No ha introducido ningun peso") + "kg");
        altura.setText(prefs.getString("Altura(cm)", "No ha introducido ninguna altura") + "cms");
        edad.setText(prefs.getString("Edad", "No ha introducido ninguna edad") + " años");

        // Exactly three training days uses the factor 1.375. Any other count, including the single
        // empty entry when nothing is saved, uses 1.55. For example, 1648.75 × 1.55 = 2555.5625.
        if (diasEntreno.size() == 3) {
            tmb = tmb * 1.375;
            // Rounds to two decimals, giving 2555.56. The (int) casts below then truncate, so a
            // muscle-gain goal shows 2955, not 2956.
            tmb = Math.round(tmb * 100.0) / 100.0;
            // Both spellings of the muscle-gain goal add 400 kcal, fat loss subtracts 450, and any
            // other or missing goal keeps the rate unchanged.
            if ("Aumento de masa muscular".equals(objjetivoElegido) || "Ganancia de masa muscular".equals(objjetivoElegido)) {
                ingesta.setText("Su ingesta calórica debe ser de " + (int) (tmb + 400) + " kcal para lograr su objetivo");
            } else if ("Pérdida de grasa".equals(objjetivoElegido)) {
                ingesta.setText("Su ingesta calórica debe ser de " + (int) (tmb - 450) + " kcal para lograr su objetivo");
            } else {
                ingesta.setText("Su ingesta calórica debe ser de " + (int) tmb + " kcal para lograr su objetivo");
            }

        } else {
            tmb = tmb * 1.55;
            tmb = Math.round(tmb * 100.0) / 100.0;
            if ("Aumento de masa muscular".equals(objjetivoElegido) || "Ganancia de masa muscular".equals(objjetivoElegido)) {
                ingesta.setText("Su ingesta calórica debe ser de " + (int) (tmb + 400) + " kcal para lograr su objetivo");
            } else if ("Pérdida de grasa".equals(objjetivoElegido)) {
                ingesta.setText("Su ingesta calórica debe ser de " + (int) (tmb - 450) + " kcal para lograr su objetivo");
            } else {
                ingesta.setText("Su ingesta calórica debe ser de " + (int) tmb + " kcal para lograr su objetivo");
            }
        }

        // Two-decimal display: 70 kg at 1.75 m gives 22.857..., shown as 22.86.
        imcText.setText("Su IMC es de " + Math.round(imc * 100.0) / 100.0 + ".");

        if (imc < 18.5) {
            descripcion.setText("Tiene un peso inferior al recomendado.");
        } else if (imc >= 18.5 && imc < 25.0) {
            descripcion.setText("Tiene un peso apropiado.");
        } else if (imc >= 25.0 && imc < 30.0) {
            // A "Mesomorfo" build is treated one band lower for every BMI of 25 and above, so 27
            // still counts as appropriate.
            if ("Mesomorfo".equals(complexionElegida)) {
                descripcion.setText("Tiene un peso apropiado.");
            } else {
                descripcion.setText("Tiene un peso superior al recomendado.");
            }
        } else if (imc >= 30.0 && imc < 40.0) {
            if ("Mesomorfo".equals(complexionElegida)) {
                descripcion.setText("Tiene un peso superior al recomendado.");
            } else {
                descripcion.setText("Tiene sobrepeso.");
            }
        } else if (imc >= 40.0) {
            if ("Mesomorfo".equals(complexionElegida)) {
                descripcion.setText("Tiene sobrepeso.");
            } else {
                descripcion.setText("Tiene un peso muy superior al recomendado.");
            }
        }
    }
}
