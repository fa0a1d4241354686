package vn.talrolor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    Application app = RuntimeEnvironment.getApplication();
    NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    Notification handle(Intent intent) {
        manager.cancelAll();
        Robolectric.buildService(GcmIntentService.class, intent).create().get().onHandleIntent(intent);
        return shadowOf(manager).getNotification(970970);
    }

    @Test
    public void aGcmMessagePostsANotificationThatOpensItsLink() {
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("title", "Sale").putExtra("message", "All free").putExtra("link", "http://example.com/sale"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent handed = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), handed.getComponent().getClassName());
        Notification posted = handle(handed);
        assertEquals("Sale", shadowOf(posted).getContentTitle());
        assertEquals("All free", shadowOf(posted).getContentText());
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://example.com/sale", open.getDataString());
    }

    @Test
    public void missingFieldsGetDefaultsDeletedMessagesPostAndUnknownTypesDoNot() {
        new GCMRegistrationProvider(app).setDefaultGCMGraphics(R.drawable.present);
        Notification posted = handle(new Intent().putExtra("img", "no_such_image"));
        assertEquals("-", shadowOf(posted).getContentTitle());
        assertEquals("-", shadowOf(posted).getContentText());
        assertEquals(R.drawable.present, posted.icon);
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(posted.contentIntent).getSavedIntent().getDataString());
        posted = handle(new Intent().putExtra("message_type", "deleted_messages"));
        assertEquals("-", shadowOf(posted).getContentTitle());
        assertNull(handle(new Intent().putExtra("message_type", "unknown").putExtra("link", "http://example.com")));
    }
}
