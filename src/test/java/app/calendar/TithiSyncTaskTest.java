/*
 * Drives TithiSyncTask against a local content server and then checks the tithi table and the
 * calendar screen. sync writes a response body into a temporary directory, starts the server on
 * that directory, runs the task, and pumps the main looper until the callback fires.
 */
package app.calendar;

import static app.calendar.TithiRows.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrivik.hamronepalipatro.R;
import com.fenrivik.hamronepalipatro.nepalicalendar.CalendarActivityTest;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import stubserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class TithiSyncTaskTest {

    final Application app = RuntimeEnvironment.getApplication();

    void sync(String body) throws Exception {
        // The body goes under a host folder and request path below root, the directory the server
        // is started on.
        Path root = Files.createTempDirectory("cal"), file = root.resolve("calendar-api.example/api/v2/tithi.php");
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes("UTF-8"));
        ContentServer.start(root);
        final boolean[] done = {false};
        new TithiSyncTask(new TithiSyncer(app), new TithiSyncer.TithiSyncCallback() {
            @Override
            public void onFinished() {
                done[0] = true;
            }
        }).execute();
        // Polls up to 100 times, 100 ms apart, which is about ten seconds. Each round idles the
        // main looper so anything the task posts there, such as its finish callback, can run. The
        // assert fails if the callback never runs.
        for (int i = 0; i < 100 && !done[0]; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done[0]);
    }

    static String days(String date, String tithi, String extra) {
        return "{\"data\":[{\"date\":\"" + date + "\",\"nep_date\":\"n\",\"eng_date\":\"e\",\"extra\":\"" + extra
                + "\",\"tithi\":\"" + tithi + "\",\"holiday\":\"0\",\"day\":\"d\"}]}";
    }

    @Test
    public void syncedDaysShowOnTheCalendarAndAnUpdateReplacesTheDay() throws Exception {
        String today = today(false).toString();
        sync(days(today, "t1", "first"));
        // A second sync for the same date must replace the row, not add one. The count stays one,
        // and the first event row shows the later tithi and extra.
        sync(days(today, "t2", "feast"));
        assertEquals(1, new DatabaseHelper(app).getData("tithi").getCount());

        RecyclerView events = CalendarActivityTest.page(CalendarActivityTest.open()).getView().findViewById(R.id.events_list);
        View row = events.getChildAt(0);
        assertEquals("t2 feast", text(row, R.id.event_text1) + " " + text(row, R.id.event_text2));
    }

    @Test
    public void aBadBodyLeavesTheTableAsItWas() throws Exception {
        put(app, "2083-08-01", "t", "x", "0");
        // A body that is not JSON must leave the row put there first unchanged.
        sync("<html>busy</html>");
        assertEquals(new Pair<>("t", "x"), new DatabaseHelper(app).findByDate("2083-08-01"));
    }
}
