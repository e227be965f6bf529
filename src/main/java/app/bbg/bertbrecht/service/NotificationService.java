/*
 * Builds a weekly reminder of upcoming exams. Each alarm start runs onStartCommand, which checks
 * the notification setting and the chosen weekday. checkExams then loads and sorts the exams,
 * keeps those due within the configured number of days and hands their lines to showNotification,
 * which posts one inbox-style notification. The service stops itself after every start, whether or
 * not anything was shown. getTimeToStartFirst is static and is used by the boot receiver to place
 * the first alarm at the configured time of day.
 */
package app.bbg.bertbrecht.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import app.bbg.bertbrecht.MainActivity;
import app.bbg.bertbrecht.R;
import app.bbg.bertbrecht.objects.Exam;
import app.bbg.bertbrecht.objects.ExamList;
import app.bbg.bertbrecht.tools.ColorManager;
import app.bbg.bertbrecht.tools.DateManager;
import app.bbg.bertbrecht.tools.Stats;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;

public class NotificationService extends Service {


    /**
     * Fixed notification id, so a new reminder replaces the previous one instead of adding a
     * second.
     */
    private static final int id = 19990522;



    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so there is no binder.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        boolean SETTING_NOTIFICATION = Stats.loadSetting(this,"notification_allowed",true);
        // The stored weekday must be a full German name exactly as
        // DateManager.getWeekdayName(true) returns it, otherwise the equality test below never
        // matches and nothing is shown.
        String weekDay = Stats.loadSetting(this, "notification_weekday", "Montag");

        DateManager dateManager = new DateManager();

        Log.d("-----", dateManager.getWeekdayName(true) + " | " + weekDay);

        if (SETTING_NOTIFICATION && dateManager.getWeekdayName(true).equals(weekDay)){

            checkExams();
        }

        // All work above runs synchronously, so the service can stop right away; the repeating
        // alarm starts it again next time.
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }

    private void checkExams(){

        // Refreshes the static ExamList.array_exam_all; the clone below is a new list, so sorting
        // it leaves the shared list in its own order.
        ExamList.loadListExam(this);

        ArrayList<Exam> array_exams = (ArrayList<Exam>) ExamList.array_exam_all.clone();
        // Sorts soonest first; exams with the same days-left count are ordered by subject name.
        Collections.sort(array_exams, new Comparator<Exam>() {
            @Override
            public int compare(Exam exam1, Exam exam2) {

                int com = exam1.getDate().getDaysLeft() - exam2.getDate().getDaysLeft();
                if (com == 0) {
                    com = exam1.getSubject().compareTo(exam2.getSubject());
                }
                return com;
            }
        });

        ArrayList<String> array_items = new ArrayList<>();
        // Window in days, 14 when nothing is stored.
        int days = Stats.loadSetting(this,"Benachrichtignungen_Tage", 14);

        for (Exam exam : array_exams){

            // Every exam whose count is at or below the window is listed, including zero and
            // negative counts. Example: with window 14, an exam 1 day away gives "subject       (1
            // Tag)" and one 3 days away gives "(3 Tage)".
            if (exam.getDate().getDaysLeft() <= days){

                array_items.add(exam.getSubject() + "       (" + exam.getDate().getDaysLeft() + (exam.getDate().getDaysLeft() == 1 ? " Tag)" : " Tage)"));
            }
        }

        // With no items, no notification is posted at all. Two items give the title "2 anstehende
        // Klausuren" and the number 2.
        if (array_items.size() > 0){

            showNotification(
                    array_items.size() + " anstehende Klausur" + ((array_items.size() > 1) ? "en" : ""),
                    "Klausuren:",
                    "Klausuren der nächsten " + days + " Tage",
                    days + " Tage",
                    array_items
            );
        }
    }

    private void showNotification(String title, String inboxTitle, String contentText, String inboxSummary, ArrayList<String> array_inboxItems){

        // Fills the ColorManager statics from the settings so colorThemeNormal holds the user's
        // color before it is read; false leaves the theme unchanged.
        ColorManager.loadTheme(false, NotificationService.this);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

        builder.setSmallIcon(R.mipmap.ic_exam);     // das Icon, welches in der Statusleiste angezeigt wird
        builder.setColor(ColorManager.colorThemeNormal);

        Intent intent = new Intent(this, MainActivity.class);   // Intent der zur Activity führt
        intent.putExtra("start_Par", "Klausuren");

        // The back stack puts MainActivity's declared parent activities under it, so pressing back
        // from the opened screen follows the app hierarchy.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(intent);

        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);  // PendingIntent ist ein Intent, der gestartet wird, wenn eine Benachrichtigung geklickt wird

        builder.setContentIntent(pendingIntent);    // pendingIntent als ContentIntent setzen
        builder.setContentTitle(title);             // Title der Benachrichtigung setzen
        builder.setContentText(contentText);


        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();     // InboxStyle ist eine Möglichkeit, die Titel der neuen Nachrichten aufzuzählen

        inboxStyle.setBigContentTitle(inboxTitle);
        inboxStyle.setSummaryText(inboxSummary);        // Summary Text für das InboxStyle

        for (String item : array_inboxItems){

            inboxStyle.addLine(item);                      // Titel hinzufügen
        }

        builder.setStyle(inboxStyle);

        builder.setNumber(array_inboxItems.size());                 // Anzahl der Nachrichten anzeigen
        builder.setAutoCancel(true);                                // nach click, Benachrichtigung über die Statusbar entfernen
        builder.setPriority(Notification.PRIORITY_DEFAULT);         // Priorität wie wichtig ist die Benachrichtigung

        builder.setCategory(Notification.CATEGORY_REMINDER);        // die Kategorie gibt Auskunft darüber, wie Android mit der Benachrichtigung umgehen soll

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);  // Benachrichtigungston hinzufügen
        builder.setSound(alarmSound);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);         // NotificationManager, welcher für das Anzeigen der Benachrichtigungen verantwortlich ist
        manager.notify(id, builder.build());
    }

    /**
     * Returns the next occurrence of the "notification_time" setting ("H:mm", default "7:00") as
     * epoch milliseconds. Example with 7:00: at 06:59 it returns today at 07:00; at 07:00 or later
     * it returns tomorrow at 07:00, because minute > endMinute - 1 means minute >= endMinute.
     */
    public static long getTimeToStartFirst(Context context){

        String time = Stats.loadSetting(context, "notification_time", "7:00");

        int endHour = Integer.parseInt(time.split(":")[0]);
        int endMinute = Integer.parseInt(time.split(":")[1]);

        Calendar cur_cal = new GregorianCalendar();
        cur_cal.setTimeInMillis(System.currentTimeMillis());            // Calendar, welches die aktuelle Zeit anzeigt

        Calendar cal = new GregorianCalendar();
        cal.set(Calendar.DAY_OF_MONTH, cur_cal.get(Calendar.DAY_OF_MONTH));

        if ((cur_cal.get(Calendar.HOUR_OF_DAY) > endHour) || (cur_cal.get(Calendar.HOUR_OF_DAY) == endHour && cur_cal.get(Calendar.MINUTE) > endMinute - 1)){

            cal.add(Calendar.DAY_OF_MONTH, 1);
        }

        cal.set(Calendar.HOUR_OF_DAY, endHour);                                 // Calendar, dessen Uhrzeit auf das Event gesetzt wurde
        cal.set(Calendar.MINUTE, endMinute);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, cur_cal.get(Calendar.MILLISECOND));

        return cal.getTimeInMillis();       // Zeitpunkt, wann der Dienst zum ersten mal gestartet werden soll
    }
}
