package app.bbg.bertbrecht.tools;

import android.content.Context;
import android.graphics.Color;
import android.preference.ListPreference;
import android.util.AttributeSet;

/**
 * A list of the palette's colours for the settings screen. The choice is stored as an int, the
 * form in which ColorManager.updateColors reads "color_main" and "color_accent".
 */
public class ColorListPreference extends ListPreference {

    public ColorListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean persistString(String value) {
        return persistInt(Color.parseColor(value));
    }

    @Override
    protected String getPersistedString(String defaultReturnValue) {
        if (!getSharedPreferences().contains(getKey())) return defaultReturnValue;
        return String.format("#%06X", 0xFFFFFF & getPersistedInt(0));
    }
}
