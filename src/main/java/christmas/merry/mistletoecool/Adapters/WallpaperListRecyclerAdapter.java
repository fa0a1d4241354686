/*
 * Shows wallpaper images in a grid, given as drawable resource ids, with Picasso loading each one
 * into a square tileSize pixels wide. A tap on a thumbnail sends its adapter position to the
 * onWallpaperItemClicked listener. The owning fragment uses that position to pick the resource it
 * crops.
 */
package christmas.merry.mistletoecool.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import christmas.merry.mistletoecool.R;

import com.squareup.picasso.Picasso;

import java.util.List;

public class WallpaperListRecyclerAdapter extends RecyclerView.Adapter<WallpaperListRecyclerAdapter.ListItemViewHolder> {

    /**
     * Each entry is a resource id, and position i in the grid shows entry i.
     */
    List<Integer> picsLocations;
    /**
     * The side of each thumbnail in pixels; BitmapListFragment passes a third of the screen width,
     * so 1080 gives 360.
     */
    int tileSize;

    onWallpaperItemClicked mRecyclerClickListener;

    public interface onWallpaperItemClicked {
        public void onWallpaperItemClicked(int position);
    }

    public void setmRecyclerClickListener(onWallpaperItemClicked mRecyclerClickListener) {
        this.mRecyclerClickListener = mRecyclerClickListener;
    }

    public WallpaperListRecyclerAdapter(List<Integer> picsLocations, int tileSize) {
        this.picsLocations = picsLocations;
        this.tileSize = tileSize;
    }


    @Override
    public ListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_wallpaper_entry, parent, false);


        return new ListItemViewHolder(v);
    }


    @Override
    public void onBindViewHolder(ListItemViewHolder holder, final int position) {


        // resize followed by centerCrop scales the image to cover the square and trims the
        // overflow, so every cell is exactly tileSize by tileSize.
        Picasso.with(holder.wallpaperThumb.getContext())
                .load(picsLocations.get(position))
                .resize(tileSize, tileSize)
                .centerCrop()
                .into(holder.wallpaperThumb);


        // The image itself takes the tap, not the row view, and the listener has no null check.
        holder.wallpaperThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerClickListener.onWallpaperItemClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return picsLocations.size();
    }

    public static final class ListItemViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.iv_wallpaper_thumb) ImageView wallpaperThumb;
        public ListItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
