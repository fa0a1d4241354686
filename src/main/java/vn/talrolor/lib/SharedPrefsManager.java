package vn.talrolor.lib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to one private preferences file. init or instance(Context) must be called first,
 * since getPrefs uses the stored context.
 */
public class SharedPrefsManager {
    private static final String PREFS_NAME = "KINDER_PREFS";

    private static final String PREF_BASE_STORE_CARD_UNLOCK = "card_id";
    private static final boolean PREF_DEFAULT_IS_CARD_UNLCOKED = false;

    private static final String PREF_REGID = "RegId";
    private static final String PREF_DEFAULT_REGID = "";

    private static final String PREF_APP_VER = "appVersion";
    /**
     * Means no version stored; it never matches a real version code, which is positive.
     */
    private static final int PREF_DEFAULT_APP_VER = Integer.MIN_VALUE;

    private static SharedPrefsManager mSingleton = new SharedPrefsManager();
    private static Context mContext;

    /**
     * Get access to instance - ONLY if you need to be passed a Context object and have not called init() before.
     */
    public static SharedPrefsManager instance(Context context) {
        mContext = context;
        return mSingleton;
    }
    /**
     * Get access to instance - call this if you are sure you have called init() already.
     */
    public static SharedPrefsManager instance() {
        return mSingleton;
    }

    public static void init(Context context) {
        mContext = context;
    }
    public static SharedPreferences getPrefs() {
        return mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
    /*ACCESS & ASSIGN METHODS GOES HERE*/

    /**
     * store info about the unlocked card
     */

    public static void unlockCard(int card_id) {
        SharedPreferences.Editor editor = getPrefs().edit();
        // Each card gets its own key; card 7, for example, is stored as "card_id7".
        editor.putBoolean(PREF_BASE_STORE_CARD_UNLOCK + card_id, true);
        editor.commit();
    }

    public static boolean isCardUnlcoked(int card_id) {
        return getPrefs().getBoolean(PREF_BASE_STORE_CARD_UNLOCK + card_id, PREF_DEFAULT_IS_CARD_UNLCOKED);
    }
    /**
     * GCM Registration stuff
     */
// store regId
    public static void storeRegId(String regId) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(PREF_REGID, regId);
        editor.commit();
    }
    //get regID
    public static String getRegId() {
        // An empty string means no id is stored; registerInGCM relies on this default.
        return getPrefs().getString(PREF_REGID, PREF_DEFAULT_REGID);
    }
// store app version
    public static void storeAppVer(int app_version) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(PREF_APP_VER, app_version);
        editor.commit();
    }
    //get AppVersion
    public static int getAppVer() {
        return getPrefs().getInt(PREF_APP_VER, PREF_DEFAULT_APP_VER);
    }

}
