/*
 * Getter-only contract for a goods list page: a swipe-to-load layout around a recycler view with a
 * grid layout manager, with its header, title texts, footer, empty, filter and error views, sort
 * bar and a string page tag. Implementers return their own views, and nothing here creates or
 * caches them.
 */
package com.welmeren.shoppingguide.page.index.home;

import android.app.Activity;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welmeren.shoppingguide.ui.widget.GoodsListOrderByView;
import com.welmeren.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface HomeLayoutViews {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getPageTag();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getGridLayoutManager();

    RelativeLayout getHeaderLayout();

    LinearLayout getTitleLayout();

    TextView getTitleText();

    TextView getSubtitleText();

    LinearLayout getFootLayout();

    LinearLayout getEmptyLayout();

    LinearLayout getFilterLayout();

    GoodsListOrderByView getOrderByView();

    Button getErrorReloadButton();

    View getDividerView();
}
