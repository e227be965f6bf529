package app.bbg.bertbrecht;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.bbg.bertbrecht.tools.ColorManager;

/**
 * The Preferences  activity let's the user set user settings
 */

public class Preferences extends ActionBarActivity{
    /**
     * These fields belong to this instance and its views, so a finished screen is not kept. They
     * are assigned in onCreate and setUpViews, not in the constructor.
     */
    public FrameLayout content;
    public ActionBar actionbar;
    public Toolbar toolbar;
    public AppBarLayout toolbarContainer;
    public Context context;
    public Activity activity;

    public Preferences(){}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferences);
        context = this;
        activity = this;

        // This is called before setUpViews, which reads ColorManager's color fields for the title,
        // the app bar and the status bar.
        ColorManager.loadTheme(false, context);
        setUpViews();

        // The fragment is replaced, not added, so after a recreation the restored fragment is
        // swapped out instead of a second one stacking in R.id.content.
        getFragmentManager().beginTransaction()
                .replace(R.id.content, new preferenceFragment())
                .commit();
    }

    /**
     * Initializes the actionbar, toolbar, statusbar with set themes
     */
    private void setUpViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Einstellungen");
        toolbar.setTitleTextColor(ColorManager.colorWhite);
        setSupportActionBar(toolbar);

        toolbarContainer = (AppBarLayout)  findViewById(R.id.toolbarContainer);
        toolbarContainer.setBackgroundColor(ColorManager.colorSettingsMain);

        actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setDisplayShowHomeEnabled(true);

        // setStatusBarColor exists only from Lollipop on, and it only takes effect while
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ColorManager.colorSettingsDark);
        }
    }

    /**
     * Handles clicks on the actionbar's back button
     * @param item The MenuItem
     * @return onOptionsItemSelected from ActionBarActivity
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // Colors are refreshed before MainActivity is started. finish then drops this
                // screen, so Up leaves no Preferences copy behind.
                ColorManager.updateColors(context);
                Intent intent =  new Intent(this , MainActivity.class);
                startActivity(intent);
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * Handles the Back key by returning to the main activity
     * @param keyCode The KeyCode of the pressed button
     * @return onKeyDown from ActionBarActivity
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Other keys keep their usual meaning. Back refreshes colors, starts MainActivity and
        // finishes, then still passes the event to the superclass.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        ColorManager.updateColors(context);
        Intent intent =  new Intent(this , MainActivity.class);
        startActivity(intent);
        finish();
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The preference fragment showing the preferences from xml
     */
    public static class preferenceFragment extends PreferenceFragment
    {
        PreferenceCategory pref_style;
        PreferenceCategory pref_notification;
        PreferenceCategory pref_preset;
        PreferenceScreen screen;

        @Override
        public void onCreate(final Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);

            //Load preferences from xml
            addPreferencesFromResource(R.xml.preferences);

            // These keys must match the ids in R.xml.preferences. findPreference returns null for
            // a missing key, and a non-category preference under the key fails the cast.
            pref_style = (PreferenceCategory)findPreference("header_style");
            pref_notification = (PreferenceCategory)findPreference("header_notification");
            pref_preset = (PreferenceCategory)findPreference("header_preset");
            screen = getPreferenceScreen();


        }
    }
}
