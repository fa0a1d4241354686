/*
 * Binds the row's logo ImageView and name TextView into a
 * ListAppsRecyclerViewAdapter.ListItemViewHolder by id, and reset clears them again.
 */
package injustice.wallpapers.iron.bat.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import injustice.wallpapers.iron.bat.R;

public class ListAppsRecyclerViewAdapter$ListItemViewHolder$$ViewInjector<T extends ListAppsRecyclerViewAdapter.ListItemViewHolder>
 implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is missing from the row
    // layout.
    view = finder.findRequiredView(source, R.id.iv_app_logo, "field 'appLogo'");
    // castView converts the found View to the field's declared type.
    target.appLogo = finder.castView(view, R.id.iv_app_logo, "field 'appLogo'");
    view = finder.findRequiredView(source, R.id.tv_app_name, "field 'appName'");
    target.appName = finder.castView(view, R.id.tv_app_name, "field 'appName'");
  }

  @Override public void reset(T target) {
    target.appLogo = null;
    target.appName = null;
  }
}
