/*
 * Reads the converter's result line aloud when the speak button is tapped.
 */
package app.currency;

import android.speech.tts.TextToSpeech;
import android.view.View;

public class SpeakButtonListener implements View.OnClickListener {

    public final CurrencyConverterFragment fragment;

    public SpeakButtonListener(CurrencyConverterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // An empty result line is skipped, which covers taps before any conversion.
        if(!fragment.resultText.getText().toString().equals("")){
            // QUEUE_FLUSH drops any speech still playing, so repeated taps restart the phrase.
            fragment.tts.speak(fragment.resultText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
        }
    }
}
