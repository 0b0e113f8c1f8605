/*
 * Stores and reads the app's exercises, warm-ups and routines in three SQLite databases, and
 * builds each routine day's exercise list from JSON raw resources. Every insert or query is done
 * by a method that opens its own helper and writable handle, runs one statement, and closes
 * database and helper before returning, so nothing stays open between calls and callers need no
 * open/close order. Lookups return plain lists of names or model objects. consultaRutina joins the
 * two sources by calling listaEjercicios for every stored day of a routine.
 */
package com.example.joel.gogym.database;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.joel.gogym.R;
import com.example.joel.gogym.json.JSONParser;
import com.example.joel.gogym.model.Calentamiento;
import com.example.joel.gogym.model.Ejercicio;
import com.example.joel.gogym.model.InfoEjercicio;
import com.example.joel.gogym.model.Rutina;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OperacionesBaseDatos {

    /**
     * Context used to build every database helper and to read the raw JSON resources; it is kept
     * for this object's lifetime.
     */
    private Activity mainActivity;

    public OperacionesBaseDatos(Activity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Inserts one exercise row whose parameters map one-to-one to columns of the ejercicios table;
     * consultaCategoria and consultaEjercicio read these same column names back.
     */
    public void guardarEjercicios(String nombre, String categoria, String ejecucion, String muscPrin, String muscSec, String consejos, String url1, String url2) {
        MyDBHelperEjercicios admin = new MyDBHelperEjercicios(mainActivity);
        SQLiteDatabase bd = admin.getWritableDatabase();
        ContentValues registro = new ContentValues();
        registro.put("categoria", categoria);
        registro.put("nombre", nombre);
        registro.put("musculoPrincipal", muscPrin);
        registro.put("musculoSecundario", muscSec);
        registro.put("consejos", consejos);
        registro.put("ejecucion", ejecucion);
        registro.put("url1", url1);
        registro.put("url2", url2);

        bd.insert("ejercicios", null, registro);
        bd.close();
        admin.close();
    }

    /**
     * Inserts one warm-up row; consultaCalentamiento filters on musculoPrincipal, and
     * consultaInfoCalentamiento reads ejecucion, duracion and musculoPrincipal back by nombre.
     */
    public void guardarCalentamientos(String nombre, String ejecucion, String duracion, String muscPrin) {
        MyDBHelperCalentamiento admin = new MyDBHelperCalentamiento(mainActivity);
        SQLiteDatabase bd = admin.getWritableDatabase();
        ContentValues registro = new ContentValues();
        registro.put("nombre", nombre);
        registro.put("musculoPrincipal", muscPrin);
        registro.put("duracion", duracion);
        registro.put("ejecucion", ejecucion);

        bd.insert("calentamiento", null, registro);
        bd.close();
        admin.close();
    }

    /**
     * Inserts one row per routine day, so several rows can share a nombre and differ by dia, which
     * is why the routine queries ask for distinct rows. duracion, grupo and orden are stored as
     * given, and consultaRutinaComplexionObjetivo later matches them against integers written into
     * its selection.
     */
    public void guardarRutina(String nombre, String objetivo, String rutina, String musculos, String dia, String intensidad, String duracion, String nota, String complexion, String grupo, String orden) {
        MyDBHelperRutinas admin = new MyDBHelperRutinas(mainActivity);
        SQLiteDatabase bd = admin.getWritableDatabase();
        ContentValues registro = new ContentValues();
        registro.put("nombre", nombre);
        registro.put("objetivo", objetivo);
        registro.put("rutina", rutina);
        registro.put("musculos", musculos);
        registro.put("dia", dia);
        registro.put("intensidad", intensidad);
        registro.put("duracion", duracion);
        registro.put("nota", nota);
        registro.put("complexion", complexion);
        registro.put("orden", orden);
        registro.put("grupo", grupo);

        bd.insert("rutinas", null, registro);
        bd.close();
        admin.close();
    }

    /**
     * Bulk-loads all exercises first, then all warm-ups, with one insert call per item, so each
     * item reopens the database; empty lists insert nothing, and nothing here checks for rows
     * already present.
     */
    public void cargaIcicial(List<Ejercicio> ejercicios, List<Calentamiento> calentamientos) {
        int i;

        for (i = 0; i < ejercicios.size(); i++)
            guardarEjercicios(ejercicios.get(i).getNombre(), ejercicios.get(i).getCategoria(), ejercicios.get(i).getEjecucion(),
                    ejercicios.get(i).getMusculoPrin(), ejercicios.get(i).getMusculoSec(), ejercicios.get(i).getConsejos(),
                    ejercicios.get(i).getUrl1(), ejercicios.get(i).getUrl2());

        for (i = 0; i < calentamientos.size(); i++)
            guardarCalentamientos(calentamientos.get(i).getNombre(), calentamientos.get(i).getEjecucion(), calentamientos.get(i).getDuracion(), calentamientos.get(i).getMusculoPrin());

    }

    /**
     * Returns the names of exercises whose categoria equals the argument, in cursor order; an
     * unknown category yields an empty list, never null.
     */
    public List<String> consultaCategoria(String categoria) {
        MyDBHelperEjercicios admin = new MyDBHelperEjercicios(mainActivity);
        SQLiteDatabase bd = admin.getWritableDatabase();
        String valores_recuperar[] = {"nombre"};
        String nombre;
        List<String> nombresCategoria = new ArrayList<>();
        Cursor c = bd.query("ejercicios", valores_recuperar, "categoria=?", new String[]{categoria}, null, null, null, null);

        if (c != null) {
            while (c.moveToNext()) {
                nombre = c.getString(0);
                nombresCategoria.add(nombre);
            }
            c.close();
        }

        bd.close();
        admin.close();

        return nombresCategoria;
    }

    /**
     * Lists each routine name once, because the distinct flag collapses the several per-day rows
     * of one routine into a single name.
     */
    public List<String> consultaTodasRutinas() {
        MyDBHelperRutinas admin = new MyDBHelperRutinas(mainActivity);
        SQLiteDatabase bd = admin.getWritableDatabase();
        String valores_recuperar[] = {"nombre"};
        String nombre;
        List<String> nombresCategoria = new ArrayList<>();
        Cursor c = bd.query(true, "rutinas", valores_recuperar, null, null, null, null, null, null);

        if (c != null) {
            while (c.moveToNext()) {
                nombre = c.getString(0);
                nombresCategoria.add(nombre);
            }
            c.close();
        }

        bd.close();
        admin.close();

        return nombresCategoria;
    }

    /**
     * Rebuilds a routine as one Rutina per distinct stored day row, each carrying the exercise
     * list returned by listaEjercicios.
     */
    public List<Rutina> consultaRutina(String nombre) {
        MyDBHelperRutinas admin = new MyDBHelperRutinas(mainActivity);
        SQLiteDatabase bd = admin.getWritableDatabase();
        // A single element holding comma-separated names still works because the query builder
        // joins the array with commas. This gives ten columns, 0 objetivo through 9 orden, and the
        // getString indices below depend on that order.
        String valores_recuperar[] = {"objetivo, rutina, musculos, dia, intensidad, duracion, nota, complexion, grupo, orden"};
        List<Rutina> rutinas = new ArrayList<>();
        Cursor c = bd.query(true, "rutinas", valores_recuperar, "nombre=?", new String[]{nombre}, null, null, null, null);
        Rutina rutinaDiaria;
        List<InfoEjercicio> ejercicios = new ArrayList<>();

        if (c != null) {
            while (c.moveToNext()) {
                // Index 3 is dia and index 7 is complexion, so listaEjercicios gets the day number
                // and the body type that picks the JSON file; every row therefore reads and parses
                // a resource file.
                rutinaDiaria = new Rutina(nombre, c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5), c.getString(6), listaEjercicios(nombre, c.getInt(3), c.getString(7)),
                        c.getString(7), c.getString(8), c.getString(9));

                rutinas.add(rutinaDiaria);
            }
            c.close();
        }

        bd.close();
        admin.close();

        return rutinas;
    }

    /**
     * Returns the distinct names of routines that match all five criteria. complexion and objetivo
     * are bound as arguments, but the three ints are written into the selection text, e.g.
     * duracion 3, grupo 2, orden 1 gives "complexion=? and objetivo=? and duracion=3 and grupo=2
     * and orden=1".
     */
    public List<String> consultaRutinaComplexionObjetivo(String complexion, String objetivo, int duracion, int grupo, int orden) {
        MyDBHelperRutinas admin = new MyDBHelperRutinas(mainActivity);
        SQLiteDatabase bd = admin.getWritableDatabase();
        String valores_recuperar[] = {"nombre"};
        List<String> rutinas = new ArrayList<String>();
        Cursor c = bd.query(true, "rutinas", valores_recuperar, "complexion=? and objetivo=? and duracion=" + duracion + " and grupo=" + grupo + " and orden=" + orden, new String[]{complexion, objetivo}, null, null, null, null);

        if (c != null) {
            while (c.moveToNext()) {
                rutinas.add(c.getString(0));
            }
            c.close();
        }

        bd.close();
        admin.close();

        return rutinas;
    }


    /**
     * Looks up the exercises for day dia of routine nombre in the JSON resource for the given body
     * type. Returns an empty list when no entry matches or the JSON cannot be parsed; a null
     * complexion throws NullPointerException at the first equals.
     */
    public List<InfoEjercicio> listaEjercicios(String nombre, int dia, String complexion) {
        JSONParser jsonParser = new JSONParser();
        String jsonString = "";
        JSONObject rutinas;
        JSONArray rutArray, ejercicios;
        JSONObject informacion;

        // Any value other than "Ectomorfo" or "Mesomorfo" falls through to the endomorph file. The
        // array read below is still keyed by the complexion string itself, so that string must
        // exist as a top-level key in whichever file was chosen.
        if (complexion.equals("Ectomorfo"))
            jsonString = jsonParser.getJSONFromFile(R.raw.rutinasectomorfo, mainActivity);
        else if (complexion.equals("Mesomorfo"))
            jsonString = jsonParser.getJSONFromFile(R.raw.rutinasmesomorfico, mainActivity);
        else
            jsonString = jsonParser.getJSONFromFile(R.raw.rutinasendomorfico, mainActivity);

        List<InfoEjercicio> infoEjercicios = new ArrayList<>();
        InfoEjercicio info;

        try {
            rutinas = new JSONObject(jsonString);
            rutArray = rutinas.getJSONArray(complexion);

            //Array que contiene todas las rutinas
            for (int i = 0; i < rutArray.length(); i++) {
                //Informacion de cada rutina
                informacion = rutArray.getJSONObject(i);

                // Entries are matched on both Nombre and the integer Día. The first complete match
                // returns at once, so later entries with the same name and day are never read.
                if (informacion.getString("Nombre").equals(nombre) && informacion.getInt("Día") == dia) {
                    try {
                        ejercicios = informacion.getJSONArray("Ejercicios");

                        for (int j = 0; j < ejercicios.length(); j++) {
                            info = new InfoEjercicio(ejercicios.getJSONObject(j).getString("Nombre"), ejercicios.getJSONObject(j).getInt("Series"),
                                    ejercicios.getJSONObject(j).getInt("Repeticiones"), ejercicios.getJSONObject(j).getInt("Descanso"));

                            infoEjercicios.add(info);
                        }

                        return infoEjercicios;
                    } catch (Exception e) {
                        // A malformed exercise ends this entry's inner loop but not the outer
                        // scan. Items already added stay in the list, and later matching entries
                        // may still append to it.
                        e.printStackTrace();
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached on no match, on a parse failure, or after a failed entry; the list may be empty
        // but is never null.
        return infoEjercicios;
    }


    /**
     * Despite the parameter name, filters warm-ups by musculoPrincipal and returns their names.
     */
    public List<String> consultaCalentamiento(String categoria) {
        MyDBHelperCalentamiento admin = new MyDBHelperCalentamiento(mainActivity);
        SQLiteDatabase bd = admin.getWritableDatabase();
        String valores_recuperar[] = {"nombre"};
        String nombre;
        List<String> nombresCategoria = new ArrayList<>();
        Cursor c = bd.query("calentamiento", valores_recuperar, "musculoPrincipal=?", new String[]{categoria}, null, null, null, null);
        if (c != null) {
            while (c.moveToNext()) {
                nombre = c.getString(0);
                nombresCategoria.add(nombre);
            }
            c.close();
        }
        bd.close();
        admin.close();

        return nombresCategoria;
    }

    /**
     * Returns the exercise with this name, or null if there is none; when several rows share the
     * name, the loop keeps the last one.
     */
    public Ejercicio consultaEjercicio(String nombre) {
        MyDBHelperEjercicios admin = new MyDBHelperEjercicios(mainActivity);
        SQLiteDatabase bd = admin.getWritableDatabase();
        // The second element expands to two columns, giving seven in all: 0 categoria, 1
        // musculoPrincipal, 2 musculoSecundario, 3 ejecucion, 4 consejos, 5 url1, 6 url2.
        String valores_recuperar[] = {"categoria", "musculoPrincipal, musculoSecundario", "ejecucion", "consejos", "url1", "url2"};
        Ejercicio ejercicio = null;
        Cursor c = bd.query("ejercicios", valores_recuperar, "nombre=?", new String[]{nombre}, null, null, null, null);

        if (c != null) {
            while (c.moveToNext()) {
                // Values are passed by index as nombre, categoria, ejecucion, consejos,
                // musculoPrincipal, musculoSecundario, url1, url2; reordering the projection means
                // changing these indices.
                ejercicio = new Ejercicio(nombre, c.getString(0), c.getString(3), c.getString(4), c.getString(1), c.getString(2), c.getString(5), c.getString(6));
            }
            c.close();
        }
        bd.close();
        admin.close();

        return ejercicio;
    }

    /**
     * Returns the warm-up with this name, or null; as in consultaEjercicio, the last matching row
     * wins.
     */
    public Calentamiento consultaInfoCalentamiento(String nombre) {
        MyDBHelperCalentamiento admin = new MyDBHelperCalentamiento(mainActivity);
        SQLiteDatabase bd = admin.getWritableDatabase();
        // The first element expands to two columns, giving 0 ejecucion, 1 duracion, 2
        // musculoPrincipal, which is the order Calentamiento receives after nombre.
        String valores_recuperar[] = {"ejecucion, duracion", "musculoPrincipal"};
        Calentamiento calentamiento = null;
        Cursor c = bd.query("calentamiento", valores_recuperar, "nombre=?", new String[]{nombre}, null, null, null, null);

        if (c != null) {
            while (c.moveToNext()) {
                calentamiento = new Calentamiento(nombre, c.getString(0), c.getString(1), c.getString(2));
            }
            c.close();
        }
        bd.close();
        admin.close();

        return calentamiento;
    }

    /**
     * Reports whether the ejercicios table has no rows, using one COUNT(*) instead of loading
     * rows.
     */
    public boolean dbEmpty() {
        MyDBHelperEjercicios admin = new MyDBHelperEjercicios(mainActivity);
        SQLiteDatabase db = admin.getWritableDatabase();
        Cursor cur = db.rawQuery("SELECT COUNT(*) FROM ejercicios", null);

        // Defaults to true, so a cursor without a first row is treated as an empty table.
        boolean empty = true;
        if (cur != null && cur.moveToFirst()) {
            empty = (cur.getInt(0) == 0);
        }
        cur.close();

        db.close();
        admin.close();

        return empty;
    }
}
