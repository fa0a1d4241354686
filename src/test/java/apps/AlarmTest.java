/*
 * Checks the reminder path under Robolectric. Starting the main activity schedules a repeating
 * alarm, firing the alarm starts the alarm service, and the service posts a notification whose tap
 * reopens the main activity. A second test samples the random wallpaper picker to check that it
 * covers the whole wallpaper list. App classes are reached by name through cls, so the same tests
 * run against either app package.
 */
package apps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest extends Apps {

    @Test
    @SuppressWarnings("unchecked")
    public void startSchedulesAWeeklyReminderThatOpensTheApp() throws Exception {
        start();
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // 7 × 86,400,000 ms = 604,800,000 ms, or one week.
        assertEquals(AlarmManager.INTERVAL_DAY * 7, alarm.getIntervalMs());

        alarms.fireAlarm(alarm);
        // Idling delivers the broadcast queued on the main looper, so the receiver's startService
        // is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(app).getNextStartedService();
        // The started intent must name the app's own AlarmService.
        assertEquals(pkg() + ".Utilities.AlarmService", service.getComponent().getClassName());

        // Only create() is run, not onStartCommand, so the notification asserted below has to be
        // posted during onCreate.
        Robolectric.buildService((Class<Service>) cls("Utilities.AlarmService"), service).create();
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals("Time to change wallpaper!", shadowOf(posted.get(0)).getContentTitle());
        // The saved intent inside the notification's content intent is what a tap would launch.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(pkg() + ".MainActivity", tap.getComponent().getClassName());
    }

    @Test
    public void theReminderPicturePicksFromEveryWallpaper() throws Exception {
        Method random = cls("Utilities.FileUtils").getMethod("returnRandomDrawable");
        Set<Object> picked = new HashSet<>();
        // If each of n wallpapers is equally likely, one is missed in 300 draws with probability
        // (1 − 1/n)^300, about 2 in 10^14 for n = 10.
        for (int i = 0; i < 300; i++) picked.add(random.invoke(null));
        // Equal sets mean every listed wallpaper was picked at least once and nothing outside the
        // list was.
        assertEquals(new HashSet<>((List<?>) cls("Utilities.FileUtils").getMethod("listWallpapers").invoke(null)), picked);
    }
}
