/*
 * String-only helpers over the default shared preferences. getStringPref returns defaultValue when
 * the key is absent, and putPref saves with apply, which writes asynchronously.
 */
package injustice.wallpapers.iron.bat.Utilities;

import android.content.Context;
import android.preference.PreferenceManager;

public class PreferenceUtilities
{
    public static String getStringPref(String key, Context context, String defaultValue)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static void putPref(String key, String value, Context context)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
