// Stand-in for the support library's android.support.v7.widget.LinearLayoutManager (vertical list).
package android.support.v7.widget;

import android.content.Context;
import android.view.View;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }

    public int findFirstVisibleItemPosition() {
        for (int i = 0; i < getChildCount(); i++) if (isVisible(getChildAt(i))) return i;
        return RecyclerView.NO_POSITION;
    }

    public int findLastVisibleItemPosition() {
        for (int i = getChildCount() - 1; i >= 0; i--) if (isVisible(getChildAt(i))) return i;
        return RecyclerView.NO_POSITION;
    }

    private boolean isVisible(View child) {
        int top = recyclerView.getScrollY(), bottom = top + recyclerView.getHeight();
        return child.getBottom() > top && child.getTop() < bottom;
    }
}
