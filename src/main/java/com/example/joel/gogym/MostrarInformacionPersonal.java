/*
 * Shows the user's saved personal data: name, weight, height, age and build. The values come from
 * the "MisPreferencias" SharedPreferences and are read once in onCreate. A button opens
 * FormActivity to edit the data and finishes this screen. Because the values are read only in
 * onCreate, edits appear only when the screen is created again.
 */
package com.example.joel.gogym;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.example.joel.gogym.sandwich.FormActivity;

public class MostrarInformacionPersonal extends AppCompatActivity {

    private Toolbar mToolbar;
    private TextView nombre;
    private TextView peso;
    private TextView edad;
    private TextView altura;
    private TextView complexion;
    private SliderLayout mDemoSlider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mostrar_informacion_personal);

        nombre = (TextView) findViewById(R.id.editTextNombre);
        altura = (TextView) findViewById(R.id.editTextAltura);
        peso = (TextView) findViewById(R.id.editTextPeso);
        edad = (TextView) findViewById(R.id.editTextEdad);
        complexion = (TextView) findViewById(R.id.editTextComplexion);

        Button cambio = (Button) findViewById(R.id.buttonCambioInformacionPersonal);

        cambio.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MostrarInformacionPersonal.this, FormActivity.class);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so leaving the form does not
                // return to the values shown here.
                finish();
            }
        });

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            // getSupportActionBar returns the toolbar just installed by setSupportActionBar, which
            // is what enables its up arrow.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toolbar's up arrow behaves exactly like the system back button.
                    onBackPressed();
                }
            });
        }

        SharedPreferences prefs = getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);

        // Each line shows a Spanish placeholder when its key was never saved.
        nombre.setText("Nombre: " + prefs.getString("Nombre", "No ha introducido ningun nombre"));
        // The unit suffix is appended even to the placeholder, giving text like "Peso: No ha
        // introducido ningun pesokg".
        peso.setText("Peso: " +prefs.getString("Peso(kg)", "No ha introducido ningun peso")+"kg");
        altura.setText("Altura: " +prefs.getString("Altura(cm)", "No ha introducido ninguna altura")+"cms");
        edad.setText("Edad: " +prefs.getString("Edad", "No ha introducido ninguna edad"));
        // Preference keys are matched exactly, including the accented "ó" in "Complexión" and the
        // units in "Peso(kg)" and "Altura(cm)".
        complexion.setText("Complexion: " +prefs.getString("Complexión", "No ha introducido ninguna complexion"));

    }
}
