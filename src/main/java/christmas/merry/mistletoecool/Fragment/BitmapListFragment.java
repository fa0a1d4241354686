/*
 * Lists the bundled wallpapers in a three-column grid and opens a crop screen for the one that is
 * tapped. onCreateView builds the grid from FileUtils.listWallpapers, with each tile one third of
 * the screen width. The click handler turns the tapped resource id into an android.resource URI.
 * It then reduces the wallpaper manager's desired minimum size to its lowest ratio with gcd.
 * Finally it starts the Crop library with that ratio, writing the result to a file in the cache
 * directory.
 */
package christmas.merry.mistletoecool.Fragment;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import christmas.merry.mistletoecool.Adapters.WallpaperListRecyclerAdapter;
import christmas.merry.mistletoecool.R;
import christmas.merry.mistletoecool.Utilities.FileUtils;

import com.soundcloud.android.crop.Crop;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.io.File;
import java.util.List;

public class BitmapListFragment extends Fragment {


    @InjectView(R.id.recycler_wallpapers)
    RecyclerView mRecycler;

    /**
     * The URI of the cropped result; every tap resets it to the same file, named cropped, in the
     * cache directory.
     */
    Uri output;

    /**
     * Asks the default display for its size in pixels, which is used here only for the width that
     * sizes the tiles.
     */
    public Point screenDims(Context con) {
        WindowManager wm = (WindowManager) con.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }


    /**
     * Divides both sides by the gcd to give the lowest ratio; 2160 by 1920 with a gcd of 240 gives
     * {9, 8}. Because the divisor is exact, casting the floats back to int loses nothing.
     */
    private float[] getAspectRatio(int gcd, Point screenDims) {
        return new float[]{(float) screenDims.x / gcd, (float) screenDims.y / gcd};
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_wallpaper_list, container, false);
        ButterKnife.inject(this, v);
        // When the fragment isn't attached, the view comes back with an empty recycler and no
        // adapter.
        if (getActivity() != null) {

            final List<Integer> wallpapers = FileUtils.listWallpapers();
            // A third of the width, to match the three grid columns below; the height isn't used.
            int tileSize = screenDims(getActivity()).x / 3;
            WallpaperListRecyclerAdapter adapter = new WallpaperListRecyclerAdapter(wallpapers, tileSize);
            adapter.setmRecyclerClickListener(new WallpaperListRecyclerAdapter.onWallpaperItemClicked() {
                @Override
                public void onWallpaperItemClicked(int position) {

                    //Open crop intent
                    Uri uri = Uri.parse("android.resource://" + getActivity().getPackageName() + "/" + wallpapers.get(position));

                    //Get desired wallpaper dimensions and create aspect ratio for cropped image.
                    WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getActivity());
                    int w = myWallpaperManager.getDesiredMinimumWidth();
                    int h = myWallpaperManager.getDesiredMinimumHeight();
                    Point screenDims = new Point(w, h);
                    // The ratio comes from the size the wallpaper manager asks for, not from the
                    // screen, so the crop matches the home-screen wallpaper.
                    float[] aspectRatio = getAspectRatio(gcd(screenDims.x, screenDims.y), screenDims);

                    output = Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
                    // The crop is started with the activity, so the activity receives its result
                    // through output.
                    Crop.of(uri, output).withAspect((int) aspectRatio[0], (int) aspectRatio[1]).start(getActivity());

                }
            });
            // Three columns, matching the tileSize of a third of the screen width computed above.
            mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            // Two white dividers of size 3, one horizontal and one vertical, separate the tiles in
            // both directions.
            mRecycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                    .color(Color.parseColor("#ffffff"))
                    .size(3)
                    .build());

            mRecycler.addItemDecoration(new VerticalDividerItemDecoration.Builder(getActivity())
                    .color(Color.parseColor("#ffffff"))
                    .size(3)
                    .build());
            mRecycler.setAdapter(adapter);


        }

        return v;
    }

    //Greatest common divisor (Euclid's algorithm).
    static int gcd(int a, int b) {
        // Recursion stops when b reaches 0; gcd(1080, 1920) goes to gcd(1920, 1080), gcd(1080,
        // 840), gcd(840, 240), gcd(240, 120), then gcd(120, 0), which gives 120.
        return b != 0 ? gcd(b, a % b) : a;
    }
}
