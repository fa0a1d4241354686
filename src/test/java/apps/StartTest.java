/*
 * Runs the start screen against the stub server, configured through preferences dev_1 to dev_3,
 * each holding a developer page address. The tests check the resulting apps list: names and
 * covers, the sum across several pages, store links on tap, pages with cards lacking covers, and
 * pages with no apps. A page with no apps makes the screen fetch the developer list and rewrite
 * the keys. The fixtures come from Apps, and app classes and views are found by name, so either
 * app package can be tested.
 */
package apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends Apps {

    /**
     * Looked up fresh on each call from whatever fragment the container currently shows.
     */
    static RecyclerView list(FragmentActivity activity) {
        return view(shown(activity), "recycler_apps");
    }

    @Test
    public void startShowsStartScreenWithTheDevelopersApps() throws Exception {
        // The manifest's application class must be the app's own GCM.AppController.
        assertEquals(pkg() + ".GCM.AppController", RuntimeEnvironment.getApplication().getClass().getName());
        pref("dev_1", server.developerPage("snowfall"));
        FragmentActivity activity = start().get();
        Fragment start = shown(activity);
        assertEquals("StartScreenFragment", start.getClass().getSimpleName());
        assertNotNull(view(start, "layout_entry"));
        RecyclerView list = list(activity);
        // Snowfall's page on the stub server holds two apps.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Snow Globe Live", ((TextView) list.getChildAt(0).findViewById(id("id", "tv_app_name"))).getText());
        assertEquals("Candy Cane Clock", ((TextView) list.getChildAt(1).findViewById(id("id", "tv_app_name"))).getText());
        ImageView cover = list.getChildAt(0).findViewById(id("id", "iv_app_logo"));
        // The cover counts as loaded only once Picasso's own drawable is in the view.
        waitFor(() -> loaded(cover));
    }

    @Test
    public void secondAndThirdPagesAddTheirAppsAndAnUnknownPageNothing() throws Exception {
        pref("dev_1", server.developerPage("snowfall"));
        pref("dev_2", server.developerPage("nightwing"));
        pref("dev_3", server.developerPage("nobody"));
        RecyclerView list = list(start().get());
        // Two apps from snowfall plus three from nightwing make 5; the page for nobody adds none.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        // Letting background work run and checking again makes sure no late answer pushes the
        // count past 5.
        settle();
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void tappingAnAppOpensItsStorePage() throws Exception {
        pref("dev_1", server.developerPage("nightwing"));
        FragmentActivity activity = start().get();
        RecyclerView list = list(activity);
        waitFor(() -> list.getChildCount() == 3);
        // The second of nightwing's three rows; its package becomes the market details id.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.nightwing.skyline", intent.getDataString());

        // A device with no store app: the tap opens nothing, and the app goes on.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        list.getChildAt(1).performClick();
        // With activity checking on and nothing able to resolve the intent, no start is recorded,
        // and the click must not throw.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aPageWithMoreCardsThanCoversListsTheCoveredApps() throws Exception {
        // The server is rebuilt on the same port with one card per line as developer;name;package,
        // and only the first card has the fourth field that gives it a cover.
        server.stop();
        server = new StubServer(server.port, "pale;Lit Lamp;com.pale.lamp;#fdd835\npale;No Cover;com.pale.nocover");
        pref("dev_1", server.developerPage("pale"));
        RecyclerView list = list(start().get());
        // Only the card with a cover becomes a row.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Lit Lamp", ((TextView) list.getChildAt(0).findViewById(id("id", "tv_app_name"))).getText());
    }

    @Test
    public void aPageWithNoAppsThatAnswersAfterTheScreenClosedEndsNothing() throws Exception {
        pref("dev_1", server.developerPage("quietstudio"));
        // The page is read behind this task, and so only once the screen is gone.
        CountDownLatch closed = new CountDownLatch(1);
        // The serial executor runs one task at a time, so this blocking task holds back anything
        // the screen queues after it.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                closed.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        // The screen is paused, stopped and destroyed while its page read is still held back.
        start().pause().stop().destroy();
        CountDownLatch read = new CountDownLatch(1);
        // This countDown is queued behind the screen's tasks, so it runs only after they finish,
        // and awaiting it waits for the read.
        AsyncTask.SERIAL_EXECUTOR.execute(read::countDown);
        closed.countDown();
        read.await();
        // Delivers whatever the read posted to the main thread, which reaches a destroyed screen;
        // idle must not throw.
        shadowOf(Looper.getMainLooper()).idle();
        // With the screen gone, dev_1 keeps its value, because no developer-list fetch rewrote it.
        assertEquals(server.developerPage("quietstudio"), pref("dev_1"));
    }

    @Test
    public void appsAddedFromAnotherThreadChangeTheListWithItsRefresh() throws Exception {
        pref("dev_1", server.developerPage("nightwing"));
        RecyclerView list = list(start().get());
        waitFor(() -> list.getChildCount() == 3);
        // Model.App is built by reflection from a name and a cover address on the stub server.
        Object late = cls("Model.App").getConstructor(String.class, String.class).newInstance("Late", "http://127.0.0.1:" + server.port + "/cover/late.png");
        Thread adder = new Thread(() -> {
            try {
                // addMoreData is called from a thread other than the main one.
                list.getAdapter().getClass().getMethod("addMoreData", List.class).invoke(list.getAdapter(), Collections.singletonList(late));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        adder.start();
        adder.join();
        // Just after the call the count is still 3, because the new app shows only once the list's
        // refresh runs on the main thread.
        assertEquals(3, list.getAdapter().getItemCount());
        // waitFor runs the main looper, which lets that refresh add the fourth row.
        waitFor(() -> list.getChildCount() == 4);
    }

    @Test
    public void aPageWithNoAppsFetchesTheDeveloperList() throws Exception {
        pref("dev_1", server.developerPage("quietstudio"));
        start();
        // Quietstudio's page has no apps, so the fetched developer list rewrites the keys,
        // starting by putting snowfall's page in dev_1.
        waitFor(() -> server.developerPage("snowfall").equals(pref("dev_1")));
        // The stub server lists snowfall, nightwing and quietstudio in that order, which fill
        // dev_1, dev_2 and dev_3.
        assertEquals(server.developerPage("nightwing"), pref("dev_2"));
        assertEquals(server.developerPage("quietstudio"), pref("dev_3"));
    }

    @Test
    public void aShortDeveloperListLeavesTheOtherKeys() throws Exception {
        server.stop();
        // A two-line developer list: quietstudio with no app line, then snowfall with one app.
        server = new StubServer(server.port, "quietstudio\nsnowfall;Snow Globe Live;com.snowfall.globe;#1e88e5");
        pref("dev_1", server.developerPage("quietstudio"));
        pref("dev_3", "kept");
        start();
        // The two entries fill only dev_1 and dev_2, with quietstudio's page written again to
        // dev_1; dev_3 keeps "kept" because the list has no third entry.
        waitFor(() -> server.developerPage("snowfall").equals(pref("dev_2")));
        assertEquals(server.developerPage("quietstudio"), pref("dev_1"));
        assertEquals("kept", pref("dev_3"));
    }
}
