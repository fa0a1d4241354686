/*
 * Binds the fragment's app-list RecyclerView field and sends clicks on the entry layout to the
 * fragment's submit method. Clicks go through a DebouncingOnClickListener, which drops rapid
 * repeat clicks. reset clears only mRecycler and leaves the click listener on the view.
 */
package christmas.merry.mistletoecool.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import christmas.merry.mistletoecool.R;

public class StartScreenFragment$$ViewInjector<T extends StartScreenFragment> implements ButterKnife.Injector<T> {
  /**
   * target is final so the click listener can keep it and call submit on it later.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_apps, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recycler_apps, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.layout_entry, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.submit();
      }
    });
  }

  @Override public void reset(T target) {
    target.mRecycler = null;
  }
}
