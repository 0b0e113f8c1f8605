/*
 * Shows a two-level warm-up browser. The outer activity lists five body parts, and tapping one
 * starts the nested ListarEjercicios with that part's name as the "id" extra. ListarEjercicios
 * asks OperacionesBaseDatos for the warm-ups of that part and lists them. Tapping one of those
 * starts MostrarCalentamiento with the tapped item's text as its own "id" extra. Both screens
 * inflate the same layout and share the same toolbar setup, where the navigation icon acts as the
 * back button.
 */
package com.example.joel.gogym;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.joel.gogym.database.OperacionesBaseDatos;

public class CalentamientosActivity extends AppCompatActivity {
    /**
     * Labels shown in the outer list. Their position is the index the click handler receives, and
     * the tapped label itself is sent as the "id" extra.
     */
    String[] partesCuerpo = {"Cuello", "Hombro", "Cadera", "Tronco", "Pierna"};
    private ListView list;
    private Toolbar mToolbar;

    /**
     * Lists the warm-ups stored for the body part named in the launching intent.
     */
    public static class ListarEjercicios extends AppCompatActivity{
        private ListView list;
        private Toolbar mToolbar;

        @Override

        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_ejercicios);
            OperacionesBaseDatos bd = new OperacionesBaseDatos(this);
            // The caller must supply extras. Without them getExtras() returns null and this
            // throws. A missing "id" becomes the text "null".
            String data = String.valueOf(getIntent().getExtras().getString("id"));
            // The query result is copied into a String array because ListAdapterIcon is given an
            // array here. The order is whatever the query returns, since nothing sorts it.
            String[] listaEjercicios = bd.consultaCalentamiento(data).toArray(new String[bd.consultaCalentamiento(data).size()]);
            mToolbar = (Toolbar) findViewById(R.id.toolbar);
            // Toolbar setup is skipped when the layout has no toolbar view. getSupportActionBar is
            // only used after setSupportActionBar has set it.
            if(mToolbar != null){
                setSupportActionBar(mToolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });
            }
            list = (ListView) findViewById(R.id.listEjercicios);
            list.setAdapter(new ListAdapterIcon(this, listaEjercicios, false));

            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View v, int i, long idE) {
                    Intent intent = new Intent(ListarEjercicios.this, MostrarCalentamiento.class);
                    // Passes the adapter's item at the tapped position, converted with toString,
                    // as the "id" extra.
                    String name = arg0.getItemAtPosition(i).toString();
                    intent.putExtra("id", name);
                    startActivity(intent);

                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ejercicios);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if(mToolbar != null){
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        list = (ListView) findViewById(R.id.listEjercicios);
        // Same adapter type as the nested screen, fed with the fixed body-part labels.
        list.setAdapter(new ListAdapterIcon(this, partesCuerpo, false));

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int ind, long arg3) {
                // Every branch does the same thing for its index: it starts ListarEjercicios with
                // partesCuerpo[ind]. For example, tapping "Cadera" at index 2 sends "Cadera". An
                // index outside 0 to 4 starts nothing.
                if (ind == 0) {
                    Intent intent = new Intent(CalentamientosActivity.this, CalentamientosActivity.ListarEjercicios.class);
                    intent.putExtra("id", partesCuerpo[ind]);
                    startActivity(intent);
                }
                if (ind == 1) {
                    Intent intent = new Intent(CalentamientosActivity.this, CalentamientosActivity.ListarEjercicios.class);
                    intent.putExtra("id", partesCuerpo[ind]);
                    startActivity(intent);
                }
                if (ind == 2) {
                    Intent intent = new Intent(CalentamientosActivity.this, CalentamientosActivity.ListarEjercicios.class);
                    intent.putExtra("id", partesCuerpo[ind]);
                    startActivity(intent);
                }
                if (ind == 3) {
                    Intent intent = new Intent(CalentamientosActivity.this, CalentamientosActivity.ListarEjercicios.class);
                    intent.putExtra("id", partesCuerpo[ind]);
                    startActivity(intent);
                }
                if (ind == 4) {
                    Intent intent = new Intent(CalentamientosActivity.this, CalentamientosActivity.ListarEjercicios.class);
                    intent.putExtra("id", partesCuerpo[ind]);
                    startActivity(intent);
                }

            }
        });
    }
}
