/*
 * Shows one list of exams in a RecyclerView, sorted by date when type is 1 and by subject for any
 * other type, and filters it by a subject prefix typed into a search box in the action bar.
 * onActivityCreated reads the type from the arguments and picks up the toolbar views that
 * MainActivity shares. It then runs SetUpTask, which loads the list from ExamList off the main
 * thread and attaches the adapter, the layout manager and a scroll listener that fades and slides
 * the toolbar. Each search and each reload installs a new examAdapter, while array_items keeps the
 * unfiltered list that every search starts from. The options menu also switches the notification
 * setting stored through Stats.
 */
package app.bbg.bertbrecht.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import app.bbg.bertbrecht.Preferences;
import app.bbg.bertbrecht.R;
import app.bbg.bertbrecht.adapter.ExamAdapter;
import app.bbg.bertbrecht.items.ExamItem;
import app.bbg.bertbrecht.items.Item;
import app.bbg.bertbrecht.objects.ExamList;
import app.bbg.bertbrecht.tools.Stats;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class ExamFragment extends Fragment implements SearchView.OnQueryTextListener{

    public LinearLayoutManager linearLayoutManager;
    public ExamAdapter examAdapter;
    /**
     * Public so that ExamTabFragment can anchor its undo Snackbar on the list of the selected tab.
     */
    public RecyclerView recyclerView;
    private static ActionBar actionBar;
    private static Toolbar toolbar;
    private View view;
    /**
     * A value of 1 selects the date-sorted list; any other value selects the name-sorted list.
     */
    private int type;
    /**
     * The unfiltered list for the current sort order. SetUpTask replaces it with one of ExamList's
     * lists, and each search filters it without changing it.
     */
    private ArrayList<Item> array_items = new ArrayList<>();

    //Für Notifiaction
    private static Menu menu;
    private static AppBarLayout toolbarContainer;

    /**
     * Classe: Initlisierung
     */
    public ExamFragment() {
    }
    /**
     * ExamTabFragment creates its two tabs through this constructor, passing 1 for date and 2 for
     * subject.
     */
    public ExamFragment(int type) {
        this.type = type;
        // Also kept in the arguments, so a fragment the system recreates through the empty
        // constructor loads its own list again.
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        setArguments(arguments);
    }

    /**
     * Klasse: Erstellen der View und laden der XML Attribute
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_list, container, false);
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The type is read back from the arguments, because only the arguments survive when the
        // system recreates the fragment.
        type = getArguments().getInt("type");
        // This has to run before SetUpTask, because it looks up the recyclerView that
        // onPostExecute fills.
        setUpActionBar();
        // Using the thread pool lets both tab fragments load at the same time instead of queuing
        // on AsyncTask's default serial executor.
        new SetUpTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Klasse: Öffnet Ellipsis Menue und füllt es mit den nötigen Eigenschaften
     * @param menu aktuelles Menue (MainActionbar)
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Stored so that onOptionsItemSelected can later swap which of the two notification items
        // is visible.
        this.menu = menu;

        // The search item belongs to MainActivity's menu. Each time the menu is built, that item
        // gets a new SearchView wired to this fragment.
        SearchView searchView = new SearchView(MainActivity.context);
        searchView.setOnQueryTextListener(this);
        MenuItem action_search = MainActivity.menu.findItem(R.id.action_search);
        action_search.setVisible(true); action_search.setActionView(searchView);

        // Only one of activate and disable is shown, whichever changes the current setting.
        menu.findItem(R.id.action_notification_disable).setVisible(Stats.SETTING_NOTIFICATION);
        menu.findItem(R.id.action_notification_activate).setVisible(!Stats.SETTING_NOTIFICATION);
        menu.findItem(R.id.action_notification_settings).setVisible(true);

        // The navigation and class items belong to other screens, so they are hidden here.
        menu.findItem(R.id.action_back).setVisible(false);
        menu.findItem(R.id.action_next).setVisible(false);

        menu.findItem(R.id.action_class_current).setVisible(false);
        menu.findItem(R.id.action_class_not_current).setVisible(false);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_notification_activate:
                // Saves the new setting, then swaps the visible toggle so the menu matches it
                // without being rebuilt.
                Stats.setSetting(MainActivity.context, "notification_allowed", true);
                menu.findItem(R.id.action_notification_activate).setVisible(false);
                menu.findItem(R.id.action_notification_disable).setVisible(true);
                break;

            case R.id.action_notification_disable:
                Stats.setSetting(MainActivity.context, "notification_allowed", false);
                menu.findItem(R.id.action_notification_activate).setVisible(true);
                menu.findItem(R.id.action_notification_disable).setVisible(false);
                break;

            case R.id.action_notification_settings:
                // Opens the settings screen and finishes the main activity.
                Intent i = new Intent(MainActivity.activity, Preferences.class);
                startActivity(i);
                MainActivity.activity.finish();
                break;
        }

        // Returning false also leaves the selection unconsumed for the activity's own handler.
        return false;
    }
    @Override
    public boolean onQueryTextSubmit(String query) {
        // Typing already filters the list, so submitting adds nothing; returning true marks the
        // event as handled.
        return true;
    }
    @Override
    public boolean onQueryTextChange(final String search) {
        // Every keystroke starts a new task, which builds a new adapter in the background and
        // swaps it in on the main thread in onPostExecute.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // An empty query restores the full list. For example, the query "ma" keeps the
                // subject "Mathe", because "Ma" lowercases to "ma", but it drops "Informatik",
                // whose first two letters are "in".
                if(!search.equals("")) {
                    ArrayList<Item> list_search = new ArrayList<>();
                    for (Item i : array_items) {
                        if (i instanceof ExamItem) {
                            // Keeps ExamItems whose subject starts with the query, with both
                            // sides lowercased before comparing. The length check stops
                            // substring from throwing on subjects shorter than the query. Items
                            // that are not ExamItems are left out of search results.
                            if (((ExamItem) i).getSubject().length() >= search.length() && ((ExamItem) i).getSubject().substring(0, search.length()).toLowerCase().equals(search.toLowerCase()))
                                list_search.add(i);
                        }
                    }
                    examAdapter = new ExamAdapter(MainActivity.context, list_search);
                    // The adapter receives the query along with the filtered list.
                    examAdapter.setSearch(search);
                }
                else {
                    examAdapter = new ExamAdapter(MainActivity.context, array_items);
                    examAdapter.setSearch("");
                }
                return null;
            }
            @Override
            protected void onPostExecute(Void aVoid) {
                recyclerView.setAdapter(examAdapter);
            }
        }.execute();
        return true;
    }

    /**
     * Setzt die Actionbar zurecht
     */
    private void setUpActionBar() {
        // These toolbar views are static in MainActivity and are shared with the other fragments.
        actionBar = MainActivity.actionbar;
        toolbar = MainActivity.toolbar;
        toolbarContainer = MainActivity.toolbarContainer;

        // This depends on the view inflated in onCreateView, which has already run by the time
        // onActivityCreated calls it.
        recyclerView = view.findViewById(R.id.listView_frgament);

        toolbar.setTitle(" ");
        // Without this call, onCreateOptionsMenu would not run for this fragment.
        setHasOptionsMenu(true);
    }
    
    /**
     * Loads the list on a worker thread and then sets up the RecyclerView on the main thread.
     * reloadData runs it again to pick up fresh ExamList data.
     */
    private class SetUpTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // The load methods fill ExamList's static lists, and array_items then refers to that
            // same list object.
            if(type == 1) {
                ExamList.loadDataForListDate();
                array_items = ExamList.array_Items_date;
            }else {
                ExamList.loadDataForListName();
                array_items = ExamList.array_Items_name;
            }

            examAdapter = new ExamAdapter(getActivity(), array_items);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // A new layout manager is built on every run, so a reload also applies the current
            // scroll target again.
            linearLayoutManager = new LinearLayoutManager(MainActivity.context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // Offsetting by the toolbar height keeps the target row from sitting under the
            // toolbar. ExamList.calculateScrollPos receives the scroll target that matches this
            // fragment's sort order.
            linearLayoutManager.scrollToPositionWithOffset(ExamList.calculateScrollPos(array_items, (type == 1 ? ExamList.examScrollToDate : ExamList.examScrollToName)), toolbar.getHeight());

            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(examAdapter);

            recyclerView.setOnScrollListener(new HidingScrollListener() {
                @Override
                public void onMoved(float distance, float toolbarHeight) {
                    // Alpha falls 1.4 times faster than the toolbar slides. For example, with
                    // toolbarHeight 56 and distance 20, alpha is 1 - 28/56 = 0.5, and it reaches 0
                    // at a distance of 40.
                    MainActivity.toolbar.setAlpha((float) (1.0 - ((distance * 1.4) / (toolbarHeight))));
                    toolbarContainer.setTranslationY(-distance);
                }

                @Override
                public void onShow() {
                    MainActivity.toolbar.animate().alpha(1F).start();
                    toolbarContainer.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2F)).start();
                }

                @Override
                public void onHide() {
                    MainActivity.toolbar.animate().alpha(0F).start();
                    // Moves the container up by the toolbar's minimum height.
                    toolbarContainer.animate().translationY(-MainActivity.toolbar.getMinimumHeight()).setInterpolator(new AccelerateInterpolator(2F)).start();
                }
            });

            // The scroll target is cleared so that it applies to this load only.
            if(type == 1) ExamList.examScrollToDate = null;
            else ExamList.examScrollToName = null;
        }
    }

    /**
     * ExamTabFragment calls this after ExamList has reloaded its exams.
     */
    public void reloadData() {
        new SetUpTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
