/*
 * Holds the app's colors as static fields so any screen can read them once loadTheme has run.
 * loadTheme fills the three theme colors from the settings, with resource defaults, and the fixed
 * colors from resources. It also tints three rounded shapes with the theme colors and can apply
 * the matching theme style. updateColors turns the user's picks under "color_main" and
 * "color_accent" into the stored theme settings and applies the style; changeTheme maps a main
 * color to its style.
 */
package app.bbg.bertbrecht.tools;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import app.bbg.bertbrecht.R;

public class ColorManager {


    /**
     * Theme colors chosen by the user; they stay 0 until loadTheme runs.
     */
    public static int colorThemeNormal;
    public static int colorThemeDark;
    public static int colorThemeAccent;

    /**
     * Fixed colors read straight from resources; no setting changes them.
     */
    public static int colorWhite;
    public static int colorBlack;
    public static int colorWhiteTrasparent;
    public static int colorRippleDark;
    public static int colorRippleLight;
    public static int colorGrey0;
    public static int colorGrey1;
    public static int colorGrey2;
    public static int colorGrey3;
    public static int colorGrey4;
    public static int colorText1;
    public static int colorText2;
    public static int colorText3;
    public static int colorText4;
    public static int colorSettingsMain;
    public static int colorSettingsDark;

    /**
     * Rounded backgrounds, each tinted with one of the theme colors above.
     */
    public static GradientDrawable shape_ThemeNormal;
    public static GradientDrawable shape_ThemeDark;
    public static GradientDrawable shape_ThemeAccent;

    /**
     * Must run before any static here is read, and again after updateColors has written new
     * settings, because updateColors does not refresh these fields itself. With changeTheme true,
     * the context's theme is also set from colorThemeNormal.
     */
    public static void loadTheme(boolean changeTheme, Context context){

        // Each theme color comes from the settings; the resource color is used only when nothing
        // is stored under that key.
        colorThemeNormal = Stats.loadSetting(context, "Hintergrund_Normal", context.getResources().getColor(R.color.indigo_main)); // get Color from User Settings
        colorThemeDark = Stats.loadSetting(context, "Hintergrund_Dark", context.getResources().getColor(R.color.indigo_dark));
        colorThemeAccent = Stats.loadSetting(context, "Hintergrund_Accent", context.getResources().getColor(R.color.blue_accent)); // set standard Colors

        // Resource colors are read on every call rather than once, so each loadTheme reflects the
        // resources of the context it is given.
        colorWhite = context.getResources().getColor(R.color.white);
        colorBlack = context.getResources().getColor(R.color.black);
        colorWhiteTrasparent = context.getResources().getColor(R.color.white_trasparent);
        colorRippleDark = context.getResources().getColor(R.color.ripple_dark);
        colorRippleLight = context.getResources().getColor(R.color.ripple_light);
        colorGrey0 = context.getResources().getColor(R.color.grey_0);
        colorGrey1 = context.getResources().getColor(R.color.grey_1);
        colorGrey2 = context.getResources().getColor(R.color.grey_2);
        colorGrey3 = context.getResources().getColor(R.color.grey_3);
        colorGrey4 = context.getResources().getColor(R.color.grey_4);
        colorText1 = context.getResources().getColor(R.color.text_1);
        colorText2 = context.getResources().getColor(R.color.text_2);
        colorText3 = context.getResources().getColor(R.color.text_3);
        colorText4 = context.getResources().getColor(R.color.text_4);
        colorSettingsMain = context.getResources().getColor(R.color.settings_main);
        colorSettingsDark = context.getResources().getColor(R.color.settings_dark);

        // All three shapes come from the same round layout resource and are then colored with the
        // normal, dark and accent theme color. mutate gives each its own state, so each keeps its
        // color.
        shape_ThemeNormal = (GradientDrawable) context.getResources().getDrawable(R.drawable.layout_round).mutate();
        shape_ThemeDark = (GradientDrawable) context.getResources().getDrawable(R.drawable.layout_round).mutate();
        shape_ThemeAccent = (GradientDrawable) context.getResources().getDrawable(R.drawable.layout_round).mutate();

        shape_ThemeNormal.setColor(colorThemeNormal);
        shape_ThemeAccent.setColor(colorThemeAccent);
        shape_ThemeDark.setColor(colorThemeDark);

        // NotificationService passes false because it only needs the color values.
        if (changeTheme){

            changeTheme(colorThemeNormal, context);     // set Theme Style
        }
    }

