/*
 * Getter contract for a simpler list page: a recycler view in a swipe-to-load layout, with a
 * header, search layout, title texts, footer and divider.
 */
package com.welmeren.shoppingguide.page.index.home;

import android.app.Activity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface HomeListViews {

    Activity getHostActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RelativeLayout getHeaderLayout();

    LinearLayout getSearchLayout();

    TextView getTitleText();

    TextView getSubtitleText();

    LinearLayout getFootLayout();

    View getDividerView();

    /**
     * Unlike the other members this is an action, and what it resets is up to each implementer.
     */
    void resetState();

    GridLayoutManager getGridLayoutManager();
}
