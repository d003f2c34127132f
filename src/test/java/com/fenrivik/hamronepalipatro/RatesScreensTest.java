/*
 * Exercises the network-fed screens under Robolectric: gold, vegetables, horoscope, shares, the
 * forex list and the currency converter. Each test first calls serve to write the reply body into
 * the temporary folder that the content server was started on. It then builds the activity and
 * uses waitFor or row to spin the main looper until the reply has been bound to views.
 * leaveBeforeTheRepliesFail covers leaving a screen while its requests are still pending. serve,
 * waitFor, text and leaveBeforeTheRepliesFail are also used by the other test classes.
 */
package com.fenrivik.hamronepalipatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrivik.hamronepalipatro.forex.ForexTabsActivity;
import com.squareup.picasso.PicassoProvider;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import stubserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class RatesScreensTest {

    /**
     * Host-and-path prefixes for serve. The whole string becomes the file's relative path, so each
     * slash-separated segment turns into a folder under the root.
     */
    static final String CAL = "calendar-api.example/api/v2/";
    static final String API = "api-host.example/api/v2/";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Runs before every test. It registers Picasso's provider, because the screens load icons
     * through Picasso and Robolectric installs no manifest providers. It also starts the server on
     * this test's own fresh temporary folder.
     */
    @Before
    public void setUp() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        ContentServer.start(tmp.getRoot().toPath());
    }

    /**
     * Writes into the folder given by the TemporaryFolder rule for the running test.
     */
    void serve(String path, String json) throws Exception {
        serve(tmp.getRoot().toPath(), path, json);
    }

    /**
     * Parent folders are created first because the path carries host and folder segments. Every
     * single quote becomes a double quote, so the JSON can be written inside Java strings without
     * escapes; as a result, no data value may contain an apostrophe. Bodies that are not JSON,
     * such as the HTML page, are written as they stand.
     */
    public static void serve(Path root, String path, String json) throws Exception {
        Path file = root.resolve(path);
        Files.createDirectories(file.getParent());
        Files.write(file, json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Replies are produced off the main thread, so each round first drains the main looper and
     * then checks the condition. Up to 200 rounds with 50 ms sleeps wait about ten seconds in all.
     * After that, fail throws an AssertionError.
     */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            Thread.sleep(50);
        }
        fail("timed out");
    }

    /**
     * Runs {@code leave} while the screen's requests wait on a silent socket where the stopped
     * content server was, then lets them fail once the screen is gone.
     */
    public static void leaveBeforeTheRepliesFail(Runnable leave) throws Exception {
        // Binding the default port only works once the content server has been stopped; otherwise
        // a BindException is thrown. The socket never accepts, so connections made while leave
        // runs stay queued in its backlog of 50. Closing the socket when the try block ends makes
        // those connections fail.
        try (ServerSocket silent = new ServerSocket(ContentServer.DEFAULT_PORT, 50, InetAddress.getLoopbackAddress())) {
            leave.run();
        }
        // Twenty rounds of a 50 ms sleep followed by a drain give about one second. In that time
        // the failed requests post their callbacks, which then run on the main looper after the
        // screen is already destroyed.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Casts straight to TextView, so an id whose view is not a TextView throws ClassCastException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for the list to fill, then returns row {@code position}'s view. */
    static View row(final RecyclerView list, final int position) throws Exception {
        // findViewHolderForAdapterPosition returns null until an adapter is set and that row has
        // been laid out, so both conditions are polled together.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.findViewHolderForAdapterPosition(position) != null;
            }
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void goldPricesShowInNepaliDigitsWithDate() throws Exception {
        serve(CAL + "gold.php", "{'datainfo':{'update_date':'2026-12-12'},'golddata':["
                + "{'prdname':'Fine gold','pricetola':'245000','imageicon':'https://assets.example/icon.png'}]}");
        GoldActivity a = Robolectric.buildActivity(GoldActivity.class).setup().get();
        View row = row(a.recyclerView, 0);
        assertEquals("Fine gold", text(row, R.id.product_name));
        // The price sent as 245000 must come back as the same six digits in Nepali numerals. The
        // date line keeps the value exactly as sent.
        assertEquals("२४५०००", text(row, R.id.prod_price));
        assertEquals("Last updated on: 2026-12-12", text(a, R.id.updated_text));
    }

    @Test
    public void vegetablePricesShowWithDate() throws Exception {
        serve(CAL + "kalimati2.php", "{'datainfo':{'update_date':'2026-12-11'},'rates':["
                + "{'vegetable':'Potato','unit':'kg','w_price':'48','r_price':'55'}]}");
        VegetableActivity a = Robolectric.buildActivity(VegetableActivity.class).setup().get();
        View row = row(a.recyclerView, 0);
        assertEquals("Potato", text(row, R.id.veg_name));
        // Only the retail price r_price is checked, although the payload also carries the
        // wholesale w_price.
        assertEquals("55", text(row, R.id.retail_price));
        assertEquals("Last updated on: 2026-12-11", text(a, R.id.updated_text));
    }

    @Test
    public void horoscopeShowsEachSignWithDate() throws Exception {
        serve(CAL + "horoscope.php", "{'datainfo':{'update_date':'2026-12-10'},"
                + "'horimages':[{'img':'https://assets.example/icon.png'}],"
                + "'hdetails':[{'ho_title':'Aries','ho_desc_day':'A good day.'}]}");
        HorocopeActivity a = Robolectric.buildActivity(HorocopeActivity.class).setup().get();
        View row = row(a.recyclerView, 0);
        assertEquals("Aries", text(row, R.id.horoscope_title));
        assertEquals("A good day.", text(row, R.id.horoscope_desc));
        assertEquals("Last updated on: 2026-12-10", text(a, R.id.updated_text));
    }

    @Test
    public void shareRowsExpandOnTapAndSearchFiltersByCompany() throws Exception {
        // This reply is a bare array with no datainfo, unlike the other screens' replies. The
        // second company has no prev_closing field.
        serve(CAL + "nepse.php", "[{'org_name':'Example Bank Limited','close_price':'525','diff':'10',"
                + "'prev_closing':'515'},"
                + "{'org_name':'Sample Hydropower Limited','close_price':'292','diff':'-8'}]");
        final ShareActivity a = Robolectric.buildActivity(ShareActivity.class).setup().get();
        View row = row(a.recyclerView, 0);
        assertEquals("Example Bank Limited", text(row, R.id.org_name));
        // Rows start collapsed. A click on row 0 must reveal its sub_item holding the previous
        // close.
        assertEquals(View.GONE, row.findViewById(R.id.sub_item).getVisibility());
        row.performClick();
        // The row is looked up again after the click, so the assertion reads whichever view holds
        // position 0 after any rebinding.
        View expanded = row(a.recyclerView, 0);
        assertEquals(View.VISIBLE, expanded.findViewById(R.id.sub_item).getVisibility());
        assertEquals("515", text(expanded, R.id.prev_closing));

        Toolbar toolbar = a.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();
        // Passing false does not submit the query, so the filter has to react to the text change
        // alone. The lowercase query "hydro" must still match "Sample Hydropower Limited", which
        // means matching ignores case.
        search.setQuery("hydro", false);
        // The filtered result may arrive later than the call, so the test polls until exactly one
        // row remains.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return a.recyclerView.getAdapter().getItemCount() == 1;
            }
        });
        assertEquals("Sample Hydropower Limited", text(row(a.recyclerView, 0), R.id.org_name));
    }

    @Test
    public void forexListShowsCodeUnitRatesAndDate() throws Exception {
        // exrates and countryinfo are paired by position, so row 0's full name comes from
        // countryinfo[0]. Here datainfo is an array holding one object keyed updated_date, not an
        // object keyed update_date.
        serve(API + "forex.php", "{'exrates':["
                + "{'basecurrency':'USD','basevalue':'1','targetbuy':'141.50','targetsell':'142.10'},"
                + "{'basecurrency':'INR','basevalue':'100','targetbuy':'160.00','targetsell':'160.15'}],"
                + "'datainfo':[{'updated_date':'2026-12-12'}],'countryinfo':["
                + "{'full_name':'U.S. Dollar','icon_url':'https://assets.example/icon.png'},"
                + "{'full_name':'Indian Rupee','icon_url':'https://assets.example/icon.png'}]}");
        ForexTabsActivity a = Robolectric.buildActivity(ForexTabsActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        View usd = row(list, 0);
        assertEquals("USD", text(usd, R.id.currency_name));
        assertEquals("U.S. Dollar", text(usd, R.id.full_currency_name));
        assertEquals("141.50 142.10", text(usd, R.id.kharid_price) + " " + text(usd, R.id.bikri_price));
        // A basevalue other than 1 is added in parentheses. USD with basevalue 1 shows the bare
        // code, while INR with 100 reads "INR (100)".
        assertEquals("INR (100)", text(row(list, 1), R.id.currency_name));
        assertEquals("Last updated on: 2026-12-12", text(a, R.id.updated_text));
    }

    @Test
    public void forexListWithAPayloadItCannotReadShowsTheError() throws Exception {
        // A body that cannot be parsed must end in the generic error toast rather than a crash.
        serve(API + "forex.php", "<html>maintenance</html>");
        Robolectric.buildActivity(ForexTabsActivity.class).setup();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "Oops! Something went wrong!".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void forexScreenLeftBeforeItsRatesArriveShowsNoMessage() throws Exception {
        // Starting and then stopping the server frees its default port, which the silent socket in
        // leaveBeforeTheRepliesFail then takes.
        ContentServer.start(tmp.getRoot().toPath()).stop();
        // Both requests fail after their fragments are gone.
        leaveBeforeTheRepliesFail(() -> Robolectric.buildActivity(ForexTabsActivity.class).setup().pause().stop().destroy());
        // Showing no toast at all means the late failures were dropped rather than reported to a
        // screen that no longer exists.
        assertEquals(null, ShadowToast.getLatestToast());
    }

    @Test
    public void converterConvertsBetweenTwoCurrenciesAndSpeaksTheResult() throws Exception {
        // Only INR and EUR carry the rates the test checks. The loop adds twenty more codes at 2
        // each, so the reply holds 22 rates.
        String rates = "'INR':'88.80','EUR':'0.86'";
        for (String code : "NPR USD GBP CHF AUD CAD SGD JPY CNY SAR QAR THB AED MYR KRW SEK DKK HKD KWD BHD".split(" ")) {
            rates += ",'" + code + "':'2'";
        }
        serve(API + "forexconversion.php", "{'date':'2026-12-12','rates':{" + rates + "}}");
        final ForexTabsActivity a = Robolectric.buildActivity(ForexTabsActivity.class).setup().get();
        // Once the converter's date line shows, the rates reply has been applied, so the spinners
        // below act on loaded rates. Its label has no colon, unlike the list screens' "Last
        // updated on:".
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "Last updated on 2026-12-12".equals(text(a, R.id.TextView_date));
            }
        });
        ((Spinner) a.findViewById(R.id.spinner_firstChose)).setSelection(3);   // European Euro
        ((Spinner) a.findViewById(R.id.spinner_secondChose)).setSelection(2);  // Indian Rupee
        // Worked example: 10 euros at EUR 0.86 and INR 88.80 gives 10 ÷ 0.86 × 88.80 = 1032.558…,
        // shown rounded to two decimals as 1032.56.
        EditText amount = a.findViewById(R.id.edt_firstCountry);
        amount.setText("10");
        // Drains any updates posted by the text change before the result views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1032.56", text(a, R.id.edt_secondCountry));
        assertEquals("10 European Euro = 1032.56 Indian Rupee", text(a, R.id.txtview_result));

        // The speech button must speak exactly the result line. Robolectric's shadow of the last
        // created TextToSpeech records what was spoken.
        a.findViewById(R.id.tts_button).performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("10 European Euro = 1032.56 Indian Rupee", shadowOf(tts).getLastSpokenText());

        // An emptied amount counts as 0
        amount.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        // The emptied field is written back as "0". The result then prints the amount without
        // decimals and the converted value as 0.00.
        assertEquals("0", amount.getText().toString());
        assertEquals("0 European Euro = 0.00 Indian Rupee", text(a, R.id.txtview_result));
    }
}
