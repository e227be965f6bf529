/*
 * Starts MainActivity with fresh or prepared default preferences. It checks which page opens, what
 * the toolbar and drawer show, and which reminder alarm is scheduled. It also checks how settings
 * stored under older keys are taken over. The page comes from the start argument, or, when that is
 * null, from the start_page setting, with the class timetable opening when neither is set.
 */
package app.bbg.bertbrecht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

import app.bbg.bertbrecht.fragments.BusTabFragment;
import app.bbg.bertbrecht.fragments.ClassFragment;
import app.bbg.bertbrecht.fragments.TeacherFragment;
import app.bbg.bertbrecht.service.NotificationService;
import app.bbg.bertbrecht.tools.ColorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

    @Test
    public void startShowsOwnClassTimetableDrawerAndSetsTheReminderAlarm() {
        MainActivity activity = start(null);
        idleUntil(() -> MainActivity.current_fragment instanceof ClassFragment && MainActivity.current_fragment.isResumed());

        // 5a is the class shown when no class has been set.
        assertEquals("5a", MainActivity.toolbar.getTitle().toString());
        List<String> entries = texts(activity.findViewById(R.id.list_drawer));
        assertEquals("Neuigkeiten", entries.get(0));
        assertTrue(entries.contains("Lehrer"));
        assertTrue(entries.contains("Arbeiten"));

        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        // Exactly one alarm is scheduled, and its pending intent targets NotificationService.
        assertEquals(1, alarms.size());
        assertEquals(NotificationService.class.getName(), shadowOf(alarms.get(0).operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void startPageFollowsTheSettingsAndTheStartParameterWins() {
        // With Version already at 2.2.0, the stored class 7b is shown as it is.
        settings.edit().putString("Version", "2.2.0").putString("class", "7b").commit();
        start(null);
        idleUntil(() -> MainActivity.current_fragment instanceof ClassFragment);
        assertEquals("7b", MainActivity.toolbar.getTitle().toString());

        // With no start argument, the start_page setting picks the teacher page.
        settings.edit().putString("start_page", "Lehrer").commit();
        start(null);
        idleUntil(() -> MainActivity.current_fragment instanceof TeacherFragment);

        // The page is there at once, before any background task has run.
        holdTasks();
        MainActivity bus = start("Busfahrplan");
        // The Busfahrplan argument wins over the Lehrer start page still stored in the settings.
        assertTrue(bus.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof BusTabFragment);
    }

    @Test
    public void aNewVersionTakesOverTheOldColourAndClass() {
        // After start the class becomes 8c, the colours become the deep purple theme with a pink
        // accent, and Version is set to 2.2.0.
        settings.edit().putInt("Hintergrund1", Color.parseColor("#7B1FA2")).putString("Meine Klasse", "8c").commit();
        start(null);
        idleUntil(() -> MainActivity.current_fragment instanceof ClassFragment);

        assertEquals("8c", MainActivity.toolbar.getTitle().toString());
        assertEquals(context.getResources().getColor(R.color.deeppurple_main), ColorManager.colorThemeNormal);
        assertEquals(context.getResources().getColor(R.color.pink_accent), ColorManager.colorThemeAccent);
        assertEquals("2.2.0", settings.getString("Version", ""));
    }
}
