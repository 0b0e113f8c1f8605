package com.example.joel.gogym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Shared steps: the app's own first start fills the database, and a user is set up as the setup
 * screens leave one. The tall screen lets the drawer bind all its items.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public abstract class GoGymTest {

    /** The three monthly routines of the default user (Ectomorfo, masa, 3 days, group 1). */
    static final String RUTINA = "Ecto masa 3d G1 M";

    @Before
    public void prepararEntorno() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        BillingClient.ownedPurchases.clear();
        BillingClient.launchedSkus.clear();
        InterstitialAd.noFill = false;
        // Android's clock (DateUtils.isToday) agrees with java.util's (Calendar), as on a device.
        SystemClock.setCurrentTimeMillis(new Date().getTime());
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MisPreferencias", 0);
    }

    /** Runs MainActivity's onCreate, whose first start loads the bundled JSON into the database. */
    static MainActivity cargarDatos() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    /** Spanish weekday name, capitalised as the setup's check boxes, of today plus some days. */
    static String dia(int desdeHoy) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, desdeHoy);
        String nombre = c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, new Locale("ES"));
        return nombre.substring(0, 1).toUpperCase() + nombre.substring(1);
    }

    /** A user who finished the setup diasAtras days ago, training today, in two and in four days. */
    static void usuario(int diasAtras) {
        Calendar inicio = Calendar.getInstance();
        inicio.add(Calendar.DAY_OF_MONTH, -diasAtras);
        prefs().edit().putString("Nombre", "Ana").putString("Edad", "30").putString("Peso(kg)", "70")
                .putString("Altura(cm)", "175").putString("Complexión", "Ectomorfo")
                .putString("Objetivo", "Aumento de masa muscular")
                .putString("Días de entreno", dia(0) + ", " + dia(2) + ", " + dia(4) + ", ")
                .putLong("diainiciorutinas", inicio.getTimeInMillis())
                .putString("rutina", RUTINA + "1," + RUTINA + "2," + RUTINA + "3").commit();
    }

    static void suscribir(String sku) {
        BillingClient.ownedPurchases.add(new Purchase(sku));
    }

    /** Loads the data, then starts the home screen and lets billing report the purchases. */
    static MainActivity abrirInicio() {
        cargarDatos();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    static <T extends Activity> T abrir(Class<T> clase, Intent intent) {
        T activity = Robolectric.buildActivity(clase, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity that this one asked for last, with the intent it sent. */
    static <T extends Activity> T seguir(Activity desde, Class<T> clase) {
        return abrir(clase, siguiente(desde, clase));
    }

    /** The next activity this one started; fails unless it is of the given class. */
    static Intent siguiente(Activity desde, Class<?> clase) {
        Intent intent = shadowOf(desde).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(clase.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void esperar(int segundos) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(segundos));
    }

    /** Presses a button of the latest dialog; its listener runs through the main looper. */
    static void pulsarBoton(int boton) {
        ((AlertDialog) dialogo()).getButton(boton).performClick();
        idle();
    }

    static Dialog dialogo() {
        return ShadowDialog.getLatestDialog();
    }

    static String titulo(Dialog dialogo) {
        return ((TextView) dialogo.findViewById(R.id.alertTitle)).getText().toString();
    }

    static String texto(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lays the list out and clicks its row at position, as a tap does; returns the row. */
    static View pulsarFila(ListView lista, int position) {
        lista.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        lista.layout(0, 0, 1000, lista.getMeasuredHeight());
        View fila = lista.getChildAt(position - lista.getFirstVisiblePosition());
        lista.performItemClick(fila, position, lista.getItemIdAtPosition(position));
        return fila;
    }

    /** Clicks the drawer entry at position, counted as the app's switch counts them. */
    static void pulsarCajon(Activity main, int position) {
        RecyclerView lista = (RecyclerView) main.findViewById(R.id.material_drawer_recycler_view);
        lista.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }
}
