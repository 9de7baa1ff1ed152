// Stands in for SwipeToLoadLayout's load-more listener (com.aspsine.swipetoloadlayout.OnLoadMoreListener).
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
