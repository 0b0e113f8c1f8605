/*
 * Lets the user browse exercises by muscle group, with ads for users who are not premium. The
 * outer activity reads the "premium" flag from its intent and loads a banner when the flag is
 * false. On a tap it starts ListarEjercicios with the group name and that flag. ListarEjercicios
 * queries OperacionesBaseDatos for the group's exercises, sorts them and lists them. Opening one
 * starts MostrarEjercicio with the item as the "id" extra. This happens directly for premium
 * users, and otherwise only after an interstitial is closed or fails to load.
 */
package com.example.joel.gogym;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.joel.gogym.database.OperacionesBaseDatos;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Collections;
import java.util.List;

public class EjerciciosActivity extends AppCompatActivity {

    /**
     * Labels shown in the outer list. The click handler maps positions to its own string literals,
     * which at positions 4 and 5 are written without the accent these labels carry.
     */
    String[] partesCuerpo = {"Hombro", "Pecho", "Espalda", "Tronco y abdominales", "B\u00edceps", "Tr\u00edceps", "Pierna"};

    private ListView list;
    private Toolbar mToolbar;
    /**
     * Copied from the launching intent in onCreate and forwarded unchanged to every
     * ListarEjercicios it starts.
     */
    private boolean premium;


    /**
     * Lists one category's exercises in sorted order. For non-premium users an interstitial ad,
     * when one loads, plays before each exercise opens.
     */
    public static class ListarEjercicios extends AppCompatActivity{

        private ListView list;
        private Toolbar mToolbar;
        /**
         * Created only for non-premium users; the premium branch of the click handler never
         * touches it.
         */
        private InterstitialAd mInterstitialAd;

        @Override

        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_ejercicios);
            // Bundle.getBoolean yields false when there is no "premium" entry, so a caller that
            // omits it gets the ad-supported path. The extras themselves must still be present.
            final boolean premium = getIntent().getExtras().getBoolean("premium");

            // Banner and interstitial setup happen here once, but each interstitial is requested
            // per tap in the click handler.
            if(!premium){
                AdView mAdView = (AdView) findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                MobileAds.initialize(this, getString(R.string.codigo_develop_publicidad));
                mInterstitialAd = new InterstitialAd(this);
                mInterstitialAd.setAdUnitId(getString(R.string.intersitial_mostrar_ejercicios));
            }


            OperacionesBaseDatos bd = new OperacionesBaseDatos(this);
            // The group name from the extra is passed unchanged to consultaCategoria as its
            // argument.
            String data = String.valueOf(getIntent().getExtras().getString("id"));
            List<String> ejerciciosPorCategoria = bd.consultaCategoria(data);
            // Sorted in natural String order, which is case-sensitive: "B" sorts before "a"
            // because uppercase letters come first.
            Collections.sort(ejerciciosPorCategoria);
            String[] listaEjercicios = ejerciciosPorCategoria.toArray(new String[ejerciciosPorCategoria.size()]);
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
            list.setAdapter(new ListAdapterIcon(this, listaEjercicios, false));

            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(final AdapterView<?> act, View v, final int pos, long idE) {
                    // Premium users go straight to the exercise. Others first wait for an
                    // interstitial to load, and close it if one does.
                    if(premium) {
                        Intent intent = new Intent(ListarEjercicios.this, MostrarEjercicio.class);
                        String name = act.getItemAtPosition(pos).toString();
                        intent.putExtra("id", name);
                        startActivity(intent);
                    }else{
                        // A progress dialog covers the wait for the ad. It is dismissed in both
                        // onAdLoaded and onAdFailedToLoad, the two outcomes of the request below.
                        final ProgressDialog progress = new ProgressDialog(act.getContext());
                        progress.setTitle("Cargando");
                        progress.setMessage("Cargando ejercicio");
                        progress.show();
                        AdRequest adRequestInter = new AdRequest.Builder().build();
                        mInterstitialAd.loadAd(adRequestInter);
                        // The listener is replaced on each tap, so the act and pos captured here
                        // decide which exercise opens once the ad closes.
                        mInterstitialAd.setAdListener(new AdListener(){
                            @Override
                            public void onAdClosed() {
                                Intent intent = new Intent(ListarEjercicios.this, MostrarEjercicio.class);
                                String name = act.getItemAtPosition(pos).toString();
                                intent.putExtra("id", name);
                                startActivity(intent);
                            }

                            @Override
                            public void onAdLoaded() {
                                progress.dismiss();
                                // Showing the ad leaves this screen until the user closes it,
                                // which fires onAdClosed and opens the exercise.
                                mInterstitialAd.show();
                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                // With no ad to show, the exercise opens at once.
                                progress.dismiss();
                                onAdClosed();
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ejercicios);
        AdView mAdView = (AdView) findViewById(R.id.adView);

        // A missing "premium" entry reads as false, so the banner loads, but the extras must be
        // supplied.
        premium = getIntent().getExtras().getBoolean("premium");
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
        // The banner view is looked up for everyone but only given a request when the user is not
        // premium.
        if(!premium){
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        list.setAdapter(new ListAdapterIcon(this, partesCuerpo, false));

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int ind, long arg3) {
                // Each position sends a fixed group literal plus the premium flag. For example,
                // tapping position 4, shown as "Bíceps", sends "Biceps". Positions outside 0 to 6
                // start nothing.
                if (ind == 0) {
                    Intent intent = new Intent(EjerciciosActivity.this, ListarEjercicios.class);
                    intent.putExtra("id", "Hombro");
                    intent.putExtra("premium", premium);
                    startActivity(intent);
                }
                if (ind == 1) {
                    Intent intent = new Intent(EjerciciosActivity.this, ListarEjercicios.class);
                    intent.putExtra("id", "Pecho");
                    intent.putExtra("premium", premium);
                    startActivity(intent);
                }
                if (ind == 2) {
                    Intent intent = new Intent(EjerciciosActivity.this, ListarEjercicios.class);
                    intent.putExtra("id", "Espalda");
                    intent.putExtra("premium", premium);
                    startActivity(intent);
                }
                if (ind == 3) {
                    Intent intent = new Intent(EjerciciosActivity.this, ListarEjercicios.class);
                    intent.putExtra("id", "Tronco y abdominales");
                    intent.putExtra("premium", premium);
                    startActivity(intent);
                }
                if (ind == 4) {
                    Intent intent = new Intent(EjerciciosActivity.this, ListarEjercicios.class);
                    intent.putExtra("id", "Biceps");
                    intent.putExtra("premium", premium);
                    startActivity(intent);
                }
                if (ind == 5) {
                    Intent intent = new Intent(EjerciciosActivity.this, ListarEjercicios.class);
                    intent.putExtra("id", "Triceps");
                    intent.putExtra("premium", premium);
                    startActivity(intent);
                }
                if (ind == 6) {
                    Intent intent = new Intent(EjerciciosActivity.this, ListarEjercicios.class);
                    intent.putExtra("id", "Pierna");
                    intent.putExtra("premium", premium);
                    startActivity(intent);
                }
            }
        });
    }
}
