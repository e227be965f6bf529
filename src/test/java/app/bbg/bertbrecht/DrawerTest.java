/*
 * Robolectric tests of the navigation drawer. They cover the home and plan buttons, which swap the
 * entry lists and store the choice under "Drawer_Seite"; opening a page by tapping an entry;
 * leaving only on two back presses within two seconds; and that each drawer title, passed as the
 * start page, opens the expected fragment type. The helpers read DrawerItem entries from
 * list_drawer and skip any other rows.
 */
package app.bbg.bertbrecht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.widget.ListView;

import app.bbg.bertbrecht.items.DrawerItem;
import app.bbg.bertbrecht.fragments.BusTabFragment;
import app.bbg.bertbrecht.fragments.ClassFragment;
import app.bbg.bertbrecht.fragments.ExamTabFragment;
import app.bbg.bertbrecht.fragments.PlanFragment;
import app.bbg.bertbrecht.fragments.TeacherFragment;
import app.bbg.bertbrecht.fragments.WebsiteFragment;
import app.bbg.bertbrecht.tools.Stats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest extends AppTestBase {

    /** Taps the drawer entry with this title, as the user does with the drawer open. */
    static void choose(MainActivity activity, String title) {
        // Opens the drawer and lets frames run until its animation ends, so the tap happens with
        // the drawer fully open. The frames after the tap let it close and the page start.
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawerLayout);
        drawer.openDrawer(activity.findViewById(R.id.drawerPane));
        frames(activity.getWindow().getDecorView());
        assertTrue(drawer.isDrawerOpen(activity.findViewById(R.id.drawerPane)));
        ListView list = (ListView) activity.findViewById(R.id.list_drawer);
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof DrawerItem && ((DrawerItem) item).getTitle().equals(title)) {
                // performItemClick gets no row view, and the id is the position.
                list.performItemClick(null, i, i);
                frames(activity.getWindow().getDecorView());
                return;
            }
        }
        throw new AssertionError("no drawer entry " + title);
    }

    /**
     * Titles of DrawerItem rows only, in list order.
     */
    static List<String> entries(MainActivity activity) {
        List<String> out = new ArrayList<>();
        ListView list = (ListView) activity.findViewById(R.id.list_drawer);
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof DrawerItem) out.add(((DrawerItem) item).getTitle());
        }
        return out;
    }

    /**
     * Returns false both for an unmarked entry and for a title that is not in the list.
     */
    static boolean marked(MainActivity activity, String title) {
        ListView list = (ListView) activity.findViewById(R.id.list_drawer);
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof DrawerItem && ((DrawerItem) item).getTitle().equals(title)) return ((DrawerItem) item).isSelected();
        }
        return false;
    }

    @Test
    public void drawerSwitchesListsAndLoadsThePickedPageWhenClosed() {
        MainActivity activity = start(null);
        idle();

        activity.findViewById(R.id.bt_plan).performClick();
        assertTrue(entries(activity).containsAll(Arrays.asList("Vertretungsplan heute", "Vertretungsplan morgen", "5a", "9g", "Q2", "Wechselstunden")));
        // The plan button stores 2 and the home button 1 under "Drawer_Seite".
        assertEquals(2, Stats.loadSetting(activity, "Drawer_Seite", 0));
        activity.findViewById(R.id.bt_home).performClick();
        assertEquals(Arrays.asList("News", "Terminkalender", "Lehrer", "Busfahrplan", "Arbeiten", "Schülervertretung", "BBG - Homepage", "Einstellungen"), entries(activity));
        assertEquals(1, Stats.loadSetting(activity, "Drawer_Seite", 0));

        choose(activity, "Lehrer");
        idleUntil(() -> MainActivity.current_fragment instanceof TeacherFragment);
        // Picking a page closes the drawer and marks that entry alone.
        assertFalse(((DrawerLayout) activity.findViewById(R.id.drawerLayout)).isDrawerOpen(activity.findViewById(R.id.drawerPane)));
        assertEquals("Lehrer", MainActivity.toolbar.getTitle().toString());
        assertTrue(marked(activity, "Lehrer"));
        assertFalse(marked(activity, "News"));
    }

    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() {
        MainActivity activity = start("Lehrer");
        idle();
        // One ACTION_DOWN event serves for every press.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // The first press only shows the toast. After 2.1 s it no longer counts, so the next press
        // starts over and does not finish; a third press right after it does.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("Erneut drücken zum Verlassen", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyDrawerTitleIsAPageKey() {
        MainActivity activity = start(null);
        idle();
        // Both lists' titles are gathered; "Einstellungen" is removed, so it is not started as a
        // page.
        List<String> titles = entries(activity);
        activity.findViewById(R.id.bt_plan).performClick();
        titles.addAll(entries(activity));
        titles.remove("Einstellungen");

        for (String title : titles) {
            // Keeping the previous fragment lets the wait tell the new page from the old one.
            Fragment before = MainActivity.current_fragment;
            start(title);
            idleUntil(() -> MainActivity.current_fragment != before && MainActivity.current_fragment.isResumed());
            // The expected type by title: the four web pages, Lehrer, Busfahrplan, Arbeiten and
            // the "Vertretungsplan" entries; every other title should open a ClassFragment.
            Class<?> page = title.matches("News|Terminkalender|Schülervertretung|BBG - Homepage") ? WebsiteFragment.class
                    : title.equals("Lehrer") ? TeacherFragment.class : title.equals("Busfahrplan") ? BusTabFragment.class
                    : title.equals("Arbeiten") ? ExamTabFragment.class : title.startsWith("Vertretungsplan") ? PlanFragment.class : ClassFragment.class;
            assertEquals(title, page, MainActivity.current_fragment.getClass());
        }
    }
}
