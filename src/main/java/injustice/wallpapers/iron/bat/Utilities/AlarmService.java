/*
 * Posts one notification prompting a wallpaper change, then stops itself, so all of its work
 * happens in onCreate. The notification shows a random raw image as its big picture and opens
 * MainActivity when tapped.
 */
package injustice.wallpapers.iron.bat.Utilities;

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

import injustice.wallpapers.iron.bat.MainActivity;
import injustice.wallpapers.iron.bat.R;

public class AlarmService extends Service {


     private NotificationManager mManager;

     @Override
     public IBinder onBind(Intent arg0)
     {
       // Returns null, so clients cannot bind to this service.
       return null;
     }

     @SuppressWarnings("static-access")
     @Override
     public void onCreate()
     {
       Log.d("TAG", "service created");
         // A random raw resource is decoded again for the expanded picture each time the service
         // is created.
         NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                 .setSmallIcon(R.drawable.ic_notif)
                 .setLargeIcon(BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher,new BitmapFactory.Options()))
                 .setContentTitle("Time to change wallpaper!")
                 .setContentText("")
                 .setColor(Color.BLACK)
                 .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(BitmapFactory.decodeResource(getResources(),FileUtils.returnRandomDrawable(),new BitmapFactory.Options())));


         Intent resultIntent = new Intent(this, MainActivity.class);
         // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already at the top of the task instead
         // of stacking a new copy.
         resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
         // FLAG_UPDATE_CURRENT keeps a single PendingIntent for request code 0 and refreshes its
         // intent data.
         PendingIntent resultPendingIntent = PendingIntent.getActivity( this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
         builder.setContentIntent(resultPendingIntent);
         Notification notif = builder.build();
         // Auto-cancel removes the notification once the user taps it.
         notif.flags |= Notification.FLAG_AUTO_CANCEL;
         NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
         // The fixed id 0 makes each new prompt replace the previous one instead of stacking.
         notificationManager.notify(0, notif);
         stopSelf();
       super.onCreate();
     }

     @SuppressWarnings("static-access")
     @Override
     public void onDestroy()
     {
         super.onDestroy();
     }
 }
