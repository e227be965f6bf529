/*
 * Shows the timetable image for the page selected in MainActivity and lets the user make it their
 * own class. On activity creation it titles the toolbar with MainActivity.currentPage and loads
 * the image of that name from the app's assets into a zoomable WebView. The menu shows the
 * current-class or the make-current action, depending on whether currentPage equals
 * Stats.MY_CLASS, and shows neither on the Workshops or Wechselstunden page. Choosing make-current
 * saves the page as the "class" setting and rebuilds the drawer.
 */
package app.bbg.bertbrecht.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.bbg.bertbrecht.MainActivity;
import app.bbg.bertbrecht.R;
import app.bbg.bertbrecht.tools.Stats;

@SuppressLint("ValidFragment")
public class ClassFragment extends Fragment {

    private static View view;

    private static ActionBar actionBar;
    private static Toolbar toolbar;
    private static AppBarLayout toolbarContainer;

    private static Menu menu;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_class, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setUpActionBar();

        // Relies on view from onCreateView, which has run by now.
        showPNG(MainActivity.currentPage);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        ClassFragment.menu = menu;

        // matches needs the whole string to equal Workshops or Wechselstunden, so e.g. "Workshops
        // 2" would still show a class action.
        menu.findItem(R.id.action_class_current).setVisible(MainActivity.currentPage.equals(Stats.MY_CLASS) && !MainActivity.currentPage.matches("Workshops|Wechselstunden"));
        menu.findItem(R.id.action_class_not_current).setVisible(!MainActivity.currentPage.equals(Stats.MY_CLASS) && !MainActivity.currentPage.matches("Workshops|Wechselstunden"));
        menu.findItem(R.id.action_search).setVisible(false);

        menu.findItem(R.id.action_notification_disable).setVisible(false);
        menu.findItem(R.id.action_notification_activate).setVisible(false);
        menu.findItem(R.id.action_notification_settings).setVisible(false);
        menu.findItem(R.id.action_back).setVisible(false);
        menu.findItem(R.id.action_next).setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_class_not_current:
                // Stores currentPage under the "class" key, then swaps the two actions directly
                // instead of rebuilding the menu.
                Stats.setSetting(MainActivity.context, "class", MainActivity.currentPage);

                MainActivity.setUpDrawerListView();

                menu.findItem(R.id.action_class_current).setVisible(true);
                menu.findItem(R.id.action_class_not_current).setVisible(false);
                break;
        }

        // Returns false even when handled, so normal menu processing continues.
        return false;
    }

    /**
     * setUpActionBar - Configures the related toolbar
     */
    private void setUpActionBar() {
        toolbar = MainActivity.toolbar;
        actionBar = MainActivity.actionbar;
        toolbarContainer = MainActivity.toolbarContainer;

        setHasOptionsMenu(true);

        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        toolbar.setTitle(MainActivity.currentPage);
    }

    private void showPNG(String name) {
        // The image file is named after the page, so page "X" loads X.png, resolved against the
        // asset base URL passed below.
        final String data = "<body><img src=\"" + name + ".png\"/></body>";

        final WebView wv_class = (WebView) view.findViewById(R.id.wv_class);
        wv_class.getSettings().setUseWideViewPort(true);
        wv_class.getSettings().setSupportZoom(true);
        wv_class.getSettings().setBuiltInZoomControls(true);
        // Starts at 60 percent scale; the wide viewport and built-in zoom controls let the user
        // enlarge it.
        wv_class.setInitialScale(60);
        wv_class.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "utf-8", null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
