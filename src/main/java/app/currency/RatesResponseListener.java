/*
 * Parses the rates response for the converter. It stores the date and copies 22 currency rates
 * into the fragment's map under the spinner display names, then shows the update date.
 */
package app.currency;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RatesResponseListener implements Response.Listener<JSONObject> {

    public final CurrencyConverterFragment fragment;

    public RatesResponseListener(CurrencyConverterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // Kept on the fragment as well, for the date label below.
            fragment.date = response.getString("date");

            JSONObject rates = response.getJSONObject("rates");

            // Each getString throws JSONException if the code is missing, and Android's org.json
            // turns numeric values into their text.
            final String nprRate = rates.getString("NPR");
            final String usdRate = rates.getString("USD");
            final String inrRate = rates.getString("INR");
            final String eurRate = rates.getString("EUR");
            final String gbpRate = rates.getString("GBP");
            final String chfRate = rates.getString("CHF");
            final String audRate = rates.getString("AUD");
            final String cadRate = rates.getString("CAD");
            final String sgdRate = rates.getString("SGD");
            final String jpyRate = rates.getString("JPY");
            final String cnyRate = rates.getString("CNY");
            final String sarRate = rates.getString("SAR");
            final String qarRate = rates.getString("QAR");
            final String thbRate = rates.getString("THB");
            final String aedRate = rates.getString("AED");
            final String myrRate = rates.getString("MYR");
            final String krwRate = rates.getString("KRW");
            final String sekRate = rates.getString("SEK");
            final String dkkRate = rates.getString("DKK");
            final String hkdRate = rates.getString("HKD");
            final String kwdRate = rates.getString("KWD");
            final String bhdRate = rates.getString("BHD");

            // Because all reads come before these writes, one missing code leaves the map entirely
            // as it was: every entry keeps its earlier value.
            fragment.rates.put("Nepali Rupees", nprRate);
            // The keys must match the spinner item text exactly, since convert looks rates up by
            // that text; a mismatch makes that currency fail silently.
            fragment.rates.put("U.S. Dollar", usdRate);
            fragment.rates.put("Indian Rupee", inrRate);
            fragment.rates.put("European Euro", eurRate);
            fragment.rates.put("UK Pound Sterling", gbpRate);
            fragment.rates.put("Swiss Franc", chfRate);
            fragment.rates.put("Australian Dollar", audRate);
            fragment.rates.put("Canadian Dollar", cadRate);
            fragment.rates.put("Singapore Dollar", sgdRate);
            fragment.rates.put("Japanese Yen", jpyRate);
            fragment.rates.put("Chinese Renminbi (Yuan)", cnyRate);
            fragment.rates.put("Saudi Arabian Riyal", sarRate);
            fragment.rates.put("Qatari Riyal", qarRate);
            fragment.rates.put("Thai Baht", thbRate);
            fragment.rates.put("UAE Dirham", aedRate);
            fragment.rates.put("Malaysian Ringgit", myrRate);
            fragment.rates.put("Korean Won", krwRate);
            fragment.rates.put("Swedish Krone", sekRate);
            fragment.rates.put("Danish Krone", dkkRate);
            fragment.rates.put("Hong Kong Dollar", hkdRate);
            fragment.rates.put("Kuwaity Dinar", kwdRate);
            fragment.rates.put("Bahrain Dinar", bhdRate);

            // No conversion is triggered here, so a shown result changes only on the next edit or
            // selection.
            fragment.dateText.setText("Last updated on " + fragment.date);
        } catch (JSONException e) {
            e.printStackTrace();
            // Parse failures show the same message as connection errors.
            Toast.makeText(fragment.getContext(), "There is error while connecting to the server.", Toast.LENGTH_SHORT).show();
        }
    }
}
