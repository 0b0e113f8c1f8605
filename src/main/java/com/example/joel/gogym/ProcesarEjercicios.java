/*
 * Seeds the app database from four bundled JSON resources on a background thread. doInBackground
 * reads the exercise file and the three routine files through JSONParser. It stores each routine
 * entry at once through OperacionesBaseDatos.guardarRutina, then turns every exercise and warm-up
 * entry into Ejercicio and Calentamiento objects and hands both lists to cargaIcicial. Progress
 * strings published from the worker appear as toasts on the UI thread. When the work ends,
 * onPostExecute calls MainActivity.loadAfterIntro, whether or not parsing succeeded.
 */
package com.example.joel.gogym;

import android.os.AsyncTask;
import android.widget.Toast;

import com.example.joel.gogym.database.OperacionesBaseDatos;
import com.example.joel.gogym.json.JSONParser;
import com.example.joel.gogym.model.Calentamiento;
import com.example.joel.gogym.model.Ejercicio;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes no parameters, reports String progress and yields no result; an AsyncTask instance can be
 * executed only once, so each load needs a new instance.
 */
public class ProcesarEjercicios extends AsyncTask<Void, String, Void> {

    /**
     * Serves as the Context for raw resource reads, database access and toasts, and receives the
     * completion callback; it is held for the whole run of the task.
     */
    private MainActivity mainActivity;

