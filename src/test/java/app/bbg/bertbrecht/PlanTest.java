/*
 * Tests the plan pages and DownloadManager against a small HTTP server that each test starts on a
 * free loopback port. Both plan URLs in Stats point at it, and it serves a fake PDF in 100 chunks,
 * which can be slowed so a download can be caught mid-way. Tests open a plan page and wait for a
 * visible PDF view, the progress text or the error view. They count requests to see how many
 * downloads a series of taps starts. The last test drives DownloadManager directly and records its
 * listener events.
 */
package app.bbg.bertbrecht;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.bbg.bertbrecht.Listener.DownloadListener;
import app.bbg.bertbrecht.tools.DownloadManager;
import app.bbg.bertbrecht.tools.FileManager;
import app.bbg.bertbrecht.tools.Stats;

import com.joanzapata.pdfview.PDFView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** The school's server can't be had here: a server on this machine (loopback) serves the plans. */
@RunWith(RobolectricTestRunner.class)
public class PlanTest extends AppTestBase {

    /**
     * Each request sends this 100 times in a row, so a complete file is 100 copies of it.
     */
    static final byte[] PLAN = "%PDF-1.4\n% Vertretungsplan\n%%EOF\n".getBytes();
    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private String base;
    /**
     * Volatile because the server thread reads it while the test thread sets it.
     */
    private volatile boolean slow;
    private final AtomicInteger requests = new AtomicInteger();

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/plan.pdf", exchange -> {
            requests.incrementAndGet();
            // The declared length equals the 100 writes, so a complete download has a known size.
            exchange.sendResponseHeaders(200, PLAN.length * 100L);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = 0; i < 100; i++) {
                    out.write(PLAN);
                    out.flush();
                    // When slow is set, each chunk waits 100 ms, which stretches a download to
                    // about 100 × 100 ms = 10 s, long enough to stop mid-way.
                    if (slow) Thread.sleep(100);
                }
            } catch (Exception e) {
                // the app stopped reading
            }
        });
        server.createContext("/missing.pdf", exchange -> {
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Today's and tomorrow's plans use the same URL, so they share one handler and one request
        // counter.
        Stats.URL_VERTRETUNGSPLAN_TODAY = base + "/plan.pdf";
        Stats.URL_VERTRETUNGSPLAN_TOMORROW = base + "/plan.pdf";
    }

    @After
    public void stop() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    static PDFView pdf(View view) {
        // Only a visible PDF view counts; the search goes depth first through the view tree.
        if (view instanceof PDFView && view.getVisibility() == View.VISIBLE) return (PDFView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                PDFView found = pdf(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static boolean shown(MainActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static byte[] expected() {
        byte[] all = new byte[PLAN.length * 100];
        // Each of the 100 copies lands at offset i times the length of PLAN.
        for (int i = 0; i < 100; i++) System.arraycopy(PLAN, 0, all, i * PLAN.length, PLAN.length);
        return all;
    }

    @Test
    public void thePlanIsDownloadedWithProgressAndShown() throws Exception {
        MainActivity activity = start("Vertretungsplan heute");
        idleUntil(() -> pdf(activity.getWindow().getDecorView()) != null);

        File file = pdf(activity.getWindow().getDecorView()).getFile();
        assertEquals(Stats.FILE_NAME_VERTRETUNGSPLAN_TODAY, file.getName());
        // The file shown is today's plan file and holds all 100 chunks byte for byte.
        assertArrayEquals(expected(), Files.readAllBytes(file.toPath()));
        assertEquals("100 %", ((TextView) activity.findViewById(R.id.tv_progress_download)).getText().toString());
        assertFalse(shown(activity, R.id.rl_download_error_view));
        assertEquals("Vertretungsplan heute", MainActivity.toolbar.getTitle().toString());
    }

    @Test
    public void theButtonCancelsARunningDownloadAndReloadsAfter() {
        slow = true;
        MainActivity activity = start("Vertretungsplan morgen");
        TextView progress = (TextView) activity.findViewById(R.id.tv_progress_download);
        // Waiting for progress above 0 % makes the tap below land on a running download.
        idleUntil(() -> !progress.getText().toString().equals("0 %"));

        // A tap during a download cancels it: the error view shows and no PDF is visible. With the
        // server fast again, the next tap reloads tomorrow's plan.
        activity.findViewById(R.id.fab_button_action).performClick();
        idle();
        assertEquals(true, shown(activity, R.id.rl_download_error_view));
        assertNull(pdf(activity.getWindow().getDecorView()));

        slow = false;
        activity.findViewById(R.id.fab_button_action).performClick();
        idleUntil(() -> pdf(activity.getWindow().getDecorView()) != null && !shown(activity, R.id.rl_download_error_view));
        assertEquals(Stats.FILE_NAME_VERTRETUNGSPLAN_TOMORROW, pdf(activity.getWindow().getDecorView()).getFile().getName());
    }

    @Test
    public void twoQuickTapsOnReloadStartOneDownload() throws Exception {
        MainActivity activity = start("Vertretungsplan heute");
        idleUntil(() -> pdf(activity.getWindow().getDecorView()) != null);
        // The page's own load is the first request, and the two taps in a row may add only one
        // more, so the count must be exactly 2. The sleep gives a late extra request time to
        // arrive before counting.
        activity.findViewById(R.id.fab_button_action).performClick();
        activity.findViewById(R.id.fab_button_action).performClick();
        idleUntil(() -> requests.get() >= 2);
        Thread.sleep(300);
        idleUntil(() -> pdf(activity.getWindow().getDecorView()) != null);
        assertEquals(2, requests.get());
    }

    @Test
    public void cancellingTomorrowsPlanBeforeItsDownloadBeginsKeepsTodaysPlan() {
        MainActivity today = start("Vertretungsplan heute");
        idleUntil(() -> pdf(today.getWindow().getDecorView()) != null);
        // With background tasks held, tomorrow's download has not begun when its page is
        // cancelled, and today's stored plan file must survive.
        holdTasks();
        MainActivity tomorrow = start("Vertretungsplan morgen");
        // Advances the main looper by the animation time so tomorrow's page and its button are in
        // place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Stats.ANIM_TIME));
        tomorrow.findViewById(R.id.fab_button_action).performClick();
        idle();
        assertTrue(shown(tomorrow, R.id.rl_download_error_view));
        assertTrue(context.getFileStreamPath(Stats.FILE_NAME_VERTRETUNGSPLAN_TODAY).exists());
    }

    @Test
    public void aServerErrorShowsTheErrorView() {
        // A 404 ends in the error view, with no file written for today's plan.
        Stats.URL_VERTRETUNGSPLAN_TODAY = base + "/missing.pdf";
        MainActivity activity = start("Vertretungsplan heute");
        idleUntil(() -> shown(activity, R.id.rl_download_error_view));
        assertNull(pdf(activity.getWindow().getDecorView()));
        assertFalse(context.getFileStreamPath(Stats.FILE_NAME_VERTRETUNGSPLAN_TODAY).exists());
    }

    @Test
    public void offlineTheStoredCopyIsShownOnlyWhenKeepingCopiesIsOn() {
        // A stored copy and no active network make the page show the copy with a Kopie geladen
        // toast; with plan_offline off, the same state shows the error view.
        FileManager.createText(Stats.FILE_NAME_VERTRETUNGSPLAN_TODAY, "%PDF-1.4 stored", context);
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        MainActivity activity = start("Vertretungsplan heute");
        idleUntil(() -> pdf(activity.getWindow().getDecorView()) != null);
        assertEquals("Kopie geladen", ShadowToast.getTextOfLatestToast());

        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("plan_offline", false).commit();
        MainActivity second = start("Vertretungsplan heute");
        idleUntil(() -> shown(second, R.id.rl_download_error_view));
        assertNull(pdf(second.getWindow().getDecorView()));
    }

    @Test
    public void aStoppedOrRefusedDownloadReportsItsCancelAndLeavesNoFile() {
        List<String> events = new ArrayList<>();
        DownloadListener listener = new DownloadListener() {
            public void onDownloadStart() { events.add("start"); }
            // Running is recorded once however many progress calls arrive, so the event list stays
            // fixed.
            public void onDownloadRunning(int progress) { if (!events.contains("running")) events.add("running"); }
            public void onDownloadEnd() { events.add("end"); }
            public void onDownloadCanceld() { events.add("cancel"); }
        };
        slow = true;
        DownloadManager stopped = new DownloadManager(context);
        stopped.setOnDownloadListener(listener);
        stopped.execute(base + "/plan.pdf", "stopped.pdf");
        idleUntil(() -> events.contains("running"));
        // Stopping mid-download yields start, running and cancel with no end, and leaves no
        // partial file.
        stopped.stop();
        idle();
        assertEquals("[start, running, cancel]", events.toString());
        assertFalse(context.getFileStreamPath("stopped.pdf").exists());

        events.clear();
        // With the server stopped the connection is refused: only start and cancel arrive, and no
        // file is left.
        server.stop(0);
        DownloadManager refused = new DownloadManager(context);
        refused.setOnDownloadListener(listener);
        refused.execute(base + "/plan.pdf", "refused.pdf");
        idleUntil(() -> events.size() == 2);
        assertEquals("[start, cancel]", events.toString());
        assertFalse(context.getFileStreamPath("refused.pdf").exists());
    }
}
