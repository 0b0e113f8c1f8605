package com.example.joel.gogym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;

public class CatalogoTest extends GoGymTest {

    private static ListView lista(android.app.Activity activity) {
        return (ListView) activity.findViewById(R.id.listEjercicios);
    }

    @Test
    public void delGrupoMuscularAlEjercicioYSuFoto() {
        cargarDatos();
        EjerciciosActivity grupos = abrir(EjerciciosActivity.class, new Intent().putExtra("premium", false));
        assertEquals(7, lista(grupos).getCount());
        pulsarFila(lista(grupos), 4);

        Intent aBiceps = siguiente(grupos, EjerciciosActivity.ListarEjercicios.class);
        assertEquals("Biceps", aBiceps.getStringExtra("id"));
        EjerciciosActivity.ListarEjercicios biceps = abrir(EjerciciosActivity.ListarEjercicios.class, aBiceps);
        assertEquals(2, lista(biceps).getCount());
        assertEquals("Curl con barra", lista(biceps).getItemAtPosition(0));
        assertEquals("Curl martillo", lista(biceps).getItemAtPosition(1));
        pulsarFila(lista(biceps), 1);
        idle();

        MostrarEjercicio ejercicio = seguir(biceps, MostrarEjercicio.class);
        InterstitialAd.noFill = true;
        pulsarFila(lista(biceps), 0);
        idle();
        assertFalse(dialogo().isShowing());
        assertEquals("Curl con barra", siguiente(biceps, MostrarEjercicio.class).getStringExtra("id"));
        assertEquals("Curl martillo", texto(ejercicio, R.id.nombre));
        assertEquals("Sube las mancuernas con las palmas enfrentadas.", texto(ejercicio, R.id.ejecucion));
        ejercicio.findViewById(R.id.imagen2).performClick();

        Intent aFoto = siguiente(ejercicio, MostrarFoto.class);
        assertEquals("android.resource://com.example.joel.gogym/drawable/fase2", aFoto.getStringExtra("url"));
    }

    @Test
    public void laFotoMuestraLaImagenDeSuDireccion() throws InterruptedException {
        MostrarFoto foto = abrir(MostrarFoto.class,
                new Intent().putExtra("url", "android.resource://com.example.joel.gogym/drawable/fase1"));
        ImageView imagen = (ImageView) foto.findViewById(R.id.imageViewFoto);
        // Picasso decodes on its own threads and hands the bitmap to the main thread.
        for (int i = 0; i < 250 && imagen.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(96, ((BitmapDrawable) imagen.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void delCalentamientoPorZonaASuDetalle() {
        cargarDatos();
        CalentamientosActivity zonas = abrir(CalentamientosActivity.class, new Intent());
        assertEquals(5, lista(zonas).getCount());
        pulsarFila(lista(zonas), 2);

        CalentamientosActivity.ListarEjercicios cadera = seguir(zonas, CalentamientosActivity.ListarEjercicios.class);
        assertEquals(2, lista(cadera).getCount());
        assertEquals("Círculos de cadera", lista(cadera).getItemAtPosition(0));
        pulsarFila(lista(cadera), 0);

        MostrarCalentamiento calentamiento = seguir(cadera, MostrarCalentamiento.class);
        assertEquals("Círculos de cadera", texto(calentamiento, R.id.nombre));
        assertEquals("Con las manos en la cintura, gira la cadera.", texto(calentamiento, R.id.ejecucion));
        assertEquals("Duración: 30 segundos", texto(calentamiento, R.id.duracion));
    }
}
