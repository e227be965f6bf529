/*
 * Schedules the exam reminder once the device finishes booting. onReceive reacts only to the boot
 * broadcast and keeps the context. setUpNotificationService then registers an inexact repeating
 * wake-up alarm that starts NotificationService once a day, first at the time
 * NotificationService.getTimeToStartFirst computes.
 */
package app.bbg.bertbrecht.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootedReceiver extends BroadcastReceiver {

    /**
     * Set in onReceive before setUpNotificationService runs, which reads it.
     */
    private Context context;


    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {

            this.context = context;
            this.setUpNotificationService();
        }
    }

    private void setUpNotificationService(){
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, NotificationService.class);
        PendingIntent pendingIntent = PendingIntent.getService(context,0,intent,0);

        long intervallHour = 24;
        // 24 × INTERVAL_HOUR is one day between alarm starts.
        long intervall = intervallHour * AlarmManager.INTERVAL_HOUR;

        // uhrzeit einstellen, wann der Dienst zum ersten mal gestartet werden soll
        long firstTime = NotificationService.getTimeToStartFirst(context);

        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, firstTime, intervall, pendingIntent);
    }
}