    /**
     * Derives the stored theme colors from the user's picks. The accent is copied over directly,
     * the main color is matched against the palette's main colors to find its normal and dark
     * pair, and then the matching style is applied. Example: picking the blue main color stores
     * blue_main as "Hintergrund_Normal" and blue_dark as "Hintergrund_Dark".
     */
    public static void updateColors(Context context){

        // The defaults are indigo main and blue accent, the same as loadTheme's defaults, so an
        // empty settings store gives one consistent theme.
        final int colorMain = Stats.loadSetting(context, "color_main", context.getResources().getColor(R.color.indigo_main));
        final int colorAccent = Stats.loadSetting(context, "color_accent", context.getResources().getColor(R.color.blue_accent));

        // The accent needs no pairing, so it is stored as picked, regardless of whether the main
        // color matches below.
        Stats.setSetting(context, "Hintergrund_Accent", colorAccent);

        // Comparisons are on resolved color ints, so a stored value matches only if it equals a
        // palette resource exactly. If no branch matches, the stored normal and dark colors keep
        // their old values. If two resources share a value, the first branch wins.
        if (colorMain == context.getResources().getColor(R.color.red_main)){

            Stats.setSetting(context, "Hintergrund_Normal", context.getResources().getColor(R.color.red_main));
            Stats.setSetting(context, "Hintergrund_Dark", context.getResources().getColor(R.color.red_dark));
        }else
        if (colorMain == context.getResources().getColor(R.color.pink_main)){

            Stats.setSetting(context, "Hintergrund_Normal", context.getResources().getColor(R.color.pink_main));
            Stats.setSetting(context, "Hintergrund_Dark", context.getResources().getColor(R.color.pink_dark));
        }else
        if (colorMain == context.getResources().getColor(R.color.purple_main)){

            Stats.setSetting(context, "Hintergrund_Normal", context.getResources().getColor(R.color.purple_main));
            Stats.setSetting(context, "Hintergrund_Dark", context.getResources().getColor(R.color.purple_dark));
        }else
        if (colorMain == context.getResources().getColor(R.color.deeppurple_main)){

            Stats.setSetting(context, "Hintergrund_Normal", context.getResources().getColor(R.color.deeppurple_main));
            Stats.setSetting(context, "Hintergrund_Dark", context.getResources().getColor(R.color.deeppurple_dark));
        }else
        if (colorMain == context.getResources().getColor(R.color.indigo_main)){

            Stats.setSetting(context, "Hintergrund_Normal", context.getResources().getColor(R.color.indigo_main));
            Stats.setSetting(context, "Hintergrund_Dark", context.getResources().getColor(R.color.indigo_dark));
        }else
        if (colorMain == context.getResources().getColor(R.color.blue_main)){

            Stats.setSetting(context, "Hintergrund_Normal", context.getResources().getColor(R.color.blue_main));
            Stats.setSetting(context, "Hintergrund_Dark", context.getResources().getColor(R.color.blue_dark));
        }else
        if (colorMain == context.getResources().getColor(R.color.cyan_main)){

            Stats.setSetting(context, "Hintergrund_Normal", context.getResources().getColor(R.color.cyan_main));
            Stats.setSetting(context, "Hintergrund_Dark", context.getResources().getColor(R.color.cyan_dark));
        }else
        if (colorMain == context.getResources().getColor(R.color.green_main)){

            Stats.setSetting(context, "Hintergrund_Normal", context.getResources().getColor(R.color.green_main));
            Stats.setSetting(context, "Hintergrund_Dark", context.getResources().getColor(R.color.green_dark));
        }else
        if (colorMain == context.getResources().getColor(R.color.lime_main)){

            Stats.setSetting(context, "Hintergrund_Normal", context.getResources().getColor(R.color.lime_main));
            Stats.setSetting(context, "Hintergrund_Dark", context.getResources().getColor(R.color.lime_dark));
        }else
        if (colorMain == context.getResources().getColor(R.color.yellow_main)){

            Stats.setSetting(context, "Hintergrund_Normal", context.getResources().getColor(R.color.yellow_main));
            Stats.setSetting(context, "Hintergrund_Dark", context.getResources().getColor(R.color.yellow_dark));
        }else
        if (colorMain == context.getResources().getColor(R.color.orange_main)){

            Stats.setSetting(context, "Hintergrund_Normal", context.getResources().getColor(R.color.orange_main));
            Stats.setSetting(context, "Hintergrund_Dark", context.getResources().getColor(R.color.orange_dark));
        }else
        if (colorMain == context.getResources().getColor(R.color.deeporange_main)){

            Stats.setSetting(context, "Hintergrund_Normal", context.getResources().getColor(R.color.deeporange_main));
            Stats.setSetting(context, "Hintergrund_Dark", context.getResources().getColor(R.color.deeporange_dark));
        }else
        if (colorMain == context.getResources().getColor(R.color.grey_main)){

            Stats.setSetting(context, "Hintergrund_Normal", context.getResources().getColor(R.color.grey_main));
            Stats.setSetting(context, "Hintergrund_Dark", context.getResources().getColor(R.color.grey_dark));
        }

        // changeTheme uses the same list of main colors, so a main color that matched nothing
        // above also leaves the theme as it is.
        changeTheme(colorMain, context);

    }

