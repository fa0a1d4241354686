/*
 * Registers the device for push messages and reports the resulting id to a backend, once per app
 * version. registerInGCM uses the stored id and version to decide whether to act.
 * registerInBackground fetches an id off the main thread, and sendRegistrationIdToBackend sends it
 * with the first email-shaped account name. Only the backend success callback writes the id and
 * version into SharedPrefsManager, so a failed or skipped send leaves the next registerInGCM call
 * free to try again. The constructor must run first, because it gives SharedPrefsManager the
 * Context that its static reads need.
 */
package vn.talrolor.lib;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Patterns;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.regex.Pattern;

public class GCMRegistrationProvider {
    /**
     * Created lazily on the first background registration and reused by later registrations on
     * this instance.
     */
    private GoogleCloudMessaging gcm;
    private final Context context;
    /**
     * Set on the background thread by register and read later by the send and the success
     * callback; the stored copy changes only on backend success.
     */
    private String regId;

    public GCMRegistrationProvider(Context context) {
        this.context = context;
        // SharedPrefsManager keeps this context statically, and every preference read and write
        // below depends on it.
        SharedPrefsManager.init(context);
    }

    public void setDefaultGCMGraphics(int resource_id) {
        // Process-wide fallback icon that GcmIntentService uses when a message names no drawable
        // that exists.
        GCM_Config.defaultImgRes = resource_id;
    }

    public void setAppName(String APP_TYPE) {
        // Sent to the backend as app_type on each later registration.
        GCM_Config.APP_TYPE = APP_TYPE;
    }

    public void registerInGCM() {

        // Work is skipped only when an id is stored and the stored version equals the current
        // versionCode. Example: with a stored id, stored version 3 and installed version 4, the
        // call falls through and re-registers as an update; the default Integer.MIN_VALUE never
        // matches a real version.
        if (!SharedPrefsManager.getRegId().equals("") && SharedPrefsManager.getAppVer() == getAppVersion(context)) {
            // app is not upgraded , registration with GCM is still legit
            Log.d("DebugTag", "RegId noot empty appver not same.");

        } else if (isNetworkAvailable(context)) {

            // Registration goes ahead only when Play Services report SUCCESS; any other result
            // ends the call silently.
            int checkPlayServices = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
            Log.d("DebugTag", "Network availabe");
            if (checkPlayServices == ConnectionResult.SUCCESS) {
                Log.d("DebugTag", "Connect sucess");
                // first time registration
                if (SharedPrefsManager.getRegId().equals("")) {
                    // An empty stored id means no earlier backend success, so the id is sent with
                    // is_update false.
                    registerInBackground(getUserEmail(), false);
                    Log.d("DebugTag", "FreshRegistration");
                } else {
                    // app is being upgraded, so the existing registration is updated
                    registerInBackground(getUserEmail(), true);
                    Log.d("DebugTag", "Updatign");
                }
            }
        }
    }

    private void registerInBackground(final String s_id, final boolean is_update) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String msg = "";
                try {
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging
                                .getInstance(context);
                    }
                    // This is a blocking network call, which is why it runs inside doInBackground;
                    // a failure throws and lands in the catch below.
                    regId = gcm.register(GCM_Config.SENDER_ID);
                    Log.e("GCM REGISTRATION ID", regId);
                    Log.d("DebugTag", "RegId Aquired, trying to register");

                    // The backend is contacted only for a non-empty id.
                    if (!regId.isEmpty()) {
                        // send Registration RegID to Backend Expicitly
                        sendRegistrationIdToBackend(s_id, is_update);
                        Log.d("DebugTag", "Registration id got, sending to backend!");
                    }
                } catch (Exception ex) {
                    // Errors become the returned message instead of propagating, so registration
                    // simply does not happen on this call.
                    msg = "Error :" + ex.getMessage();
                    // here registration wont happen , maybe GCM service not available
                    ex.printStackTrace();
                }
                return msg;
            }

            @Override
            protected void onPostExecute(String msg) {

            }
        }.execute(null, null, null);
    }

    /**
     * @param is_update is used to indicaete whether id is new , or an updatiom of old id
     */
    private void sendRegistrationIdToBackend(String s_id, boolean is_update) {
        RequestParams params = new RequestParams();
        params.put("email", s_id);
        params.put("gcm_id", regId);
        params.put("app_type", GCM_Config.APP_TYPE);
        // Sent as the text true or false.
        params.put("is_update",String.valueOf(is_update));
        Log.e("param", params.toString());
        // Issues the request through Api_web with the always-async handler; the id is kept only if
        // the backend answers with success.
        Api_web.get(GCM_Config.REGISTRATION_URL, params, new AlwaysAsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // backend accepted the id, store registration id and app version
                SharedPrefsManager.storeRegId(regId);

                // Saving the current versionCode together with the id is what lets registerInGCM
                // skip later calls until the app is upgraded.
                SharedPrefsManager.storeAppVer(getAppVersion(context.getApplicationContext()));
                Log.d("DebugTag", regId + " registration id is stored in device");

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public static boolean isNetworkAvailable(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // True only when an active network exists and reports itself connected; with no active
        // network the result is false.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Returns the first account name on the device that matches the email pattern, or the empty
     * default when none matches; that value is sent as email.
     */
    private String getUserEmail() {
        String gmail_id = "";
        Pattern emailPattern = Patterns.EMAIL_ADDRESS; // API level 8+
        Account[] accounts = AccountManager.get(context).getAccounts();
        for (Account account : accounts) {
            if (emailPattern.matcher(account.name).matches()) {
                // user email id selected for push
                gmail_id = account.name;
                Log.d("DebugTag", account.name + " is user email");
                break;
            }
        }
        return gmail_id;
    }

    /**
     * @return Application's version code from the {@code PackageManager}.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // versionCode of this app's own package; a failed lookup is rethrown unchecked.
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

}
