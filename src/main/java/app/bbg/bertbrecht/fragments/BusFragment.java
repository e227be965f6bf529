/*
 * Shows one bus line in one direction as a scrolling list, with a prefix search in the toolbar.
 * Once the view is inflated, onActivityCreated reads line and dir from the arguments and finds the
 * RecyclerView. It then starts SetUpTask, which loads the stop list off the main thread and, back
 * on it, attaches the layout manager, the adapter and a scroll listener that fades and slides the
 * toolbar. Each change of the search text builds a new adapter over a filtered copy of array_items
 * in the background and swaps it in. The toolbar, action bar and container come from
 * MainActivity's static fields, so this fragment moves the same toolbar the other screens use.
 */
package app.bbg.bertbrecht.fragments;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import app.bbg.bertbrecht.Listener.HidingScrollListener;
import app.bbg.bertbrecht.MainActivity;
import app.bbg.bertbrecht.R;
import app.bbg.bertbrecht.adapter.BusAdapter;
import app.bbg.bertbrecht.items.BusItem;
import app.bbg.bertbrecht.items.Item;
import app.bbg.bertbrecht.objects.BusList;
import app.bbg.bertbrecht.tools.ColorManager;

import java.util.ArrayList;

/**
 * Line and dir are kept in the arguments, so a fragment the system recreates through the
 * no-argument constructor loads its own list again.
 */
@SuppressLint("ValidFragment")
public class BusFragment extends Fragment implements SearchView.OnQueryTextListener {

    private View view;

    private RecyclerView recyclerView;

    private BusAdapter busAdapter;
    /**
     * Full list for the chosen line and direction, filled by SetUpTask; every search only reads it
     * as the source to filter, so it stays unfiltered.
     */
    private ArrayList<Item> array_items = new ArrayList<>();

    public LinearLayoutManager linearLayoutManager;

    /**
     * Bus line number: 460, 461 and 470 pick their own list, and any other value loads the 480
     * list.
     */
    private int line;
    /**
     * Direction passed unchanged to the list loader; the tab screen uses 1 and 2.
     */
    private int dir;

    private static Menu menu;

    private static ActionBar actionBar;
    private static Toolbar toolbar;
    private static AppBarLayout toolbarContainer;

    public BusFragment() {
    }

    /**
     * The values reach the line and dir fields only in onActivityCreated, so both fields stay 0
     * until then.
     */
    public BusFragment(int line, int dir) {
        Bundle arguments = new Bundle();
        arguments.putInt("line", line);
        arguments.putInt("dir", dir);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_list, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        line = getArguments().getInt("line");
        dir = getArguments().getInt("dir");

        // Must run before SetUpTask, because the task's onPostExecute sets the layout manager and
        // adapter on the recyclerView found here.
        setUpActionBar();

        // Runs on the thread pool rather than AsyncTask's default serial executor, so this load
        // does not queue behind other tasks, such as the one for the other direction's tab.
        new SetUpTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        BusFragment.menu = menu;

        // A new SearchView is made each time the menu is built and registered with this fragment,
        // so typing calls onQueryTextChange.
        SearchView searchView = new SearchView(MainActivity.context);
        searchView.setOnQueryTextListener(this);

        MenuItem action_search = menu.findItem(R.id.action_search);
        action_search.setVisible(true);
        action_search.setActionView(searchView);

        // hide class actionbar options
        menu.findItem(R.id.action_notification_disable).setVisible(false);
        menu.findItem(R.id.action_notification_activate).setVisible(false);
        menu.findItem(R.id.action_notification_settings).setVisible(false);
        menu.findItem(R.id.action_back).setVisible(false);
        menu.findItem(R.id.action_next).setVisible(false);
        menu.findItem(R.id.action_class_current).setVisible(false);
        menu.findItem(R.id.action_class_not_current).setVisible(false);
    }

    @Override
    public boolean onQueryTextChange(final String search) {

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                if(!search.equals("")) {
                    ArrayList<Item> list_search = new ArrayList<>();
                    for (Item i : array_items){
                        if(i instanceof BusItem) {
                            // The length check keeps substring from throwing when a name is
                            // shorter than the query; e.g. query "Bar" matches "Barop", whose
                            // first three letters lower-case to "bar", while a two-letter name is
                            // skipped.
                            if(((BusItem)i).getName().length() >= search.length()) {
                                if(((BusItem)i).getName().substring(0, search.length()).toLowerCase().equals(search.toLowerCase())) {
                                    list_search.add(i);
                                }
                            }
                        }
                    }

                    // A fresh adapter is built for each query but is attached to the list only in
                    // onPostExecute, on the main thread.
                    busAdapter = new BusAdapter(MainActivity.context, list_search);
                    busAdapter.setSearch(search);
                }else{
                    busAdapter = new BusAdapter(MainActivity.context, array_items);
                    busAdapter.setSearch("");
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                recyclerView.setAdapter(busAdapter);
            }
        }.execute();

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return true;
    }

    private void setUpActionBar() {
        actionBar = MainActivity.actionbar;
        toolbar = MainActivity.toolbar;
        toolbarContainer = MainActivity.toolbarContainer;

        // view was set in onCreateView, which runs before onActivityCreated calls this method.
        recyclerView = (RecyclerView) view.findViewById(R.id.listView_frgament);
        recyclerView.setBackgroundColor(ColorManager.colorWhite);

        // onCreateOptionsMenu, which adds the search view, is called only once this flag is set.
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private class SetUpTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            // Picks the list by line number; any other line, including 0, falls through to the 480
            // list.
            if(line==460) {
                array_items = BusList.loadList460(dir);
            }else if(line==461){
                array_items = BusList.loadList461(dir);
            }else if(line==470){
                array_items = BusList.loadList470(dir);
            }else{
                array_items = BusList.loadList480(dir);
            }

            busAdapter = new BusAdapter(getActivity(), array_items);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            linearLayoutManager = new LinearLayoutManager(MainActivity.context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            // Lets RecyclerView skip re-measuring itself when the adapter's contents change.
            recyclerView.setHasFixedSize(true);

            recyclerView.setAdapter(busAdapter);

            // Keeps the toolbar in step with scrolling: onMoved tracks the finger, while onShow
            // and onHide animate it fully in or out.
            recyclerView.setOnScrollListener(new HidingScrollListener() {

                @Override
                public void onMoved(float distance, float toolbarHeight) {
                    // Alpha falls 1.4 times faster than the slide: with a 100 px toolbar, distance
                    // 50 gives 1 - 0.7 = 0.3, and alpha reaches 0 at about 71 px, before the
                    // toolbar is fully off screen.
                    MainActivity.toolbar.setAlpha((float) (1.0 - (distance * 1.4 / toolbarHeight)));

                    // Move the Toolbar
                    toolbarContainer.setTranslationY(-distance);
                }

                @Override
                public void onShow() {
                    // Restore the Toolbar
                    MainActivity.toolbar.animate().alpha(1).start();

                    toolbarContainer.animate()
                            .translationY(0)
                            .setInterpolator(new DecelerateInterpolator(2)).start();
                }

                @Override
                public void onHide() {
                    // Hide the Toolbar
                    MainActivity.toolbar.animate().alpha(0).start();

                    // Slides up by the toolbar's minimum height and speeds up as it goes, while
                    // onShow returns to 0 and slows down.
                    toolbarContainer.animate()
                            .translationY(-MainActivity.toolbar.getMinimumHeight())
                            .setInterpolator(new AccelerateInterpolator(2)).start();
                }
            });
        }
    }
}
