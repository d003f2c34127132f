/*
 * Handles a failed rates request for the converter: it logs the error and, if the fragment is
 * still attached, shows a toast.
 */
package app.currency;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

public class RatesErrorListener implements Response.ErrorListener {

    public final CurrencyConverterFragment fragment;

    public RatesErrorListener(CurrencyConverterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Logged through Volley's own logger under the literal tag "TAG".
        VolleyLog.d("TAG", "Error: " + error.getMessage());
        // The fragment may have left its screen while the request ran.
        if (fragment.getContext() == null) return;
        Toast.makeText(fragment.getContext(), "There is error while connecting to the server.", Toast.LENGTH_SHORT).show();
    }
}
