/*
 * Runs the app's main screen: a toolbar with a tab strip that starts hidden, a navigation drawer
 * offering two lists of pages, and a content area that shows one fragment per page. A page change
 * goes through two static fields. A drawer tap stores the chosen title in loadPage. When the
 * drawer has finished closing, loadItemFragment maps that title to a fragment, records it as
 * currentPage and in the "Aktuelle_Seite" setting, and swaps it into main_content. Most state is
 * static, so other classes can reach the context, toolbar, menu and back-key listener without an
 * instance. onResume rebuilds the drawer and profile box from the saved page and drawer mode. Back
 * presses go first to a listener a fragment may register, then to a press-twice-to-exit check.
 */
package app.bbg.bertbrecht;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.bbg.bertbrecht.Listener.HidingScrollListener;
import app.bbg.bertbrecht.Listener.KeyPressedListener;
import app.bbg.bertbrecht.adapter.DrawerAdapter;
import app.bbg.bertbrecht.fragments.BusTabFragment;
import app.bbg.bertbrecht.fragments.ClassFragment;
import app.bbg.bertbrecht.fragments.ExamTabFragment;
import app.bbg.bertbrecht.fragments.PlanFragment;
import app.bbg.bertbrecht.fragments.TeacherFragment;
import app.bbg.bertbrecht.fragments.WebsiteFragment;
import app.bbg.bertbrecht.items.DrawerItem;
import app.bbg.bertbrecht.items.DrawerItemHeader;
import app.bbg.bertbrecht.items.Item;
import app.bbg.bertbrecht.service.NotificationService;
import app.bbg.bertbrecht.tools.ColorManager;
import app.bbg.bertbrecht.tools.Stats;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * Title of the page waiting to be shown, set at start or by a drawer tap. loadItemFragment
     * consumes it and resets it to "", so null or empty means nothing is pending.
     */
    public static String loadPage;
    /**
     * Title of the page now on screen. loadItemFragment checks it to decide whether to hide the
     * tab strip, and onResume reloads it from the settings.
     */
    public static String currentPage;
    /**
     * Set in onCreate and used by the static helpers, such as makeToast and setUpDrawerListView,
     * that have no instance at hand.
     */
    public static Context context;
    public static Activity activity;
    public static ActionBar actionbar;
    public static AppBarLayout toolbarContainer;
    public static Toolbar toolbar;
    /**
     * Cleared and hidden in setUpActionBar, and hidden again by loadItemFragment when leaving a
     * tabbed page.
     */
    private static TabLayout tabLayout;
    private static DrawerLayout drawerLayout;
    private static LinearLayout drawerPane;
    private static ListView listView_drawer;
    private static RelativeLayout profileBox;
    /**
     * Backs the drawer list and is cleared and refilled on each setUpDrawerListView call, so a
     * click position always indexes the list of the current mode.
     */
    private static ArrayList<Item> list_items_drawer = new ArrayList<>();
    private static ActionBarDrawerToggle actionBarDrawerToggle;
    public static Menu menu;
    public static Fragment current_fragment;
    private static DrawerAdapter drawerAdapter;
    /**
     * 1 selects the general pages, and any other value the substitution plan and class lists. It
     * is mirrored in the "Drawer_Seite" setting.
     */
    private static int drawer_mode;
    /**
     * True for two seconds after a first back press; a second back press inside that window leaves
     * the activity.
     */
    public static boolean doubleBackToExitPressedOnce;

    /**
     * Set by setKeyPressedListener and cleared on every page change, so a replaced page's listener
     * no longer receives back presses.
     */
    public static KeyPressedListener keyPressedListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Stored before anything else because the Stats and ColorManager calls below, and the
        // static drawer code, all read the static context.
        this.context = this;
        this.activity = this;
        drawer_mode = 1;

        // Order matters here: settings are prepared first, then isNewVersion may rewrite the
        // colour settings, and only then loadTheme reads them. That way setUpActionBar colours the
        // bars with the migrated values.
        Stats.setUP(context);
        isNewVersion();
        ColorManager.loadTheme(true, context);

        setUpActionBar();
        setUpDrawer();

        // A "start_Par" intent extra overrides the configured start page. Otherwise "Stundenplan"
        // stands for the user's own class: with START_PAGE "Stundenplan" and MY_CLASS "7b", page
        // "7b" opens.
        String start_Par = getIntent().getStringExtra("start_Par");
        if(start_Par!=null){ loadPage = start_Par; }
        else { if(Stats.START_PAGE.equals("Stundenplan")){ loadPage = Stats.MY_CLASS; } else { loadPage = Stats.START_PAGE; } }

        // Starts empty, so the tab-strip check in loadItemFragment cannot match on the first load.
        currentPage = "";
        // Saved so that onResume, which follows onCreate, reads back this page and drawer mode 1
        // rather than values left from an earlier run.
        Stats.setSetting(context, "Aktuelle_Seite", loadPage);
        Stats.setSetting(context, "Drawer_Seite", 1);

        // The page is loaded here on the main thread, before onResume reads the page fields; only
        // the alarm is set in the background.
        loadItemFragment();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                setUpNotificationService();
                return null;
            }
        }.execute();
    }

    /**
     * Restores the page and drawer mode from the settings and rebuilds the drawer and profile box.
     * Returning from another screen then shows the last page highlighted under the last drawer
     * tab; MY_CLASS is the default page.
     */
    protected void onResume(){
        super.onResume();

        currentPage = Stats.loadSetting(context, "Aktuelle_Seite", Stats.MY_CLASS);
        drawer_mode = Stats.loadSetting(context, "Drawer_Seite", 1);;

        setUpDrawerListView();
        setUpProfilBox();

        // Undoes any scroll-hiding a fragment left behind, so the toolbar is back in place and
        // fully opaque.
        toolbarContainer.setTranslationY(0);
        HidingScrollListener.reset();
        toolbar.setAlpha(1.0f);

        // These three titles leave the toolbar title untouched; any other page shows its own title
        // there.
        if(!currentPage.equals("Terminkalender") && !currentPage.equals("Busfahrplan") && !currentPage.equals("Klausuren")){
            toolbar.setTitle(currentPage);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Kept in the static field, which stays null until the menu has been created once.
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home-button tap to open or close the drawer; other items fall
        // through to the default handling.
        if (actionBarDrawerToggle.onOptionsItemSelected(item)) { return true; }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Brings the drawer icon in line with the drawer's open or closed state once creation and
        // state restore have finished.
        actionBarDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passed on so the toggle can reload its resources after a change such as rotation.
        actionBarDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here; any other key goes to the default handler, whose
        // result is returned.
        boolean hasClick = true;

        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // A registered listener that returns false keeps the back press for its page. A null
            // listener, or one returning true, falls through to the exit check.
            if(keyPressedListener == null || keyPressedListener.BackButton()){
                // Example: a press at 0 ms shows the toast and sets the flag. A second press
                // before 2000 ms calls onBackPressed, while one after the reset counts as a first
                // press again.
                if (doubleBackToExitPressedOnce) { super.onBackPressed(); }
                else {
                    this.doubleBackToExitPressedOnce = true;
                    makeToast("Erneut drücken zum Verlassen", 1);
                    // The Handler is created on the UI thread, so the reset also runs there.
                    new Handler().postDelayed(new Runnable() { @Override  public void run() { doubleBackToExitPressedOnce=false; } }, 2000);
                }
            }
        } else { hasClick = super.onKeyDown(keyCode, event); } return hasClick;
    }

    /**
     * Replaces any earlier listener. loadItemFragment sets the field back to null on every page
     * change.
     */
    public static void setKeyPressedListener(KeyPressedListener listener) {
        keyPressedListener = listener;
    }

    /**
     * Schedules NotificationService roughly once a day. The hour is written to the settings first,
     * then NotificationService is asked for the first trigger time.
     */
    private void setUpNotificationService(){
            int time = 7;
            Stats.setSetting(MainActivity.context, "Benachrichtignungen_Uhrzeit", time);

            AlarmManager manager = (AlarmManager)MainActivity.context.getSystemService(Context.ALARM_SERVICE);
            Intent alarmIntent = new Intent(MainActivity.context, NotificationService.class);
            // Request code 0 with the same intent and no flags, so each launch builds a
            // PendingIntent equal to the last one. setInexactRepeating then replaces the earlier
            // alarm instead of adding a second.
            PendingIntent pending = PendingIntent.getService(MainActivity.context, 0, alarmIntent, 0);

            long interval = AlarmManager.INTERVAL_DAY;
            long trigger_Time = NotificationService.getTimeToStartFirst(MainActivity.context);
            // RTC_WAKEUP uses wall-clock time and wakes the device; the inexact variant lets the
            // system shift delivery to batch alarms.
            manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, trigger_Time, interval, pending);
    }

    // ---------------------------------- Setups ----------------------------------

    private void setUpActionBar(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // A blank title keeps the default label from showing before a page title is set.
        toolbar.setTitle(" ");
        setSupportActionBar(toolbar);

        toolbarContainer = (AppBarLayout) findViewById(R.id.toolbarContainer);
        toolbarContainer.setBackgroundColor(ColorManager.colorThemeNormal);

        tabLayout = (TabLayout)findViewById(R.id.tab_layout);
        tabLayout.removeAllTabs();
        tabLayout.setVisibility(View.GONE);
        tabLayout.setSelectedTabIndicatorColor(ColorManager.colorThemeAccent);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setDisplayShowCustomEnabled(true);

        profileBox = (RelativeLayout) findViewById(R.id.profile_box);

        // Elevation and status bar colouring need API 21 or later, so older devices keep the flat
        // default look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbarContainer.setElevation(25f);
            profileBox.setElevation(25f);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ColorManager.colorThemeDark);
        }
    }

    /**
     * Rebuilds the drawer list for the current drawer_mode, attaches a new adapter and highlights
     * currentPage. It is static so it can run from onResume and from the profile-box buttons.
     * Header rows only group the entries below them.
     */
    public static void setUpDrawerListView(){
        list_items_drawer.clear();
        if(drawer_mode==1) {
            list_items_drawer.add(new DrawerItemHeader("Neuigkeiten"));
            list_items_drawer.add(new DrawerItem("News", R.mipmap.ic_board));
            list_items_drawer.add(new DrawerItem("Terminkalender", R.mipmap.ic_calendar));
            list_items_drawer.add(new DrawerItemHeader("Die Schule"));
            list_items_drawer.add(new DrawerItem("Lehrer", R.mipmap.ic_person_formal));
            list_items_drawer.add(new DrawerItem("Busfahrplan", R.mipmap.ic_bus));
            // Labelled with Stats.exam_name plus "en". loadItemFragment recognises only
            // "Klausuren" and "Arbeiten" as exam pages, so exam_name must yield one of these.
            list_items_drawer.add(new DrawerItem(Stats.exam_name + "en", R.mipmap.ic_exam));
            list_items_drawer.add(new DrawerItem("Schülervertretung", R.mipmap.ic_person_normal));
            list_items_drawer.add(new DrawerItem("BBG - Homepage", R.mipmap.ic_world));
            list_items_drawer.add(new DrawerItemHeader("Einstellungen"));
            list_items_drawer.add(new DrawerItem("Einstellungen", R.mipmap.ic_settings));
        }
        else{
            list_items_drawer.add(new DrawerItemHeader("Vertretungsplan"));
            list_items_drawer.add(new DrawerItem("Vertretungsplan heute", R.mipmap.ic_calendar));
            list_items_drawer.add(new DrawerItem("Vertretungsplan morgen", R.mipmap.ic_calendar));
            list_items_drawer.add(new DrawerItemHeader("Meine Klasse"));
            list_items_drawer.add(new DrawerItem(Stats.MY_CLASS, R.mipmap.ic_person_normal));
            list_items_drawer.add(new DrawerItemHeader("Klasse 5"));
            list_items_drawer.add(new DrawerItem("5a", R.mipmap.ic_person_normal));
            list_items_drawer.add(new DrawerItem("5b", R.mipmap.ic_person_normal));
            list_items_drawer.add(new DrawerItem("5c", R.mipmap.ic_person_normal));
            list_items_drawer.add(new DrawerItem("5d", R.mipmap.ic_person_normal));
            list_items_drawer.add(new DrawerItem("5e", R.mipmap.ic_person_normal));
            list_items_drawer.add(new DrawerItemHeader("Klasse 6"));
            list_items_drawer.add(new DrawerItem("6a", R.mipmap.ic_person_normal));
            list_items_drawer.add(new DrawerItem("6b", R.mipmap.ic_person_normal));
            list_items_drawer.add(new DrawerItem("6c", R.mipmap.ic_person_normal));
            list_items_drawer.add(new DrawerItem("6d", R.mipmap.ic_person_normal));
            list_items_drawer.add(new DrawerItem("6e", R.mipmap.ic_person_normal));
            list_items_drawer.add(new DrawerItemHeader("Klasse 7"));
            list_items_drawer.add(new DrawerItem("7a", R.mipmap.ic_person_normal));
            list_items_drawer.add(new DrawerItem("7b", R.mipmap.ic_person_normal));
            list_items_drawer.add(new DrawerItem("7c", R.mipmap.ic_person_normal));
            list_items_drawer.add(new DrawerItem("7d", R.mipmap.ic_person_normal));
            list_items_drawer.add(new DrawerItem("7e", R.mipmap.ic_person_normal));
            list_items_drawer.add(new DrawerItemHeader("Klasse 8"));
            list_items_drawer.add(new DrawerItem("8a", R.mipmap.ic_person_normal));
            list_items_drawer.add(new DrawerItem("8b", R.mipmap.ic_person_normal));
            list_items_drawer.add(new DrawerItem("8c", R.mipmap.ic_person_normal));
            list_items_drawer.add(new DrawerItem("8d", R.mipmap.ic_person_normal));
            list_items_drawer.add(new DrawerItem("8e", R.mipmap.ic_person_normal));
            list_items_drawer.add(new DrawerItemHeader("Klasse 9"));
            list_items_drawer.add(new DrawerItem("9a", R.mipmap.ic_person_normal));
            list_items_drawer.add(new DrawerItem("9b", R.mipmap.ic_person_normal));
            list_items_drawer.add(new DrawerItem("9c", R.mipmap.ic_person_normal));
            list_items_drawer.add(new DrawerItem("9d", R.mipmap.ic_person_normal));
            list_items_drawer.add(new DrawerItem("9e", R.mipmap.ic_person_normal));
            list_items_drawer.add(new DrawerItem("9f", R.mipmap.ic_person_normal));
            list_items_drawer.add(new DrawerItem("9g", R.mipmap.ic_person_normal));
            list_items_drawer.add(new DrawerItemHeader("Oberstufe"));
            list_items_drawer.add(new DrawerItem("EF", R.mipmap.ic_person_normal));
            list_items_drawer.add(new DrawerItem("Q1", R.mipmap.ic_person_normal));
            list_items_drawer.add(new DrawerItem("Q2", R.mipmap.ic_person_normal));
            list_items_drawer.add(new DrawerItemHeader("Sonstiges"));
            list_items_drawer.add(new DrawerItem("Workshops", R.mipmap.ic_calendar));
            list_items_drawer.add(new DrawerItem("Wechselstunden", R.mipmap.ic_calendar));
        }

        drawerAdapter = new DrawerAdapter(context, list_items_drawer);
        listView_drawer.setAdapter(drawerAdapter);

        drawerAdapter.setItemSelected(currentPage);

        // A click only records the title and closes the drawer; the page loads in onDrawerClosed,
        // after the close animation. Header rows are ignored.
        listView_drawer.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                Item item = list_items_drawer.get(position);
                if (item.isDrawerItem()) {
                    loadPage =((DrawerItem) item).getTitle();
                    drawerLayout.closeDrawer(drawerPane);
                }
            }
        });
    }

    /**
     * Two buttons switch the drawer between mode 1 (home) and mode 2 (plan). The active button
     * gets solid white text and its underline, the other gets transparent text. Each click updates
     * the field, the list and the saved setting together, so onResume restores the same tab.
     */
    private void setUpProfilBox(){
        final RelativeLayout rl_line_home = (RelativeLayout) findViewById(R.id.rl_line_home);
        final RelativeLayout rl_line_plan = (RelativeLayout) findViewById(R.id.rl_line_plan);
        final Button bt_home = (Button) findViewById(R.id.bt_home);
        final Button bt_plan = (Button) findViewById(R.id.bt_plan);

        profileBox.setBackgroundColor(ColorManager.colorThemeNormal);
        rl_line_home.setBackgroundColor(ColorManager.colorThemeAccent);
        rl_line_plan.setBackgroundColor(ColorManager.colorThemeAccent);
        if(drawer_mode==1) {
            bt_home.setTextColor(ColorManager.colorWhite);
            bt_plan.setTextColor(ColorManager.colorWhiteTrasparent);
            rl_line_plan.setVisibility(View.GONE);
            rl_line_home.setVisibility(View.VISIBLE);
        }
        else{
            bt_home.setTextColor(ColorManager.colorWhiteTrasparent);
            bt_plan.setTextColor(ColorManager.colorWhite);
            rl_line_plan.setVisibility(View.VISIBLE);
            rl_line_home.setVisibility(View.GONE);
        }

        bt_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer_mode = 1;
                setUpDrawerListView();
                Stats.setSetting(context, "Drawer_Seite", 1);

                rl_line_home.setVisibility(View.VISIBLE);
                rl_line_plan.setVisibility(View.GONE);
                bt_home.setTextColor(ColorManager.colorWhite);
                bt_plan.setTextColor(ColorManager.colorWhiteTrasparent);
            }
        });
        bt_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer_mode = 2;
                setUpDrawerListView();
                Stats.setSetting(context, "Drawer_Seite", 2);

                rl_line_home.setVisibility(View.GONE);
                rl_line_plan.setVisibility(View.VISIBLE);
                bt_home.setTextColor(ColorManager.colorWhiteTrasparent);
                bt_plan.setTextColor(ColorManager.colorWhite);
            }
        });
    }

    private void setUpDrawer(){
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        drawerPane = (LinearLayout) findViewById(R.id.drawerPane);
        listView_drawer = (ListView) findViewById(R.id.list_drawer);

        // The toggle links the toolbar's home button to the drawer and, through the overrides
        // below, handles page loading and toolbar reset on drawer events.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_closed){
            public void onDrawerStateChanged(int newState){
                super.onDrawerStateChanged(newState);
                // Any drawer movement shows the toolbar again in full, as onResume does, so a
                // toolbar hidden by scrolling is not stuck while the drawer is open.
                toolbarContainer.setTranslationY(0);
                HidingScrollListener.reset();
                toolbar.setAlpha(1.0f);
            }
            public void onDrawerOpened(View drawerView) {
                // Has the options menu rebuilt through onCreateOptionsMenu when the drawer state
                // changes.
                invalidateOptionsMenu();
                super.onDrawerOpened(drawerView);
            }
            public void onDrawerClosed(View drawerView) {
                invalidateOptionsMenu();
                super.onDrawerClosed(drawerView);
                // Closing without a pick leaves loadPage empty, so the current page stays. A pick
                // is highlighted and loaded only now, after the drawer has fully closed.
                if (loadPage != null && !loadPage.equals("")) {
                    drawerAdapter.setItemSelected(loadPage);
                    loadItemFragment();
                }
            }
        };
        drawerLayout.setDrawerListener(actionBarDrawerToggle);
    }

    /**
     * Chooses the fragment class from loadPage; the first matching branch wins. A title counts as
     * a class page when Stats.isClass returns more than 0, for example "5a" or MY_CLASS, and
     * "Workshops" and "Wechselstunden" use the same class fragment.
     */
    private void loadItemFragment(){
        if(loadPage!=null){
            if (loadPage.matches("News|Terminkalender|Schülervertretung|BBG - Homepage")) {
                current_fragment = new WebsiteFragment();
            }
            else if ((Stats.isClass(loadPage)>0) || loadPage.matches("Workshops|Wechselstunden")) {
                current_fragment = new ClassFragment();
            }
            else if (loadPage.equals("Lehrer")) {
                current_fragment = new TeacherFragment();
            }
            else if (loadPage.equals("Busfahrplan")) {
                current_fragment = new BusTabFragment();
            }
            else if (loadPage.equals("Klausuren") || loadPage.equals("Arbeiten")) {
                current_fragment = new ExamTabFragment();
            }
            else if (loadPage.matches("Vertretungsplan heute|Vertretungsplan morgen")) {
                current_fragment = new PlanFragment();
            }
            else if (loadPage.equals("Einstellungen")) {
                Intent i = new Intent(this, Preferences.class);
                startActivity(i);
                finish();
                return;
            }
            // Going from a tabbed page (Klausuren, Arbeiten, Busfahrplan) to any other page hides
            // the tab strip. Moving between two tabbed pages leaves it visible.
            if(currentPage.matches("Klausuren|Arbeiten|Busfahrplan") && !loadPage.equals("Klausuren") && !loadPage.equals("Arbeiten") && !loadPage.equals("Busfahrplan")) { tabLayout.setVisibility(View.GONE); }

            // Saved before the transaction so onResume highlights this page. loadPage is cleared
            // so a later close without a pick does not reload it.
            Stats.setSetting(context, "Aktuelle_Seite", loadPage);
            currentPage = loadPage;
            loadPage = "";

            // The old page's back listener and any armed double-press are dropped, so the new page
            // starts with default back handling.
            keyPressedListener = null;
            doubleBackToExitPressedOnce = false;

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Enter and exit animations for the swap; replace removes whatever fragment
            // main_content held before.
            fragmentTransaction.setCustomAnimations(R.anim.anim_fragment_fade_out,R.anim.anim_fragment_fade_in);
            fragmentTransaction.replace(R.id.main_content, current_fragment).commit();
        }
    }

    // -------- Hilfs Methoden ---------

    public void isNewVersion(){
        String pre_version = Stats.loadSetting(context,"Version", "0" );
        String cur_version = "2.2.0";

        if(!pre_version.equals(cur_version)){

            int color_main = Stats.loadSetting(context, "Hintergrund1", Color.parseColor("#3367D6"));
            if(color_main == Color.parseColor("#3367D6") || color_main == Color.parseColor("#4285F4") || color_main == Color.parseColor("#53BEFE")){
                Stats.setSetting(context, "color_main", getResources().getColor(R.color.indigo_main));
                Stats.setSetting(context, "color_accent", getResources().getColor(R.color.blue_accent));
            }
            else if(color_main == Color.parseColor("#7B1FA2") || color_main == Color.parseColor("#9C27B0") || color_main == Color.parseColor("#E91E63")){
                Stats.setSetting(context, "color_main", getResources().getColor(R.color.deeppurple_main));
                Stats.setSetting(context, "color_accent", getResources().getColor(R.color.pink_accent));
            }
            else if(color_main == Color.parseColor("#F99F00") || color_main == Color.parseColor("#FEBD0C") || color_main == Color.parseColor("#FFE900")){
                Stats.setSetting(context, "color_main", getResources().getColor(R.color.yellow_main));
                Stats.setSetting(context, "color_accent", getResources().getColor(R.color.orange_accent));
            }
            else if(color_main == Color.parseColor("#259B24") || color_main == Color.parseColor("#3AB714") || color_main == Color.parseColor("#CDDC39")){
                Stats.setSetting(context, "color_main", getResources().getColor(R.color.green_main));
                Stats.setSetting(context, "color_accent", getResources().getColor(R.color.green_accent));
            }
            else if(color_main == Color.parseColor("#C1171C") || color_main == Color.parseColor("#DD191D") || color_main == Color.parseColor("#FF7800")){
                Stats.setSetting(context, "color_main", getResources().getColor(R.color.red_main));
                Stats.setSetting(context, "color_accent", getResources().getColor(R.color.orange_accent));
            }
            // Reloads ColorManager from the settings so the new colours take effect before
            // loadTheme runs in onCreate.
            ColorManager.updateColors(context);

            // Copies the class from the old "Meine Klasse" key to "class", falling back to "5a".
            String class_old=Stats.loadSetting(context, "Meine Klasse", "5a");
            Stats.setSetting(context, "class", class_old);
        }
        // Written on every start, so the migration runs again only after cur_version changes.
        Stats.setSetting(context,"Version", cur_version);
    }

    /**
     * 1 gives a short toast and 2 a long one; any other value shows nothing. Background tasks call
     * this too, so the toast is shown on the UI thread.
     */
    public static void makeToast(final String text, final int lengthType){
        // Relies on the static activity and context set in onCreate; the Runnable carries the
        // final text and length into the UI thread.
        activity.runOnUiThread(new Runnable() { @Override public void run() {
            if(lengthType==1) { Toast.makeText(context, text, Toast.LENGTH_SHORT).show(); }
            else if(lengthType==2){ Toast.makeText(context, text, Toast.LENGTH_LONG).show(); }
        } });
    }

}
