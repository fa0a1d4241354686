/*
 * Schedules a broadcast to AlarmMessageReceiver that first fires now and then repeats about every
 * seven days. The repeat is inexact, so the system may batch deliveries, and RTC_WAKEUP wakes the
 * device.
 */
package christmas.merry.mistletoecool.Utilities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class NotificationSender {

    public static void setAlarm(Context con){
        Calendar calendar = Calendar.getInstance();
        Intent myIntent = new Intent(con, AlarmMessageReceiver.class);
        // Request code 0 with no flags returns the same pending intent on every call, so a new
        // alarm replaces the old one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(con, 0, myIntent, 0);
        AlarmManager alarmMgr = (AlarmManager)con.getSystemService(Context.ALARM_SERVICE);
        alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pendingIntent);
    }
}
