package christmas.merry.mistletoecool.GCM;

import android.app.Application;

public class AppController extends Application {

	/** Property ID for Google Analytics */
	private static final String PROPERTY_ID = "UA-XXXXXXXX-X";
	public static final String TAG = AppController.class.getSimpleName();

	/**
	 * A public constructor with no parameters
	 */
	public AppController() {
		super();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Runs once per process start, before any activity, service or receiver of the app is
		// created.
		initGoogleAnalytics();
	}

	/** Initialize Google Analytics */
	private void initGoogleAnalytics() {

	}

}
