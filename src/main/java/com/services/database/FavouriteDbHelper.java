/*
 * Stores favourite channels in the SQLite table baseline, whose columns mirror ChannelItem fields,
 * with liat holding the view count. insertRow adds a row the caller builds, and getAllChannels
 * reads every row back into ChannelItem objects. exists tests for an id and deleteById removes it.
 * Each read or delete opens the database and closes it before returning.
 */
package com.services.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.services.model.ChannelItem;

import java.util.ArrayList;

public class FavouriteDbHelper extends SQLiteOpenHelper {

    public FavouriteDbHelper(Context context) {
        super(context, "fututre.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // id has no primary key or unique constraint, so the same channel can be stored twice.
        // Callers can check exists before inserting.
        db.execSQL("CREATE TABLE baseline(id INTEGER,title TEXT,rating TEXT,liat TEXT,image TEXT)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // An upgrade drops every saved favourite, since the table is recreated with no data copied
        // over.
        db.execSQL("DROP TABLE IF EXISTS baseline");

        onCreate(db);

    }

    public long insertRow(String table,  ContentValues contentValues,String nullColumnHack){

        SQLiteDatabase database=this.getWritableDatabase();

        return database.insert(table,nullColumnHack,contentValues);
    }

    public ArrayList<ChannelItem> getAllChannels() {

        ArrayList<ChannelItem> channelItemArrayList=new ArrayList<>();
        SQLiteDatabase database = this.getWritableDatabase();
        // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
        Cursor cursor = database.rawQuery("SELECT *  FROM baseline", null);
        if (cursor.moveToFirst()) {
            do {
                ChannelItem favoriteChannelItem=new ChannelItem();
                favoriteChannelItem.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                favoriteChannelItem.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                favoriteChannelItem.setRating(cursor.getString(cursor.getColumnIndexOrThrow("rating")));
                // The liat column supplies the view count shown in the channel list.
                favoriteChannelItem.setViewCount(cursor.getString(cursor.getColumnIndexOrThrow("liat")));
                favoriteChannelItem.setImage(cursor.getString(cursor.getColumnIndexOrThrow("image")));

                channelItemArrayList.add(favoriteChannelItem);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        // return channel list
        return channelItemArrayList;
    }

    /**
     * Every row with the id is removed, including duplicates. The id is bound as text, but the
     * INTEGER column's affinity converts numeric text, so "7" matches the stored 7.
     */
    public void deleteById(String id){

        SQLiteDatabase database = this.getWritableDatabase();
        String query = "DELETE FROM  baseline  WHERE id = ?";
        database.execSQL(query, new Object[]{id});
        database.close();
    }

    public boolean exists(String id){

        SQLiteDatabase database=this.getWritableDatabase();
        // SQLite accepts the named :id parameter and binds it as the first parameter, which
        // matches the one-element argument array.
        String query = "SELECT id FROM  baseline  WHERE id = :id ";
        Cursor cursor = database.rawQuery(query, new String[]{id});
        // moveToFirst is true when at least one row matched, so one duplicate or several both give
        // true.
        boolean exists =(cursor.moveToFirst());
        cursor.close();
        database.close();
        return exists;

    }
}
