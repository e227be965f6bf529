/*
 * Shows a list of teachers in a RecyclerView and filters it as the user types in a SearchView
 * placed in the toolbar. onActivityCreated binds the toolbar and list view, and then SetUpTask
 * builds the full item list and its adapter in the background and attaches them on the UI thread.
 * Each change to the query builds a new adapter in another background task and swaps it in when
 * done. The adapter comes from name-prefix matches passed through
 * TeacherList.getTeacherBySubjectList.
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

import app.bbg.bertbrecht.MainActivity;
import app.bbg.bertbrecht.R;
import app.bbg.bertbrecht.adapter.TeacherAdapter;
import app.bbg.bertbrecht.items.Item;
import app.bbg.bertbrecht.items.TeacherItem;
import app.bbg.bertbrecht.items.UniversalItemHeader;
import app.bbg.bertbrecht.objects.TeacherList;
import app.bbg.bertbrecht.tools.ColorManager;
import app.bbg.bertbrecht.tools.Stats;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class TeacherFragment extends Fragment implements SearchView.OnQueryTextListener {

    /**
     * These fields are static, so every instance shares them; a newer instance's onCreateView and
     * setUpActionBar replace them, and the search tasks read whatever is current.
     */
    private static ActionBar actionBar;
    private static Toolbar toolbar;
    private static AppBarLayout toolbarContainer;
    private static Menu menu;
    private static View view;
    public LinearLayoutManager linearLayoutManager;
    private static RecyclerView recyclerView;
    private static ArrayList<Item> array_items;
    private static TeacherAdapter teacherAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_list, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setUpActionBar();

        new SetUpTask().execute();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        this.menu = menu;

        // A new SearchView is created each time the menu is built, with this fragment as its query
        // listener, so typing drives onQueryTextChange.
        SearchView searchView = new SearchView(MainActivity.context);
        searchView.setOnQueryTextListener(this);

        MenuItem action_search = menu.findItem(R.id.action_search);
        action_search.setVisible(true);
        action_search.setActionView(searchView);

        menu.findItem(R.id.action_notification_disable).setVisible(false);
        menu.findItem(R.id.action_notification_activate).setVisible(false);
        menu.findItem(R.id.action_back).setVisible(false);
        menu.findItem(R.id.action_next).setVisible(false);
        menu.findItem(R.id.action_notification_settings).setVisible(false);
        menu.findItem(R.id.action_class_current).setVisible(false);
        menu.findItem(R.id.action_class_not_current).setVisible(false);
    }

    /**
     * Two exact queries toggle the "leifi" setting, and filtering then runs as for any other text.
     * Returning true tells the SearchView the change was handled.
     */
    @Override
    public boolean onQueryTextChange(final String search) {
        if (search.equals("leifi alive")) {
            Stats.setSetting(MainActivity.context, "leifi", true);
        } else if (search.equals("leifi dead")) {
            Stats.setSetting(MainActivity.context, "leifi", false);
        }

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Non-empty text keeps TeacherItems whose name starts with it, ignoring case: "ab"
                // matches the name "Abcd" because its length 4 ≥ 2 and "Ab" lower-cases to "ab".
                // Names shorter than the text are skipped so substring cannot throw. The "Name"
                // header is added only before the first match.
                if (!search.equals("")) {
                    ArrayList<Item> list_search = new ArrayList<>();
                    for (Item i : array_items) {
                        if (i instanceof TeacherItem) {
                            if (((TeacherItem) i).getName().length() >= search.length()) {
                                if (((TeacherItem) i).getName().substring(0, search.length()).toLowerCase().equals(search.toLowerCase())) {
                                    if (list_search.size() == 0) {
                                        list_search.add(new UniversalItemHeader("Name"));
                                    }
                                    // Each match is copied into a new TeacherItem with an empty
                                    // third value and 1 as the last argument instead of reusing
                                    // the item from array_items.
                                    list_search.add(new TeacherItem(((TeacherItem) i).getShortcut(), ((TeacherItem) i).getName(), "", ((TeacherItem) i).getSubjects(), 1));
                                }
                            }
                        }
                    }

                    list_search = TeacherList.getTeacherBySubjectList(search, list_search);
                    teacherAdapter = new TeacherAdapter(MainActivity.context, list_search);
                    teacherAdapter.setSearch(search);
                } else {
                    teacherAdapter = new TeacherAdapter(MainActivity.context, array_items);
                    teacherAdapter.setSearch("");
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                recyclerView.setAdapter(teacherAdapter);
            }
        }.execute();

        return true;
    }

    /**
     * Returning true consumes the submit, since filtering already happens on every change.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        return true;
    }

    private void setUpActionBar() {
        toolbar = MainActivity.toolbar;
        actionBar = MainActivity.actionbar;
        toolbarContainer = MainActivity.toolbarContainer;

        // The list view is bound here, before SetUpTask runs, because its onPostExecute and the
        // search tasks both use it.
        recyclerView = (RecyclerView) view.findViewById(R.id.listView_frgament);
        recyclerView.setBackgroundColor(ColorManager.colorWhite);

        this.setHasOptionsMenu(true);

        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        toolbar.setTitle(MainActivity.currentPage);
    }

    /**
     * Loads the teacher items and their adapter in the background, then sets a vertical
     * LinearLayoutManager and the adapter on the UI thread. setHasFixedSize tells RecyclerView
     * that changes to its items do not change its own size.
     */
    private class SetUpTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            array_items = TeacherList.getTeacherListAsItem();
            teacherAdapter = new TeacherAdapter(MainActivity.context, array_items);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            linearLayoutManager = new LinearLayoutManager(MainActivity.context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(teacherAdapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
