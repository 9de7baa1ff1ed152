/*
 * Exposes the Ddq screen's widgets: the error layout and reload button, the loading layout, the
 * round indicator, the tab background, the pager with its fragment manager, and the host activity.
 */
package com.welmeren.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.welmeren.shoppingguide.ui.widget.HackyViewPager;
import com.welmeren.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqView {

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    RelativeLayout getRelativeTabBac();

    HackyViewPager getViewPager();

    Activity getHostActivity();

    FragmentManager getPageFragmentManager();

    RecyclerIndicatorView getRecyclerIndicator();

    LinearLayout getLoadingLayout();
}
