package com.example.joel.gogym;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.joel.gogym.consejosImplementation.ConsejosAlimentacion;
import com.example.joel.gogym.consejosImplementation.ConsejosGimnasio;
import com.example.joel.gogym.consejosImplementation.ConsejosSalud;
import com.example.joel.gogym.consejosImplementation.PautasAlimenticias;

import org.junit.Test;

public class CajonTest extends GoGymTest {

    /** The question and answer of the card at position of an advice screen. */
    private static String tarjeta(android.app.Activity consejos, int position) {
        RecyclerView lista = (RecyclerView) consejos.findViewById(R.id.reciclador);
        ViewGroup tarjeta = (ViewGroup) lista.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) tarjeta.findViewById(R.id.textPregunta)).getText() + " "
                + ((TextView) tarjeta.findViewById(R.id.textRespuesta)).getText();
    }

    @Test
    public void losConsejosSeAbrenDesdeElCajon() {
        usuario(0);
        MainActivity main = abrirInicio();
        pulsarCajon(main, 5);
        ConsejosAlimentacion alimentacion = seguir(main, ConsejosAlimentacion.class);
        assertEquals("Alimentación", texto(alimentacion, R.id.tituloConsejo));
        assertEquals(3, ((RecyclerView) alimentacion.findViewById(R.id.reciclador)).getAdapter().getItemCount());
        assertEquals("¿Cuántas comidas al día? Entre tres y cinco, repartidas a lo largo del día.", tarjeta(alimentacion, 0));

        pulsarCajon(main, 6);
        assertEquals("Gimnasio", texto(seguir(main, ConsejosGimnasio.class), R.id.tituloConsejo));
        pulsarCajon(main, 7);
        assertEquals("¿Cuánto debo dormir? Entre siete y nueve horas para recuperarte.",
                tarjeta(seguir(main, ConsejosSalud.class), 0));
    }

    @Test
    public void pasadoElPlanSoloLosConsejosDeSaludSiguenAbiertos() {
        usuario(40);
        MainActivity main = abrirInicio();
        pulsarCajon(main, 6);
        siguiente(main, ComprarActivity.class);
        pulsarCajon(main, 7);
        siguiente(main, ConsejosSalud.class);
    }

    @Test
    public void lasPautasSonParaSuscriptoresSegunSuObjetivo() {
        usuario(0);
        MainActivity gratis = abrirInicio();
        pulsarCajon(gratis, 10);
        siguiente(gratis, ComprarActivity.class);

        suscribir("mensualsub");
        prefs().edit().putString("Objetivo", "Pérdida de grasa").commit();
        MainActivity main = abrirInicio();
        pulsarCajon(main, 10);
        PautasAlimenticias pautas = seguir(main, PautasAlimenticias.class);
        assertEquals("Pautas nutricionales", texto(pautas, R.id.tituloConsejo));
        assertEquals(6, ((RecyclerView) pautas.findViewById(R.id.reciclador)).getAdapter().getItemCount());
        assertEquals("Descripción general Come algo menos de lo que gastas, sin saltarte comidas.", tarjeta(pautas, 0));

        prefs().edit().remove("Objetivo").commit();
        PautasAlimenticias sinObjetivo = abrir(PautasAlimenticias.class, new Intent());
        assertEquals(6, ((RecyclerView) sinObjetivo.findViewById(R.id.reciclador)).getAdapter().getItemCount());
    }

    @Test
    public void elLibroSeAbreSoloConElPlanAnual() {
        usuario(0);
        suscribir("mensualsub");
        MainActivity mensual = abrirInicio();
        pulsarCajon(mensual, 9);
        siguiente(mensual, ComprarActivity.class);

        suscribir("anualsub");
        MainActivity anual = abrirInicio();
        pulsarCajon(anual, 9);
        Intent libro = shadowOf(anual).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, libro.getAction());
        assertEquals("https://mejorafit.com/wp-content/uploads/Tu-manual-para-entrenar-en-el-gimnasio.pdf", libro.getDataString());
    }
}
