/*
 * Runs DashboardFetchTask on gold and exchange-rate responses served from a temporary folder and
 * reads back the dashboard table. Before each test the content server starts on that folder.
 * serveRates writes both response files, runTask executes the task and waits for it to finish, and
 * dashboardRows joins every row's gold price, dollar rate and date into one string so a single
 * compare covers the whole table.
 */
package app.data2;

import static com.fenrivik.hamronepalipatro.RatesScreensTest.serve;
import static com.fenrivik.hamronepalipatro.RatesScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.AsyncTask;

import app.calendar.DatabaseHelper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class DashboardFetchTaskTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    Path root;

    @Before
    public void setUp() {
        // TemporaryFolder gives each test a new root, so response files from one test never reach
        // the next.
        root = tmp.getRoot().toPath();
        ContentServer.start(root);
    }

    void serveRates(String goldPrice, String date) throws Exception {
        // The single-quoted JSON holds the update date and two gold entries. The row is expected
        // to keep the first entry's price.
        serve(root, "calendar-api.example/api/v2/gold.php", "{'datainfo':{'update_date':'" + date
                + "'},'golddata':[{'pricetola':'" + goldPrice + "'},{'pricetola':'3050'}]}");
        // The expected usdrate is the USD entry's targetbuy, even though EUR comes first in the
        // list.
        serve(root, "api-host.example/api/v2/forex.php", "{'exrates':["
                + "{'basecurrency':'EUR','basevalue':'1','targetbuy':'164.20'},"
                + "{'basecurrency':'USD','basevalue':'1','targetbuy':'141.50','targetsell':'142.10'}]}");
    }

    /** Runs the task as the splash and dashboard do; true when the listener was called. */
    boolean runTask() throws Exception {
        final AtomicBoolean updated = new AtomicBoolean();
        final DashboardFetchTask task = new DashboardFetchTask(new DashboardRepository(RuntimeEnvironment.getApplication()),
                new DashboardRepository.DashboardListener() {
                    @Override
                    public void onDashboardUpdated() {
                        updated.set(true);
                    }
                });
        task.execute();
        // Waits on the task's status, not on the listener, because a failed fetch never calls the
        // listener. The flag is read only once the task has finished.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return task.getStatus() == AsyncTask.Status.FINISHED;
            }
        });
        return updated.get();
    }

    String dashboardRows() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        Cursor c = db.getData("dashboard");
        StringBuilder rows = new StringBuilder();
        while (c.moveToNext()) {
            rows.append(c.getString(c.getColumnIndex("goldprice"))).append('|')
                    .append(c.getString(c.getColumnIndex("usdrate"))).append('|')
                    .append(c.getString(c.getColumnIndex("date_db"))).append(';');
        }
        c.close();
        db.close();
        return rows.toString();
    }

    @Test
    public void fetchKeepsGoldPriceAndDollarRateAsTheOneDashboardRow() throws Exception {
        serveRates("245000", "2026-12-12");
        assertTrue(runTask());
        assertEquals("245000|141.50|2026-12-12;", dashboardRows());

        // A second fetch with a new price and date must still leave exactly one row, now holding
        // the new values.
        serveRates("246100", "2026-12-13");
        assertTrue(runTask());
        assertEquals("246100|141.50|2026-12-13;", dashboardRows());
    }

    @Test
    public void failedFetchKeepsTheOldRowAndSkipsTheListener() throws Exception {
        serveRates("245000", "2026-12-12");
        runTask();
        // With the rate file gone, that request fails while the gold file is still served. A
        // partial fetch must neither call the listener nor change the stored row.
        Files.delete(root.resolve("api-host.example/api/v2/forex.php"));
        assertFalse(runTask());
        assertEquals("245000|141.50|2026-12-12;", dashboardRows());
    }
}
