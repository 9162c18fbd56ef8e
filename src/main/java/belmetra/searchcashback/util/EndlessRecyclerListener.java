package belmetra.searchcashback.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessRecyclerListener extends RecyclerView.OnScrollListener {
    private static final int THRESHOLD = 5;
    private int currentPage = 1;
    private int previousTotal = 0;
    private boolean loading = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (!(lm instanceof LinearLayoutManager)) return;
        int total = lm.getItemCount();
        int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        if (loading && total > previousTotal) {
            loading = false;
            previousTotal = total;
        }
        if (!loading && total > 0 && last + THRESHOLD >= total) {
            loading = true;
            onLoadMore(++currentPage);
        }
    }

    public abstract void onLoadMore(int current_page);
}
