/*
 * Runs the exercise player on a single exercise, Fondos, in two series of ten with a five-second
 * rest. It follows the timer, on-screen text, notification and spoken announcements as looper time
 * advances. Each announcement is a start of the SpeechBackground service that carries a list of
 * phrases; voz takes these starts one at a time from the application's queue, so its calls must
 * follow the order in which the player announces. The last test drives the speech service directly
 * and checks the broadcasts it sends around speaking.
 */
package com.example.joel.gogym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.support.v4.content.LocalBroadcastManager;

import com.example.joel.gogym.services.SpeechBackground;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ReproductorTest extends GoGymTest {

    /**
     * Fills the database first. "2x10" gives two series of ten repetitions and "5'' descanso"
     * gives a five-second rest, and the timings below follow these values.
     */
    private static Intent ejercicio(boolean premium) {
        cargarDatos();
        return new Intent().putExtra("id", "Fondos").putExtra("reps", "2x10").putExtra("desc", "5'' descanso")
                .putExtra("premium", premium);
    }

    private static MostrarEjerciciosReproductor reproducir(boolean premium) {
        return abrir(MostrarEjerciciosReproductor.class, ejercicio(premium));
    }

    /** The text the player last asked SpeechBackground to say, or "" for an empty list. */
    @SuppressWarnings("unchecked")
    private static String voz() {
        // Consumes the oldest unread service start, so a second call returns the next announcement
        // rather than the same one.
        Intent servicio = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SpeechBackground.class.getName(), servicio.getComponent().getClassName());
        List<Map<String, String>> lista = (List<Map<String, String>>) servicio.getSerializableExtra("lista");
        return lista.isEmpty() ? "" : lista.get(0).get("texto");
    }

    private static String aviso() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the text of notification id 0, which the tests below see switch between exercise
        // and rest.
        return shadowOf(manager).getNotification(0).extras.getString("android.text");
    }

    @Test
    public void elReproductorCuentaLaSeriePausaYFinaliza() {
        MostrarEjerciciosReproductor reproductor = reproducir(true);

        assertEquals("Fondos x10", texto(reproductor, R.id.textoEjercicio));
        // A series counts down from 33 seconds, and the later waits of 33 and 5 seconds are built
        // on this.
        assertEquals("00:33", texto(reproductor, R.id.countdownview));
        assertEquals("Realizando ejercicio", aviso());
        assertEquals("Empieza el ejercicio: Fondos. 10 repeticiones", voz());

        // The floating button pauses the countdown: forty seconds later the series is still
        // running.
        reproductor.findViewById(R.id.fab).performClick();
        esperar(40);
        assertEquals("Fondos x10", texto(reproductor, R.id.textoEjercicio));
        // Pressed again, it resumes, and 33 − 30 leaves 3 seconds.
        reproductor.findViewById(R.id.fab).performClick();
        esperar(30);
        assertEquals("00:03", texto(reproductor, R.id.countdownview));

        // Finishing also stops the speech service.
        reproductor.findViewById(R.id.btFinalizarRutina).performClick();
        assertTrue(reproductor.isFinishing());
        assertEquals(SpeechBackground.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void cadaSerieTrabajaYDescansaHastaElDescansoFinal() {
        MostrarEjerciciosReproductor reproductor = reproducir(false);
        assertEquals("Empieza el ejercicio: Fondos. 10 repeticiones", voz());

        // After 33 seconds the first series ends and the five-second rest begins.
        esperar(33);
        assertEquals("Descanso", texto(reproductor, R.id.textoEjercicio));
        assertEquals("Descanso", aviso());
        assertEquals("Descanso. Siguiente ejercicio Fondos, 10 repeticiones", voz());
        assertEquals("00:05", texto(reproductor, R.id.countdownview));

        // After the rest the second series starts; a free user hears the upgrade prompt in place
        // of the exercise announcement.
        esperar(5);
        assertEquals("Fondos x10", texto(reproductor, R.id.textoEjercicio));
        assertEquals("Si desea seguir escuchando la reproducción, adquiera la versión pro", voz());

        // The second series is the last, so a final rest follows it, and the activity stays open
        // during that rest.
        esperar(33);
        assertEquals("Descanso final", texto(reproductor, R.id.textoEjercicio));
        assertEquals("Descanso final. Ejercicio completado. Seleccione en el menú inicial el siguiente ejercicio.", voz());
        assertFalse(reproductor.isFinishing());

        // When the final rest runs out, the activity finishes and shows a toast.
        esperar(5);
        assertTrue(reproductor.isFinishing());
        assertEquals("Ha acabado el ejercicio", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void atrasPideConfirmacionAntesDeSalir() {
        MostrarEjerciciosReproductor reproductor = reproducir(true);

        reproductor.onBackPressed();
        assertEquals("¿Salir del ejercicio?", titulo(dialogo()));
        // Here the positive button keeps the player open; only the negative one leaves.
        pulsarBoton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(reproductor.isFinishing());

        reproductor.onBackPressed();
        pulsarBoton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(reproductor.isFinishing());
    }

    @Test
    public void cerrarLaPantallaSinSalirDetieneLaCuenta() {
        // Runs the full lifecycle up to destroy without pressing back or finish.
        Robolectric.buildActivity(MostrarEjerciciosReproductor.class, ejercicio(true)).setup().pause().stop().destroy();
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        // Forty seconds would pass the 33-second end of the series, so the absence of any new
        // service start shows the countdown ended with the screen.
        esperar(40);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void elServicioDiceLaListaYAvisaDelInicioYElFinal() {
        List<String> mensajes = new ArrayList<>();
        // Collects, in order, every message the service broadcasts locally on the
        // "com.service.result" action.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mensajes.add(intent.getStringExtra("com.service.message"));
            }
        }, new IntentFilter("com.service.result"));
        // One phrase with a delay of "0", placed in an ArrayList so that the extra is
        // Serializable.
        Map<String, String> frase = Map.of("texto", "Descanso", "delay", "0");
        Intent intent = new Intent().putExtra("lista", (Serializable) new ArrayList<>(Collections.singletonList(frase)));

        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Sets a known notification volume so that the check after speaking shows the level the
        // service leaves.
        audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 1, 0);

        SpeechBackground servicio = Robolectric.buildService(SpeechBackground.class, intent).create().get();
        // onStartCommand is called by hand because the service controller was only created;
        // START_NOT_STICKY tells Android not to recreate the service if it is killed.
        assertEquals(Service.START_NOT_STICKY, servicio.onStartCommand(intent, 0, 1));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("Descanso", shadowOf(tts).getLastSpokenText());
        // The test itself fires the utterance listener's start and done with one utterance id, to
        // mark the phrase as spoken.
        shadowOf(tts).getUtteranceProgressListener().onStart("UniqueID");
        shadowOf(tts).getUtteranceProgressListener().onDone("UniqueID");
        idle();

        // Once the phrase is done, the notification stream is back at the volume set above.
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));

        // "start" is the first broadcast and "finish" the last; other messages may come between
        // them.
        assertEquals("start", mensajes.get(0));
        assertEquals("finish", mensajes.get(mensajes.size() - 1));
    }
}
