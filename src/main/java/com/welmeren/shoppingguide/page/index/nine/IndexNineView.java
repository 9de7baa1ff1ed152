/*
 * Exposes the Nine screen's widgets: the top navigation list, the tab layout, the pager with its
 * fragment manager, the swipe layout, the indicator base, the loading and error layouts with the
 * reload button, and the host activity.
 */
package com.welmeren.shoppingguide.page.index.nine;

import android.app.Activity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welmeren.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexNineView {

    RecyclerView getTopNavigation();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    LinearLayout getErrorReloadLayout();

    Activity getHostActivity();

    FragmentManager getPageFragmentManager();

    SwipeToLoadLayout getSwipeToLoadLayout();

    FrameLayout getIndicatorBase();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
