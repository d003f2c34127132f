/*
 * Reports whether the device has a usable network, either through a shared singleton that
 * remembers its last result or through a static check on any context. getInstance must be called
 * before checkConnectivity, because it stores the context that the check reads. The instance and
 * the context are static, so all callers share them.
 */
package app.data2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkChecker {

    public static NetworkChecker instance = new NetworkChecker();
    public boolean connected = false;
    public ConnectivityManager connectivityManager;

    public static Context appContext;

    public static NetworkChecker getInstance(Context context) {
        // Keeps the application context rather than the caller's, so the static field does not
        // hold an activity.
        appContext = context.getApplicationContext();
        return instance;
    }

    /*
     * Checks the connection using the connection manager.
     */
    public boolean checkConnectivity() {
        try {
            connectivityManager = (ConnectivityManager) appContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            // If an exception is thrown before this point, connected keeps its previous value,
            // which starts as false.
            connected = networkInfo != null && networkInfo.isAvailable()
                    && networkInfo.isConnected();

        } catch (Exception e) {

            System.out.println("CheckConnectivity Exception: " + e.getMessage());
            Log.v("connectivity", e.toString());
        }

        return connected;

    }

    public static boolean isNetworkConnected(Context ct) {

        ConnectivityManager connManager = (ConnectivityManager) ct
                .getSystemService(Context.CONNECTIVITY_SERVICE);


        NetworkInfo activeNetworkInfo = connManager.getActiveNetworkInfo();
        // isConnectedOrConnecting also counts a network that is still being set up, so this can
        // return true where checkConnectivity, which requires isConnected, returns false.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();

        return isConnected;

    }

}
