/*
 * Shows three monthly routine rows and opens the chosen one in the nested MostrarRutina screen.
 * Which routine each row opens and how many days it spans come from the "rutina" and "Días de
 * entreno" keys in the "MisPreferencias" shared preferences, which RutinasActivityListado writes.
 * The "premium" extra decides whether every row opens, or only the first, with the rest sent to
 * ComprarActivity and an ad loaded. MostrarRutina queries the database for the routine named in
 * its "id" extra and hands the rows and the day count to a tabbed pager.
 */
package com.example.joel.gogym;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.joel.gogym.adapters.PageAdapter;
import com.example.joel.gogym.database.OperacionesBaseDatos;
import com.example.joel.gogym.model.Rutina;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import in.galaxyofandroid.awesometablayout.AwesomeTabBar;

import java.util.Arrays;
import java.util.List;

public class RutinasActivity extends AppCompatActivity {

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

        //Extras
        premium = getIntent().getExtras().getBoolean("premium");
        //Listado de los ejercicios
        list = (ListView) findViewById(R.id.listEjercicios);
        //Obteniendo las shared preferences
        SharedPreferences prefs = getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        // Splits on commas and trims the spaces around them. A row's position indexes this list,
        // so it needs one name per row, three in all, which RutinasActivityListado provides by
        // writing three copies. An empty preference yields a one-element list holding the empty
        // string.
        List<String> nombreRutinas = Arrays.asList(prefs.getString("rutina", "").split("\\s*,\\s*"));
        // These labels are fixed; the routine each row opens comes from nombreRutinas, not from
        // these strings.
        String[] array = new String[]{"Rutina mes 1", "Rutina mes 2", "Rutina mes 3"};
        if (premium) {
            list.setAdapter(new ListAdapterIcon(this, array, false));

        } else {
            list.setAdapter(new ListAdapterIcon(this, array, true));
            // An ad is requested only for non-premium users.
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        //Listener del listado
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long id) {
                //Obtenemos los dias de la shared preferences
                List<String> items = Arrays.asList(prefs.getString("Días de entreno", "").split("\\s*,\\s*"));
                if (premium) {
                    Intent intent;
                    intent = new Intent(RutinasActivity.this, MostrarRutina.class);
                    intent.putExtra("id", nombreRutinas.get(position));
                    intent.putExtra("duracionRutina", items.size());
                    startActivity(intent);
                } else {
                    // Non-premium users can open only the first row; the other two lead to the
                    // purchase screen.
                    if (position != 0) {
                        showBuyDialog();
                    } else {
                        //Intent para la primera rutina
                        Intent intent;
                        intent = new Intent(RutinasActivity.this, MostrarRutina.class);
                        intent.putExtra("id", nombreRutinas.get(position));
                        intent.putExtra("duracionRutina", items.size());
                        startActivity(intent);
                    }
                }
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

    /**
     * Expects two extras: "id", holding a routine name, and "duracionRutina", holding the number
     * of training days. Both this file and RutinasActivityListado send them.
     */
    public static class MostrarRutina extends AppCompatActivity {

        private TextView tx1, tx2, tx3, tx4, tx5, tx6, tx7, tx8;
        private Toolbar mToolbar;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_mostrar_rutina);
            OperacionesBaseDatos bd = new OperacionesBaseDatos(this);
            String data = getIntent().getExtras().getString("id");
            int numeroDias = getIntent().getExtras().getInt("duracionRutina");
            //Obteniendo la informacion el ejercicios desde la base de datos
            List<Rutina> rutinas = bd.consultaRutina(data);
            AwesomeTabBar tab = (AwesomeTabBar) findViewById(R.id.tabBar);
            ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
            viewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), numeroDias, rutinas));
            // setupWithViewPager comes after setAdapter, so the pager already has its adapter when
            // the tab bar is attached.
            tab.setupWithViewPager(viewPager);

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
        }
    }
}
