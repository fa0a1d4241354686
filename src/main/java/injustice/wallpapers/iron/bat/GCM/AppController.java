/*
 * Application subclass that, when the process starts, runs the base setup and then
 * initGoogleAnalytics, and exposes its simple class name as TAG.
 */
package injustice.wallpapers.iron.bat.GCM;

import android.app.Application;

public class AppController extends Application {

    private static final String PROPERTY_ID = "UA-00000000-0";

    public void onCreate(){
        super.onCreate();
        initGoogleAnalytics();
    }

    public static final String TAG = AppController.class
            .getSimpleName();

    private void initGoogleAnalytics(){

    }

}
