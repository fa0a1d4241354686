/*
 * Covers the wallpaper flow in three steps. The start screen's entry opens a three-column grid of
 * every raw wallpaper, shows the interstitial and can be left with back. Tapping a tile starts a
 * crop whose aspect comes from the wallpaper size the system asks for. Only an OK crop result
 * becomes the system wallpaper. A custom shadow keeps the desired size so that the crop aspect can
 * be checked.
 */
package apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWallpaperManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperTest.ShadowWallpaperSize.class)
public class WallpaperTest extends Apps {

    static RecyclerView openGrid(FragmentActivity activity) throws Exception {
        view(shown(activity), "layout_entry").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tiles = view(shown(activity), "recycler_wallpapers");
        // Each field of the app's R.raw class counts as one wallpaper.
        int wallpapers = cls("R$raw").getFields().length;
        // getChildCount counts only laid-out tiles, so this also requires every tile to fit on the
        // test screen.
        waitFor(() -> tiles.getChildCount() == wallpapers);
        return tiles;
    }

    /** Robolectric's WallpaperManager forgets the size the system asks for; this one keeps it. */
    @Implements(WallpaperManager.class)
    public static class ShadowWallpaperSize extends ShadowWallpaperManager {
        /**
         * Both stay 0 until suggestDesiredDimensions is called.
         */
        int width;
        int height;

        @Implementation
        protected void suggestDesiredDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Implementation
        protected int getDesiredMinimumWidth() {
            return width;
        }

        @Implementation
        protected int getDesiredMinimumHeight() {
            return height;
        }
    }

    static IntentForResult tapFirstTile(FragmentActivity activity) throws Exception {
        // 1080 by 1920 divided by their common factor 120 gives 9:16, the aspect the crop intent
        // is expected to carry.
        WallpaperManager.getInstance(activity).suggestDesiredDimensions(1080, 1920);
        openGrid(activity).getChildAt(0).performClick();
        // The tap's start-for-result is recorded by the shadow, and the crop screen itself never
        // runs.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void entryShowsEveryWallpaperInAGridOnTheBackStackAndTheInterstitial() throws Exception {
        FragmentActivity activity = start().get();
        RecyclerView tiles = openGrid(activity);
        assertEquals("BitmapListFragment", shown(activity).getClass().getSimpleName());
        assertEquals(3, ((GridLayoutManager) tiles.getLayoutManager()).getSpanCount());
        // The interstitial shown when the grid opens is the latest dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // MainActivity intercepts back only on the start screen, so here the default handling pops
        // the grid off the back stack.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("StartScreenFragment", shown(activity).getClass().getSimpleName());
    }

    @Test
    public void tappingAWallpaperCropsItToTheDesiredWallpaperAspect() throws Exception {
        FragmentActivity activity = start().get();
        IntentForResult crop = tapFirstTile(activity);
        assertEquals(Crop.REQUEST_CROP, crop.requestCode);
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The crop source is an android.resource Uri inside the app's own package.
        assertTrue(crop.intent.getDataString().startsWith("android.resource://" + pkg() + "/"));
        assertEquals(9, crop.intent.getIntExtra("aspect_x", 0));
        assertEquals(16, crop.intent.getIntExtra("aspect_y", 0));
        // The crop writes to a file named cropped in the cache directory, which the next test
        // fills itself.
        assertEquals(Uri.fromFile(new File(activity.getCacheDir(), "cropped")), crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    }

    @Test
    public void aCropResultBecomesTheWallpaperUnlessCancelled() throws Exception {
        FragmentActivity activity = start().get();
        IntentForResult crop = tapFirstTile(activity);
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a 9 by 16 PNG to the crop's output path so that the result points at a readable
        // image.
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(9, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent result = new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output);
        WallpaperManager wallpaper = WallpaperManager.getInstance(activity);
        // A cancelled result must leave the system wallpaper unset.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_CANCELED, result);
        assertNull(shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // The same intent with RESULT_OK reaches MainActivity.onActivityResult, which opens the
        // file and sets it as the wallpaper.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, result);
        assertNotNull(shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}
