/*
 * Background Android service that reads a list of texts aloud with TextToSpeech, optionally
 * following each with a pause, and reports progress through local broadcasts. onCreate builds the
 * engine, the progress listener, the broadcaster and the audio manager. onStartCommand keeps the
 * list and queues it. onInit queues it again once the engine is ready. Around each utterance the
 * listener raises the notification volume and takes transient audio focus, then restores the saved
 * volume and releases focus when it finishes or fails.
 */
package com.example.joel.gogym.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SpeechBackground extends Service implements TextToSpeech.OnInitListener
{
    private static final  String TAG="TTSService";
    private TextToSpeech mTts;
    private LocalBroadcastManager localBroadcastManager;
    private List<Map<String,String>> listaHablar;
    private AudioManager am;
    private AudioManager.OnAudioFocusChangeListener afl;

    /**
     * Notification volume saved in onCreate before it is changed; onDone sets the stream back to
     * this level.
     */
    int currentVolume;

    @Override
    public void onCreate()
    {
        mTts = new TextToSpeech(this, this);
        mTts.setSpeechRate(1f);

        mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {

                // The stream is set to half its maximum only when the saved level is below the
                // maximum, e.g. a maximum of 7 gives 7/2 = 3 by integer division.
                if (currentVolume < am.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION))
                    am.setStreamVolume(AudioManager.STREAM_NOTIFICATION, am.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION)/2, 0);

                // Transient focus that lets other audio duck rather than stop while the text is
                // spoken.
                am.requestAudioFocus(afl, AudioManager.STREAM_NOTIFICATION, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
            }

            @Override
            public void onDone(String utteranceId) {
                // Runs for each queued item that carries the utterance ID, so a list of several
                // texts broadcasts "finish" more than once.
                sendResult("finish");
                am.setStreamVolume(AudioManager.STREAM_NOTIFICATION, currentVolume, 0);
                am.abandonAudioFocus(afl);
            }

            @Override
            public void onError(String utteranceId) {
                // Errors take the same path as completion, so volume and audio focus are restored
                // either way.
                onDone(utteranceId);
            }

        });


        localBroadcastManager = LocalBroadcastManager.getInstance(this);


        am =  (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        currentVolume = am.getStreamVolume(AudioManager.STREAM_NOTIFICATION);

        int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);

        // One and a half times the maximum, e.g. a maximum of 7 gives (int) 10.5 = 10; it is
        // applied only below API 23.
        int dedVolume = (int)(maxVolume*1.5f);

        if (Build.VERSION.SDK_INT < 23){
            am.setStreamVolume(AudioManager.STREAM_NOTIFICATION, dedVolume, 0);
        }
        Log.v(TAG, "oncreate_service");
        super.onCreate();

        sendResult("start");
    }

    @Override
    public void onDestroy()
    {
        // The engine is stopped, then shut down, so its resources are released when the service
        // ends.
        if (mTts != null)
        {
            mTts.stop();
            mTts.shutdown();
        }
        super.onDestroy();
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only runs through start commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // The "lista" extra must hold a List of maps. It is kept in a field so onInit can speak it
        // once the engine is ready. Not sticky: a restart after the process is killed would bring
        // no intent and so no list to speak.
        this.listaHablar = (List<Map<String, String>>) intent.getExtras().get("lista");
        sayHello(listaHablar);
        return  START_NOT_STICKY;

    }
    @Override
    public void onInit(int status)
    {
        Log.v(TAG, "oninit");
        if (status == TextToSpeech.SUCCESS)
        {

            // Speech uses the device's default locale; a missing or unsupported language only logs
            // and speaks nothing.
            int result = mTts.setLanguage(Locale.getDefault());

            if (result == TextToSpeech.LANG_MISSING_DATA || result ==
                    TextToSpeech.LANG_NOT_SUPPORTED)
            {
                Log.v(TAG,"Language is not available.");
            }
            else
            {
                sayHello(listaHablar);//recuerden que en este metodo esta su else, si omiten esta linea no les reproducira el sonido
            }
        }
        else
        {
            Log.v(TAG,"Could not initialize TextToSpeech.");
        }
    }
    private void sayHello(List<Map<String,String>> valores)
    {
        sendResult("start");


        // One params map is shared by every queued item, so all speech and silence entries carry
        // the same utterance ID.
        HashMap<String, String> myHashAlarm = new HashMap();
        myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "UniqueID");

        // Each map needs a "texto" entry and a numeric "delay" entry in milliseconds. A missing or
        // non-numeric delay makes Long.parseLong throw, and a delay of 0 adds no pause.
        for (int i=0;i<valores.size();i++)
        {
            String texto = valores.get(i).get("texto");
            // QUEUE_ADD appends to the queue, so the texts play in list order after anything
            // already queued.
            mTts.speak(texto, TextToSpeech.QUEUE_ADD, myHashAlarm);
            if(Long.parseLong(valores.get(i).get("delay")) != 0)
            {
                mTts.playSilence(Long.parseLong(valores.get(i).get("delay")), TextToSpeech.QUEUE_ADD, myHashAlarm);
            }
        }
    }
    private void sendResult(String message)
    {
        // Listeners filter on action "com.service.result" and read the text from extra
        // "com.service.message"; a null message is sent without that extra.
        Intent intent = new Intent("com.service.result");
        if(message != null)
            intent.putExtra("com.service.message", message);
        localBroadcastManager.sendBroadcast(intent);
    }
}
