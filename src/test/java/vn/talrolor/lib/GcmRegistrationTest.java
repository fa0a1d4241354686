package vn.talrolor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apps.Apps;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GcmRegistrationTest extends Apps {
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void googleAccount() {
        shadowOf(AccountManager.get(app)).addAccount(new Account("user@example.com", "com.google"));
        pref("dev_1", server.developerPage("snowfall"));
    }

    @Test
    public void startRegistersOnceAndAgainAfterAnUpdate() throws Exception {
        start();
        waitFor(() -> !SharedPrefsManager.getRegId().isEmpty());
        Map<String, String> sent = server.registrations.get(0);
        assertEquals("user@example.com", sent.get("email"));
        assertEquals(SharedPrefsManager.getRegId(), sent.get("gcm_id"));
        assertEquals(app.getString(id("string", "app_name")), sent.get("app_type"));
        assertEquals("false", sent.get("is_update"));
        assertEquals(1, SharedPrefsManager.getAppVer());

        start();
        settle();
        assertEquals(1, server.registrations.size());

        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(pkg()).versionCode = 2;
        start();
        waitFor(() -> SharedPrefsManager.getAppVer() == 2);
        assertEquals("true", server.registrations.get(1).get("is_update"));
    }

    @Test
    public void aFailingBackendStoresNothing() throws Exception {
        server.stop();
        start();
        settle();
        assertEquals("", SharedPrefsManager.getRegId());
        server = StubServer.start();
    }

    @Test
    public void withoutNetworkNothingIsSent() throws Exception {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        start();
        settle();
        assertTrue(server.registrations.isEmpty());
    }

    @Test
    public void cardsUnlockOneByOne() {
        SharedPrefsManager.init(app);
        SharedPrefsManager.unlockCard(3);
        assertTrue(SharedPrefsManager.isCardUnlcoked(3));
        assertFalse(SharedPrefsManager.isCardUnlcoked(4));
    }
}
