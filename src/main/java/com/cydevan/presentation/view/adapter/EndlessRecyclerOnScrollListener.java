/*
 * Calls onLoadMore with a rising page number when a list laid out by a LinearLayoutManager nears
 * its end. After a request it waits until the item count grows past the count it last saw before
 * it can ask again, so one scroll burst triggers one load.
 */
package com.cydevan.presentation.view.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener{
    public static String TAG = EndlessRecyclerOnScrollListener.class.getSimpleName();

    private int previousTotal = 0;
    /**
     * Starts true with previousTotal at 0, so the first scroll with any items only records the
     * count instead of loading.
     */
    private boolean loading = true;
    private int visibleThreshold = 5;
    private int firstVisibleItem;
    private int visibleItemCount;
    private int totalItemCount;

    private int currentPage = 0;

    private LinearLayoutManager mLinearLayoutManager;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager){
        this.mLinearLayoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = mLinearLayoutManager.getItemCount();
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        } else {
            // For example, with 20 items, 6 on screen, first visible at 10 and a threshold of 5:
            // 20 - 6 = 14 <= 15, so page 1 is requested.
            if (totalItemCount - visibleItemCount <= (firstVisibleItem + visibleThreshold) ) {
                // End has been reached!
                onLoadMore(++currentPage);
                loading = true;
            }
        }
    }

    public abstract void onLoadMore(int currentPage);
}
