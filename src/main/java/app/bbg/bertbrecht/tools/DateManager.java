/*
 * Wraps one Calendar and formats it for the app. The constructors set a day from numbers or from a
 * "dd.MM.yyyy" string, or take the current moment. The getters return the parts as numbers or as
 * zero-padded strings, getWeekdayName gives the German weekday name, and getDaysLeft counts whole
 * days from today to the stored day.
 */
package app.bbg.bertbrecht.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateManager {


    private Calendar calendar;

    /**
     * month is 1-based here; the time of day stays the current time, since only date fields are
     * set.
     */
    public DateManager(int day, int month, int year){

        calendar = Calendar.getInstance();

        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.MONTH, month - 1);                                    // because January is 0
        calendar.set(Calendar.YEAR, year);
    }
    /**
     * Reads fixed positions: day at 0–1, month at 3–4 and year at 6–9. The string therefore needs
     * a two-digit day and month, as in the layout getDateAsString produces.
     */
    public DateManager(String date){

        calendar = Calendar.getInstance();

        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(date.substring(0,2)));
        calendar.set(Calendar.MONTH, Integer.parseInt(date.substring(3,5)) - 1);    // because January is 0
        calendar.set(Calendar.YEAR, Integer.parseInt(date.substring(6,10)));
    }
    public DateManager(){

        calendar = Calendar.getInstance();
    }

    public Calendar getCalendar(){

        return calendar;
    }

    public int getDay(){

        return calendar.get(Calendar.DAY_OF_MONTH);
    }
    /**
     * addOne true converts Calendar's 0-based month to the usual 1–12.
     */
    public int getMonth(boolean addOne){

        int month = calendar.get(Calendar.MONTH);

        if (addOne) month++;

        return month;
    }
    public int getYear(){

        return calendar.get(Calendar.YEAR);
    }

    public String getDayAsString(){

        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Pads to two digits, e.g. 5 becomes "05" and 12 stays "12".
        return day < 10 ? "0" + day : "" + day;
    }
    public String getMonthAsString(boolean addOne){

        int month = calendar.get(Calendar.MONTH);

        if (addOne) month++;

        return month < 10 ? "0" + month : "" + month;
    }
    public String getYearAsString(){

        int year = calendar.get(Calendar.YEAR);

        return "" + year;
    }

    public String getDateAsString(){

        return getDayAsString() + "." + getMonthAsString(true) + "." + getYearAsString();
    }

    /**
     * The full names, such as "Montag", are what NotificationService compares with its stored
     * weekday; the short forms are two letters.
     */
    public String getWeekdayName(boolean fullLength){

        String name = "";

        switch (calendar.get(Calendar.DAY_OF_WEEK)){

            case Calendar.SUNDAY:
                name = fullLength ? "Sonntag" : "So";
                break;

            case Calendar.MONDAY:
                name = fullLength ? "Montag" : "Mo";
                break;

            case Calendar.TUESDAY:
                name = fullLength ? "Dienstag" : "Di";
                break;

            case Calendar.WEDNESDAY:
                name = fullLength ? "Mittwoch" : "Mi";
                break;

            case Calendar.THURSDAY:
                name = fullLength ? "Donnerstag" : "Do";
                break;

            case Calendar.FRIDAY:
                name = fullLength ? "Freitag" : "Fr";
                break;

            case Calendar.SATURDAY:
                name = fullLength ? "Samstag" : "Sa";
                break;
        }

        return name;
    }

    /**
     * Both days are printed and parsed again at the same clock time, so the time of day cancels
     * and only calendar days count. Future days give a positive count, past days a negative one
     * and today 0; a parse failure also returns 0.
     */
    public int getDaysLeft(){

        int daysLeft = 0;

        try{

            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

            DateManager date_current = new DateManager();

            Date d2 = format.parse(getMonthAsString(true) + "/" + getDayAsString() + "/" + getYearAsString() + " 00:00:01");
            Date d1 = format.parse(date_current.getMonthAsString(true) + "/" + date_current.getDayAsString() + "/" + date_current.getYearAsString() + " 00:00:01");

            long difference = d2.getTime() - d1.getTime();

            // rounded, because a daylight saving change makes a day 23 or 25 hours long
            daysLeft = (int) Math.round(difference / (1000.0 * 60 * 60 * 24));


        }catch (ParseException e){}

        return daysLeft;
    }
}
