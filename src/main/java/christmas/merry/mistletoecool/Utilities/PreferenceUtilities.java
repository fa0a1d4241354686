/*
 * Static helpers over the default shared preferences for string values. putPref uses apply, so the
 * value is visible in memory at once and is written to disk in the background.
 */
package christmas.merry.mistletoecool.Utilities;

import android.content.Context;
import android.preference.PreferenceManager;

public class PreferenceUtilities {

    public static String getStringPref(String key, Context con, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(con).getString(key, defaultValue);
    }

    public static void putPref(String key, String value, Context con) {
        PreferenceManager.getDefaultSharedPreferences(con).edit().putString(key, value).apply();
    }
}
