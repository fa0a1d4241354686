/*
 * Turns incoming push intents into a status-bar notification. onHandleIntent runs on the
 * IntentService worker thread and checks the message type. For send-error, deleted and normal
 * messages it passes the extras bundle to sendNotification, then releases the wake lock held by
 * GcmBroadcastReceiver. sendNotification fills missing keys with defaults and resolves the icon
 * through getImageFromRes, which falls back to GCM_Config.defaultImgRes. It posts every
 * notification under one fixed id.
 */
package vn.talrolor.lib;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

public class GcmIntentService extends IntentService {
    public static final String TAG = "GCM Demo";
    private NotificationManager mNotificationManager;
    NotificationCompat.Builder builder;
    public static int NOTIFICATION_ID = 1;
    TaskStackBuilder stackBuilder;
    String mTitle;
    Handler mHandler;
    boolean is_noty = false;
    SharedPreferences pref;
    SharedPreferences.Editor edit;

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs on the main thread, so this handler posts to the main looper.
        mHandler = new Handler(); // UI handler
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        Bundle extras = intent.getExtras();

        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        // With an empty bundle nothing is shown, but the wake lock is still released afterwards.
        if (!extras.isEmpty()) { // has effect of unparcelling Bundle
            /**
             * Filter messages based on message type. Since it is likely that
             * GCM will be extended in the future with new message types, just
             * ignore any message types you're not interested in, or that you
             * don't recognize.
             */

            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
                    .equals(messageType)) {
                // A send error also produces a notification; it is tested apart from the chain
                // below, so each message type notifies at most once.
                sendNotification(extras);
            }

            if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
                    .equals(messageType)) {
                sendNotification(extras);
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
                    .equals(messageType)) {
                // Regular payload messages are shown and their extras logged.
                sendNotification(extras);
                Log.i(TAG, "Received: " + extras.toString());
            }
        }
        /**
         * Release the wake lock provided by the WakefulBroadcastReceiver.
         */
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    /**
     * Fills defaults into the caller's bundle in place before reading it. Example: a bundle
     * holding only message "Hi" gets title "-", emotion "-", img "present" and a market link to
     * this package, so tapping the notification opens the app's store page.
     */
    private void sendNotification(final Bundle msg) {
        Log.d("TAG", "SendNotif");
        Log.e("BUNDLE", msg.toString());
            // for values which are null , insert default value
            if(msg.getString("title") == null){
                msg.putString("title","-");
            }
            if(msg.getString("message") == null){
                msg.putString("message","-");
            }
            if(msg.getString("emotion") == null){
                msg.putString("emotion","-");
            }
            // img holds a drawable name; getImageFromRes turns a name it cannot find into the
            // default icon.
            if(msg.getString("img") == null || msg.getString("img").equals(null)){
                msg.putString("img","present");
            }
            if(msg.getString("link") == null){
                msg.putString("link","market://details?id=" + getPackageName());
            }



            // The link becomes an ACTION_VIEW intent, so whichever app handles that URI opens when
            // the notification is tapped.
            final Intent notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(msg.getString("link")));
            final PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, 0);
            mNotificationManager = (NotificationManager) this
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(
                    getApplicationContext()
            );

            // The same resource id serves as the small icon and, decoded to a bitmap, as the large
            // icon.
            int img = getImageFromRes(msg.getString("img"));
            builder.setContentIntent(contentIntent)
                    .setSmallIcon(img)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), img))
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setContentTitle(msg.getString("title"))
                    .setContentText(msg.getString("message"));
            Notification n = builder.build();
            Log.d("TAG", "SendNotif");
            // Every notification uses this one fixed id, so a new message replaces the one still
            // on screen.
            mNotificationManager.notify(970970,n);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
    }

    /**
     * Looks up a drawable by name in this package. A zero result (name not found) or any exception
     * gives GCM_Config.defaultImgRes, which stays 0 unless setDefaultGCMGraphics was called.
     */
    public int getImageFromRes(String string) {
        int mSmallIconId;
        try {
            mSmallIconId = getResources().getIdentifier(string, "drawable", getPackageName());
            if (mSmallIconId == 0) {
                mSmallIconId = GCM_Config.defaultImgRes;
            }
        } catch (Exception e) {
            e.printStackTrace();
            mSmallIconId = GCM_Config.defaultImgRes;
        }
        return mSmallIconId;
    }
}
