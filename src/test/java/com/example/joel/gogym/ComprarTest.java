package com.example.joel.gogym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;

import java.util.Arrays;

public class ComprarTest extends GoGymTest {

    @Test
    public void cadaPlanLanzaLaCompraDeSuSkuSinCobrarNada() {
        usuario(0);
        ComprarActivity comprar = abrir(ComprarActivity.class, new Intent());
        assertNull(dialogo());
        for (int plan : new int[]{R.id.mensual, R.id.trimestral, R.id.anual}) {
            View tarjeta = comprar.findViewById(plan);
            tarjeta.findViewById(R.id.compraSubsc).performClick();
        }
        idle();

        assertEquals(Arrays.asList("mensualsub", "trimestralsub", "anualsub"), BillingClient.launchedSkus);
        assertEquals("Disfruta de The Trainer durante 3 meses con todas las ventajas Pro y sin anuncios.",
                ((android.widget.TextView) comprar.findViewById(R.id.trimestral).findViewById(R.id.content_compra)).getText().toString());
    }

    @Test
    public void unPlanCaducadoLoAvisa() {
        usuario(40);
        abrir(ComprarActivity.class, new Intent());
        assertEquals("Lincencia caducada", titulo(dialogo()));
    }
}
