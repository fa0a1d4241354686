package apps;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** What the tests of both apps share: the stub server, the app's own classes and ids, waiting. */
public abstract class Apps {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // Each test gets its own server, stopped afterwards.
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static String pkg() {
        return RuntimeEnvironment.getApplication().getPackageName();
    }

    /** A class of the app under test, by its name below the app's package. */
    protected static Class<?> cls(String name) throws ClassNotFoundException {
        return Class.forName(pkg() + "." + name);
    }

    protected static int id(String type, String name) {
        // Ids are looked up by name because each app has its own R class. getIdentifier returns 0
        // for an unknown name.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, type, pkg());
    }

    protected static void pref(String key, String value) {
        // commit writes synchronously, so the value is stored before the app under test reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(key, value).commit();
    }

    protected static String pref(String key) {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString(key, null);
    }

    /** Runs the main looper until the background work makes the condition true. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds in all. Each pass advances the looper clock by 20 ms, then sleeps 20 ms of
        // real time so background threads can run.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // The clock moves too, for work that waits on it (Picasso hands results on in batches).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        // One last check after the deadline turns a timeout into a failing assertion instead of a
        // silent return.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Whether Picasso has put the picture it loaded into the view. */
    protected static boolean loaded(ImageView view) {
        // A null drawable or any other drawable, such as a placeholder, does not count.
        return view.getDrawable() != null && view.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
    }

    /** Gives background work that should change nothing the time to do so. */
    protected static void settle() throws InterruptedException {
        // Half a second of real time for threads to finish, then the looper runs whatever they
        // posted.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    protected static ActivityController<FragmentActivity> start() throws Exception {
        // setup runs create, start, postCreate, resume and visible, so the start screen is already
        // added on return.
        return Robolectric.buildActivity((Class<FragmentActivity>) cls("MainActivity")).setup();
    }

    protected static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(id("id", "container"));
    }

    protected static <T extends View> T view(Fragment fragment, String name) {
        // The cast is unchecked. A wrong type fails with ClassCastException where the caller uses
        // the result.
        return (T) fragment.getView().findViewById(id("id", name));
    }
}
