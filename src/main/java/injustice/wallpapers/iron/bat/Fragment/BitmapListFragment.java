/*
 * Shows the app's raw image resources in a three-column grid and starts a crop screen for the one
 * tapped. onCreateView binds the layout, builds the adapter from FileUtils' resource ids with
 * cells one third of the screen wide, and adds white dividers. On a tap, the click handler reads
 * WallpaperManager's desired size and reduces it to whole-number ratio terms with gcd and
 * getAspectRatio. It then passes those terms to Crop with a cache-file destination held in output.
 */
package injustice.wallpapers.iron.bat.Fragment;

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

import com.soundcloud.android.crop.Crop;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import injustice.wallpapers.iron.bat.Adapters.WallpaperListRecyclerAdapter;
import injustice.wallpapers.iron.bat.R;
import injustice.wallpapers.iron.bat.Utilities.FileUtils;

import java.io.File;
import java.util.List;

public class BitmapListFragment extends Fragment {

    @InjectView(R.id.recycler_wallpapers)
    RecyclerView mRecycler;

    /**
     * Destination of the latest crop request, a cache file named cropped that each tap points at
     * again.
     */
    Uri output;

    public Point screenDims(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    /**
     * Euclid's algorithm: gcd(2160, 1920) becomes gcd(1920, 240), then gcd(240, 0), which returns
     * 240.
     */
    static  int gcd(int a, int b) {
        return (b == 0) ? a : gcd(b, a%b);
    }

    /**
     * Divides both dimensions by denom; with denom from gcd the results are whole, so 2160x1920
     * over 240 gives 9 and 8.
     */
    private float[] getAspectRatio(int denom, Point screenSize)
    {
        float xRatio = (float) screenSize.x /denom;
        float yRatio = (float) screenSize.y/denom;
        return new float[]{xRatio,yRatio};

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_wallpaper_list, container, false);
        ButterKnife.inject(this, v);
        // Setup needs a host activity for the display size, package name and divider builders, so
        // a detached fragment returns the bare view.
        if (getActivity() != null) {
            final List<Integer> wallpapers = FileUtils.listWallpapers();
            int width = screenDims(getActivity()).x/3;
            WallpaperListRecyclerAdapter adapter = new WallpaperListRecyclerAdapter(wallpapers,width);
            adapter.setmRecyclerClickListener(new WallpaperListRecyclerAdapter.onWallpaperItemClicked() {
                @Override
                public void onWallpaperItemClicked(int position) {
                    // Builds an android.resource URI from the package name and the tapped resource
                    // id, which Crop reads as its source.
                    Uri piccy = Uri.parse("android.resource://"+getActivity().getPackageName()+"/"+wallpapers.get(position));
                    WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getActivity());
                        int minW = myWallpaperManager.getDesiredMinimumWidth();
                        int minH = myWallpaperManager.getDesiredMinimumHeight();
                        Point desiredDims = new Point(minW, minH);
                    // reduce the desired wallpaper size to its smallest whole-number aspect ratio
                    int denom = gcd(desiredDims.x, desiredDims.y);
                    float[] aspectRatio = getAspectRatio(denom,desiredDims);
                    output = Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
                    // The int casts lose nothing because both ratio terms are whole; the crop
                    // result is delivered to the host activity, not to this fragment.
                    Crop.of(piccy,output).withAspect((int)aspectRatio[0],(int)aspectRatio[1]).start(getActivity());


                }
            });

            // Three columns here match the one-third cell width given to the adapter.
            mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            mRecycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                    .color(Color.parseColor("#ffffff")).size(3).build());
            mRecycler.addItemDecoration(new VerticalDividerItemDecoration.Builder(getActivity())
                    .color(Color.parseColor("#ffffff")).size(3).build());
            mRecycler.setAdapter(adapter);
        }

        return v;
    }

}
