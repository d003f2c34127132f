/*
 * Writes tithi entries received as JSON into the local tithi table. saveTithiData walks the "data"
 * array and copies seven string fields of each object into ContentValues. It then inserts a row
 * when findByDate returns null for that date, and otherwise updates the row with that date.
 * TithiSyncCallback is a single-method interface for reporting that a sync has finished.
 */
package app.calendar;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Pair;

import app.data2.RequestSigner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TithiSyncer {
    public Context context;
    /**
     * Built once when the class loads, so the signature is computed one time and shared by every
     * instance; Uri.encode escapes it for use in the query string.
     */
    public static final String apiUrl = "https://calendar-api.example/api/v2/tithi.php?token="
            + Uri.encode(RequestSigner.createRequestSignature());

    public TithiSyncer(Context context){
        this.context = context;
    }

    // Inserts new days and updates existing ones, keyed by date
    public void saveTithiData(JSONObject response) throws JSONException {
        DatabaseHelper database = new DatabaseHelper(context);

        // getJSONArray and each getString throw JSONException when a key is missing, which ends
        // the loop; objects already written stay saved because each write is separate.
        JSONArray data = response.getJSONArray("data");

        for (int i=0; i<data.length(); i++){
            JSONObject object = data.getJSONObject(i);

            String date = object.getString("date");
            String nepDate = object.getString("nep_date");
            String engDate = object.getString("eng_date");
            String extra = object.getString("extra");
            String tithi = object.getString("tithi");
            String holiday = object.getString("holiday");
            String day = object.getString("day");

            Pair<String, String> pair = database.findByDate(date);

            // Both branches write the same seven columns, so an update replaces every stored field
            // of the day; each write opens and closes its own writable database.
            if (pair == null){
                SQLiteDatabase db = database.getWritableDatabase();

                ContentValues values = new ContentValues();
                values.put("date", date);
                values.put("nep_date", nepDate);
                values.put("eng_date", engDate);
                values.put("extra", extra);
                values.put("tithi", tithi);
                values.put("holiday", holiday);
                values.put("day", day);

                db.insert("tithi", null, values);

                db.close();
            }
            else {
                SQLiteDatabase db = database.getWritableDatabase();

                ContentValues values = new ContentValues();
                values.put("date", date);
                values.put("nep_date", nepDate);
                values.put("eng_date", engDate);
                values.put("extra", extra);
                values.put("tithi", tithi);
                values.put("holiday", holiday);
                values.put("day", day);

                // The row is matched on date, and date is rewritten with the same value.
                db.update("tithi", values,"date=?", new String[]{date});

                db.close();
            }
        }
    }

    public interface TithiSyncCallback {
        void onFinished();
    }
}
