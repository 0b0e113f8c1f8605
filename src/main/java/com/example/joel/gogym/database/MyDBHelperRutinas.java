/*
 * Creates and opens the SQLite file rutinas.db, which holds a single table, rutinas, with eleven
 * columns; the public constants name each one for use in queries elsewhere. Android runs onCreate
 * when the file is first made and onUpgrade only when DATABASE_VERSION rises above the stored
 * version.
 */
package com.example.joel.gogym.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MyDBHelperRutinas extends SQLiteOpenHelper {

    public static final String TABLE_NAME = "rutinas";
    public static final String COLUMN_ID = "nombre";
    public static final String COLUMN_OBJ = "objetivo";
    public static final String COLUMN_MUSC = "musculos";
    public static final String COLUMN_DIA = "dia";
    public static final String COLUMN_INT = "intensidad";
    public static final String COLUMN_DUR = "duracion";
    public static final String COLUMN_NOT = "nota";
    public static final String COLUMN_COMPL = "complexion";
    public static final String COLUMN_RUT = "rutina";
    public static final String COLUMN_GROUP = "grupo";
    public static final String COLUMN_ORDER = "orden";



    private static final String DATABASE_NAME = "rutinas.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * Columns are created in constant order from nombre to orden, and every one except nombre is
     * not-null text. Because dia and orden are text, sorting by orden compares strings, so "10"
     * comes before "2".
     */
    private static final String DATABASE_CREATE = "create table "
            + TABLE_NAME + "( " + COLUMN_ID + ", " + COLUMN_OBJ + " text not null," + COLUMN_MUSC + " text not null," +COLUMN_DIA + " text not null," + COLUMN_INT + " text not null,"+ COLUMN_DUR + " text not null,"+ COLUMN_NOT + " text not null,"+ COLUMN_COMPL + " text not null,"+ COLUMN_RUT + " text not null,"+ COLUMN_GROUP + " text not null,"+ COLUMN_ORDER + " text not null);";

    private static final String DATABASE_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;

    public MyDBHelperRutinas(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    /**
     * The table is dropped and recreated empty, so every stored row is lost on upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w("UPDATE", "updating database from version " + oldVersion + " to version "
                + newVersion);
        db.execSQL(DATABASE_DROP);
        onCreate(db);
    }
}
