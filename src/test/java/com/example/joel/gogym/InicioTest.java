/*
 * Exercises the home screen that MainActivity builds for a user whose setup is already stored. It
 * covers the calendar strip of plan days, the list of the selected day's exercises, and the gates
 * that send a non-paying user to the purchase screen. Purchases are read from
 * BillingClient.ownedPurchases when abrirInicio starts the screen, so each test subscribes before
 * opening it. Day offsets follow usuario: training days are today, two days ahead and four days
 * ahead, and the plan starts diasAtras days back.
 */
package com.example.joel.gogym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.InterstitialAd;
import com.example.joel.gogym.sandwich.FormActivity;

import org.junit.Test;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class InicioTest extends GoGymTest {

    /**
     * The calendar's day cells are the grandchildren of calendarView, one view per day from the
     * first shown day onward.
     */
    private static ViewGroup celdas(MainActivity main) {
        ViewGroup contenedor = (ViewGroup) main.findViewById(R.id.calendarView);
        return (ViewGroup) ((ViewGroup) contenedor.getChildAt(0)).getChildAt(0);
    }

    private static ListView lista(MainActivity main) {
        return (ListView) main.findViewById(R.id.expandable_listview);
    }

    private static String fila(MainActivity main, int position, int id) {
        ListView lista = lista(main);
        View row = lista.getAdapter().getView(position, null, lista);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Counts the whole days from now to the plan's end, which lies meses months after a start
     * diasAtras days ago.
     */
    private static long diasHasta(int meses, int diasAtras) {
        Calendar fin = Calendar.getInstance();
        fin.add(Calendar.DAY_OF_MONTH, -diasAtras);
        fin.add(Calendar.MONTH, meses);
        // The 12 hours added before truncating keep a day from being lost when fin was computed a
        // few milliseconds before now, or when a daylight-saving hour shortens the span. For
        // example, 29 days 23:59:59.9 counts as 30.
        return TimeUnit.MILLISECONDS.toDays(fin.getTimeInMillis() - System.currentTimeMillis() + TimeUnit.HOURS.toMillis(12));
    }

    @Test
    public void elCalendarioMuestraLosEjerciciosDelDiaODescanso() {
        usuario(0);
        MainActivity main = abrirInicio();

        // A free user sees from today to the end of the first month with both ends included, hence
        // the + 1.
        assertEquals(diasHasta(1, 0) + 1, celdas(main).getChildCount());
        assertEquals(1, lista(main).getAdapter().getCount());
        assertEquals("Fondos", fila(main, 0, R.id.title));
        assertEquals("4x12", fila(main, 0, R.id.reps));
        assertEquals("90'' descanso", fila(main, 0, R.id.descanso));

        // Cell 1 is tomorrow, which is not one of usuario's training days.
        celdas(main).getChildAt(1).performClick();
        assertEquals("Descanso", fila(main, 0, R.id.title));

        // A non-paying user has the pro menu entry, and choosing it opens the purchase screen.
        assertNotNull(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.pro));
        shadowOf(main).clickMenuItem(R.id.pro);
        siguiente(main, ComprarActivity.class);
    }

    @Test
    public void unSuscriptorVeDesdeHaceUnaSemanaYLaRutinaDeCadaMes() {
        suscribir("anualsub");
        usuario(40);
        MainActivity main = abrirInicio();

        assertTrue(main.isPremium());
        // A subscriber's strip starts seven days back and runs to the end of the three-month plan.
        assertEquals(7 + diasHasta(3, 40) + 1, celdas(main).getChildCount());
        // Day 40 of the plan is in its second month: routine M2 starts the week with "Press de banca".
        assertEquals("Press de banca", fila(main, 0, R.id.title));
        assertEquals("4x10", fila(main, 0, R.id.reps));
        // Four weeks on, day 68 of the plan, is in the third month: routine M3.
        celdas(main).getChildAt(7 + 28).performClick();
        assertEquals("Aperturas", fila(main, 0, R.id.title));
        assertEquals("5x8", fila(main, 0, R.id.reps));
    }

    @Test
    public void empezarElEjercicioDeHoyMarcaLaFilaYAbreElReproductor() {
        usuario(0);
        MainActivity main = abrirInicio();

        View fila = pulsarFila(lista(main), 0);
        assertEquals("¿Empezar el ejercicio?", titulo(dialogo()));
        pulsarBoton(DialogInterface.BUTTON_POSITIVE);
        ImageView hecho = (ImageView) fila.findViewById(R.id.imageViewExerciseDone);
        // Confirming puts the done image on the tapped row before the player starts.
        assertNotNull(hecho.getDrawable());

        Intent reproductor = siguiente(main, MostrarEjerciciosReproductor.class);
        assertEquals("Fondos", reproductor.getStringExtra("id"));
        assertEquals("4x12", reproductor.getStringExtra("reps"));
        assertEquals("90'' descanso", reproductor.getStringExtra("desc"));
        // Without a purchase the player is told it is not premium; the default of true makes this
        // check fail if the extra is missing.
        assertFalse(reproductor.getBooleanExtra("premium", true));

        // With noFill set, the second start must still close the dialog and open the player.
        InterstitialAd.noFill = true;
        pulsarFila(lista(main), 0);
        pulsarBoton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialogo().isShowing());
        siguiente(main, MostrarEjerciciosReproductor.class);
    }

    @Test
    public void otroDiaEsFuncionProParaQuienNoPaga() {
        usuario(0);
        MainActivity main = abrirInicio();

        // Cell 2 is two days ahead, a training day other than today, which a free user may view
        // but not start.
        celdas(main).getChildAt(2).performClick();
        pulsarFila(lista(main), 0);
        assertEquals("Función PRO", titulo(dialogo()));
        pulsarBoton(DialogInterface.BUTTON_POSITIVE);
        siguiente(main, ComprarActivity.class);
    }

    @Test
    public void lasComprasFijanLasBanderasPorSuSku() {
        suscribir("mensualsub");
        suscribir("trimestral");
        usuario(0);
        MainActivity main = abrirInicio();

        assertTrue(main.isGoldMonthlySubscribed());
        // The flags follow exact SKU strings: owning "trimestral" leaves the quarterly flag false,
        // while "mensualsub" sets the monthly one.
        assertFalse(main.isGoldTrimestralSubscribed());
        assertFalse(main.isGoldYearlySubscribed());
        // Any subscription removes the pro menu entry.
        assertNull(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.pro));
    }

    @Test
    public void pasadoElPlanElGratuitoVaAComprarYElSuscriptorAlFormulario() {
        // A hundred days back is past the three-month plan, so a free user is sent to buy and a
        // subscriber is sent to the setup form.
        usuario(100);
        siguiente(abrirInicio(), ComprarActivity.class);

        suscribir("anualsub");
        siguiente(abrirInicio(), FormActivity.class);
    }

    @Test
    public void pasadoElPrimerMesSoloElPlanAnualAbreElCajon() {
        usuario(40);
        MainActivity gratis = abrirInicio();
        siguiente(gratis, ComprarActivity.class);
        // Forty days in is past the first month, so the free user's calendar is left empty and
        // drawer entry 2 also leads to buying.
        assertEquals(0, ((ViewGroup) gratis.findViewById(R.id.calendarView)).getChildCount());
        pulsarCajon(gratis, 2);
        siguiente(gratis, ComprarActivity.class);

        suscribir("mensualsub");
        MainActivity mensual = abrirInicio();
        // A monthly plan is not enough either, since drawer entry 3 also leads to buying.
        pulsarCajon(mensual, 3);
        siguiente(mensual, ComprarActivity.class);

        // Purchases accumulate across suscribir calls, so the monthly one is removed to test the
        // annual plan alone.
        BillingClient.ownedPurchases.clear();
        suscribir("anualsub");
        MainActivity anual = abrirInicio();
        pulsarCajon(anual, 2);
        // Only the annual subscriber reaches the exercises screen from entry 2, and it arrives
        // flagged premium.
        assertTrue(siguiente(anual, EjerciciosActivity.class).getBooleanExtra("premium", false));
    }

    @Test
    public void atrasCierraPrimeroElCajonYSalirTermina() {
        usuario(0);
        MainActivity main = abrirInicio();
        DrawerLayout cajon = (DrawerLayout) main.findViewById(R.id.material_drawer_layout);

        // Opening without animation makes the drawer fully open at once.
        cajon.openDrawer(Gravity.START, false);
        main.onBackPressed();
        esperar(1);
        // Closing on back is animated; running the looper for a second and calling computeScroll
        // lets the closing slide finish, so isDrawerOpen reads the final state.
        cajon.computeScroll();
        idle();
        assertFalse(cajon.isDrawerOpen(Gravity.START));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        MainActivity otra = abrirInicio();
        // Drawer entry 12 finishes the activity.
        pulsarCajon(otra, 12);
        assertTrue(otra.isFinishing());
    }
}
