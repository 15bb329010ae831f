package com.services.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Maps a Tipe value to an IDIkeh value in table gigiki.
 */
public class GiogiokDbHelper extends SQLiteOpenHelper {

    public GiogiokDbHelper(Context context) {
        super(context, "giogiok.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase dots) {
        dots.execSQL("CREATE TABLE gigiki(Tipe TEXT,IDIkeh TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase dots, int ghjk, int ghjkhj) {
        // Dropping and recreating the table discards every stored pair.
        dots.execSQL("DROP TABLE IF EXISTS gigiki");
        onCreate(dots);
    }

    public long insertRow(String myaarays, ContentValues cntnvals, String mulllappo) {
        SQLiteDatabase database = this.getWritableDatabase();
        return database.insert(myaarays, mulllappo, cntnvals);
    }

    public String findIdByType(String searchType) {
        // Returned unchanged when no row matches.
        String id = "";
        String query = "SELECT * FROM gigiki WHERE Tipe = ?";
        SQLiteDatabase database = this.getWritableDatabase();
        // String.valueOf turns a null type into "null", because rawQuery rejects null selection
        // args.
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(searchType)});
        if (cursor.moveToFirst()) {
            do {
                // Each match overwrites the last, so the last row returned wins.
                id = cursor.getString(cursor.getColumnIndexOrThrow("IDIkeh"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return id;
    }


}
