/*
 * Keeps a SQLite database with one table, gigiki, pairing a Tipe text with an IDIkeh text. Callers
 * add rows through insertRow and read an id back by type with findIdByType. The schema is version
 * 1, and an upgrade drops the table and recreates it empty.
 */
package com.services.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ConfigDbHelper extends SQLiteOpenHelper {

    public ConfigDbHelper(Context context) {
        super(context, "giogiok.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE gigiki(Tipe TEXT,IDIkeh TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading discards every stored row, because the table is recreated with no data copied
        // over.
        db.execSQL("DROP TABLE IF EXISTS gigiki");
        onCreate(db);
    }

    public long insertRow(String table, ContentValues contentValues, String nullColumnHack) {
        SQLiteDatabase database = this.getWritableDatabase();
        // The table name comes from the caller. SQLiteDatabase.insert returns the new row id, or
        // -1 when the insert fails.
        return database.insert(table, nullColumnHack, contentValues);
    }

    /**
     * The loop overwrites id on each matching row, so when several rows share a type the last one
     * returned by the cursor wins. With no match, the empty string set at the start is returned.
     */
    public String findIdByType(String searchType) {
        String id = "";
        String query = "SELECT * FROM gigiki WHERE Tipe = ?";
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(searchType)});
        if (cursor.moveToFirst()) {
            do {
                id = cursor.getString(cursor.getColumnIndexOrThrow("IDIkeh"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Closing here means each lookup reopens the database on its next getWritableDatabase
        // call.
        database.close();
        return id;
    }


}
