package com.example.joel.gogym.sandwich;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.joel.gogym.R;
import com.shuhart.stepview.StepView;

import java.util.Arrays;

/**
 * Second setup step: complexion (0 Ectomorfo, 1 Mesomorfo, 2 Endomorfo) and objective (0
 * Aumento de masa muscular, 1 Pérdida de grasa, 2 Mantenimiento). The chosen texts are stored
 * under "Complexión" and "Objetivo"; their positions go to WeekActivity as "somatipo" and
 * "objetivo".
 */
public class SomatiposActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_somatipos);

        final RadioGroup complexion = (RadioGroup) findViewById(R.id.grupoComplexion);
        final RadioGroup objetivo = (RadioGroup) findViewById(R.id.grupoObjetivo);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }

        findViewById(R.id.btSiguiente).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadioButton complexionElegida = (RadioButton) findViewById(complexion.getCheckedRadioButtonId());
                RadioButton objetivoElegido = (RadioButton) findViewById(objetivo.getCheckedRadioButtonId());

                SharedPreferences.Editor editor = getSharedPreferences("MisPreferencias", MODE_PRIVATE).edit();
                editor.putString("Complexión", complexionElegida.getText().toString());
                editor.putString("Objetivo", objetivoElegido.getText().toString());
                editor.commit();

                Intent intent = new Intent(SomatiposActivity.this, WeekActivity.class);
                intent.putExtra("somatipo", complexion.indexOfChild(complexionElegida));
                intent.putExtra("objetivo", objetivo.indexOfChild(objetivoElegido));
                startActivity(intent);
            }
        });

        StepView stepView = (StepView) findViewById(R.id.step_view);
        stepView.setSteps(Arrays.asList("Información\npersonal", "Tipo de\ncuerpo", "Días\nentrenamiento"));
        stepView.go(1, false);
    }
}
