/*
 * Checks the two ways into a routine, the month list of the current plan and the full routine
 * list, which both end in MostrarRutina with one tab per training day. Choosing from the full list
 * rewrites the stored plan, so the month list opened afterwards shows the new routine.
 */
package com.example.joel.gogym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class RutinasTest extends GoGymTest {

    private static ListView lista(android.app.Activity activity) {
        return (ListView) activity.findViewById(R.id.listEjercicios);
    }

    @Test
    public void elGratuitoAbreElPrimerMesConUnaPestanaPorDia() {
        usuario(0);
        cargarDatos();
        RutinasActivity meses = abrir(RutinasActivity.class, new Intent().putExtra("premium", false));
        // There is one row per month of the plan, and a free user may open only the first.
        assertEquals(3, lista(meses).getCount());
        pulsarFila(lista(meses), 1);
        siguiente(meses, ComprarActivity.class);
        pulsarFila(lista(meses), 0);

        Intent aRutina = siguiente(meses, RutinasActivity.MostrarRutina.class);
        assertEquals(RUTINA + "1", aRutina.getStringExtra("id"));
        // duracionRutina carries the routine's day count, 3 for a 3d routine, and the number of
        // tabs matches it.
        assertEquals(3, aRutina.getIntExtra("duracionRutina", 0));
        RutinasActivity.MostrarRutina rutina = abrir(RutinasActivity.MostrarRutina.class, aRutina);
        ViewGroup pestanas = (ViewGroup) rutina.findViewById(R.id.tabBar);
        assertEquals(3, pestanas.getChildCount());
        assertEquals("Día 2", ((TextView) pestanas.getChildAt(1)).getText().toString());
        // Tapping a tab moves the pager to that page and marks the tab as selected.
        pestanas.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) rutina.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(pestanas.getChildAt(1).isSelected());

        assertEquals("Pecho\n\nCome más.", texto(rutina, R.id.expandable_text));
        ListView dia = (ListView) rutina.findViewById(R.id.expandable_listview_show_routine);
        assertEquals("Fondos", dia.getItemAtPosition(0));
        pulsarFila(dia, 0);
        assertEquals("Fondos", siguiente(rutina, MostrarEjercicio.class).getStringExtra("id"));
    }

    @Test
    public void elegirUnaRutinaDelListadoLaHaceActual() {
        cargarDatos();
        RutinasActivityListado listado = abrir(RutinasActivityListado.class, new Intent());
        assertEquals(171, lista(listado).getCount());
        assertEquals("Ecto masa 4d G1 M1", lista(listado).getItemAtPosition(9));
        pulsarFila(lista(listado), 9);

        // Picking one routine stores it for all three months, and its 4d sets four training days.
        // These are written without the trailing separator that the setup screens add.
        assertEquals("Ecto masa 4d G1 M1,Ecto masa 4d G1 M1,Ecto masa 4d G1 M1", prefs().getString("rutina", null));
        assertEquals("Lunes, Martes, Miércoles, Jueves", prefs().getString("Días de entreno", null));
        Intent aRutina = siguiente(listado, RutinasActivity.MostrarRutina.class);
        // Four training days give four tabs.
        assertEquals(4, aRutina.getIntExtra("duracionRutina", 0));
        RutinasActivity.MostrarRutina rutina = abrir(RutinasActivity.MostrarRutina.class, aRutina);
        assertEquals(4, ((ViewGroup) rutina.findViewById(R.id.tabBar)).getChildCount());

        RutinasActivity meses = abrir(RutinasActivity.class, new Intent().putExtra("premium", true));
        // Row 2, the third month, now opens the chosen routine, because every month holds it.
        pulsarFila(lista(meses), 2);
        assertEquals("Ecto masa 4d G1 M1", siguiente(meses, RutinasActivity.MostrarRutina.class).getStringExtra("id"));
    }
}
