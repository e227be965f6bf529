/*
 * Checks the Preferences screen and ColorManager. The first test reaches settings through the
 * drawer and expects every listed key on the screen. It picks red, green and the teacher page,
 * then returns via Home and expects the restarted MainActivity to use all three. The second test
 * resolves each MAINS colour pair by resource name. It expects updateColors to copy them into the
 * Hintergrund keys, with unknown main colours falling back to grey.
 */
package app.bbg.bertbrecht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import app.bbg.bertbrecht.fragments.TeacherFragment;
import app.bbg.bertbrecht.tools.ColorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestBase {

    /**
     * Each name needs both a name_main and a name_dark colour resource: getIdentifier returns 0
     * for a missing one and getColor(0) throws Resources.NotFoundException.
     */
    static final String[] MAINS = {"red", "pink", "purple", "deeppurple", "indigo", "blue", "cyan", "green", "lime", "yellow", "orange", "deeporange", "grey"};

    @Test
    public void settingsFromTheDrawerApplyColoursAndStartPageOnReturn() {
        MainActivity activity = start(null);
        idle();
        DrawerTest.choose(activity, "Einstellungen");
        assertTrue(activity.isFinishing());
        // Choosing Einstellungen finished MainActivity; its next started intent is replayed to
        // build the Preferences activity.
        Preferences preferences = Robolectric.buildActivity(Preferences.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        // The preference fragment sits in the activity's content container, so it is looked up
        // there.
        PreferenceFragment screen = (PreferenceFragment) preferences.getFragmentManager().findFragmentById(R.id.content);
        for (String key : new String[]{"header_preset", "class", "start_page", "plan_offline", "header_notification", "notification_allowed",
                "notification_weekday", "notification_time", "header_style", "color_main", "color_accent"}) {
            assertNotNull(key, screen.findPreference(key));
        }

        ((ListPreference) screen.findPreference("color_main")).setValue("#F44336");
        ((ListPreference) screen.findPreference("color_accent")).setValue("#00C853");
        ((ListPreference) screen.findPreference("start_page")).setValue("Lehrer");
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(preferences);
        // The list stores the hex string, yet color_main is read back as an int equal to red_main,
        // so the chosen value is turned into a colour int on change.
        assertEquals(preferences.getResources().getColor(R.color.red_main), settings.getInt("color_main", 0));

        ExamTest.key(preferences, KeyEvent.KEYCODE_VOLUME_UP);
        // A volume key must not close settings; only Home below does.
        assertFalse(preferences.isFinishing());
        shadowOf(preferences).clickMenuItem(android.R.id.home);
        assertTrue(preferences.isFinishing());
        Intent back = shadowOf(preferences).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, back).setup();
        // Home restarts MainActivity, which must open on the chosen start page Lehrer.
        idleUntil(() -> MainActivity.current_fragment instanceof TeacherFragment);
        assertEquals(preferences.getResources().getColor(R.color.red_main), ((ColorDrawable) MainActivity.toolbarContainer.getBackground()).getColor());
        assertEquals(preferences.getResources().getColor(R.color.green_accent), ColorManager.colorThemeAccent);
    }

    @Test
    public void eachMainColourBringsItsDarkShadeAndAnUnknownOneChangesNothing() {
        Preferences context = Robolectric.buildActivity(Preferences.class).setup().get();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        for (String name : MAINS) {
            int main = context.getResources().getColor(context.getResources().getIdentifier(name + "_main", "color", context.getPackageName()));
            int dark = context.getResources().getColor(context.getResources().getIdentifier(name + "_dark", "color", context.getPackageName()));
            settings.edit().putInt("color_main", main).commit();
            ColorManager.updateColors(context);
            // The colour name is the assertion message, so a failure names the palette entry.
            assertEquals(name, main, settings.getInt("Hintergrund_Normal", 0));
            assertEquals(name, dark, settings.getInt("Hintergrund_Dark", 0));
        }
        // 0xFF123456 is meant to match no palette main colour; the background then falls back to
        // grey, while the accent is copied unchanged.
        settings.edit().putInt("color_main", 0xFF123456).putInt("color_accent", 0xFF654321).commit();
        ColorManager.updateColors(context);
        assertEquals(context.getResources().getColor(R.color.grey_main), settings.getInt("Hintergrund_Normal", 0));
        assertEquals(0xFF654321, settings.getInt("Hintergrund_Accent", 0));
    }
}
