/*
 * View contract that exposes IndexActivity's host activity, launch intent, pager, tab frame, tab
 * indicator and ad views. IndexActivity implements each method by returning itself, its launch
 * intent or one of its bound fields.
 */
package com.welmeren.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welmeren.shoppingguide.ui.activity.base.BaseIndexActivity;
import com.welmeren.shoppingguide.ui.widget.NoScrollViewPager;
import com.welmeren.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexActivityView {
    BaseIndexActivity getBaseActivity();

    /**
     * May return null once the activity has exited or been destroyed, since IndexActivity clears
     * its launch intent then.
     */
    Intent getLaunchIntent();

    NoScrollViewPager getViewPager();

    FrameLayout getTabFrame();

    RecyclerIndicatorView getIndicator();

    RelativeLayout getAdLayout();

    ImageView getAdReminder();

    LinearLayout getAdCloseLayout();
}
