/*
 * Keeps saved stations in a database file of their own, apart from the calendar's. getFavourites
 * reads every row into a new RadioInfo, with columns picked by position from its projection. It
 * closes both the cursor and the database before returning the list.
 */
package app.data2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.radio.RadioInfo;

import java.util.ArrayList;

/**
 * The saved radio stations: RadioFragment inserts into {@code favourite_fmradio}, FavouriteAdapter
 * deletes from it by id, and FavouriteFragment lists it through getFavourites().
 */
public class FavouriteDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "favourite_radio.db";
    private static final int DATABASE_VERSION = 1;

    public FavouriteDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE favourite_fmradio (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "station_name TEXT, station_desc TEXT, station_url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version rise drops the table and creates it empty, so all saved stations are lost.
        db.execSQL("DROP TABLE IF EXISTS favourite_fmradio");
        onCreate(db);
    }

    /** Every saved station in the order saved; the description goes in image, the adapter's details line. */
    public ArrayList<RadioInfo> getFavourites() {
        ArrayList<RadioInfo> favourites = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query("favourite_fmradio",
                new String[]{"id", "station_name", "station_desc", "station_url"},
                null, null, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                RadioInfo radioInfo = new RadioInfo();
                // The indexes 0 to 3 follow the projection array above, not the table's column
                // order; changing one means changing the other.
                radioInfo.id = cursor.getInt(0);
                radioInfo.title = cursor.getString(1);
                radioInfo.image = cursor.getString(2);
                radioInfo.url = cursor.getString(3);
                favourites.add(radioInfo);
            }
        } finally {
            cursor.close();
            // The database is closed in finally as well, so the next getReadableDatabase call on
            // this helper opens it again.
            db.close();
        }
        return favourites;
    }
}
