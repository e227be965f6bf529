package app.bbg.bertbrecht.tools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import app.bbg.bertbrecht.MainActivity;

/**
 * Variables and status
 */
public class Stats {
    public static boolean leifi_alive = false;
    public static int DISPLAY_HEIGHT;
    public static int DISPLAY_WIDTH;
    public static String START_PAGE;
    public static int ANIM_TIME = 480;
    public static int ANIM_TIME_SHORT = 220;
    public static String MY_CLASS;
    public static String lesson_name = "Fach";
    public static String exam_name = "Arbeit";
    public static boolean SETTING_SAVE_OFFLINE;
    public static boolean SETTING_NOTIFICATION;
    public static String URL_VERTRETUNGSPLAN_TODAY = "http://www.school.example/a/app/schueler_heute.pdf";
    public static String URL_VERTRETUNGSPLAN_TOMORROW = "http://www.school.example/a/app/schueler_morgen.pdf";
    public static String FILE_NAME_VERTRETUNGSPLAN_TODAY = "Vertretungsplan-Heute.pdf";
    public static String FILE_NAME_VERTRETUNGSPLAN_TOMORROW = "Vertretungsplan-Morgen.pdf";
    public static String FILE_NAME_EXAM = "Arbeiten.txt";

    /**
     * set up status
     *
     * @param c Main Activity
     */
    public static void setUP(Context c) {
        // c must be an Activity, or this cast throws a ClassCastException.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) c).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        MY_CLASS = loadSetting(c, "class", "5a");
        // Called for its side effect on lesson_name and exam_name. For an unknown class name, both
        // keep their previous values.
        isClass(MY_CLASS);
        START_PAGE = loadSetting(c, "start_page", "Stundenplan");
        SETTING_NOTIFICATION = loadSetting(c, "notification_allowed", true);
        SETTING_SAVE_OFFLINE = loadSetting(c, "plan_offline", true);
        DISPLAY_HEIGHT = displaymetrics.heightPixels;
        DISPLAY_WIDTH = displaymetrics.widthPixels;
        leifi_alive = loadSetting(c,"leifi",false);
    }

    /**
     * set an status
     *
     * @param c       Main Activity
     * @param key     name of setting
     * @param setting new setting
     */
    public static void setSetting(Context c, String key, String setting) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, setting);
        // commit writes synchronously, so the setUP call below reads the new value. Every setter
        // reloads all static settings.
        editor.commit();
        setUP(c);
    }

    /**
     * set an status
     *
     * @param c       Main Activity
     * @param key     name of setting
     * @param setting new setting
     */
    public static void setSetting(Context c, String key, int setting) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, setting);
        editor.commit();
        setUP(c);
    }

    /**
     * set an status
     *
     * @param c       Main Activity
     * @param key     name of setting
     * @param setting new setting
     */
    public static void setSetting(Context c, String key, boolean setting) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, setting);
        editor.commit();
        setUP(c);
    }

    /**
     * loads status
     *
     * @param c           Main Activity
     * @param key         settings key
     * @param standartSet standard setting
     * @return new set setting or standard setting (if setting is not available)
     */
    public static String loadSetting(Context c, String key, String standartSet) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        // Returns the interned instance, so equal setting strings share one object. A value stored
        // under this key with another type makes getString throw.
        return sp.getString(key, standartSet).intern();
    }

    /**
     * loads status
     *
     * @param c           Main Activity
     * @param key         settings key
     * @param standartSet standard setting
     * @return new set setting or standard setting (if setting is not available)
     */
    public static int loadSetting(Context c, String key, int standartSet) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        // Throws a ClassCastException if the key holds a value of another type.
        return sp.getInt(key, standartSet);
    }

    /**
     * loads status
     *
     * @param c           Main Activity
     * @param key         settings key
     * @param standartSet standard setting
     * @return new set setting or standard setting (if setting is not available)
     */
    public static boolean loadSetting(Context c, String key, boolean standartSet) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        // Throws a ClassCastException if the key holds a value of another type.
        return sp.getBoolean(key, standartSet);
    }

    /**
     * was the entered a class name?
     *
     * @param className typed class name
     * @return 0 if it is no class name, 1 for a lower level class, 2 for an upper level class
     */
    public static int isClass(String className) {
        // Matching is exact and case-sensitive. Grades 5 to 8 accept letters a to e, and grade 9
        // accepts a to g.
        if (className.equals("EF") || className.equals("Q1") || className.equals("Q2")) {
            lesson_name = "Kurs";
            exam_name = "Klausur";
            return 2;
        } else if (className.equals("5a") || className.equals("5b") || className.equals("5c") || className.equals("5d") || className.equals("5e") || className.equals("6a")
                || className.equals("6b") || className.equals("6c") || className.equals("6d") || className.equals("6e") || className.equals("7a") || className.equals("7b")
                || className.equals("7c") || className.equals("7d") || className.equals("7e") || className.equals("8a") || className.equals("8b") || className.equals("8c")
                || className.equals("8d") || className.equals("8e") || className.equals("9a") || className.equals("9b") || className.equals("9c") || className.equals("9e")
                || className.equals("9d") || className.equals("9f") || className.equals("9g")) {
            lesson_name = "Fach";
            exam_name = "Arbeit";
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Prüft, ob eine Netzwerkverbindung besteht
     *
     * @return true = Es besteht eine Verbindung zu einem Netzwerk, andernfalls false
     */
    public static boolean isNetworkAvailable() {
        // MainActivity.activity must already be set when this is called.
        ConnectivityManager cm = (ConnectivityManager) MainActivity.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // A network only counts when it is active and connected. No active network gives false.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * wandelt dp in Pixel um
     *
     * @param dp      Menge an dp, die umgewandelt wird
     * @param context Context
     * @return Anzahl Pixel, die der eingegebenen Menge dp entspricht
     */
    public static int getDPinPixel(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 3 dp at density
        // 1.5 gives 4.5 + 0.5 = 5.
        return (int) ((dp * density) + 0.5f);
    }
}
