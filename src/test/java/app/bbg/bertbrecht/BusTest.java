/*
 * Robolectric tests of the bus timetable page. The tests start the app on "Busfahrplan" and poll
 * until the pager's first page has laid out rows. Helpers read each stop row through its tv_name,
 * tv_number and circle views. The tests cover switching lines in the toolbar spinner, making
 * minutes relative by tapping a stop's circle, filtering by search, and hiding the toolbar on
 * scroll. They also check that rows sit below the tabs, and one test checks the BusList data
 * without the UI.
 */
package app.bbg.bertbrecht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import app.bbg.bertbrecht.adapter.FragmentPageAdapter;
import app.bbg.bertbrecht.fragments.BusTabFragment;
import app.bbg.bertbrecht.items.BusItem;
import app.bbg.bertbrecht.items.Item;
import app.bbg.bertbrecht.objects.BusList;
import app.bbg.bertbrecht.tools.ColorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The default tall screen lays out many rows as children, which the row helpers need; tests that
 * scroll switch to a 640dp height so the list has room to scroll.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1500dp")
public class BusTest extends AppTestBase {

    /**
     * Takes fragment i from the pager's adapter and returns its root view as a RecyclerView; this
     * is null until the fragment has built its view, so callers poll for it.
     */
    static RecyclerView page(MainActivity activity, int i) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        return (RecyclerView) ((FragmentPageAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** Per stop row: name and minutes. */
    static List<String> stops(RecyclerView list) {
        // Reads only the children laid out now, not the whole adapter. Rows without tv_name are
        // skipped, and each stop gives "name minutes", e.g. "Konradstraße 2".
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) out.add(name.getText() + " " + ((TextView) list.getChildAt(i).findViewById(R.id.tv_number)).getText());
        }
        return out;
    }

