package com.example.joel.gogym;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.joel.gogym.database.OperacionesBaseDatos;
import com.example.joel.gogym.model.Ejercicio;
import com.squareup.picasso.Picasso;

/**
 * Shows the exercise named by the "id" extra, with its two images; tapping an image opens it in
 * MostrarFoto.
 */
public class MostrarEjercicio extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mostrar_ejercicio);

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

        Ejercicio ejercicio = new OperacionesBaseDatos(this).consultaEjercicio(getIntent().getExtras().getString("id"));

        ((TextView) findViewById(R.id.nombre)).setText(ejercicio.getNombre());
        ((TextView) findViewById(R.id.musculos)).setText("Músculo principal: " + ejercicio.getMusculoPrin()
                + "\nMúsculo secundario: " + ejercicio.getMusculoSec());
        ((TextView) findViewById(R.id.ejecucion)).setText(ejercicio.getEjecucion());
        ((TextView) findViewById(R.id.consejos)).setText(ejercicio.getConsejos());
        mostrarImagen((ImageView) findViewById(R.id.imagen1), ejercicio.getUrl1());
        mostrarImagen((ImageView) findViewById(R.id.imagen2), ejercicio.getUrl2());
    }

    private void mostrarImagen(ImageView imagen, final String url) {
        Picasso.with(this).load(url).into(imagen);
        imagen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MostrarEjercicio.this, MostrarFoto.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
    }
}
