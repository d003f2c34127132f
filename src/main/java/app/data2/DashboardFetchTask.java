/*
 * Runs the two fetches in turn on the background thread, hands both parsed bodies to the
 * repository to store, and reports the outcome to the UI thread. There, onPostExecute calls the
 * listener only on true. Every exception lands in the one catch: network, a non-2xx status, JSON
 * parsing or saveDashboard.
 */
package app.data2;

import android.os.AsyncTask;

import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches gold.php and forex.php in the background, stores the dashboard row, then tells the
 * listener. A failed fetch leaves the stored row as it was and the listener uncalled.
 */
public class DashboardFetchTask extends AsyncTask<Void, Void, Boolean> {

    public final DashboardRepository repository;
    public final DashboardRepository.DashboardListener listener;

    public DashboardFetchTask(DashboardRepository repository, DashboardRepository.DashboardListener listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public Boolean doInBackground(Void... params) {
        try {
            OkHttpClient client = new OkHttpClient();
            // Gold is fetched first; if it throws, forex is never requested and nothing is saved.
            JSONObject gold = new JSONObject(fetch(client, repository.goldUrl));
            JSONObject forex = new JSONObject(fetch(client, repository.forexUrl));
            repository.saveDashboard(gold, forex);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The body is read before finally closes the response, and the close also runs when the status
     * check throws.
     */
    public static String fetch(OkHttpClient client, String url) throws Exception {
        Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        try {
            if (!response.isSuccessful()) {
                throw new Exception("HTTP " + response.code() + " for " + url);
            }
            return response.body().string();
        } finally {
            response.close();
        }
    }

    @Override
    public void onPostExecute(Boolean saved) {
        if (saved) {
            listener.onDashboardUpdated();
        }
    }
}
