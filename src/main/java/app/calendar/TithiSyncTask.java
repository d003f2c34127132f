package app.calendar;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the calendar days from {@link TithiSyncer#apiUrl} in the background, saves them through
 * the syncer, then tells the callback. A failed fetch or a body that is no JSON saves nothing.
 */
public class TithiSyncTask extends AsyncTask<Void, Void, Void> {
    public TithiSyncer syncer;
    public TithiSyncer.TithiSyncCallback callback;

    public TithiSyncTask(TithiSyncer syncer, TithiSyncer.TithiSyncCallback callback) {
        this.syncer = syncer;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        Request request = new Request.Builder().url(TithiSyncer.apiUrl).build();
        // Try-with-resources closes the response even when parsing or saving throws.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            syncer.saveTithiData(new JSONObject(response.body().string()));
        } catch (Exception e) {
            Log.w("TithiSyncTask", "calendar sync failed", e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Runs on the main thread after every attempt unless the task was cancelled, whether or
        // not anything was saved.
        callback.onFinished();
    }
}
