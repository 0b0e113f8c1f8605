package com.example.joel.gogym.sandwich;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.joel.gogym.R;
import com.shuhart.stepview.StepView;

import java.util.Arrays;

/**
 * First setup step: name, age, weight and height. ImcActivity parses the last three as numbers,
 * so the step goes on only when every field is filled.
 */
public class FormActivity extends AppCompatActivity {

    private EditText nombre, edad, peso, altura;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form);

        nombre = (EditText) findViewById(R.id.editNombre);
        edad = (EditText) findViewById(R.id.editEdad);
        peso = (EditText) findViewById(R.id.editPeso);
        altura = (EditText) findViewById(R.id.editAltura);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }

        findViewById(R.id.btSiguiente).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (EditText campo : new EditText[]{nombre, edad, peso, altura}) {
                    if (campo.getText().toString().trim().isEmpty()) {
                        Toast.makeText(FormActivity.this, "Rellene todos los campos", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                SharedPreferences.Editor editor = getSharedPreferences("MisPreferencias", MODE_PRIVATE).edit();
                editor.putString("Nombre", nombre.getText().toString().trim());
                editor.putString("Edad", edad.getText().toString().trim());
                editor.putString("Peso(kg)", peso.getText().toString().trim());
                editor.putString("Altura(cm)", altura.getText().toString().trim());
                editor.commit();
                startActivity(new Intent(FormActivity.this, SomatiposActivity.class));
            }
        });

        StepView stepView = (StepView) findViewById(R.id.step_view);
        stepView.setSteps(Arrays.asList("Información\npersonal", "Tipo de\ncuerpo", "Días\nentrenamiento"));
        stepView.go(0, false);
    }
}
