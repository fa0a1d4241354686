/*
 * Shows wallpaper thumbnails from a list of resource ids. Picasso loads each one and crops it to a
 * square tileSize pixels wide. Tapping a thumbnail reports its position to an
 * onWallpaperItemClicked listener. Each row is inflated from single_wallpaper_entry, and
 * ButterKnife binds its ImageView.
 */
package injustice.wallpapers.iron.bat.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;

import injustice.wallpapers.iron.bat.R;

import java.util.List;

public class WallpaperListRecyclerAdapter extends RecyclerView.Adapter<WallpaperListRecyclerAdapter.ListItemViewHolder> {

    /**
     * The given list is kept as is and is not copied; getItemCount and binding read it directly.
     */
    List<Integer> picsLocations;
    int tileSize;
    onWallpaperItemClicked mRecyclerClickListener;

    public interface onWallpaperItemClicked{
        void onWallpaperItemClicked(int position);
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
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_wallpaper_entry, parent, false);
        return new ListItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ListItemViewHolder holder, final int position) {
        // The image is scaled to cover the square, then trimmed to its center. For example, with
        // tileSize 300 a 600x900 image scales to 300x450 and keeps the middle 300x300.
        Picasso.with(holder.wallpaperThumb.getContext())
                .load(picsLocations.get(position))
                .resize(tileSize, tileSize)
                .centerCrop()
                .into(holder.wallpaperThumb);

        holder.wallpaperThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener must be set before a tap, since it is called without a check. The
                // position is the one captured at bind time.
                mRecyclerClickListener.onWallpaperItemClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return picsLocations.size();
    }

    public static final class ListItemViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_wallpaper_thumb)
        ImageView wallpaperThumb;

        public ListItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

    }
}
