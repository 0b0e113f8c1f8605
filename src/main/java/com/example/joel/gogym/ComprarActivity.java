/*
 * Presents three subscription offers, each built from the same included card layout, and checks on
 * opening whether the usage period has run out. MainViewControllerCompra is created first and
 * supplies the update listener that BillingManager is built with. Its subscription queries also
 * decide the period length in checkLicense. Each card's button asks BillingManager to start a
 * purchase for its SKU constant from BillingConstants.
 */
package com.example.joel.gogym;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class ComprarActivity extends AppCompatActivity{

    private BillingManager mBillingManager;
    private Toolbar mToolbar;

    private MainViewControllerCompra mViewController;

    private View mes;
    private View trimestre;
    private View año;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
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

        // Must exist before the BillingManager below, which takes its listener, and before
        // checkLicense, which queries it.
        mViewController = new MainViewControllerCompra(this);

        // Create and initialize BillingManager
        mBillingManager = new BillingManager(this, mViewController.getUpdateListener());

        // Initialize button click handlers
        mes = findViewById(R.id.mensual);
        trimestre = findViewById(R.id.trimestral);
        año = findViewById(R.id.anual);

        // The three cards share child ids, so every lookup is made on its own card view rather
        // than on the activity.
        TextView contentMes = (TextView) mes.findViewById(R.id.content_compra);
        TextView contentTrim = (TextView) trimestre.findViewById(R.id.content_compra);
        TextView contentAño = (TextView) año.findViewById(R.id.content_compra);

        contentMes.setText("Disfruta de The Trainer con todas ventajas Pro y sin anuncios.");
        contentTrim.setText("Disfruta de The Trainer durante 3 meses con todas las ventajas Pro y sin anuncios.");
        contentAño.setText("Disfruta de The Trainer  durante todo el a\u00f1o con todas ventajas PRO, sin anuncios y te regalamos el libro: Tu manual para entrenar en el gimnasio.");

        ImageView imagenMes = (ImageView) mes.findViewById(R.id.imagen_compra);
        ImageView imagenTrim = (ImageView) trimestre.findViewById(R.id.imagen_compra);
        ImageView imagenAño = (ImageView) año.findViewById(R.id.imagen_compra);

        imagenMes.setImageResource(R.drawable.mensual);
        imagenTrim.setImageResource(R.drawable.trimestral);
        imagenAño.setImageResource(R.drawable.anual);

        Button compraMes = (Button) mes.findViewById(R.id.compraSubsc);
        Button compraTrim = (Button) trimestre.findViewById(R.id.compraSubsc);
        Button compraAño = (Button) año.findViewById(R.id.compraSubsc);

        compraMes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each button starts the purchase flow for its own SKU with the type string
                // "inapp".
                mBillingManager.initiatePurchaseFlow(BillingConstants.SKU_GOLD_MONTHLY, "inapp");
            }
        });

        compraTrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBillingManager.initiatePurchaseFlow(BillingConstants.SKU_GOLD_TRIM, "inapp");
            }
        });

        compraAño.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBillingManager.initiatePurchaseFlow(BillingConstants.SKU_GOLD_YEARLY, "inapp");
            }
        });

        checkLicense();
    }

    /**
     * Computes an end date from the start time saved under "diainiciorutinas" in the
     * "MisPreferencias" preferences, plus a number of months chosen by subscription. It shows a
     * dialog if the current time is past that end date.
     */
    private void checkLicense(){
        SharedPreferences prefs = getSharedPreferences("MisPreferencias", 0);
        Calendar dateEnding = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // A stored value of 0 means no start was saved. dateEnding then stays at the current time,
        // so the end becomes now plus the chosen months and cannot yet have passed.
        if(prefs.getLong("diainiciorutinas", 0) != 0){
            dateEnding.setTime(new Date(prefs.getLong("diainiciorutinas", 0)));
        }

        // Months added are 1 for monthly, 3 for trimestral, 12 for yearly, and 1 when none
        // applies. For example, a start saved 40 days ago with no subscription gives an end one
        // month after that start. That end is already in the past, so the dialog shows.
        if(mViewController.isGoldMonthlySubscribed()){
            dateEnding.add(Calendar.MONTH, 1);
        }else if (mViewController.isGoldTrimestralPurchased()){
            dateEnding.add(Calendar.MONTH, 3);

        }else if (mViewController.isGoldYearlySubscribed()){
            dateEnding.add(Calendar.MONTH, 12);
        }else{
            dateEnding.add(Calendar.MONTH, 1);
        }

        // The times are compared as Date instants, so the end is exceeded to the millisecond, not
        // per calendar day.
        if(today.getTime().after(dateEnding.getTime()) && (!mViewController.isGoldMonthlySubscribed() || !mViewController.isGoldTrimestralPurchased() || !mViewController.isGoldYearlySubscribed())){
            builder.setTitle("Lincencia caducada")
                    .setMessage("Para poder seguir usando la aplicaci\u00f3n suscribase a una de las opciones.")
                    .setPositiveButton("Suscribirse", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });

            AlertDialog ad = builder.create();
            ad.show();
        }
    }

    public void showRefreshedUi() {

    }

    public void alert(int messageId, int duration) {
    }

    public void onBillingManagerSetupFinished() {

    }

}
