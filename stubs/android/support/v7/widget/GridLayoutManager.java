// Stand-in for the support library's android.support.v7.widget.GridLayoutManager (vertical grid of equal columns).
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        if (spanCount < 1) throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }
}
