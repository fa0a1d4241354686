/*
 * Finds the wallpaper thumbnail image by id in the source view and stores it in the holder's
 * wallpaperThumb field; reset sets that field back to null.
 */
package christmas.merry.mistletoecool.Adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import christmas.merry.mistletoecool.R;

public class WallpaperListRecyclerAdapter$ListItemViewHolder$$ViewInjector<T extends WallpaperListRecyclerAdapter.ListItemViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_wallpaper_thumb, "field 'wallpaperThumb'");
    target.wallpaperThumb = finder.castView(view, R.id.iv_wallpaper_thumb, "field 'wallpaperThumb'");
  }

  @Override public void reset(T target) {
    target.wallpaperThumb = null;
  }
}
