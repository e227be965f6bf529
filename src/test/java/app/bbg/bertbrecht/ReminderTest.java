/*
 * Checks the weekly exam reminder. remind() writes the on/off switch and the reminder weekday to
 * the default SharedPreferences, runs NotificationService once, and returns what Robolectric's
 * NotificationManager holds. The tests expect exams up to 14 days ahead to be listed, and a tap to
 * open the exam tab. They expect nothing to be posted when the switch is off, the day differs or
 * no exam is near. The exams menu should flip the switch, and a boot broadcast should schedule the
 * service daily.
 */
package app.bbg.bertbrecht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import app.bbg.bertbrecht.fragments.ExamTabFragment;
import app.bbg.bertbrecht.service.NotificationService;
import app.bbg.bertbrecht.tools.DateManager;
import app.bbg.bertbrecht.tools.Stats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest extends AppTestBase {

    private final Context context = RuntimeEnvironment.getApplication();

    List<Notification> remind(boolean allowed, String weekday) {
        // commit() writes synchronously, so the service created on the next line already reads the
        // new switch and weekday.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("notification_allowed", allowed).putString("notification_weekday", weekday).commit();
        // Creating the service and sending one start command (flags 0, start id 1) runs a single
        // reminder check.
        Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    static String today() {
        // Using today's name as the reminder weekday makes today the reminder day; the
        // Montag/Dienstag choice below relies on these names being German.
        return new DateManager().getWeekdayName(true);
    }

    @Test
    public void reminderListsTheExamsOfTheNextTwoWeeksAndOpensTheExams() {
        // Exams 0, 1, 14 and 15 days ahead, as the day counts in the expected lines show; the
        // 15-day one lies just past the window.
        ExamTest.store(ExamTest.exam("Mathematik", 0, "Aula", "Rudolph"), ExamTest.exam("Deutsch", 1, "Aula", "Brandt"),
                ExamTest.exam("Kunst", 14, "Aula", "Gerlach"), ExamTest.exam("Musik", 15, "Aula", "Thiel"));
        List<Notification> shown = remind(true, today());

        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("3 anstehende Klausuren", notification.extras.getString(Notification.EXTRA_TITLE));
        // One line per listed exam: 1 takes the singular Tag, 0 and 14 the plural Tage, and the
        // 15-day exam is left out, hence 3 in the title.
        assertEquals(Arrays.asList("Mathematik       (0 Tage)", "Deutsch       (1 Tag)", "Kunst       (14 Tage)"),
                Arrays.asList(notification.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)).stream().map(CharSequence::toString).collect(java.util.stream.Collectors.toList()));

        Intent[] tap = shadowOf(notification.contentIntent).getSavedIntents();
        // The tap may carry several intents; the last is the activity shown on top, so it is the
        // one checked and replayed.
        Intent open = tap[tap.length - 1];
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, open).setup();
        idleUntil(() -> MainActivity.current_fragment instanceof ExamTabFragment);
    }

    @Test
    public void noReminderWhenSwitchedOffOnAnotherDayOrWithNoExamNear() {
        ExamTest.store(ExamTest.exam("Mathematik", 2, "Aula", "Rudolph"));
        assertEquals(0, remind(false, today()).size());
        // Picks a weekday that cannot be today: Dienstag when today is Montag, else Montag.
        String other = today().equals("Montag") ? "Dienstag" : "Montag";
        assertEquals(0, remind(true, other).size());

        ExamTest.store(ExamTest.exam("Mathematik", 15, "Aula", "Rudolph"));
        // 15 days out is one day past the window the first test shows, so still no reminder.
        assertEquals(0, remind(true, today()).size());
    }

    @Test
    public void theExamsMenuSwitchesReminders() {
        MainActivity activity = start("Arbeiten");
        idleUntil(() -> MainActivity.menu.findItem(R.id.action_notification_disable).isVisible());

        shadowOf(activity).clickMenuItem(R.id.action_notification_disable);
        // The default is true, so this passes only if the click stored false; the check after
        // activate uses default false for the same reason.
        assertFalse(Stats.loadSetting(context, "notification_allowed", true));
        assertTrue(MainActivity.menu.findItem(R.id.action_notification_activate).isVisible());

        shadowOf(activity).clickMenuItem(R.id.action_notification_activate);
        assertTrue(Stats.loadSetting(context, "notification_allowed", false));
        assertFalse(MainActivity.menu.findItem(R.id.action_notification_activate).isVisible());

        shadowOf(activity).clickMenuItem(R.id.action_notification_settings);
        assertEquals(Preferences.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bootSetsTheDailyAlarmAgain() {
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // idle() lets the boot receiver run before the alarms are read.
        idle();

        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.get(0).getIntervalMs());
        Intent intent = shadowOf(alarms.get(0).operation).getSavedIntent();
        assertEquals(NotificationService.class.getName(), intent.getComponent().getClassName());
    }
}
