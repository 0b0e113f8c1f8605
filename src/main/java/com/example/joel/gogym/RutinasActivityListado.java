/*
 * Lists every routine name stored in the database and, on a tap, makes that routine the current
 * plan. The click handler fetches the routine's rows and writes its name, plus a weekday list
 * derived from its duration, into the "MisPreferencias" shared preferences, which RutinasActivity
 * reads later. It then opens RutinasActivity.MostrarRutina for that routine with the same day
 * count.
 */
package com.example.joel.gogym;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.joel.gogym.database.OperacionesBaseDatos;
import com.example.joel.gogym.model.Rutina;
import com.google.android.gms.ads.AdView;

import java.util.Collections;
import java.util.List;

public class RutinasActivityListado extends AppCompatActivity {

    private ListView list;
    private Toolbar mToolbar;
    private boolean premium;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ejercicios);
        AdView mAdView = (AdView) findViewById(R.id.adView);

        //Toolbar
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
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
        //Listado de los ejercicios
        list = (ListView) findViewById(R.id.listEjercicios);
        OperacionesBaseDatos opbd = new OperacionesBaseDatos(this);
        // Declared final so the click listener can index it by row position; the adapter array is
        // built from this same list, so positions match.
        final List<String> rutinas = opbd.consultaTodasRutinas();

        SharedPreferences prefs = getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        String[] array = rutinas.toArray(new String[rutinas.size()]);

        list.setAdapter(new ListAdapterIcon(this, array, false));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long id) {
                // Only the first row of the result supplies the name and duration, so the query
                // must return at least one row.
                List<Rutina> r = opbd.consultaRutina(rutinas.get(position));
                // "rutina" gets this name for each of the three months, so every month's row and
                // calendar day finds it.
                editor.putString("rutina", TextUtils.join(",", Collections.nCopies(3, r.get(0).getNombre())));
                // Stays 0, and "Días de entreno" keeps its previous value, when the duration is
                // not 3, 4 or 5. For example, duration "4" stores "Lunes, Martes, Miércoles,
                // Jueves" and passes 4 days.
                int numDias = 0;
                // getDuracion is parsed as a decimal int on each comparison, so it must be a
                // numeric string such as "3"; parseInt throws otherwise.
                if (Integer.parseInt(r.get(0).getDuracion()) == 3) {
                    editor.putString("Días de entreno", "Lunes, Martes, Miércoles");
                    numDias = 3;
                } else if (Integer.parseInt(r.get(0).getDuracion()) == 4) {
                    editor.putString("Días de entreno", "Lunes, Martes, Miércoles, Jueves");
                    numDias = 4;
                } else if (Integer.parseInt(r.get(0).getDuracion()) == 5) {
                    editor.putString("Días de entreno", "Lunes, Martes, Miércoles, Jueves, Viernes");
                    numDias = 5;
                }
                // commit writes synchronously before MostrarRutina starts, so RutinasActivity sees
                // the new values when it later reads these keys.
                editor.commit();
                Intent intent = new Intent(RutinasActivityListado.this, RutinasActivity.MostrarRutina.class);
                intent.putExtra("id", r.get(0).getNombre());
                intent.putExtra("duracionRutina", numDias);
                startActivity(intent);
            }
        });
    }

    private void showBuyDialog() {
        Intent intent = new Intent(this, ComprarActivity.class);
        startActivity(intent);
    }

    public void onBillingManagerSetupFinished() {

    }

    public void showRefreshedUi() {

    }
}
