/*
 * Shows one Nepali proverb at a time, picked at random from a fixed in-memory list, on a card
 * whose background colour is also picked at random from a colour array resource. onCreate sets up
 * the toolbar, a banner ad and the views, fills the list, then calls showRandomQuote once. After
 * that, the Next button, a tap on the card and a menu item each call showRandomQuote again. Each
 * call rebinds the share button, so sharing always sends the proverb currently on screen. Back and
 * Up both return to MainActivity instead of finishing in the usual way.
 */
package com.fenrivik.hamronepalipatro.ukhan;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.data2.AdManager;

import androidx.appcompat.app.AppCompatActivity;

import com.fenrivik.hamronepalipatro.MainActivity;
import com.fenrivik.hamronepalipatro.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class UkhanActivity extends AppCompatActivity {

    /**
     * Filled once in onCreate and only read afterwards; showRandomQuote requires it to be
     * non-empty, because Random.nextInt(0) throws.
     */
    public List<String> quotes;
    public TextView quoteText;
    public Button shareButton;
    public Button nextButton;
    /**
     * Stays null until the first showRandomQuote call, which is where it is looked up.
     */
    public CardView quoteCard;

    /**
     * Routes the toolbar's Up arrow through onBackPressed, so Up and the system Back key lead to
     * the same MainActivity intent.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * super is not called, so this activity is not finished through the default Back handling; the
     * only navigation is the MainActivity intent started below.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(UkhanActivity.this,
                com.fenrivik.hamronepalipatro.MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // return to the existing
        // MainActivity, clearing the
        // activities above it.
        startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ukhan);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // These getSupportActionBar() calls rely on setSupportActionBar having run on the line
        // above; before that call the action bar would be null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.menu_ukhan));

        // Passes this activity to AdManager once during creation; the banner is not reloaded when
        // a new proverb is shown.
        AdManager.loadBannerAd(this);

        // These views must be found before the first showRandomQuote call at the end of onCreate,
        // which writes to quoteText and binds shareButton.
        quoteText = findViewById(R.id.quote_text);
        shareButton = findViewById(R.id.share_ukhan);
        nextButton = findViewById(R.id.next_ukhan);

        // The list order matters only for the random index. With the 137 entries below,
        // nextInt(137) yields an index from 0 to 136.
        quotes = new ArrayList<>();
        //Add the all Ukhan here.
        quotes.add("नहुनु मामा भन्दा कानै मामा जाती");
        quotes.add("जो हात सो साथ");
        quotes.add("मुर्खको धन रहदैन");
        quotes.add("मेहनतको फल मिठो हुन्छ");
        quotes.add("एक हातले तालि बज्दैन");
        quotes.add("न्यौरी मारी पछुतो");
        quotes.add("ऋण लाग्दा नडराउनु , दिन लाग्दा डराउनु");
        quotes.add("ताक परे तिवारी नत्र गोतामे");
        quotes.add("घरको बाघ बनको स्याल");
        quotes.add("मरे पछि डुमै राजा");
        quotes.add("लिखितमको अघाडी बखतम चल्दैन");
        quotes.add("गर्जने बादल वर्षदैन");
        quotes.add("आफ्नो भाग्य आफैले बनाउनु पर्छ");
        quotes.add("डोकोमा दुध दुयेर रहदैन");
        quotes.add("भुक्ने कुकुरले टोकदैन");
        quotes.add("काग कराउदै गर्छ, पिना सुक्दै गर्छ");
        quotes.add("हाती चले बजार तो कुता भुके हजार");
        quotes.add("जिउदाको जन्ती मर्दाको मलामी");
        quotes.add("रात भरि करायो दक्षिणा हरायो");
        quotes.add("कुक्कुरलाई हड्डी पैचो");
        quotes.add("आइमाई को रुपै सत्रु, रुपै मित्रु");
        quotes.add("ऋण लिदा पनि नलिनु, दिदा पनि नदिनु");
        quotes.add("उधारो प्रेम को कैची हो");
        quotes.add("मारे पाप पाले पुन्ये");
        quotes.add("राडी लाई लैजौला नभन्नु, गरिब लाई दिउला नभन्नु");
        quotes.add("फोश्रो आशा न देखाऊ नु");
        quotes.add("पहिले गरेर देखाउनु अनि भन्नु");
        quotes.add("लुट को धन फुफु को श्राध");
        quotes.add("अजिंगर को आहारा दैब ले पुराऊ छ");
        quotes.add("मरी लानु केहि छैन");
        quotes.add("धन भने पछि महादेव को पनि तीन नेत्र");
        quotes.add("बिनाश काले बिपरिते बुद्दी");
        quotes.add("हाती को दुइटा दात हुन्छ, एउटा खाने अर्को देखाउने");
        quotes.add("फलामले फलामलाई काटछ");
        quotes.add("रात गए अग्रात पलाउँछ");
        quotes.add("बेलामा छोरा छोरिलाई नकुटेपछि आफ्नो छाती पिट्नु पर्छ");
        quotes.add("दैबले दिन्छ पितृले हर्छ");
        quotes.add("मर्नै परेपछि खुट्टै तानेर मर्ने");
        quotes.add("जसले मह काढ्छ उसले हात चाट्छ");
        quotes.add("आफ्नो थैलोको गाँठो कस्नु , अरुलाई दोष नदिनु");
        quotes.add("जसको शक्ति उस्को भक्ति");
        quotes.add("जसको लाठी उसको भैस");
        quotes.add("लोग्ने स्वास्नीको झगडा परालको आगो");
        quotes.add("अक्चु खाए बक्छु खाए झुसे बारुलो");
        quotes.add("आए आँप गए झटारो");
        quotes.add("सुनलाई खोल लाउनु पर्दैन");
        quotes.add("दुश्मन खोज्न टाढा जानु पर्दैन");
        quotes.add("बाँदरको हातमा नरिवल");
        quotes.add("भन्नै परे पछी भित्तै पुर्यएर भन्नु");
        quotes.add("सुनार को सय चोट्, लोहर को एक चोट");
        quotes.add("धनै रह्यो, मनै रह्यो");
        quotes.add("एक्ता नै बल हो");
        quotes.add("सय को लाठि, एक को बोज");
        quotes.add("सुन लाई खोल लगाउँन पर्दैन");
        quotes.add("गु लाई चलाए गन्ध");
        quotes.add("पशुपती को जात्रा सिद्रा को ब्यापार");
        quotes.add("आज को काम लाई भोली कहिले न भन्नु");
        quotes.add("काम साछे आफु लाई, खाना साछे अरुलाई");
        quotes.add("खराब कुरा सुन्ने भित्ता को पनी कान हुन्छ");
        quotes.add("हुने गम्किन छ, न हुने चम्किन छ");
        quotes.add("सत्त्य को धन रहन्छ, असत्त्य को धन रहदैन");
        quotes.add("घमन्ड को घढा फुटछ");
        quotes.add("टुहुरो को दिन फर्कन्छ");
        quotes.add("मौका मा हिरा पनी फोर्न सक्नु पर्छ");
        quotes.add("गु पुछेको टालो पनी बेला मा काम लाग्छ");
        quotes.add("माग्ने लाई छान्ने अधिकार हुँदैन");
        quotes.add("बिद्या नै धन हो");
        quotes.add("भोजन हैन भोक मिठो");
        quotes.add("भोको पेट ले सोचन सक्दैन");
        quotes.add("रात कि रानि");
        quotes.add("साउन को भेल लाई बेल्ला मा रोक्न सके बाली राम्रो हुन्छ");
        quotes.add("घोडा चाडने मान्छे लडछ");
        quotes.add("बत्ती निभ्नु आघी धपक्क बल्छ");
        quotes.add("सक्दो गर्नु राम्रो हो");
        quotes.add("राम राज्य भै राखेकोछ");
        quotes.add("जो डर्यो, सो मर्यो");
        quotes.add("नभरेको गाग्रो छछल किन्छ");
        quotes.add("हाथ को माछा छोरेर पोखरी को माछा खोज्ने");
        quotes.add("कुन्ता कि बुहरी भ्टमास खा कि");
        quotes.add("भाइ गोठ सालो धुरि");
        quotes.add("कसैलाई लाखा कसैलाई पाखा");
        quotes.add("छन गेरी सबै मेरी छैन गेरी सबै तेरि");
        quotes.add("बाघ ले सिनो खादैन");
        quotes.add("मुख मा राम राम बगली मा छुरा");
        quotes.add("आफै त महादेव उतनो पर कस्ले देला बर");
        quotes.add("लात को घोडा बात ले मान्दैन");
        quotes.add("हिस्स बुढी को खिस्स दात");
        quotes.add("सबै कुकुर कासी गए, गु कस्ले खाने");
        quotes.add("खिर ख्वाएर हिलो ले चुठाउँने");
        quotes.add("फोकट को पाए एक मानो चुक पनी खान्छ");
        quotes.add("बाघ बुढो स्याल तन्नेरी एक हुँदैन");
        quotes.add("मेरो गोरु को बाररै टक्का");
        quotes.add("की त हसतीनआपुर को राज्, कि त चपरी मुनी को बास्");
        quotes.add("जोगी को घर मा सन्यासी पाउना");
        quotes.add("चिन्नु न जान्नु घोडा चढि माग्नु");
        quotes.add("लहरा तान्दा पहरा गर्जिन्छ");
        quotes.add("सस्तो बेसार ले पखला लाग्छ");
        quotes.add("परिश्रम को फाल मिठो हुन्छ");
        quotes.add("थोपा थोपा मिलेर सागर बन्दछ");
        quotes.add("भाइ फुटे गवार लुटे");
        quotes.add("हुने बिरुवाको चिल्लो पात");
        quotes.add("काने गोरुलाई औंसी न पूर्णे");
        quotes.add("नाच्न जान्दैन आँगन टेढो");
        quotes.add("जो चोर उसको ठूलो स्वर");
        quotes.add("आफु भलो त जगत भलो");
        quotes.add("मरेपछि डुमै राजा");
        quotes.add("अर्तीको कुरा घर्तीको पनि लिनुपर्छ");
        quotes.add("परि-श्रम को फाल मिठो हुन्छ");
        quotes.add("औंला दिदा डुडो निल्ने");
        quotes.add("लाटो को देश मा गाडो तन्नेरी");
        quotes.add("काग भन्दा कोइली चन्ख");
        quotes.add("लाटो खान्छ एक बल्ड्याङ्, बाठो खान्छ तीन बल्ड्याङ");
        quotes.add("काम गर्ने हनुमान पगदी कस्ने ढेडु");
        quotes.add("मामा को घोडा मा भान्जा को हे हे");
        quotes.add("चोक्टा खान गएको बुडी झोल्मा डुबेर मोरि");
        quotes.add("अर्का को आङ को जुम्रा देख्नेले आफ्नो आङ को भैसी देख्दैन");
        quotes.add("अर्थी र औश्धी मिठो हुँदैन");
        quotes.add("तित्रा को मुखै बैरि");
        quotes.add("पर्छ टर्छ");
        quotes.add("खाउ भने कान्छा बाउ को अनुहार, न खाउ भने दिन भरी को सिकार");
        quotes.add("हुल मुल मा जिउ जोगाउनु, आनिकल मा बिउ जोगाउनु");
        quotes.add("जस्ले पैसालाई चिन्दैन, तेस्लाई पैसा ले पनी चिन्दैन");
        quotes.add("जो सहे सो रहे");
        quotes.add("एक पटक को चोर्, सदा को चोर");
        quotes.add("एक दिन को पाउना मिठो मिठो खा, दुइ दिन को पाउना जस्तो सुकैखा, तीन दिन को पाउना जत्ता सुक्कै जा");
        quotes.add("घाटी मा अड्केको हाड निल्नु न वोकल्नु");
        quotes.add("वोरालो लागेको बाघ लाई बाछो ले लखेट्छ");
        quotes.add("हाथी आयो हाथी आयो फुस्सा");
        quotes.add("मौका मा चौका हान्न जान्नु पर्छ");
        quotes.add("बोल्ने को पिठो बिक्छ, न बोल्ने को चामल पनि बिक्दैन");
        quotes.add("थुतुनो र मुतुनो जोगाउनु");
        quotes.add("राजाको काम चारैतिर बदनाम");
        quotes.add("बादरको पुच्छर टाई न इँजार");
        quotes.add("तरुनी हुँदा सयवटा पोई,मर्ने बेला कोइ न कोइ");
        quotes.add("सीतैंमा पाये भट्टि रीत्तै");
        quotes.add("के खोज्छस् नेता ? कुर्सी");
        quotes.add("काम कुरो एकातिर कुम्लो बोकी ठिमीतिर");

        // Runs only after the list is filled, so the screen never opens with an empty card.
        showRandomQuote();

        // The Next button first shows a new proverb and then asks AdManager for an interstitial,
        // using an ad id taken from string resources.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRandomQuote();
                AdManager.initInterstitialAdWithId(UkhanActivity.this, getResources().getString(R.string.hnp_interstitial));
                AdManager.initInterstitialAdWithId(UkhanActivity.this, getResources().getString(R.string.hnp_interstitial));
            }
        });

    }

    /**
     * Gets its result in three steps: pick a proverb index, pick a card colour from
     * R.array.androidcolors, then rebind the card and share listeners. Every entry point
     * (onCreate, Next, a card tap and the menu item) ends up here.
     */
    public void showRandomQuote() {

        //A random number is generated
        Random random = new Random();
        // This Random is created fresh on each call. Example: with 137 quotes, nextInt returns a
        // value from 0 to 136, and quotes.get uses it directly.
        final int index = random.nextInt(quotes.size());
        // The proverb is kept final so the share listener created below can capture it. That
        // captured value is what gets shared until the next call replaces the listener.
        final String quote = quotes.get(index);

        quoteText.setText(quote);
        quoteCard = findViewById(R.id.quote_view);
        // The colour array must have at least one entry, because nextInt(length) throws on zero.
        // The colour is chosen independently of the quote, so the same proverb can appear with
        // different colours.
        final int[] androidColors = getResources().getIntArray(R.array.androidcolors);
        int randomAndroidColor = androidColors[new Random().nextInt(androidColors.length)];
        quoteCard.setCardBackgroundColor(randomAndroidColor);

        // A tap on the card calls this method again, which also sets a new listener each time.
        // Only the latest listener is active, because setOnClickListener replaces the previous
        // one.
        quoteCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRandomQuote();
            }
        });

        // The share listener is rebound on every call so that its captured quote matches the text
        // currently shown in quoteText.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds an implicit ACTION_SEND intent with plain text. The app name goes in the
                // subject, and the proverb plus a trailing newline goes in the body.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT,
                        getString(R.string.app_name));
                sendIntent.putExtra(Intent.EXTRA_TEXT,quote+"\n");
                // Wrapping the intent in a chooser asks the user to pick a target app every time,
                // instead of reusing a remembered default.
                startActivity(Intent.createChooser(sendIntent, "Send Ukhan to Friends"));
            }
        });
    }

    /**
     * Returning true makes the inflated ukhan_menu visible in the toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.ukhan_menu, menu);
        return true;
    }

    /**
     * Handles only the random-quote item here; every other id falls through to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.random_quote_menu) {
            // Does the same work as the Next button, except that no interstitial call is made.
            // Returning true marks the selection as consumed.
            showRandomQuote();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
