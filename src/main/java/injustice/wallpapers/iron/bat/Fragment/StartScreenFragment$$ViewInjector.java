/*
 * Binds StartScreenFragment's views: mRecycler gets the required recycler_apps view, and a tap on
 * layout_entry calls submit; reset clears only mRecycler.
 */
package injustice.wallpapers.iron.bat.Fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import injustice.wallpapers.iron.bat.R;

public class StartScreenFragment$$ViewInjector<T extends StartScreenFragment> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_apps, "field 'mRecycler'");
        target.mRecycler = finder.castView(view, R.id.recycler_apps, "field 'mRecycler'");
        view = finder.findRequiredView(source, R.id.layout_entry, "method 'submit'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not run submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    public void reset(T target) {
        target.mRecycler = null;
    }
}
