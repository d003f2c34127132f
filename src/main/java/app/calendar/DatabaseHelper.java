package app.calendar;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Pair;

/**
 * The app's database: the calendar days ({@code tithi}, keyed by the BS date "yyyy-MM-dd") and the
 * dashboard's one row of figures ({@code dashboard}).
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "patro.db";
    /**
     * Raising this runs onUpgrade, which drops both tables and every row in them.
     */
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tithi (date TEXT PRIMARY KEY, nep_date TEXT, eng_date TEXT, extra TEXT, "
                + "tithi TEXT, holiday TEXT, day TEXT)");
        db.execSQL("CREATE TABLE dashboard (id INTEGER PRIMARY KEY, goldprice TEXT, usdrate TEXT, date_db TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade keeps no data: both tables are recreated empty, so the calendar days and
        // dashboard figures must be fetched again.
        db.execSQL("DROP TABLE IF EXISTS tithi");
        db.execSQL("DROP TABLE IF EXISTS dashboard");
        onCreate(db);
    }

    /** Every row of a table, or null when the table can't be read. */
    public Cursor getData(String table) {
        // Only these two names reach the query, so no other table name is ever read; any other
        // name, null included, gives null.
        if (!"dashboard".equals(table) && !"tithi".equals(table)) {
            return null;
        }
        // The caller owns the returned cursor and must close it.
        return getReadableDatabase().query(table, null, null, null, null, null, null);
    }

    /** The day's tithi and event for a BS date key, or null when the day has no row. */
    public Pair<String, String> findByDate(String date) {
        Cursor cursor = getReadableDatabase().query("tithi", new String[]{"tithi", "extra"}, "date=?",
                new String[]{date}, null, null, null);
        try {
            // A date with no row gives null, not a pair of nulls.
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Columns follow the projection's order: tithi first, then extra.
            return new Pair<>(cursor.getString(0), cursor.getString(1));
        } finally {
            cursor.close();
        }
    }
}
