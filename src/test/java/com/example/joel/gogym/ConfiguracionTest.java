/*
 * Drives the first-run setup screens one after another and checks what each one leaves in the
 * shared preferences, then checks which training-day counts the week screen accepts. Each screen
 * is opened with the exact intent the previous one sent, through the shared seguir and siguiente
 * helpers, so a wrong target class fails at the hand-off. The second test skips the earlier
 * screens and opens the week screen directly with body-type and goal extras.
 */
package com.example.joel.gogym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.example.joel.gogym.sandwich.FormActivity;
import com.example.joel.gogym.sandwich.SomatiposActivity;
import com.example.joel.gogym.sandwich.WeekActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ConfiguracionTest extends GoGymTest {

    private static void escribir(FormActivity form, int id, String texto) {
        ((EditText) form.findViewById(id)).setText(texto);
    }

    /** Checks the first n weekdays; returns whether "Continuar" is enabled. */
    private static boolean marcarDias(WeekActivity semana, int n) {
        LinearLayout dias = (LinearLayout) semana.findViewById(R.id.linearLayout);
        // Sets every check box and unchecks those past n, so each call replaces the previous
        // selection rather than adding to it.
        for (int i = 0; i < dias.getChildCount(); i++) {
            ((CheckBox) dias.getChildAt(i)).setChecked(i < n);
        }
        return semana.findViewById(R.id.btContinuar).isEnabled();
    }

    /**
     * Opens the week screen on its own; somatipo 1 is Mesomorfo and objetivo 0 is muscle gain, as
     * the first test's extras show.
     */
    private static WeekActivity semana(int somatipo, int objetivo) {
        return abrir(WeekActivity.class, new Intent().putExtra("somatipo", somatipo).putExtra("objetivo", objetivo));
    }

    @Test
    public void laConfiguracionGuardaLosDatosYTresRutinasYReiniciaLaApp() {
        // Fills the database before the setup starts, as the app's own first start would.
        cargarDatos();
        IntroActivity intro = abrir(IntroActivity.class, new Intent());
        intro.findViewById(R.id.btEmpezar).performClick();

        FormActivity form = seguir(intro, FormActivity.class);
        escribir(form, R.id.editNombre, "Ana");
        escribir(form, R.id.editEdad, "30");
        escribir(form, R.id.editPeso, "70");
        form.findViewById(R.id.btSiguiente).performClick();
        // Height is still blank here, so the form must refuse with a toast and start no activity.
        assertEquals("Rellene todos los campos", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        escribir(form, R.id.editAltura, "175");
        form.findViewById(R.id.btSiguiente).performClick();
        assertEquals("175", prefs().getString("Altura(cm)", null));

        SomatiposActivity tipo = seguir(form, SomatiposActivity.class);
        RadioGroup complexion = (RadioGroup) tipo.findViewById(R.id.grupoComplexion);
        // Picks the second body type and leaves the goal group untouched; the saved goal and the
        // objetivo extra of 0 show that this default is muscle gain.
        complexion.check(complexion.getChildAt(1).getId());
        tipo.findViewById(R.id.btSiguiente).performClick();
        assertEquals("Mesomorfo", prefs().getString("Complexión", null));
        assertEquals("Aumento de masa muscular", prefs().getString("Objetivo", null));

        Intent aSemana = siguiente(tipo, WeekActivity.class);
        assertEquals(1, aSemana.getIntExtra("somatipo", -1));
        assertEquals(0, aSemana.getIntExtra("objetivo", -1));
        WeekActivity semana = abrir(WeekActivity.class, aSemana);
        // Five days is within the range allowed for Mesomorfo with muscle gain, so Continuar is
        // enabled.
        assertTrue(marcarDias(semana, 5));
        semana.findViewById(R.id.btContinuar).performClick();

        // Each chosen day is followed by a comma and a space, the last one included.
        assertEquals("Lunes, Martes, Miércoles, Jueves, Viernes, ", prefs().getString("Días de entreno", null));
        assertTrue(prefs().getLong("diainiciorutinas", 0) > 0);
        String[] rutinas = prefs().getString("rutina", "").split(",");
        assertEquals(3, rutinas.length);
        for (int mes = 1; mes <= 3; mes++) {
            // There is one routine for each month of the three-month plan, M1 to M3, and the group
            // digit may be 1, 2 or 3.
            assertTrue(rutinas[mes - 1], rutinas[mes - 1].matches("Meso masa 5d G[123] M" + mes));
            // The first 16 characters, for example "Meso masa 5d G2 ", include the group, so all
            // three months must share one group.
            assertEquals(rutinas[0].substring(0, 16), rutinas[mes - 1].substring(0, 16));
        }
        Intent reinicio = siguiente(semana, MainActivity.class);
        // The setup returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP set, which on Android
        // clears the activities stacked above an existing MainActivity.
        assertTrue((reinicio.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void losDiasPermitidosDependenDelCuerpoYElObjetivo() {
        // Ectomorfo with muscle gain accepts only three or four days; two days and five days both
        // leave Continuar disabled.
        WeekActivity ecto = semana(0, 0);
        assertFalse(marcarDias(ecto, 2));
        assertTrue(marcarDias(ecto, 3));
        assertTrue(marcarDias(ecto, 4));
        assertFalse(marcarDias(ecto, 5));

        // Mesomorfo with goal 1 rejects five days, although the same body with goal 0 accepts them
        // below.
        assertFalse(marcarDias(semana(1, 1), 5));

        // Mesomorfo with muscle gain allows five days but not six.
        WeekActivity mesoMasa = semana(1, 0);
        assertTrue(marcarDias(mesoMasa, 5));
        assertFalse(marcarDias(mesoMasa, 6));
    }
}
