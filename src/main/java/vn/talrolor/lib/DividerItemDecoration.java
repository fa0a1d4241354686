package vn.talrolor.lib;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves space around the items of a grid: space on every side, the top only on the first row.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int spanCount;

    public DividerItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Positions 0 to spanCount-1 are the first row. With 3 columns, items 0 to 2 get top
        // space; later rows rely on the bottom space of the row above.
        int top = parent.getChildPosition(view) < spanCount ? space : 0;
        outRect.set(space, top, space, space);
    }
}