    /**
     * Sets the style whose main color equals color; the order and the colors match the branches in
     * updateColors. A color that matches none leaves the context's theme unchanged. setTheme
     * affects only views inflated afterwards, so on an activity it must be called before its
     * layout is set.
     */
    public static void changeTheme(int color, Context context){

        // Each getColor call resolves a resource again, so one call may resolve up to thirteen
        // colors before it finds a match.
        if (color == context.getResources().getColor(R.color.red_main)){

            context.setTheme(R.style.Theme_Red);

        }else if (color == context.getResources().getColor(R.color.pink_main)){

            context.setTheme(R.style.Theme_Pink);

        }else if (color == context.getResources().getColor(R.color.purple_main)){

            context.setTheme(R.style.Theme_Purple);

        }else if (color == context.getResources().getColor(R.color.deeppurple_main)){

            context.setTheme(R.style.Theme_DeepPurple);

        }else if (color == context.getResources().getColor(R.color.indigo_main)){

            context.setTheme(R.style.Theme_Indigo);

        }else if (color == context.getResources().getColor(R.color.blue_main)){

            context.setTheme(R.style.Theme_Blue);

        }else if (color == context.getResources().getColor(R.color.cyan_main)){

            context.setTheme(R.style.Theme_Cyan);

        }else if (color == context.getResources().getColor(R.color.green_main)){

            context.setTheme(R.style.Theme_Green);

        }else if (color == context.getResources().getColor(R.color.lime_main)){

            context.setTheme(R.style.Theme_Lime);

        }else if (color == context.getResources().getColor(R.color.yellow_main)){

            context.setTheme(R.style.Theme_Yellow);

        }else if (color == context.getResources().getColor(R.color.orange_main)){

            context.setTheme(R.style.Theme_Orange);

        }else if (color == context.getResources().getColor(R.color.deeporange_main)){

            context.setTheme(R.style.Theme_DeepOrange);

        }else if (color == context.getResources().getColor(R.color.grey_main)){

            context.setTheme(R.style.Theme_Grey);
        }
    }
}
