/*
 * Static settings shared by the registration and notification code; APP_TYPE and defaultImgRes can
 * be changed at runtime.
 */
package vn.talrolor.lib;

public class GCM_Config {
    /**
     *Application number from Google Project Console.
     */
    public final static String SENDER_ID = "YOUR_GCM_SENDER_ID";
    public final static String BASE_URL = "http://203.0.113.45/";
    public static String APP_TYPE = "Kinder";
    public static  int defaultImgRes ;
    public final static String REGISTRATION_URL = "registerGCM.php";

}
