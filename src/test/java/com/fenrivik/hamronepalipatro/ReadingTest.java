/*
 * Checks the two reading screens. On the riddle screen, every StringBank question must appear
 * once, its answer stays hidden until asked, the answer is the words entry at the question's
 * index, and the sequence wraps back to the first question. On the proverb screen, next and share
 * must stay within its quote list and send the shown quote through a chooser.
 */
package com.fenrivik.hamronepalipatro;

import static com.fenrivik.hamronepalipatro.CalculatorsTest.click;
import static com.fenrivik.hamronepalipatro.CalculatorsTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.data.StringBank;

import com.fenrivik.hamronepalipatro.gaukhanekatha.GauKhaneKatha;
import com.fenrivik.hamronepalipatro.ukhan.UkhanActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    @Test
    public void riddlesEachWithItsAnswerThenTheFirstAgain() {
        GauKhaneKatha screen = start(GauKhaneKatha.class);
        StringBank bank = new StringBank();
        // An answer is found by taking the question's index in entries and reading words at that
        // index, so words must be at least as long as entries, and there must be at least one
        // riddle.
        assertTrue(bank.entries.length > 0 && bank.entries.length <= bank.words.length);
        String first = screen.questionText.getText().toString();
        Set<String> seen = new HashSet<>();
        for (int n = 0; n < bank.entries.length; n++) {
            String question = screen.questionText.getText().toString();
            seen.add(question);
            assertEquals(View.GONE, screen.answerText.getVisibility());
            click(screen.showAnswerButton);
            assertEquals(View.VISIBLE, screen.answerText.getVisibility());
            // indexOf returns the first match, so a repeated question would map to the first
            // answer only. The check on the seen set after the loop rules out repeats.
            int i = Arrays.asList(bank.entries).indexOf(question);
            assertEquals(bank.words[i], screen.answerText.getText().toString());
            click(screen.nextButton);
        }
        // Seeing entries.length distinct questions in entries.length taps means each question was
        // shown exactly once. The last tap must then wrap around to the first question.
        assertEquals(bank.entries.length, seen.size());
        assertEquals(first, screen.questionText.getText().toString());
    }

    @Test
    public void proverbNextAndShare() {
        UkhanActivity screen = start(UkhanActivity.class);
        assertTrue(screen.quotes.contains(screen.quoteText.getText().toString()));
        click(screen.nextButton);
        String shown = screen.quoteText.getText().toString();
        // The test only requires that the next quote comes from the same list, not that it differs
        // from the one shown before.
        assertTrue(screen.quotes.contains(shown));

        click(screen.shareButton);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser's EXTRA_INTENT carries the share. Its text is the shown quote followed by
        // one newline.
        assertEquals(shown + "\n", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
