package apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends Apps {

    @Test
    public void startShowsStartScreenInContainer() throws Exception {
        pref("dev_1", server.developerPage("snowfall"));
        FragmentActivity activity = start().get();
        Fragment start = shown(activity);
        assertEquals("StartScreenFragment", start.getClass().getSimpleName());
        assertNotNull(view(start, "layout_entry"));
        RecyclerView list = view(start, "recycler_apps");
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }
}