    /**
     * Finds the laid-out row whose name matches exactly and returns its circle view; no match
     * fails the test.
     */
    static View circle(RecyclerView list, String stop) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null && name.getText().toString().equals(stop)) return list.getChildAt(i).findViewById(R.id.circle);
        }
        throw new AssertionError("no stop " + stop);
    }

    /**
     * More than three stop rows means the first page's data has loaded and been laid out.
     */
    MainActivity openBus() {
        MainActivity activity = start("Busfahrplan");
        idleUntil(() -> page(activity, 0) != null && stops(page(activity, 0)).size() > 3);
        return activity;
    }

    @Test
    public void busLinesShowTheirStopsAndMinutesRelativeToATappedStop() {
        MainActivity activity = start("Busfahrplan");
        // Also waits for the bus fragment to be current, so the toolbar spinner checked next
        // belongs to this page.
        idleUntil(() -> MainActivity.current_fragment instanceof BusTabFragment && page(activity, 0) != null && stops(page(activity, 0)).size() > 3);
        Spinner lines = toolbarSpinner();
        assertEquals(4, lines.getCount());
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        assertEquals("Do-Mitte", tabs.getTabAt(0).getText());
        assertEquals("Kirchlinde Zentrum", tabs.getTabAt(1).getText());
        RecyclerView stops = page(activity, 0);
        assertEquals(Arrays.asList("Kirchlinde Zentrum 0", "Konradstraße 2", "Hangeney 3"), stops(stops).subList(0, 3));
        // The first stop's circle takes the main theme colour and the next one the accent colour.
        assertEquals(ColorManager.colorThemeNormal, ((GradientDrawable) circle(stops, "Kirchlinde Zentrum").getBackground()).getColor().getDefaultColor());
        assertEquals(ColorManager.colorThemeAccent, ((GradientDrawable) circle(stops, "Konradstraße").getBackground()).getColor().getDefaultColor());

        // Tapping Konradstraße sets its minutes to zero and shifts the others by its 2: Kirchlinde
        // Zentrum 0 − 2 = −2, Hangeney 3 − 2 = 1.
        circle(stops, "Konradstraße").performClick();
        idle();
        assertEquals(Arrays.asList("Kirchlinde Zentrum -2", "Konradstraße 0", "Hangeney 1"), stops(stops).subList(0, 3));
        // A second tap on the same stop brings back the minutes from the line's first stop.
        circle(stops, "Konradstraße").performClick();
        idle();
        assertEquals(Arrays.asList("Kirchlinde Zentrum 0", "Konradstraße 2", "Hangeney 3"), stops(stops).subList(0, 3));

        // Picking the third line replaces the tabs and pages; the wait covers both the new tab
        // title and the second page's rows.
        lines.setSelection(2);
        idleUntil(() -> "Mengede".equals(tabs.getTabAt(0).getText()) && stops(page(activity, 1)).size() > 3);
        assertEquals("DO-Oespel", tabs.getTabAt(1).getText());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void searchKeepsTheStopsStartingWithTheQueryAndScrollingMovesTheToolbar() {
        MainActivity activity = openBus();

        RecyclerView stops = page(activity, 0);
        // A 40px drag moves the shared toolbar offset from 0 to 40, which lifts the container;
        // dragging 40px back returns the offset to 0 and the translation to exactly 0.
        stops.scrollBy(0, 40);
        assertTrue(MainActivity.toolbarContainer.getTranslationY() < 0);
        stops.scrollBy(0, -40);
        assertEquals(0f, MainActivity.toolbarContainer.getTranslationY(), 0f);

        SearchView search = (SearchView) MainActivity.menu.findItem(R.id.action_search).getActionView();
        // The query is upper case and still keeps only Konradstraße, so the filter ignores case.
        search.setQuery("KON", false);
        idleUntil(() -> stops(page(activity, 0)).equals(Arrays.asList("Konradstraße 2")));
        search.setQuery("K", false);
        idleUntil(() -> stops(page(activity, 0)).subList(0, 2).equals(Arrays.asList("Kirchlinde Zentrum 0", "Konradstraße 2")));
        // The holder of row 1 is bound to row 2 before its first highlight task ends, and the
        // tasks run newest first. The row must still show row 2's name, so the older task, which
        // ends last, must not overwrite it.
        assertEquals("Konradstraße", rebindDuringHighlight(page(activity, 0), R.id.tv_name, 1, 2));
    }

    @Test
    public void aSearchBeforeTheStopsHaveLoadedDoesNotFail() {
        // From here on every background task the app starts waits in held, so the test sets the
        // order in which they run.
        holdTasks();
        MainActivity activity = start("Busfahrplan");
        // The tabs are set up; the pages' own loads stay held.
        List<Runnable> tabs = new ArrayList<>(held);
        held.clear();
        tabs.forEach(Runnable::run);
        idle();
        // The search runs before the stops are loaded.
        ((SearchView) MainActivity.menu.findItem(R.id.action_search).getActionView()).setQuery("K", false);
        // The newest load runs first and the rest in start order, so the loads end out of order
        // after the search.
        held.remove(held.size() - 1).run();
        new ArrayList<>(held).forEach(Runnable::run);
        idleUntil(() -> stops(page(activity, 0)).size() > 3);
    }

    @Test
    public void everyStopsMinutesAreTheFirstStopsPlusItsOffset() {
        // Each line is checked in both directions, 1 and 2.
        for (int dir = 1; dir <= 2; dir++) {
            for (List<Item> line : Arrays.asList(BusList.loadList460(dir), BusList.loadList461(dir), BusList.loadList470(dir), BusList.loadList480(dir))) {
                // The first entry must be a BusItem. Its time holds three slash-separated numbers,
                // and each stop's time is each of them plus the stop's number, wrapped at 60; e.g.
                // "05/25/45" with offset 20 gives "25/45/05".
                String[] first = ((BusItem) line.get(0)).getTime().split("/");
                for (Item item : line) {
                    if (!(item instanceof BusItem)) continue;
                    BusItem stop = (BusItem) item;
                    int offset = stop.getNumber();
                    assertEquals(stop.getName(), String.format("%02d/%02d/%02d", (Integer.parseInt(first[0]) + offset) % 60,
                            (Integer.parseInt(first[1]) + offset) % 60, (Integer.parseInt(first[2]) + offset) % 60), stop.getTime());
                }
            }
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theToolbarIsShownAgainAtTheTopOfTheList() {
        MainActivity activity = openBus();
        RecyclerView stops = page(activity, 0);
        // The same getMinimumHeight the scroll listener uses as the hidden offset.
        int height = MainActivity.toolbar.getMinimumHeight();

        // A scroll three toolbar heights long clamps the offset at the full height, and the frames
        // let the scroll end so the idle state hides the toolbar fully.
        stops.smoothScrollBy(0, 3 * height);
        frames(activity.getWindow().getDecorView());
        assertEquals(-height, MainActivity.toolbarContainer.getTranslationY(), 0f);
        // Back up in drags shorter than half the toolbar, each settling before the next.
        for (int i = 0; i < 20 && stops.canScrollVertically(-1); i++) {
            stops.smoothScrollBy(0, -height / 3);
            frames(activity.getWindow().getDecorView());
        }
        assertEquals(0f, MainActivity.toolbarContainer.getTranslationY(), 0f);
    }

    /** The top of the view in the window. */
    static int top(View view) {
        // getLocationInWindow fills x then y, so index 1 is the top.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void rowsStartBelowTheTabsAndFillTheRoomOfAHiddenToolbar() {
        MainActivity activity = openBus();
        RecyclerView stops = page(activity, 0);
        View tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(top(tabs) + tabs.getHeight(), top(stops.getChildAt(1)));

        // Three toolbar heights is enough to hide the toolbar. Some row must then cross the tabs'
        // bottom line, so the list reaches into the room the toolbar left.
        stops.scrollBy(0, 3 * MainActivity.toolbar.getMinimumHeight());
        int below = top(tabs) + tabs.getHeight();
        boolean filled = false;
        for (int i = 0; i < stops.getChildCount(); i++) {
            View row = stops.getChildAt(i);
            // A row counts if it starts at or above the line and ends below it.
            filled |= top(row) <= below && top(row) + row.getHeight() > below;
        }
        assertTrue(filled);

        // Pages without tabs start right below the toolbar.
        for (String page : Arrays.asList("News", "Lehrer")) {
            // Each start builds a new activity, and the static toolbar and current_fragment then
            // refer to it.
            start(page);
            idleUntil(() -> MainActivity.current_fragment.getView().getHeight() > 0);
            View content = MainActivity.current_fragment.getView();
            // List pages are measured by their first row; any other page by its root view.
            if (content instanceof RecyclerView) {
                idleUntil(() -> ((RecyclerView) MainActivity.current_fragment.getView()).getChildCount() > 0);
                content = ((RecyclerView) content).getChildAt(0);
            }
            assertEquals(page, top(MainActivity.toolbar) + MainActivity.toolbar.getHeight(), top(content));
        }
    }
}
