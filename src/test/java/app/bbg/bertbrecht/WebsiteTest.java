/*
 * Checks WebsiteFragment pages. open() starts MainActivity on a page name and returns the
 * fragment's WebView once it is resumed. online() sets or clears the active network, and request()
 * fakes a WebResourceRequest. The assertions read what Robolectric's WebView records, such as the
 * last loaded URL and the back and forward calls. The tests cover page addresses and the three
 * calendar views. They also cover the offline error view with its retry button, link and history
 * handling, error handling for page versus subresource, and document downloads.
 */
package app.bbg.bertbrecht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Spinner;

import app.bbg.bertbrecht.fragments.WebsiteFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class WebsiteTest extends AppTestBase {

    private final Context context = RuntimeEnvironment.getApplication();

    WebView open(String page) {
        MainActivity activity = start(page);
        // Waiting until the fragment is resumed, not just created, lets its setup run before the
        // returned view is read.
        idleUntil(() -> MainActivity.current_fragment instanceof WebsiteFragment && MainActivity.current_fragment.isResumed());
        return (WebView) activity.findViewById(R.id.wv_website);
    }

    void online(boolean online) {
        // A null active network means offline; otherwise a connected, available Wi-Fi network is
        // reported.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(online
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    static WebResourceRequest request(boolean mainFrame) {
        // The proxy answers only isForMainFrame. Every other method returns null, so a caller
        // asking for a primitive-returning method would get a NullPointerException on unboxing.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("isForMainFrame") ? mainFrame : null);
    }

    @Test
    public void schoolPagesLoadTheirAddress() {
        // Each school page maps to its own index.php id; the toolbar title is the page name.
        assertEquals("http://www.school-homepage.example/index.php?id=110", shadowOf(open("News")).getLastLoadedUrl());
        assertEquals("News", MainActivity.toolbar.getTitle().toString());
        assertEquals("http://www.school-homepage.example/index.php?id=22", shadowOf(open("Schülervertretung")).getLastLoadedUrl());
        assertEquals("http://www.school-homepage.example/index.php?id=2", shadowOf(open("BBG - Homepage")).getLastLoadedUrl());
    }

    @Test
    public void calendarSpinnerLoadsEachOfItsViews() {
        WebView web = open("Terminkalender");
        Spinner views = toolbarSpinner();
        // Three calendar views, and the first one loads calendar.php.
        assertEquals(3, views.getCount());
        assertEquals("http://www.school-calendar.example/calendarix/calendar.php", shadowOf(web).getLastLoadedUrl());

        views.setSelection(1);
        // idle() lets the spinner's selection callback run before the URL is read.
        idle();
        assertEquals("http://www.school-calendar.example/calendarix/cal_day.php?op=day&catview=0", shadowOf(web).getLastLoadedUrl());
        views.setSelection(2);
        idle();
        assertEquals("http://www.school-calendar.example/calendarix/cal_week.php?op=week&catview=0", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void offlineShowsTheErrorViewAndTheButtonRetriesOnceOnline() {
        online(false);
        WebView web = open("News");
        View error = MainActivity.activity.findViewById(R.id.rl_webview_error_view);
        View retry = MainActivity.activity.findViewById(R.id.fab_button_action);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.VISIBLE, retry.getVisibility());
        // Offline, the error view and retry button are shown instead of the WebView.
        assertEquals(View.GONE, web.getVisibility());

        retry.performClick();
        // Retrying while still offline keeps the page hidden.
        assertEquals(View.GONE, web.getVisibility());
        online(true);
        retry.performClick();
        idle();
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        // Once online, a retry shows the page again and reloads the same News address.
        assertEquals("http://www.school-homepage.example/index.php?id=110", shadowOf(web).getLastLoadedUrl());

        // The retried page is set up as a first load is, and Back steps through its history.
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertNotNull(shadowOf(web).getWebViewClient());
        shadowOf(web).pushEntryToHistory("http://www.school-homepage.example/index.php?id=110");
        // Two history entries make a step back possible, so Back must call goBack instead of
        // showing a toast.
        shadowOf(web).pushEntryToHistory("http://www.school-homepage.example/index.php?id=5");
        ShadowToast.reset();
        MainActivity.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void linksAreFollowedBackStepsThroughThemAndDocumentsAreDownloaded() {
        WebView web = open("News");
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The WebView stand-in of Robolectric records no history of its own.
        shadowOf(web).pushEntryToHistory("http://www.school-homepage.example/index.php?id=110");
        // An ordinary page link is loaded in the same WebView, making it the last loaded URL.
        client.shouldOverrideUrlLoading(web, "http://www.school-homepage.example/index.php?id=5");
        shadowOf(web).pushEntryToHistory("http://www.school-homepage.example/index.php?id=5");
        // After the page finishes, the menu enables back, since the history holds an earlier page,
        // and disables next, since nothing lies ahead.
        client.onPageFinished(web, "http://www.school-homepage.example/index.php?id=5");
        assertEquals("http://www.school-homepage.example/index.php?id=5", shadowOf(web).getLastLoadedUrl());
        assertTrue(MainActivity.menu.findItem(R.id.action_back).isEnabled());
        assertFalse(MainActivity.menu.findItem(R.id.action_next).isEnabled());

        ShadowToast.reset();
        MainActivity.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertNull(ShadowToast.getLatestToast());
        // clickMenuItem runs the item's handler even though next was disabled, and forward is
        // still called once.
        shadowOf(MainActivity.activity).clickMenuItem(R.id.action_next);
        assertEquals(1, shadowOf(web).getGoForwardInvocations());

        // A failed image leaves the page shown; a failed page shows the error view.
        client.onReceivedError(web, request(false), null);
        assertEquals(View.VISIBLE, web.getVisibility());
        client.onReceivedError(web, request(true), null);
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, MainActivity.activity.findViewById(R.id.rl_webview_error_view).getVisibility());

        // A .pdf link goes to DownloadManager as one request for that address, while the WebView
        // stays on the previous page.
        client.shouldOverrideUrlLoading(web, "http://www.school-homepage.example/files/plan.pdf");
        DownloadManager downloads = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("http://www.school-homepage.example/files/plan.pdf", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        assertEquals("http://www.school-homepage.example/index.php?id=5", shadowOf(web).getLastLoadedUrl());
    }
}
