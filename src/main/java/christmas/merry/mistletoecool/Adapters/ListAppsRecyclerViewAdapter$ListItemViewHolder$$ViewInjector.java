/*
 * Binds a list row's holder to its views: inject finds the logo image and name text by id in the
 * source and casts them into appLogo and appName. reset sets both fields back to null.
 */
package christmas.merry.mistletoecool.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import christmas.merry.mistletoecool.R;

public class ListAppsRecyclerViewAdapter$ListItemViewHolder$$ViewInjector<T extends ListAppsRecyclerViewAdapter.ListItemViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted string names the field this lookup fills, so a lookup failure says which field it
    // was for.
    view = finder.findRequiredView(source, R.id.iv_app_logo, "field 'appLogo'");
    target.appLogo = finder.castView(view, R.id.iv_app_logo, "field 'appLogo'");
    view = finder.findRequiredView(source, R.id.tv_app_name, "field 'appName'");
    target.appName = finder.castView(view, R.id.tv_app_name, "field 'appName'");
  }

  @Override public void reset(T target) {
    target.appLogo = null;
    target.appName = null;
  }
}
