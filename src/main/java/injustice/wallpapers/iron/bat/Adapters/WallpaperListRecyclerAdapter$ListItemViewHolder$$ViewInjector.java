/*
 * Binds the thumbnail ImageView into a WallpaperListRecyclerAdapter.ListItemViewHolder by id and
 * clears it in reset. findRequiredView fails with the field description when the id is missing
 * from the layout.
 */
package injustice.wallpapers.iron.bat.Adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import injustice.wallpapers.iron.bat.R;

public class WallpaperListRecyclerAdapter$ListItemViewHolder$$ViewInjector<T extends WallpaperListRecyclerAdapter.ListItemViewHolder>
 implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_wallpaper_thumb, "field 'wallpaperThumb'");
    target.wallpaperThumb = finder.castView(view, R.id.iv_wallpaper_thumb, "field 'wallpaperThumb'");
  }

  @Override public void reset(T target) {
    target.wallpaperThumb = null;
  }
}
