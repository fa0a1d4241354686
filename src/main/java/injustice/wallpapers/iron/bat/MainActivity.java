/*
 * Hosts the app's single container screen. A fresh start adds the start screen fragment. Every
 * creation schedules the reminder alarm, registers for push messages and begins loading one
 * interstitial ad, which displayInterstitial shows on request. A finished crop comes back through
 * onActivityResult and is set as the system wallpaper. Back on the start screen opens a more-apps
 * screen whose close finishes the activity.
 */
package injustice.wallpapers.iron.bat;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.soundcloud.android.crop.Crop;

import injustice.wallpapers.iron.bat.Fragment.StartScreenFragment;
import injustice.wallpapers.iron.bat.Utilities.CONSTANTS;
import injustice.wallpapers.iron.bat.Utilities.NotificationSender;

import java.io.IOException;
import java.io.InputStream;

import vn.talrolor.lib.GCMRegistrationProvider;
import vn.talrolor.lib.GetMoreAppsFragment;

public class MainActivity extends FragmentActivity
{
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Skipped after recreation, because the fragment manager then restores the existing
        // fragment, and adding a new one would put two start screens in the container.
        if (savedInstanceState == null)
        {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new StartScreenFragment(), CONSTANTS.FRAGMENT_START_SCREEN).commit();
        }
        // Runs on each creation, including recreations, unlike the fragment add above.
        NotificationSender.setAlarm(this);

        GCMRegistrationProvider gcmProvider = new GCMRegistrationProvider(this);
        gcmProvider.setDefaultGCMGraphics(R.drawable.ic_notif);
        gcmProvider.setAppName(getString(R.string.app_name));
        gcmProvider.registerInGCM();

        interstitial = new InterstitialAd(this);
        // The one load for this activity instance begins here.
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    public void displayInterstitial()
    {
        // Until the load completes, or if it failed, the call is a no-op.
        if (interstitial.isLoaded())
        {
            interstitial.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled crop or another request code leaves the wallpaper unchanged.
        if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK)
        {
            try
            {
                InputStream cropped = getContentResolver().openInputStream(Crop.getOutput(data));
                // The cropped image replaces the system wallpaper; an IOException only prints its
                // stack trace and keeps the previous wallpaper.
                WallpaperManager.getInstance(this).setStream(cropped);
                cropped.close();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // findFragmentById returns whatever fragment currently occupies the container, so this
        // test is true only while the start screen is shown.
        if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof StartScreenFragment)
        {
            GetMoreAppsFragment moreAppsFragment = new GetMoreAppsFragment();
            moreAppsFragment.setmCloseListener(new GetMoreAppsFragment.closeListener()
            {
                @Override
                public void onClosed()
                {
                    finish();
                }
            });
            // Replacing without a back stack entry removes the start screen, so a second back
            // press takes the default path, which finishes the activity.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, moreAppsFragment).commit();
        } else
        {
            // Screens added to the back stack, such as the wallpaper grid, are popped here.
            super.onBackPressed();
        }
    }
}
