/*
 * Helpers shared by the news tests. write puts a response body under the server's data folder, and
 * stories builds a news feed body. waitUntil polls a condition while it advances the main looper,
 * so network callbacks posted there get to run.
 */
package com.fenrivik.hamronepalipatro.nepalinews;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.concurrent.Callable;

/** Writes stand-in server data and waits for network callbacks on the main looper. */
final class NewsTestSupport {

    private NewsTestSupport() {
    }

    /** Robolectric installs no manifest providers; Picasso.get() needs its own. */
    static void setUpPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    static void write(Path dataDir, String file, String json) throws Exception {
        Path path = dataDir.resolve(file);
        // Missing parent folders are created, so nested request paths such as
        // "backend.example/api/v2/..." can be written in one call. An existing file is
        // overwritten.
        Files.createDirectories(path.getParent());
        Files.write(path, json.getBytes(StandardCharsets.UTF_8));
    }

    /** A news feed of {@code titles.length} stories, story i linking to /news/i.html. */
    static String stories(String... titles) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < titles.length; i++) {
            // For example, stories("A", "B") gives two objects. The first has n_title "A", source
            // "Source 0", image ".../0.png" and full_url ".../news/0.html"; the second uses 1 in
            // the same places. With no titles, the result is "[]". Titles are inserted as they
            // are, so they must not contain quotes or backslashes.
            json.append(i == 0 ? "" : ",").append("{\"n_title\":\"").append(titles[i])
                    .append("\",\"source\":\"Source ").append(i).append("\",\"n_desc\":\"Text ").append(i)
                    .append("\",\"image\":\"https://assets.example/").append(i)
                    .append(".png\",\"full_url\":\"https://assets.example/news/").append(i).append(".html\"}");
        }
        return json.append("]").toString();
    }

    static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The condition is checked before any wait, so a condition that already holds costs
        // nothing. The loop runs at most 200 rounds: about 10 s of real sleep, which lets
        // background threads finish, and 10 s of looper time, which runs the tasks posted in that
        // span.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // This is checked once more after the loop, so a condition that becomes true on the last
        // round still passes. Otherwise the test fails with "timed out".
        assertTrue("timed out", condition.call());
    }
}
