/*
 * Opens the personal-data screen over the profile that usuario writes and checks each label with
 * its unit. It then checks that the change button starts the setup form and finishes this screen.
 */
package com.example.joel.gogym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.example.joel.gogym.sandwich.FormActivity;

import org.junit.Test;

public class InformacionPersonalTest extends GoGymTest {

    @Test
    public void muestraLosDatosGuardadosYLlevaAlFormulario() {
        usuario(0);
        MostrarInformacionPersonal datos = abrir(MostrarInformacionPersonal.class, new Intent());

        // The values come from usuario(0): Ana, 70, 175, 30 and Ectomorfo.
        assertEquals("Nombre: Ana", texto(datos, R.id.editTextNombre));
        assertEquals("Peso: 70kg", texto(datos, R.id.editTextPeso));
        assertEquals("Altura: 175cms", texto(datos, R.id.editTextAltura));
        assertEquals("Edad: 30", texto(datos, R.id.editTextEdad));
        assertEquals("Complexion: Ectomorfo", texto(datos, R.id.editTextComplexion));

        datos.findViewById(R.id.buttonCambioInformacionPersonal).performClick();
        siguiente(datos, FormActivity.class);
        assertTrue(datos.isFinishing());
    }
}
