package com.example.joel.gogym;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.example.joel.gogym.database.OperacionesBaseDatos;
import com.example.joel.gogym.model.Calentamiento;

/**
 * Shows the warm-up named by the "id" extra: how it is done and how long.
 */
public class MostrarCalentamiento extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mostrar_calentamiento);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }

        String nombre = getIntent().getExtras().getString("id");
        Calentamiento calentamiento = new OperacionesBaseDatos(this).consultaInfoCalentamiento(nombre);

        ((TextView) findViewById(R.id.nombre)).setText(nombre);
        ((TextView) findViewById(R.id.ejecucion)).setText(calentamiento.getEjecucion());
        ((TextView) findViewById(R.id.duracion)).setText("Duración: " + calentamiento.getDuracion());
    }
}
