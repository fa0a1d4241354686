/*
 * Shared constants: fragment tags, a crop result code, preference keys for three developer page
 * URLs, and the default developer page URL.
 */
package injustice.wallpapers.iron.bat.Utilities;

public class CONSTANTS {

    public static final String FRAGMENT_START_SCREEN = "frag_start_screen";
    public static final String FRAGMENT_WALLPAPER_LIST = "frag_wall_list";
    public static final int CROP_RESULT_OK = 3;
    public static final String KEY_DEVELOPER1_URL = "dev_1";
    public static final String KEY_DEVELOPER2_URL = "dev_2";
    public static final String KEY_DEVELOPER3_URL = "dev_3";
    public static final String VALUE_DEFAULT_DEVELOPER = "https://play.google.com/store/apps/developer?id=example+studio&hl=en";
}
