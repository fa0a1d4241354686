/*
 * Hosts the app's one screen container. On a fresh start it adds the start screen fragment. On
 * every creation it schedules the reminder alarm, registers for push messages and starts loading a
 * single interstitial ad. displayInterstitial is public so other screens can show that ad. A crop
 * result arriving in onActivityResult becomes the system wallpaper. Pressing back on the start
 * screen swaps in a more-apps screen, and closing that screen ends the activity.
 */
package christmas.merry.mistletoecool;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import christmas.merry.mistletoecool.Fragment.StartScreenFragment;
import christmas.merry.mistletoecool.Utilities.CONSTANTS;
import christmas.merry.mistletoecool.Utilities.NotificationSender;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.soundcloud.android.crop.Crop;

import java.io.IOException;
import java.io.InputStream;

import vn.talrolor.lib.GCMRegistrationProvider;
import vn.talrolor.lib.GetMoreAppsFragment;

public class MainActivity extends FragmentActivity {

    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only on a fresh start, because after recreation the fragment manager restores the
        // fragment already in the container, and adding another would stack a second start screen.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new StartScreenFragment(), CONSTANTS.FRAGMENT_START_SCREEN)
                    .commit();
        }
        // Unlike the fragment add above, this runs on every creation, including recreations after
        // a rotation.
        NotificationSender.setAlarm(this);

        GCMRegistrationProvider provider = new GCMRegistrationProvider(this);
        provider.setDefaultGCMGraphics(R.drawable.ic_notif);
        provider.setAppName(getString(R.string.app_name));
        provider.registerInGCM();

        mInterstitialAd = new InterstitialAd(this);
        // The ad is requested once per activity instance, and displayInterstitial shows nothing
        // until this load has finished.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void displayInterstitial() {
        // A call made before the ad arrives, or after a failed load, does nothing.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // BitmapListFragment starts the crop from this activity, so the cropped image lands here.
        if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
            try {
                // Crop.getOutput reads the output Uri from the result intent, and the content
                // resolver can open both file and content Uris.
                InputStream cropped = getContentResolver().openInputStream(Crop.getOutput(result));
                // setStream decodes the image and replaces the system wallpaper; an IOException
                // from opening or setting only prints its stack trace, so the old wallpaper stays.
                WallpaperManager.getInstance(this).setStream(cropped);
                cropped.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back on the start screen offers more apps; closing them ends the app.
        if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof StartScreenFragment) {
            GetMoreAppsFragment moreApps = new GetMoreAppsFragment();
            moreApps.setmCloseListener(new GetMoreAppsFragment.closeListener() {
                @Override
                public void onClosed() {
                    finish();
                }
            });
            // The start screen is replaced with no back stack entry, so the next back press finds
            // a fragment that is not StartScreenFragment, and the default handling then finishes
            // the activity.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, moreApps)
                    .commit();
        } else {
            // Other screens, such as the wallpaper grid, use the default back handling, which pops
            // the fragment back stack.
            super.onBackPressed();
        }
    }
}
