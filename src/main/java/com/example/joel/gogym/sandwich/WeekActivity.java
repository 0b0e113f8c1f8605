/*
 * Third step of a setup flow. The user ticks training days, and on continue the screen saves those
 * days, a start timestamp and three randomly chosen routine names in the MisPreferencias
 * preferences, then relaunches the app from its launch activity. The allowed number of days
 * depends on the somatipo and objetivo extras of the starting intent, and every checkbox change
 * re-evaluates whether the continue button is enabled. Routine names come from
 * OperacionesBaseDatos, filtered by the stored complexion and goal, the number of days, one random
 * group, and orders 1 to 3.
 */
package com.example.joel.gogym.sandwich;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.joel.gogym.R;
import com.example.joel.gogym.database.OperacionesBaseDatos;
import com.shuhart.stepview.StepView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class WeekActivity extends AppCompatActivity {
    /**
     * Integer codes read from the intent extras; they decide the title text and the allowed day
     * range.
     */
    private int objetivo, somatipo;
    private TextView title;
    private Button btSiguiente;
    private LinearLayout layoutCheckBoxes;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_chosre);

        // getExtras() must be non-null here, and a missing key makes getInt return 0.
        somatipo = getIntent().getExtras().getInt("somatipo");
        objetivo = getIntent().getExtras().getInt("objetivo");

        title = (TextView) findViewById(R.id.titulo);
        btSiguiente = (Button) findViewById(R.id.btContinuar);
        // Starts disabled; the isEnoughSelected call below also applies the grey tint that matches
        // this state.
        btSiguiente.setEnabled(false);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

        }

        btSiguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Complexión and Objetivo are read back from these same preferences.
                SharedPreferences settings = getSharedPreferences("MisPreferencias", MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();

                // Saved as each checked label followed by ", ", e.g. "A, B, C, " for three ticked
                // boxes.
                editor.putString("Días de entreno", getSelectedDates());

                /**
                 * OBTENER LA COMPLEXION Y EL OBJETIVO ELEGIDOS
                 */

                OperacionesBaseDatos db = new OperacionesBaseDatos(WeekActivity.this);
                String complexionElegida, objjetivoElegido;
                String[] partes;
                List<String> items;
                List<String> rutinasAElegir1, rutinasAElegir2, rutinasAElegir3;
                int grupo;
                complexionElegida = settings.getString("Complexión", null);
                objjetivoElegido = settings.getString("Objetivo", null);

                /**
                 * ESTABLECER EL DIA DE INICIO DE LAS RUTINAS
                 */

                editor.putLong("diainiciorutinas", Calendar.getInstance().getTimeInMillis());

                /**
                 * CREAR Y ESTABLECER LA RUTINA
                 */

                partes = getSelectedDates().split("\\s*,\\s*");
                // Splitting "A, B, C, " on commas with surrounding spaces gives [A, B, C], because
                // String.split drops the trailing empty string. items.size() therefore equals the
                // number of checked days and is passed as duracion.
                items =  Arrays.asList(partes);
                // Math.random() is in [0,1), so the cast yields 1, 2 or 3, and this one group is
                // used for all three queries.
                grupo = (int) ((Math.random() * 3) + 1);
                // One query per orden value 1 to 3, all sharing complexion, goal, day count and
                // group.
                rutinasAElegir1 = db.consultaRutinaComplexionObjetivo(complexionElegida, objjetivoElegido, items.size(), grupo, 1);
                rutinasAElegir2 = db.consultaRutinaComplexionObjetivo(complexionElegida, objjetivoElegido, items.size(), grupo, 2);
                rutinasAElegir3 = db.consultaRutinaComplexionObjetivo(complexionElegida, objjetivoElegido, items.size(), grupo, 3);

                // Shuffling and then taking element 0 picks one name at random from each list;
                // get(0) throws IndexOutOfBoundsException if a query found no routine.
                Collections.shuffle(rutinasAElegir1);
                Collections.shuffle(rutinasAElegir2);
                Collections.shuffle(rutinasAElegir3);


                // Stored as three comma-separated names in orden 1, 2, 3 sequence.
                editor.putString("rutina", rutinasAElegir1.get(0) + "," + rutinasAElegir2.get(0) + "," + rutinasAElegir3.get(0));
                // commit writes synchronously, so the values are saved before the app is
                // relaunched.
                editor.commit();

                Intent i = getBaseContext().getPackageManager().
                        getLaunchIntentForPackage( getBaseContext().getPackageName() );
                // CLEAR_TOP removes activities above an existing instance of the launch activity,
                // and finish() removes this one.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
        });

        setTitle();
        // Run once so the button's enabled state and tint match the initial checkboxes before any
        // listener fires.
        isEnoughSelected();

        // Escuchar cambios en cada elemento hijo
        layoutCheckBoxes = (LinearLayout) findViewById(R.id.linearLayout);
        // Every child of linearLayout is cast to CheckBox, so the layout must hold only
        // checkboxes.
        for(int i = 0;i < layoutCheckBoxes.getChildCount(); i++){
            CheckBox cb = (CheckBox) layoutCheckBoxes.getChildAt(i);
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    isEnoughSelected();
                }
            });
        }

        /**
         * ESTABLECER EL STEP VIEW
         */

        StepView stepView = (StepView) findViewById(R.id.step_view);

        stepView.setSteps(new ArrayList<String>() {{
            add("Información\npersonal");
            add("Tipo de\ncuerpo");
            add("Días\nentrenamiento");
        }});

        // Index 2 marks the third of the three steps as the current one.
        stepView.go(2, false);
    }

    // Funcion para determinar si se ha seleccionado suficientes checkbox
    private void isEnoughSelected(){
        int numCheck = 0;
        // Obtener el LinearLayout que deseas recorrer
        layoutCheckBoxes = (LinearLayout) findViewById(R.id.linearLayout);

        // Recorrer los elementos hijos del LinearLayout
        for(int i = 0;i < layoutCheckBoxes.getChildCount(); i++){
            CheckBox cb = (CheckBox) layoutCheckBoxes.getChildAt(i);

            if(cb.isChecked())
                numCheck++;
        }

        // Body type 1 with goal 0 allows 3 to 5 days; every other combination allows 3 or 4. For
        // example, five ticks with somatipo 0 disable the button.
        if (somatipo == 1 && objetivo == 0) {
            if (numCheck >= 3 && numCheck <= 5) {
                btSiguiente.setEnabled(true);
                // A null filter removes the grey tint set for the disabled state.
                btSiguiente.getBackground().setColorFilter(null);
            } else {
                btSiguiente.setEnabled(false);
                btSiguiente.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            }
        } else if(numCheck >= 3 && numCheck <= 4){
            btSiguiente.setEnabled(true);
            btSiguiente.getBackground().setColorFilter(null);

        } else {
            btSiguiente.setEnabled(false);
            btSiguiente.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }
    }

    // Obtener los elementos seleccionados
    private String getSelectedDates(){
        String dias = "";
        layoutCheckBoxes = (LinearLayout) findViewById(R.id.linearLayout);
        for(int i = 0;i < layoutCheckBoxes.getChildCount(); i++){
            CheckBox cb = (CheckBox) layoutCheckBoxes.getChildAt(i);

            // Labels are appended in layout child order, each followed by ", ", so the result
            // keeps a trailing separator and is empty when nothing is checked.
            if(cb.isChecked())
                dias += cb.getText() + ", ";

        }
        return dias;
    }

    // Establecer el titulo adecuado
    private void setTitle(){
        // These texts match the ranges in isEnoughSelected; a somatipo outside 0 to 2 leaves the
        // layout's title unchanged.
        if(somatipo == 0)
            title.setText("Días de entreno (3 ó 4 días a escoger)");
        else if(somatipo == 1){
            if(objetivo == 0)
                title.setText("Días de entreno (3, 4 ó 5 días a escoger)");
            else
                title.setText("Días de entreno (3 ó 4 días a escoger)");
        }
        else if(somatipo == 2)
            title.setText("Días de entreno (3 ó 4 días a escoger)");

    }

    @Override
    public void onBackPressed() {
        // Always opens SomatiposActivity as a new activity and closes this one instead of popping
        // the back stack; the toolbar's up arrow also goes through here.
        Intent intent = new Intent(this, SomatiposActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

}
