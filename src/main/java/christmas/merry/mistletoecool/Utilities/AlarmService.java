/*
 * Posts a notification as soon as the service is created, then stops the service. The notification
 * shows a randomly picked raw image as its big picture and opens MainActivity when tapped. All the
 * work happens in onCreate, so each start of the service yields one notification. The service
 * cannot be bound.
 */
package christmas.merry.mistletoecool.Utilities;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import christmas.merry.mistletoecool.MainActivity;
import christmas.merry.mistletoecool.R;

public class AlarmService extends Service {

    private NotificationManager mManager;

    public AlarmService(){
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        Log.d("TAG", "service created");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notif)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher, new BitmapFactory.Options()))
                .setContentTitle("Time to change wallpaper!")
                .setContentText("")
                .setColor(Color.BLACK)
                .setStyle(new NotificationCompat.BigPictureStyle()
                                .bigPicture(BitmapFactory.decodeResource(getResources(), FileUtils.returnRandomDrawable(), new BitmapFactory.Options()))
                );

        Intent resultIntent = new Intent(this, MainActivity.class);
        // Together these flags reuse a MainActivity already at the top of the task instead of
        // stacking a new copy.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one pending
        // intent, which is updated each time.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        this,
                        0,
                        resultIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );

        builder.setContentIntent(resultPendingIntent);
        Notification notif = builder.build();
        // Auto-cancel removes the notification once it is tapped.
        notif.flags |= Notification.FLAG_AUTO_CANCEL;

        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 makes each new notification replace the previous one instead of adding
        // another.
        notificationManager.notify(0, notif);

        // The notification is already posted, so the service can end right away.
        this.stopSelf();

        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
