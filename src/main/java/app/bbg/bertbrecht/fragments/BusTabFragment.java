/*
 * Hosts the bus timetable screen: a spinner in the action bar picks one of four bus lines, and
 * tabs over a ViewPager show that line's two directions as BusFragment pages. Choosing a spinner
 * entry fills the static item_names and item_fragments arrays. SetUpTask then builds the page
 * adapter from those fragments in the background and, on the main thread, attaches it to the
 * ViewPager and rebuilds the tabs. Tabs and pager are linked both ways: selecting a tab moves the
 * pager, and swiping a page moves the tab. Every field is static, including the views taken from
 * MainActivity.
 */
package app.bbg.bertbrecht.fragments;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.bbg.bertbrecht.Listener.HidingScrollListener;
import app.bbg.bertbrecht.MainActivity;
import app.bbg.bertbrecht.R;
import app.bbg.bertbrecht.adapter.FragmentPageAdapter;
import app.bbg.bertbrecht.tools.Stats;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class BusTabFragment extends Fragment {

    private static View view;

    private static FragmentPageAdapter fragmentPageAdapter;
    private static ViewPager viewPager;

    private static TabLayout tabLayout;

    private static ActionBar actionBar;
    private static Toolbar toolbar;
    private static AppBarLayout toolbarContainer;

    private static String[] item_names;
    private static Fragment[] item_fragments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_tablayout, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setUpActionBar();

        // These labels must match the strings compared in onNavigationItemSelected, since the
        // selection is matched by text.
        setUpActionBarSpinner(new String[]{"Buslinie 460", "Buslinie 462", "Buslinie 470", "Buslinie 480"});
    }

    /**
     * setUpActionBar - Configures the related toolbar
     */
    private void setUpActionBar() {
        toolbar = MainActivity.toolbar;
        actionBar = MainActivity.actionbar;
        toolbarContainer = MainActivity.toolbarContainer;
        tabLayout = (TabLayout) MainActivity.activity.findViewById(R.id.tab_layout);

        // Clears tabs left on the shared TabLayout before showing it.
        tabLayout.removeAllTabs();
        tabLayout.setVisibility(View.VISIBLE);

        // Set to standard here, then switched to list mode by setUpActionBarSpinner right after.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
    }

    private void initTabHost() {

        // Clearing first stops tabs from piling up, since this runs again on every spinner
        // selection.
        tabLayout.removeAllTabs();

        for (String s : item_names) {
            tabLayout.addTab(tabLayout.newTab().setText(s));
        }

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab and page positions line up because both come from the same-index arrays
                // item_names and item_fragments.
                viewPager.setCurrentItem(tab.getPosition());

                // Brings the toolbar back into view so it does not stay hidden on the new tab,
                // then resets HidingScrollListener.
                MainActivity.toolbarContainer.animate()
                        .translationY(0)
                        .setDuration(Stats.ANIM_TIME_SHORT);

                MainActivity.toolbar.animate()
                        .alpha(1)
                        .setDuration(Stats.ANIM_TIME_SHORT);

                HidingScrollListener.reset();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // don't needed
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // don't needed
            }

        });

    }

    private void initViewPager(){

        // Must run after initFragments has set fragmentPageAdapter.
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        viewPager.setAdapter(fragmentPageAdapter);
        // Moves the selected tab when the user swipes between pages.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    private void initFragments(){

        // Copies the array into a List for FragmentPageAdapter; each call makes a new adapter from
        // the current item_fragments.
        final List<Fragment> listFragment = new ArrayList<>();

        for(Fragment f : item_fragments) {
            listFragment.add(f);
        }

        fragmentPageAdapter = new FragmentPageAdapter(getFragmentManager(), listFragment);

    }

    /**
     * Shows the given labels as a dropdown in the action bar; each pick sets the tab names and
     * pages for that line and starts SetUpTask.
     */
    private void setUpActionBarSpinner(final String items[]) {

        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        actionBar.setTitle("");

        ArrayAdapter<String> adapter = new ArrayAdapter<>(MainActivity.context, android.R.layout.simple_spinner_dropdown_item, items);
        adapter.setDropDownViewResource(R.layout.item_actionbar_spinner);

        ActionBar.OnNavigationListener navigationListener = new ActionBar.OnNavigationListener() {
            @Override
            public boolean onNavigationItemSelected(int itemPosition, long itemId) {

                // If the label matches none of the four cases, the arrays keep their previous
                // values and the old pages are rebuilt.
                String item = items[itemPosition];

                if(item.equals("Buslinie 460")) {
                    item_names = new String[] {"Do-Mitte", "Kirchlinde Zentrum"};
                    // Directions 1 and 2 belong to the first and second tab name at the same
                    // index.
                    item_fragments = new Fragment[] { new BusFragment(460, 1), new BusFragment(460, 2) };
                }else if(item.equals("Buslinie 462")){
                    item_names = new String[] {"Barop", "Huckarde"};
                    item_fragments = new Fragment[] { new BusFragment(461, 1), new BusFragment(461, 2) };
                }else if(item.equals("Buslinie 470")){
                    item_names = new String[] {"Mengede", "DO-Oespel"};
                    item_fragments = new Fragment[] { new BusFragment(470, 1), new BusFragment(470, 2) };
                }else if(item.equals("Buslinie 480")) {
                    item_names = new String[] {"Ickern Nord", "Dortmund Marten"};
                    item_fragments = new Fragment[] { new BusFragment(480, 1), new BusFragment(480, 2) };
                }

                // Rebuilds the adapter, pager and tabs for the newly chosen line.
                new SetUpTask().execute();

                return true;
            }
        };

        actionBar.setListNavigationCallbacks(adapter, navigationListener);
    }

    @Override
    public void onDestroyView() {
         super.onDestroyView();
    }

    /**
     * Only the adapter is built in doInBackground; views are touched in onPostExecute on the main
     * thread, pager before tabs, so the tab listener has a pager to move.
     */
    private class SetUpTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            initFragments();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            initViewPager();
            initTabHost();
        }
    }
}
