/*
 * Schedules a repeating broadcast to AlarmMessageReceiver, due first now and then roughly every
 * seven days, waking the device. Request code 0 and the same intent give the same PendingIntent,
 * so calling this again replaces the earlier alarm.
 */
package injustice.wallpapers.iron.bat.Utilities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class NotificationSender {

    public static void setAlarm(Context con)
    {
        Calendar calendar = Calendar.getInstance();
        Intent myIntent = new Intent(con, AlarmMessageReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(con, 0, myIntent, 0);

        AlarmManager alarmMgr = (AlarmManager) con.getSystemService(Context.ALARM_SERVICE);
        alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY*7, pendingIntent);
    }
}
