/*
 * Holds the two request URLs and turns the gold and forex replies into the dashboard row.
 * DashboardFetchTask fetches goldUrl and forexUrl and passes both parsed objects to saveDashboard.
 * saveDashboard pulls out three strings and replaces the table's contents with them, so the table
 * holds at most the one row.
 */
package app.data2;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import app.calendar.DatabaseHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The dashboard's gold and dollar figures: where they are fetched from, and the one row of the
 * dashboard table (goldprice, usdrate, date_db) that MainActivity reads.
 */
public class DashboardRepository {
    public Context context;
    /**
     * Each URL gets its own signature, computed once when the repository is built; Uri.encode
     * percent-encodes it for the query string.
     */
    public final String goldUrl = "https://calendar-api.example/api/v2/gold.php?token="
            + Uri.encode(RequestSigner.createRequestSignature());
    public final String forexUrl = "https://api-host.example/api/v2/forex.php?token="
            + Uri.encode(RequestSigner.createRequestSignature());

    public DashboardRepository(Context context) {
        this.context = context;
    }

    // Keeps the first gold item's price per tola, the dollar's buying rate and the gold update date
    public void saveDashboard(JSONObject gold, JSONObject forex) throws JSONException {
        String goldPrice = gold.getJSONArray("golddata").getJSONObject(0).getString("pricetola");
        String date = gold.getJSONObject("datainfo").getString("update_date");
        String usdRate = null;
        JSONArray rates = forex.getJSONArray("exrates");
        // The loop doesn't stop at a match, so when USD appears more than once, the last entry's
        // rate wins.
        for (int i = 0; i < rates.length(); i++) {
            if ("USD".equals(rates.getJSONObject(i).getString("basecurrency"))) {
                usdRate = rates.getJSONObject(i).getString("targetbuy");
            }
        }
        // Throwing before any write keeps the old row when no USD rate exists; the task's catch
        // then returns false, so the listener isn't called.
        if (usdRate == null) {
            throw new JSONException("no USD rate");
        }

        ContentValues values = new ContentValues();
        values.put("goldprice", goldPrice);
        values.put("usdrate", usdRate);
        values.put("date_db", date);

        DatabaseHelper database = new DatabaseHelper(context);
        SQLiteDatabase db = database.getWritableDatabase();
        // Delete and insert share one transaction. If anything throws before
        // setTransactionSuccessful, endTransaction rolls back the delete and the old row stays.
        db.beginTransaction();
        try {
            db.delete("dashboard", null, null);
            db.insert("dashboard", null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            database.close();
        }
    }

    public interface DashboardListener {
        void onDashboardUpdated();
    }
}
