/*
 * Creates and opens the SQLite file ejercicios.db, which holds a single table, ejercicios. The
 * public column constants name its fields for use in inserts and queries elsewhere. Android runs
 * onCreate when the file is first made and onUpgrade only when DATABASE_VERSION is raised above
 * the stored version.
 */
package com.example.joel.gogym.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MyDBHelperEjercicios  extends SQLiteOpenHelper{

    public static final String TABLE_NAME = "ejercicios";
    public static final String COLUMN_ID = "nombre";
    public static final String COLUMN_CAT = "categoria";
    public static final String COLUMN_SEC = "musculoSecundario";
    public static final String COLUMN_PRIN = "musculoPrincipal";
    public static final String COLUMN_EJEC = "ejecucion";
    public static final String COLUMN_CON = "consejos";
    public static final String COLUMN_URL1 = "url1";
    public static final String COLUMN_URL2 = "url2";



    private static final String DATABASE_NAME = "ejercicios.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * Creation order is nombre, categoria, musculoSecundario, ejecucion, consejos, url1, url2,
     * musculoPrincipal, which differs from the constant order above; SELECT * cursor indexes
     * follow this order. Every column except nombre is not-null text, so an insert must supply all
     * seven.
     */
    private static final String DATABASE_CREATE = "create table "
            + TABLE_NAME + "( " + COLUMN_ID + ", " + COLUMN_CAT + " text not null," + COLUMN_SEC + " text not null," +COLUMN_EJEC + " text not null," + COLUMN_CON + " text not null,"+ COLUMN_URL1 + " text not null,"+ COLUMN_URL2 + " text not null,"+ COLUMN_PRIN + " text not null);";

    private static final String DATABASE_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;



    public MyDBHelperEjercicios(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    /**
     * The table is dropped and rebuilt empty, so existing rows do not survive a version change.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w("UPDATE", "updating database from version " + oldVersion + " to version "
                + newVersion);
        db.execSQL(DATABASE_DROP);
        onCreate(db);
    }
}
