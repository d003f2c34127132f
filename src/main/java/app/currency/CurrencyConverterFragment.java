/*
 * Builds the currency converter screen: it wires the layout widgets, requests rates once over
 * Volley and keeps them in a map keyed by the spinner display names. Typing and spinner changes go
 * through separate listener classes to the static convert method, which fills the second amount
 * and the result line from the map. The map starts with two empty rate strings, so conversions
 * silently do nothing until the rates response replaces them. The fragment is also the
 * text-to-speech init callback, and the speak button reads the result line aloud.
 */
package app.currency;

import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.data2.AdManager;
import app.data2.RequestSigner;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import com.android.volley.toolbox.JsonObjectRequest;

import com.fenrivik.hamronepalipatro.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class CurrencyConverterFragment extends Fragment implements TextToSpeech.OnInitListener {

    //Layout Widgets
    public Spinner firstSpinner;
    public Spinner secondSpinner;
    public EditText firstAmount;
    public EditText secondAmount;
    public TextView resultText;
    public TextView dateText;
    public ImageButton ttsButton;

    /**
     * Created in onCreateView and shut down in onDestroy, so onDestroy expects the view to have
     * been created first.
     */
    public TextToSpeech tts;
    public String date;
    /**
     * Keyed by the text of the spinner items and holding each rate as the raw string from the
     * response; convert parses it on every call.
     */
    public HashMap<String, String> rates;

    public CurrencyConverterFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_currency_converter, container, false);

        firstSpinner = (Spinner)view.findViewById(R.id.spinner_firstChose);
        secondSpinner = (Spinner)view.findViewById(R.id.spinner_secondChose);
        firstAmount = (EditText)view.findViewById(R.id.edt_firstCountry);
        secondAmount = (EditText)view.findViewById(R.id.edt_secondCountry);
        resultText = (TextView)view.findViewById(R.id.txtview_result);
        dateText = (TextView)view.findViewById(R.id.TextView_date);
        ttsButton = (ImageButton)view.findViewById(R.id.tts_button);
        tts = new TextToSpeech(getActivity(), this);

        secondAmount.setEnabled(false);
        firstAmount.setFilters(new InputFilter[] {new DecimalInputFilter(10, 2)});
        firstSpinner.setSelection(1);
        secondSpinner.setSelection(0);
        rates = new HashMap<>();
        secondAmount.setEnabled(false);
        firstAmount.setFilters(new InputFilter[] {new DecimalInputFilter(10, 2)});
        firstSpinner.setSelection(1);
        secondSpinner.setSelection(0);
        // Until the response arrives, these empty strings make Double.valueOf throw inside
        // convert, which then leaves both fields unchanged.
        rates.clear();
        rates.put("Nepali Rupees", "");
        rates.put("U.S. Dollar", "");

        String tag_json_obj = "USDNPR" + Calendar.getInstance().getTimeInMillis();
        // Uri.encode escapes the signature so it reaches the server as the single token query
        // value.
        String url = "https://api-host.example/api/v2/forexconversion.php?token=" + Uri.encode(RequestSigner.createRequestSignature());

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                url, null,
                new RatesResponseListener(this), new RatesErrorListener(this));

        // Volley delivers both listeners on the main thread, so RatesResponseListener can write
        // the map and the date text directly.
        Volley.newRequestQueue(getContext()).add(request);

        firstAmount.addTextChangedListener(new AmountTextWatcher(this));
        firstSpinner.setOnItemSelectedListener(new FirstSpinnerListener(this));
        secondSpinner.setOnItemSelectedListener(new SecondSpinnerListener(this));

        ttsButton.setOnClickListener(new SpeakButtonListener(this));

        AdManager.loadBannerAdInView(view);

        return view;
    }

    /**
     * Computes the second amount as secondRate × firstAmount ÷ firstRate, using the rates of the
     * two selected currencies.
     */
    public static void convert(CurrencyConverterFragment fragment) {
        // An empty first field is turned into "0", so the conversion shows zero rather than
        // keeping a stale result.
        if(fragment.firstAmount.getText().toString().equals("")) {
            fragment.firstAmount.setText("0");
        }

        if (fragment.firstAmount.getText().toString().equals("") && fragment.secondAmount.getText().toString().equals("")) {
            return;
        }

        String selectedFirstCountry = fragment.firstSpinner.getSelectedItem().toString();
        String selectedSecondCountry = fragment.secondSpinner.getSelectedItem().toString();

        // Any failure is swallowed and the fields keep their last values: a missing key, an empty
        // or non-numeric rate, or non-numeric input.
        try {
            double convertingRate1 = Double.valueOf(fragment.rates.get(selectedFirstCountry));
            double convertingRate2 = Double.valueOf(fragment.rates.get(selectedSecondCountry));
            // Example: firstRate 1, secondRate 133.5 and amount 10 give 133.5 × 10 ÷ 1 = 1335.0,
            // shown as "1335.00".
            double toSecondAmt = convertingRate2
                    * Double.valueOf(fragment.firstAmount.getText().toString())
                    / convertingRate1;

            // Rounds to two decimals, and uses the default locale, so some locales use a comma as
            // the decimal separator.
            final String secondCountryAmount = String.format("%.2f", toSecondAmt);

            fragment.secondAmount.setText(secondCountryAmount);
            // The first amount is echoed as typed, so "5" gives "5 <first> = <result> <second>".
            fragment.resultText.setText(fragment.firstAmount.getText().toString() + " " + selectedFirstCountry + " = "
                    + secondCountryAmount + " " + selectedSecondCountry);
        } catch (Exception e) { }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Don't forget to shutdown tts!
        tts.shutdown();
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // Only a successful engine start can be asked about language support.
            int result = tts.isLanguageAvailable(Locale.US);
            // A language, country or variant match switches to US English; otherwise the engine
            // default stays.
            if (result >= TextToSpeech.LANG_AVAILABLE) {
                tts.setLanguage(Locale.US);
            }
        } else if (status == TextToSpeech.ERROR) {
            // On failure the speak button still calls speak, and the toast is the only sign that
            // nothing will be heard.
            Toast.makeText(getContext(), "Sorry! Text To Speech failed...", Toast.LENGTH_LONG).show();
        }
    }

}