    public ProcesarEjercicios(MainActivity ejActivity) {
        mainActivity = ejActivity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Called on the worker thread; the string is delivered to onProgressUpdate on the UI
        // thread, where it becomes a toast.
        publishProgress("Empezando a procesar información interna");
        //Getting the Json from raw
        String files[] = new String[4];
        // Index 0 holds the exercise and warm-up catalogue and indices 1 to 3 hold the Ectomorfo,
        // Mesomorfo and Endomorfo routines; the parsing below relies on this order.
        JSONParser parser = new JSONParser();
        files[0] = parser.getJSONFromFile(R.raw.ejercicios, mainActivity);
        files[1] = parser.getJSONFromFile(R.raw.rutinasectomorfo, mainActivity);
        files[2] = parser.getJSONFromFile(R.raw.rutinasmesomorfico, mainActivity);
        files[3] = parser.getJSONFromFile(R.raw.rutinasendomorfico, mainActivity);

        // These lists are filled while parsing and written together at the end, whereas routines
        // are saved one at a time as they are read.
        List<Ejercicio> listaEjercicios = new ArrayList<Ejercicio>();
        List<Calentamiento> listaCalentamientos = new ArrayList<Calentamiento>();

        // A JSONException outside the per-routine try blocks jumps straight to the catch at the
        // end and skips every later step, including cargaIcicial and the final progress message.
        // Causes include a malformed file, a missing top-level key or a missing exercise or
        // warm-up field.
        try {
            //creating JSONObjects
            JSONObject ejercicios = new JSONObject(files[0]);
            JSONObject rutinasEctomorfo = new JSONObject(files[1]);
            JSONObject rutinasMesomorfoo = new JSONObject(files[2]);
            JSONObject rutinasEndomorfo = new JSONObject(files[3]);
            //Ejercicio
            JSONObject todo = ejercicios.getJSONObject("Ejercicios");
            JSONObject calentamientos = ejercicios.getJSONObject("Calentamiento");
            //Getting Array of Ejercicios
            JSONArray ejHombro = todo.getJSONArray("Hombro");
            JSONArray ejPecho = todo.getJSONArray("Pecho");
            JSONArray ejPierna = todo.getJSONArray("Pierna");
            // Keys are matched exactly, accents included; a missing category makes getJSONArray
            // throw and ends the whole load.
            JSONArray ejTriceps = todo.getJSONArray("Tríceps");
            JSONArray ejBiceps = todo.getJSONArray("Bíceps");
            JSONArray ejEspalda = todo.getJSONArray("Espalda");
            JSONArray ejTroncoAbdominales = todo.getJSONArray("Tronco y Abdominales");
            //Getting Array of Calentamiento
            JSONArray calHombro = calentamientos.getJSONArray("Hombro");
            JSONArray calCuello = calentamientos.getJSONArray("Cuello");
            JSONArray calCadera = calentamientos.getJSONArray("Cadera");
            JSONArray calPierna = calentamientos.getJSONArray("Pierna");
            JSONArray calTronco = calentamientos.getJSONArray("Tronco");

            //Getting Array of Rutinas Ectomorfo
            JSONArray rutArray = rutinasEctomorfo.getJSONArray("Ectomorfo");
            // One database helper serves every routine save and the final bulk load.
            OperacionesBaseDatos opBd = new OperacionesBaseDatos(mainActivity);
            for (int i = 0; i < rutArray.length(); i++) {
                // getJSONObject sits outside the inner try, so an element that is not an object
                // aborts the whole load instead of being skipped.
                JSONObject informacion = rutArray.getJSONObject(i);
                //iterate through the JSON object and retrieve the field values
                try {
                    // A missing field makes getString throw before guardarRutina runs, and the
                    // inner catch then prints the trace and skips only this routine while the loop
                    // goes on. The body type stored is the literal "Ectomorfo", not a value read
                    // from the entry.
                    opBd.guardarRutina(informacion.getString("Nombre"), informacion.getString("Objetivo"), informacion.getString("Rutina"),
                            informacion.getString("Músculos utilizados"), informacion.getString("Día"), informacion.getString("Intensidad"),
                            informacion.getString("Duración"), informacion.getString("Nota"), "Ectomorfo", informacion.getString("Grupo"), informacion.getString("Orden"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //Getting Array of Rutinas Mesomorfo
            rutArray = rutinasMesomorfoo.getJSONArray("Mesomorfo");
            for (int i = 0; i < rutArray.length(); i++) {
                JSONObject informacion = rutArray.getJSONObject(i);
                //iterate through the JSON object and retrieve the field values
                try {
                    opBd.guardarRutina(informacion.getString("Nombre"), informacion.getString("Objetivo"), informacion.getString("Rutina"),
                            informacion.getString("Músculos utilizados"), informacion.getString("Día"), informacion.getString("Intensidad"),
                            informacion.getString("Duración"), informacion.getString("Nota"), "Mesomorfo", informacion.getString("Grupo"), informacion.getString("Orden"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //Getting Array of Rutinas Endomorfo
            rutArray = rutinasEndomorfo.getJSONArray("Endomorfo");
            for (int i = 0; i < rutArray.length(); i++) {
                JSONObject informacion = rutArray.getJSONObject(i);
                //iterate through the JSON object and retrieve the field values
                try {
                    opBd.guardarRutina(informacion.getString("Nombre"), informacion.getString("Objetivo"), informacion.getString("Rutina"),
                            informacion.getString("Músculos utilizados"), informacion.getString("Día"), informacion.getString("Intensidad"),
                            informacion.getString("Duración"), informacion.getString("Nota"), "Endomorfo", informacion.getString("Grupo"), informacion.getString("Orden"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //iterate through the JSON ejercicios object and retrieve the field values
            for (int i = 0; i < ejHombro.length(); i++) {
                // Routines are already stored by this point, so a failure from here on leaves them
                // in the database while no exercises or warm-ups are loaded. The group stored is
                // the literal passed to the constructor, not the JSON key.
                JSONObject informacion = ejHombro.getJSONObject(i);
                Ejercicio ej = new Ejercicio(informacion.getString("Nombre"), "Hombro", informacion.getString("Ejecución"),
                        informacion.getString("Consejo"), informacion.getString("Músculo principal"), informacion.getString("Músculo secundario"),
                        informacion.getString("url1"), informacion.getString("url2"));
                listaEjercicios.add(ej);
            }
            // List order follows these loops (Hombro, Pecho, Biceps, Espalda, Triceps, Pierna,
            // then Tronco y abdominales), not the order in which the arrays were read.
            for (int i = 0; i < ejPecho.length(); i++) {
                JSONObject informacion = ejPecho.getJSONObject(i);
                Ejercicio ej = new Ejercicio(informacion.getString("Nombre"), "Pecho", informacion.getString("Ejecución"),
                        informacion.getString("Consejo"), informacion.getString("Músculo principal"), informacion.getString("Músculo secundario"),
                        informacion.getString("url1"), informacion.getString("url2"));
                listaEjercicios.add(ej);
            }
            for (int i = 0; i < ejBiceps.length(); i++) {
                JSONObject informacion = ejBiceps.getJSONObject(i);
                // The label is "Biceps", without the accent of its JSON key "Bíceps"; the Triceps
                // and Tronco y abdominales loops likewise store labels that differ from their keys
                // ("Tríceps", "Tronco y Abdominales").
                Ejercicio ej = new Ejercicio(informacion.getString("Nombre"), "Biceps", informacion.getString("Ejecución"),
                        informacion.getString("Consejo"), informacion.getString("Músculo principal"), informacion.getString("Músculo secundario"),
                        informacion.getString("url1"), informacion.getString("url2"));
                listaEjercicios.add(ej);
            }
            for (int i = 0; i < ejEspalda.length(); i++) {
                JSONObject informacion = ejEspalda.getJSONObject(i);
                Ejercicio ej = new Ejercicio(informacion.getString("Nombre"), "Espalda", informacion.getString("Ejecución"),
                        informacion.getString("Consejo"), informacion.getString("Músculo principal"), informacion.getString("Músculo secundario"),
                        informacion.getString("url1"), informacion.getString("url2"));
                listaEjercicios.add(ej);
            }
            for (int i = 0; i < ejTriceps.length(); i++) {
                JSONObject informacion = ejTriceps.getJSONObject(i);
                Ejercicio ej = new Ejercicio(informacion.getString("Nombre"), "Triceps", informacion.getString("Ejecución"),
                        informacion.getString("Consejo"), informacion.getString("Músculo principal"), informacion.getString("Músculo secundario"),
                        informacion.getString("url1"), informacion.getString("url2"));
                listaEjercicios.add(ej);
            }
            for (int i = 0; i < ejPierna.length(); i++) {
                JSONObject informacion = ejPierna.getJSONObject(i);
                Ejercicio ej = new Ejercicio(informacion.getString("Nombre"), "Pierna", informacion.getString("Ejecución"),
                        informacion.getString("Consejo"), informacion.getString("Músculo principal"), informacion.getString("Músculo secundario"),
                        informacion.getString("url1"), informacion.getString("url2"));
                listaEjercicios.add(ej);
            }
            for (int i = 0; i < ejTroncoAbdominales.length(); i++) {
                JSONObject informacion = ejTroncoAbdominales.getJSONObject(i);
                Ejercicio ej = new Ejercicio(informacion.getString("Nombre"), "Tronco y abdominales", informacion.getString("Ejecución"),
                        informacion.getString("Consejo"), informacion.getString("Músculo principal"), informacion.getString("Músculo secundario"),
                        informacion.getString("url1"), informacion.getString("url2"));
                listaEjercicios.add(ej);
            }

            // Warm-ups are added in the order Cadera, Cuello, Hombro, Pierna, Tronco, which is
            // again independent of the order in which the arrays were read.
            for (int i = 0; i < calCadera.length(); i++) {
                JSONObject informacion = calCadera.getJSONObject(i);
                // Warm-up entries use the unaccented keys "Ejecucion" and "Duracion", unlike the
                // accented "Ejecución" of exercise entries, so the two sections of the file are
                // keyed differently.
                Calentamiento ej = new Calentamiento(informacion.getString("Nombre"), informacion.getString("Ejecucion"),
                        informacion.getString("Duracion"), "Cadera");
                listaCalentamientos.add(ej);
            }
            for (int i = 0; i < calCuello.length(); i++) {
                JSONObject informacion = calCuello.getJSONObject(i);
                Calentamiento ej = new Calentamiento(informacion.getString("Nombre"), informacion.getString("Ejecucion"),
                        informacion.getString("Duracion"), "Cuello");
                listaCalentamientos.add(ej);
            }
            for (int i = 0; i < calHombro.length(); i++) {
                JSONObject informacion = calHombro.getJSONObject(i);
                Calentamiento ej = new Calentamiento(informacion.getString("Nombre"), informacion.getString("Ejecucion"),
                        informacion.getString("Duracion"), "Hombro");
                listaCalentamientos.add(ej);
            }
            for (int i = 0; i < calPierna.length(); i++) {
                JSONObject informacion = calPierna.getJSONObject(i);
                Calentamiento ej = new Calentamiento(informacion.getString("Nombre"), informacion.getString("Ejecucion"),
                        informacion.getString("Duracion"), "Pierna");
                listaCalentamientos.add(ej);
            }
            for (int i = 0; i < calTronco.length(); i++) {
                JSONObject informacion = calTronco.getJSONObject(i);
                Calentamiento ej = new Calentamiento(informacion.getString("Nombre"), informacion.getString("Ejecucion"),
                        informacion.getString("Duracion"), "Tronco");
                listaCalentamientos.add(ej);
            }
            //Carga inicial en la base de datos
            // Exercises and warm-ups reach the database in a single call, and only after every
            // entry has parsed.
            opBd.cargaIcicial(listaEjercicios, listaCalentamientos);
            //Inicar ejercicios finalizada
            publishProgress("Final del procesamiento de datos");
        } catch (JSONException e) {
            // Only JSONException is caught here, and the method still returns normally, so
            // onPostExecute also runs after a failed load.
            e.printStackTrace();
        }
        // A Void result type allows no value other than null.
        return null;
    }
    @Override
    protected void onProgressUpdate(String... progress) {
        // Runs on the UI thread; each published string, here the start and end messages, becomes
        // its own short toast built on the application context.
        Toast toast1 = Toast.makeText(mainActivity.getApplicationContext(),
                String.valueOf(progress[0]), Toast.LENGTH_SHORT);
        toast1.show();
    }
    @Override
    protected void onPostExecute(Void result) {
        // Runs on the UI thread after doInBackground returns, whether the load succeeded or a
        // JSONException was caught, so MainActivity moves on either way.
        mainActivity.loadAfterIntro();
    }
}
