package app.currency;

import android.widget.Toast;

import c.a.b.q;
import c.a.b.u;
import c.a.b.v;

public class RatesErrorListener implements q.a_2 {

    public final CurrencyConverterFragment fragment;

    public RatesErrorListener(CurrencyConverterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(u error) {
        // The error is logged and shown, but nothing retries; rates stay empty until the fragment
        // view is created again.
        v.b("TAG", "Error: " + error.getMessage());
        Toast.makeText(fragment.l(), "There is error while connecting to the server.", Toast.LENGTH_SHORT).show();
    }
}
