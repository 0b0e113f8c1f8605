/*
 * Starts MainActivity on an empty database without calling cargarDatos, then checks that the first
 * start fills the database and opens the introduction.
 */
package com.example.joel.gogym;

import static org.junit.Assert.assertFalse;

import com.example.joel.gogym.database.OperacionesBaseDatos;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PrimerInicioTest extends GoGymTest {

    @Test
    public void primerInicioLlenaLaBaseYAbreLaIntroduccion() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        assertFalse(new OperacionesBaseDatos(main).dbEmpty());
        siguiente(main, IntroActivity.class);
    }
}
