/*
 * Runs one exercise as a timed sequence of work and rest phases, with a CountDownView driving the
 * transitions. onCreate parses the set count, repetitions and rest seconds from intent extras and
 * starts the first work phase. Each timer expiry calls timerElapsed, which alternates
 * mostrarEjercicio and descanso; the serieActual and descansar fields decide the next phase. Each
 * phase sends a spoken-text list to the SpeechBackground service and replaces one status
 * notification. Every way out stops the service, the countdown and the notifications before
 * finishing.
 */
package com.example.joel.gogym;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alexfu.countdownview.core.TimerListener;
import com.alexfu.countdownview.widget.CountDownView;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.example.joel.gogym.database.OperacionesBaseDatos;
import com.example.joel.gogym.model.Ejercicio;
import com.example.joel.gogym.services.SpeechBackground;
import com.github.clans.fab.FloatingActionButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MostrarEjerciciosReproductor extends AppCompatActivity implements BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener, TimerListener {

    private SliderLayout mDemoSlider;
    private FloatingActionButton btPauseStart;
    private Button btSalirRutina;
    private TextView textoEjercicio;
    private TextView text1;
    private TextView text2;
    private String nombreEjercicio;
    /**
     * Repetitions per set, taken from the part after the "x" of the "reps" extra.
     */
    private int repsARealizar;
    /**
     * Rest length in seconds; descanso multiplies it by 1000 for the countdown.
     */
    private int descansoARealizar;
    private boolean premium;
    /**
     * True while a work phase runs, meaning the next expiry must start a rest; mostrarEjercicio
     * sets it and descanso clears it.
     */
    boolean descansar = false;
    /**
     * Starts true because onCreate ends by starting the countdown in mostrarEjercicio, so the
     * first tap pauses.
     */
    private boolean started = true;
    private int seriesARealizar = 0;
    /**
     * Count of completed sets; it is raised only when a work phase ends, before its rest begins.
     */
    private int serieActual = 0;
    private OperacionesBaseDatos bd = new OperacionesBaseDatos(this);
    private Toolbar mToolbar;
    private CountDownView cdv;
    /**
     * Assigned only in showNotification, which onCreate calls before any button or timer can use
     * it.
     */
    private NotificationManager notificationManager;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mostrar_ejercicios);

        prefs = getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        editor = prefs.edit();

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }

        premium = getIntent().getExtras().getBoolean("premium");

        //Recogemos el nombre del ejercicio para el ReproductorAudio
        nombreEjercicio = getIntent().getExtras().getString("id");
        String reps = getIntent().getExtras().getString("reps");
        String desc = getIntent().getExtras().getString("desc");
        // The "reps" extra is read as sets x repetitions; for example "4x12" gives 4 sets of 12
        // repetitions.
        String[] output = reps.split("x");
        repsARealizar = Integer.parseInt(output[1]);
        seriesARealizar = Integer.parseInt(output[0]);
        // Only the text before the first apostrophe is parsed; for example "90'" gives 90 seconds
        // of rest.
        descansoARealizar = Integer.parseInt(desc.split("'")[0]);



        textoEjercicio = (TextView) findViewById(R.id.textoEjercicio);
        btPauseStart = (FloatingActionButton) findViewById(R.id.fab);
        btSalirRutina = (Button) findViewById(R.id.btFinalizarRutina);
        mDemoSlider = (SliderLayout) findViewById(R.id.slider);
        text1 = (TextView) findViewById(R.id.editText);
        text2 = (TextView) findViewById(R.id.editText2);

        btPauseStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(started){
                    //Pausamos
                    cdv.stop();
                    btPauseStart.setImageResource(R.drawable.play);
                    started = false;
                } else {
                    cdv.start();
                    btPauseStart.setImageResource(R.drawable.pause);
                    started = true;
                }
            }
        });

        // Stops speech, the timer and the notification before finishing, the same sequence used by
        // the back dialog and by the final expiry.
        btSalirRutina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intenta = new Intent(getApplicationContext(), SpeechBackground.class);
                stopService(intenta);
                cdv.stop();
                notificationManager.cancelAll();
                finish();
            }
        });

        cdv = (CountDownView) findViewById(R.id.countdownview);
        // Work phases last a fixed 33 seconds; mostrarEjercicio sets this value again at the start
        // of each work phase.
        cdv.setInitialTime(33000);
        cdv.setListener(this);

        // The exercise record is read once here for the images and again in each work phase for
        // its texts.
        añadirImagenes(bd.consultaEjercicio(nombreEjercicio));
        mostrarEjercicio();

        showNotification(this, "Realizando ejercicio");

    }

    @Override
    public void onBackPressed() {
        // Back does not leave at once; only the negative "Salir" button runs the shutdown
        // sequence, and the positive button just closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle("¿Salir del ejercicio?")
                .setMessage("¿Seguro que desea volver a la pantalla de inicio?")
                .setPositiveButton("Seguir entrenando", null)
                .setNegativeButton("Salir", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        Intent intenta = new Intent(getApplicationContext(), SpeechBackground.class);
                        stopService(intenta);
                        cdv.stop();
                        notificationManager.cancelAll();
                        finish();
                    }
                }).create().show();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    private void añadirImagenes(Ejercicio ejercicio) {
        HashMap<String,String> url_maps = new HashMap<String, String>();

        // The two phase suffixes keep the keys distinct, so both images always get a slide.
        url_maps.put(ejercicio.getNombre()+" (fase 1)", ejercicio.getUrl1());
        url_maps.put(ejercicio.getNombre()+" (fase 2)", ejercicio.getUrl2());

        putImages(url_maps);

    }


    private void putImages(HashMap<String,String> url_maps){
        // HashMap gives no key order, so which phase image comes first is not fixed; the slider
        // settings are reapplied on every pass.
        for(String name : url_maps.keySet()){
            TextSliderView textSliderView = new TextSliderView(this);
            textSliderView
                    .description(name)
                    .image(url_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.CenterInside)
                    .setOnSliderClickListener(this);

            //add your extra information
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle()
                    .putString("extra",name);
            textSliderView.getBundle()
                    .putString("url", url_maps.get(name));

            mDemoSlider.addSlider(textSliderView);

            // set Slider Transition Animation
            mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Foreground2Background);

            mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);

            mDemoSlider.setCustomAnimation(new DescriptionAnimation());
            mDemoSlider.setDuration(4000);

            mDemoSlider.addOnPageChangeListener(this);

        }
    }

    @Override
    protected void onStop() {
        // Stop the slider's auto cycle when the activity stops
        mDemoSlider.stopAutoCycle();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // A countdown left running would go on calling this dead activity.
        cdv.stop();
        super.onDestroy();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Log.d("Slider Demo", "Page Changed: " + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void timerElapsed() {
        // Trace with 2 sets: work (serieActual 0), rest (1), work, then the final rest (2), and
        // the next expiry equals 2 and finishes. With 0 sets the first expiry finishes at once.
        if (seriesARealizar == serieActual){
            cdv.stop();
            Intent intent = new Intent(getApplicationContext(), SpeechBackground.class);
            stopService(intent);
            notificationManager.cancelAll();
            finish();
            Toast.makeText(this, "Ha acabado el ejercicio", Toast.LENGTH_LONG).show();
        }else if (descansar) {
            cdv.stop();
            // Counted here, before descanso, so descanso can tell the final rest by comparing with
            // seriesARealizar.
            serieActual++;
            descanso();
        } else {
            cdv.stop();
            mostrarEjercicio();
        }
    }

    private void mostrarEjercicio(){

        showNotification(this, "Realizando ejercicio");

        cdv.setInitialTime(33000);
        cdv.start();

        Ejercicio ejercicio = bd.consultaEjercicio(nombreEjercicio);
        textoEjercicio.setText(ejercicio.getNombre() + " x"+repsARealizar);


        List<Map<String, String>> listaTextoConDelays = new ArrayList<>();

        // Premium users hear the announcement in every set; others hear it only in the first set,
        // an upgrade prompt in the second, and nothing afterwards.
        if(premium)
            listaTextoConDelays=addTextsDelays(listaTextoConDelays, "Empieza el ejercicio: "+nombreEjercicio + ". "+repsARealizar+" repeticiones",
                    "0");
        else{
            if (serieActual == 0)
                listaTextoConDelays=addTextsDelays(listaTextoConDelays, "Empieza el ejercicio: "+nombreEjercicio + ". "+repsARealizar+" repeticiones",
                        "0");
            else if (serieActual == 1)
                listaTextoConDelays=addTextsDelays(listaTextoConDelays, "Si desea seguir escuchando la reproducción, adquiera la versión pro",
                        "0");
        }

        Intent intent = new Intent(getApplicationContext(), SpeechBackground.class);
        // The cast is needed because putExtra takes a Serializable, and ArrayList and HashMap both
        // implement it. The list may be empty, for example a non-premium third set.
        intent.putExtra("lista", (Serializable) listaTextoConDelays);
        startService(intent);


        text1.setText("Ejercicio: "+ejercicio.getNombre()+"\n\n"+ejercicio.getEjecucion());
        text2.setText(ejercicio.getConsejos());


        // Marks that the next expiry ends a work phase and must start a rest.
        descansar = true;
    }

    private void descanso(){
        List<Map<String, String>> listaTextoConDelays = new ArrayList<>();

        showNotification(this, "Descanso");

        if(premium){
            // serieActual has already been incremented, so equality means the set just done was
            // the last and this rest is the final one.
            if (seriesARealizar == serieActual)
                listaTextoConDelays=addTextsDelays(listaTextoConDelays, "Descanso final. Ejercicio completado. Seleccione en el menú inicial el siguiente ejercicio.",
                        "0");
            else
                listaTextoConDelays=addTextsDelays(listaTextoConDelays, "Descanso. Siguiente ejercicio "+nombreEjercicio + ", "+repsARealizar+" repeticiones",
                        "0");
        }else{
            // Non-premium users hear the final message and the first rest (serieActual 1) only;
            // later rests send an empty list.
            if (seriesARealizar == serieActual)
                listaTextoConDelays=addTextsDelays(listaTextoConDelays, "Descanso final. Ejercicio completado. Seleccione en el menú inicial el siguiente ejercicio.",
                        "0");
            else if (serieActual == 1)
                listaTextoConDelays=addTextsDelays(listaTextoConDelays, "Descanso. Siguiente ejercicio "+nombreEjercicio + ", "+repsARealizar+" repeticiones",
                        "0");
        }

        // For example, 90 seconds of rest becomes 90000 ms.
        cdv.setInitialTime(descansoARealizar*1000);

        Intent intent = new Intent(getApplicationContext(), SpeechBackground.class);
        intent.putExtra("lista", (Serializable) listaTextoConDelays);
        startService(intent);

        if (seriesARealizar == serieActual){
            textoEjercicio.setText("Descanso final");
            text1.setText("Seleccione en el menú inicial el siguiente ejercicio.");
            text2.setText("Puede volver a realizar el ejercicio si lo considera necesario.");
        }else {
            textoEjercicio.setText("Descanso");
            text1.setText("Descanso. Prepare los utensilios para el siguiente ejercicio:" + nombreEjercicio);
            text2.setText("Aproveche para preparar el siguiente ejercicio e hidratarse.");
        }

        descansar = false;

        cdv.start();

    }

    /**
     * Appends one entry with the keys "texto" and "delay" and returns the same list, so calls can
     * be chained; every caller here passes a delay of "0".
     */
    private List<Map<String, String>> addTextsDelays( List<Map<String, String>> lista, String text, String delay){

        Map<String, String> datos = new HashMap<String, String>();
        datos.put("texto", text);
        datos.put("delay", delay);
        lista.add(datos);

        return lista;
    }


    public void showNotification(Context context, String message) {
        /* Invoking the default notification service */
        Intent notificationIntent = new Intent(context,MostrarEjerciciosReproductor.class);
        // set intent so it does not start a new activity
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent instead
        // of keeping the old ones.
        PendingIntent pi = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Resources r = getResources();

        Notification notification = new NotificationCompat.Builder(this)
                .setTicker(r.getString(R.string.app_name))
                .setSmallIcon(android.R.drawable.ic_menu_report_image)
                .setContentTitle(nombreEjercicio)
                .setContentText(message)
                .setContentIntent(pi).build();

        notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A fixed id of 0 makes each call replace the previous notification, so only one status is
        // shown at a time.
        notificationManager.notify(0, notification);
    }

}
