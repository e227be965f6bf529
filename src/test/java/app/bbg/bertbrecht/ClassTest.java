/*
 * Robolectric tests of the class timetable pages. Opening a page by its class name must load an
 * HTML image of the same name from the app's assets into the web view. Choosing a page through the
 * menu stores it as the "class" setting, and the menu and the plan drawer entries change with it.
 */
package app.bbg.bertbrecht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import app.bbg.bertbrecht.fragments.ClassFragment;
import app.bbg.bertbrecht.tools.Stats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ClassTest extends AppTestBase {

    MainActivity open(String page) {
        MainActivity activity = start(page);
        // Waiting for a resumed ClassFragment makes sure the page's menu items are in place before
        // the tests read them.
        idleUntil(() -> MainActivity.current_fragment instanceof ClassFragment && MainActivity.current_fragment.isResumed());
        return activity;
    }

    @Test
    public void aClassPageShowsItsTimetableImage() throws Exception {
        for (String page : new String[]{"7b", "Q1", "Workshops"}) {
            MainActivity activity = open(page);
            // The assets base URL lets the relative src "<page>.png" load from the app's assets.
            ShadowWebView.LoadDataWithBaseURL shown = shadowOf((WebView) activity.findViewById(R.id.wv_class)).getLastLoadDataWithBaseURL();
            assertEquals("file:///android_asset/", shown.baseUrl);
            assertEquals("<body><img src=\"" + page + ".png\"/></body>", shown.data);
            // A read of zero or more means the asset opened and holds at least one byte; an empty
            // file returns −1.
            assertTrue(activity.getAssets().open(page + ".png").read() >= 0);
            assertEquals(page, MainActivity.toolbar.getTitle().toString());
        }
        // Checked once, after the last page has been opened.
        assertFalse(MainActivity.menu.findItem(R.id.action_class_not_current).isVisible());
    }

    @Test
    public void choosingAnotherClassMakesItTheOwnOne() {
        MainActivity activity = open("Q1");
        assertTrue(MainActivity.menu.findItem(R.id.action_class_not_current).isVisible());

        // The menu click stores the page as the "class" setting and swaps the menu item for the
        // current-class one.
        shadowOf(activity).clickMenuItem(R.id.action_class_not_current);
        assertEquals("Q1", Stats.loadSetting(activity, "class", ""));
        assertTrue(MainActivity.menu.findItem(R.id.action_class_current).isVisible());
        assertTrue(DrawerTest.entries(activity).contains("Klausuren"));

        activity.findViewById(R.id.bt_plan).performClick();
        // After switching to the plan list, the own class is the entry at index 2.
        assertEquals("Q1", DrawerTest.entries(activity).get(2));
    }
}
