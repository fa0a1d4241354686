/*
 * Runs under Robolectric with native graphics on a fixed 360 by 640 dp screen, so drawing produces
 * real pixels at a stable size.
 */
package apps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would, against the stub server: the start screen with the apps of the
 * developer named by -Ddeveloper, its texts printed and a screenshot in target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp extends Apps {

    @Test
    public void startScreen() throws Exception {
        // The developer page is stored in dev_1 before the activity starts, so it is in place when
        // the start screen is created.
        pref("dev_1", server.developerPage(System.getProperty("developer", "snowfall")));
        FragmentActivity activity = start().get();
        RecyclerView list = view(shown(activity), "recycler_apps");
        // Waits until every adapter item has a laid-out row and the last row's logo holds
        // Picasso's picture, so the screenshot is not taken half loaded.
        waitFor(() -> list.getChildCount() > 0 && list.getChildCount() == list.getAdapter().getItemCount()
                && loaded((ImageView) list.getChildAt(list.getChildCount() - 1).findViewById(id("id", "iv_app_logo"))));
        View screen = activity.getWindow().getDecorView();
        print(screen);
        // At mdpi one dp is one pixel, so the bitmap has the window's 360 by 640 size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start-screen.png");
    }

    static void print(View view) {
        // Depth-first walk: each TextView, including a Button, prints its text, and the children
        // of each ViewGroup are visited in order.
        if (view instanceof TextView) System.out.println("on screen: " + ((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
