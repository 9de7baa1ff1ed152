/*
 * Getter-only contract through which the home screen's views, host activity and page fragment
 * manager are handed out. IndexHomeFragment implements it and passes itself to IndexHomePresenter
 * when the presenter is created, so the presenter is given these views through this contract
 * rather than through the fragment's fields.
 */
package com.welmeren.shoppingguide.page.index.home;

import android.app.Activity;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmeren.shoppingguide.ui.widget.DragFloatView;
import com.welmeren.shoppingguide.ui.widget.HackyViewPager;
import com.welmeren.shoppingguide.ui.widget.MyGridView;
import com.welmeren.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface HomeFragmentViews {
    MyGridView getGridView();
    ImageView getFloatImageView();
    DragFloatView getDragFloatView();

    TextView getTitleSearchDesc();

    View getCutLineIndicator();

    Activity getHostActivity();

    FragmentManager getPageFragmentManager();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getFloatCloseLayout();
}
