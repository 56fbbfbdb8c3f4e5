package com.telleren.pyar.ui.common.helpers;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * <p>
 * This class will be used as OnScrollListener for swipe view.
 * Implement this listener in RecyclerView and want to show paging (little loading progressbar in footer of
 * recycler view.
 */
public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager layoutManager;

    protected PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // No new page is requested while one is loading or after the last page.
        if (!isLoading() && !isLastPage()) {
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

            // This fires once the last item is on screen. For example, first visible 15 plus 5
            // children reaches 20 items. The >= 0 check skips -1, which is returned when nothing
            // is visible.
            if ((layoutManager.getChildCount() + firstVisibleItemPosition) >= layoutManager.getItemCount() && firstVisibleItemPosition >= 0) {
                loadMoreItems();
            }
        }
    }

    protected abstract void loadMoreItems();

    public abstract boolean isLoading();

    public abstract boolean isLastPage();
}
