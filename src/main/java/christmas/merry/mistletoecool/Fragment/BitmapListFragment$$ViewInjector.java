/*
 * Looks up the wallpaper RecyclerView by id in the fragment's view, assigns it to mRecycler, and
 * clears that field on reset.
 */
package christmas.merry.mistletoecool.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import christmas.merry.mistletoecool.R;

public class BitmapListFragment$$ViewInjector<T extends BitmapListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_wallpapers, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recycler_wallpapers, "field 'mRecycler'");
  }

  @Override public void reset(T target) {
    target.mRecycler = null;
  }
}
