package vn.talrolor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apps.Apps;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest extends Apps {

    static RecyclerView backToMoreApps(FragmentActivity activity) {
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof GetMoreAppsFragment);
        return (RecyclerView) shown(activity).getView().findViewById(R.id.moreApps_recycler);
    }

    @Test
    public void backOnTheStartScreenShowsMoreAppsWhoseTapIsCountedAndOpensTheStore() throws Exception {
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("user+wall@example.com", "com.google"));
        FragmentActivity activity = start().get();
        RecyclerView grid = backToMoreApps(activity);
        waitFor(() -> grid.getChildCount() == 5);
        assertEquals("Night Watch", ((TextView) grid.getChildAt(2).findViewById(R.id.app_name)).getText());
        ImageView photo = (ImageView) grid.getChildAt(2).findViewById(R.id.app_photo);
        waitFor(() -> loaded(photo));

        grid.getChildAt(2).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.nightwing.watch", store.getDataString());
        waitFor(() -> server.clicks.containsKey("com.nightwing.watch"));
        assertEquals(Collections.singletonList("user+wall@example.com"), server.clicks.get("com.nightwing.watch"));

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyOrFailingAnswerShowsAnEmptyGrid() throws Exception {
        server.stop();
        server = new StubServer(server.port, "");
        RecyclerView grid = backToMoreApps(start().get());
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(0, grid.getChildCount());

        server.stop();
        RecyclerView failed = backToMoreApps(start().get());
        settle();
        assertEquals(0, failed.getChildCount());
        server = StubServer.start();
    }
}
