/*
 * Creates and opens the SQLite file calentamiento.db, which holds a single table, calentamiento;
 * the public column constants give other code the names to use in queries. Android calls onCreate
 * when the file is first created and onUpgrade when DATABASE_VERSION exceeds the stored version.
 */
package com.example.joel.gogym.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MyDBHelperCalentamiento extends SQLiteOpenHelper {

    public static final String TABLE_NAME = "calentamiento";
    public static final String COLUMN_ID = "nombre";
    public static final String COLUMN_DUR = "duracion";
    public static final String COLUMN_EJEC = "ejecucion";
    public static final String COLUMN_PRIN = "musculoPrincipal";

    private static final String DATABASE_NAME = "calentamiento.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * Columns are created in the order nombre, ejecucion, duracion, musculoPrincipal, and that is
     * the index order of a SELECT * cursor. nombre has no type or not-null clause.
     */
    private static final String DATABASE_CREATE = "create table "
            + TABLE_NAME + "( " + COLUMN_ID + ", " + COLUMN_EJEC + " text not null," + COLUMN_DUR + " text not null," + COLUMN_PRIN + " text not null);";

    private static final String DATABASE_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;

    public MyDBHelperCalentamiento(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    /**
     * An upgrade drops the table and recreates it empty, so every stored row is lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w("UPDATE", "updating database from version " + oldVersion + " to version "
                + newVersion);
        db.execSQL(DATABASE_DROP);
        onCreate(db);
    }
}
