/*
 * Shows the two exam lists, one by date and one by subject, as tabs of a ViewPager under
 * MainActivity's toolbar, with a floating button that opens ExamModify. SetUpTask first prepares
 * the toolbar and creates both ExamFragments on the main thread. Its background step then loads
 * the exams through ExamList and builds the page adapter, and the main thread finally connects the
 * pager, the tabs and the button in that order. The state is kept in static fields so that the
 * static reloadData and reloadDataAfterDeleting can reach the current tab fragments and have each
 * list rebuild after ExamList reloads. selectedTab keeps the tab strip and the pager in step and
 * decides which list shows the undo Snackbar.
 */
package app.bbg.bertbrecht.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.bbg.bertbrecht.ExamModify;
import app.bbg.bertbrecht.Listener.HidingScrollListener;
import app.bbg.bertbrecht.MainActivity;
import app.bbg.bertbrecht.R;
import app.bbg.bertbrecht.adapter.FragmentPageAdapter;
import app.bbg.bertbrecht.objects.Exam;
import app.bbg.bertbrecht.objects.ExamList;
import app.bbg.bertbrecht.tools.AnimationManager;
import app.bbg.bertbrecht.tools.ColorManager;
import app.bbg.bertbrecht.tools.Stats;

import java.util.ArrayList;
import java.util.List;

/**
 * @name Tab Layout für die wichtigsten Stunden Manager
 */
@SuppressLint("ValidFragment")
public class ExamTabFragment extends Fragment {

    //Views
    private static ViewPager viewPager;
    private static FragmentPageAdapter fragmentPageAdapter;
    private static View view;
    private static TabLayout tabLayout;
    private static FloatingActionButton fab_action;
    private static AppBarLayout toolbarContainer;

    //Fragmente
    public static Fragment[] item_fragments;
    /**
     * Tab labels, matched by index with item_fragments.
     */
    private static String[] item_names;

    //ActionBar
    private static Toolbar toolbar;
    private static ActionBar actionBar;

    private static Snackbar snackbar;

    /**
     * Index of the most recently selected tab, where 0 is the date tab.
     */
    public static int selectedTab = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tablayout, container, false);
        ((RelativeLayout)view.findViewById(R.id.rl_background_tablist)).setBackgroundColor(ColorManager.colorGrey0);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs on AsyncTask's default serial executor.
        new SetUpTask().execute();
    }

    /**
     * Festlegeung der ActionBar (Mit Tabbar)
     */
    private void setUpActionBar() {
        toolbar = MainActivity.toolbar;
        actionBar = MainActivity.actionbar;
        toolbarContainer = MainActivity.toolbarContainer;

        // The tab strip is part of the activity layout, so tabs left from another screen are
        // removed and the strip is made visible.
        tabLayout = (TabLayout) MainActivity.activity.findViewById(R.id.tab_layout);
        tabLayout.removeAllTabs();
        tabLayout.setVisibility(View.VISIBLE);

        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        toolbar.setTitle(" ");
    }

    /**
     * Setze FloatingAction Button
     */
    public void setUpFab() {
        fab_action = (FloatingActionButton) MainActivity.activity.findViewById(R.id.fab_button_action);
        // Tints the button with the theme accent color.
        fab_action.setBackgroundTintList(new ColorStateList(new int[][]{new int[] { 0 }}, new int[]{ColorManager.colorThemeAccent}));
        fab_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent exam_modify = new Intent(MainActivity.activity, ExamModify.class);
                MainActivity.activity.startActivity(exam_modify);
            }
        });

        AnimationManager am = new AnimationManager(fab_action);
        am.growView(0, 1, Stats.ANIM_TIME);
    }

    /**
     * Liste der Tab Layouts festlegen
     */
    private void initTabHost() {
        tabLayout.removeAllTabs();

        // One tab is added per name, in the same order as the pager's fragments, so a tab's
        // position equals its page index.
        for (String s : item_names) tabLayout.addTab(tabLayout.newTab().setText(s));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the chosen page and slides and fades the toolbar back in.
                // HidingScrollListener.reset is called along with it, as reloadData also does.
                selectedTab = tab.getPosition();
                viewPager.setCurrentItem(selectedTab);

                MainActivity.toolbarContainer.animate().translationY(0).setDuration(Stats.ANIM_TIME_SHORT);
                MainActivity.toolbar.animate().alpha(1).setDuration(Stats.ANIM_TIME_SHORT);
                HidingScrollListener.reset();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    private void initViewPager() {
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        viewPager.setAdapter(fragmentPageAdapter);
        // Swiping the pager updates the tab strip, and onTabSelected moves the pager, so the two
        // stay in step in both directions.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }
    private void initFragments() {
        List<Fragment> listFragment = new ArrayList<>();
        // The adapter takes a list, so the array is copied into one in the same order.
        for(Fragment f : item_fragments) listFragment.add(f);
        fragmentPageAdapter = new FragmentPageAdapter(getFragmentManager(), listFragment);
    }

    private class SetUpTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the main thread, so the toolbar and tab views can be touched
            // here. The fragments are created now so that initFragments has them in the background
            // step.
            setUpActionBar();

            //Namen der Tabs
            item_names = new String[]{"Datum", "Fach"};
            item_fragments = new Fragment[]{new ExamFragment(1), new ExamFragment(2)};
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Exams are loaded before the pager attaches either list fragment, so both lists read
            // data that is already loaded.
            ExamList.loadListExam(MainActivity.context);
            initFragments();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The pager is set up before the tabs, because the tab listener uses viewPager.
            initViewPager();
            initTabHost();

            setUpFab();
        }
    }

    public static void reloadData() {
        // The toolbar is first fully restored, because the lists are about to be rebuilt.
        MainActivity.toolbarContainer.setTranslationY(0);
        MainActivity.toolbar.setAlpha(1);
        HidingScrollListener.reset();

        new AsyncTask <Void, Void, Void> () {
            @Override
            protected Void doInBackground(Void... voids) {
                // ExamList has to reload before each tab's reloadData, which rebuilds that tab's
                // list from it on the thread pool.
                ExamList.loadListExam(MainActivity.context);

                ((ExamFragment)item_fragments[0]).reloadData();
                ((ExamFragment)item_fragments[1]).reloadData();
                return null;
            }
        }.execute();
    }
    public static void reloadDataAfterDeleting(final Exam exam) {
        reloadData();
        // The undo bar is attached to the list of the selected tab. Its action adds the deleted
        // exam back through ExamList and reloads both tabs.
        snackbar = Snackbar.make(((ExamFragment)item_fragments[selectedTab]).recyclerView, Stats.exam_name + " gelöscht", Snackbar.LENGTH_LONG).setActionTextColor(ColorManager.colorThemeAccent).setAction("Rückgängig", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExamList.addExam(exam, MainActivity.context);
                reloadData();
            }
        });
        snackbar.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing the undo bar keeps it from outliving the tab view it was anchored to.
        if(snackbar != null) snackbar.dismiss();
    }
}
