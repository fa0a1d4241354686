/*
 * Binds the fragment's grid: inject stores the required recycler_wallpapers view in mRecycler, and
 * reset clears that field again.
 */
package injustice.wallpapers.iron.bat.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import injustice.wallpapers.iron.bat.R;

public class BitmapListFragment$$ViewInjector<T extends BitmapListFragment> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails rather than returning null when the layout lacks this id, so
        // mRecycler is set once inject returns.
        view = finder.findRequiredView(source, R.id.recycler_wallpapers, "field 'mRecycler'");
        target.mRecycler = finder.castView(view, R.id.recycler_wallpapers, "field 'mRecycler'");
    }

    public void reset(T target) {
        target.mRecycler = null;
    }
}
