/*
 * Holds a clock time as an "HH:mm" string together with its hour, its minute and a Calendar parsed
 * from that string, and measures the minutes between two such times. The constructor and both
 * setters rebuild the string and then parse it again, so all four fields change together. Both
 * Calendars are parsed from hours and minutes only, so they fall on the same date; "08:15" to
 * "09:45" gives 90 and an earlier end time gives a negative count.
 */
package app.bbg.bertbrecht.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Der TimeManager kann zeiten handlen
 */
public class TimeManager {
    private String time;
    private Calendar calendar;
    private int hour;
    private int minute;


    public TimeManager(String time) {
        try {
            this.time = time;
            // Needs a two-digit hour at the start and the minutes after the colon; for example,
            // "07:05" gives hour 7 and minute 5.
            this.hour = Integer.parseInt(time.substring(0, 2));
            this.minute = Integer.parseInt(time.substring(3));
            Date date;
            date = new SimpleDateFormat("HH:mm").parse(time);
            calendar = Calendar.getInstance();
            calendar.setTime(date);
        } catch (ParseException e) {
        }
    }

    public void setHour(int hour) {
        try {

            String min = "";
            if (hour < 10)
                min = "0";
            // Keeps the ":mm" tail from index 2 on; for example, hour 9 with "14:30" becomes
            // "09:30".
            this.time = min + hour + "" + this.time.substring(2);
            this.hour = hour;
            Date date;
            date = new SimpleDateFormat("HH:mm").parse(time);
            calendar = Calendar.getInstance();
            calendar.setTime(date);
        } catch (ParseException e) {
        }
    }

    public void setMinute(int minute) {
        try {
            String min = "";
            if (minute < 10) min += "0";
            min += minute;
            // Keeps the "HH:" prefix; for example, minute 5 with "14:30" becomes "14:05".
            this.time = this.time.substring(0, 3) + min;
            this.minute = minute;
            Date date;
            date = new SimpleDateFormat("HH:mm").parse(time);
            calendar = Calendar.getInstance();
            calendar.setTime(date);
        } catch (ParseException e) {
        }
    }

    public String getTime() {
        return time;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public int getTimeDifference(TimeManager timeManager) {
        if (timeManager == null) return -1;
        Date date_start = calendar.getTime();
        Date date_end = timeManager.getCalendar().getTime();
        // Divides milliseconds by 60000 per minute and truncates toward zero.
        return (int) ((date_end.getTime() - date_start.getTime()) / 60000);
    }
}
