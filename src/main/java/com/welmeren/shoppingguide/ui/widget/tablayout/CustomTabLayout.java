/*
 * Horizontally scrolling strip of text tabs built from a ViewPager adapter's page titles.
 * setViewPager subscribes to page changes and builds the tabs. Either a page change or a tab click
 * sets currentTab, restyles every tab and scrolls the chosen one toward the center. currentTab is
 * the one index both directions share, and notifyDataSetChanged must be called again whenever the
 * adapter's pages change.
 */
package com.welmeren.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 可横向滚动的文字标签栏，与 ViewPager 联动
 */
public class CustomTabLayout extends HorizontalScrollView {

    private static final int COLOR_SELECTED = 0xfff54b43;
    private static final int COLOR_NORMAL = 0xff333333;

    /**
     * Holds only the TextViews created in notifyDataSetChanged, which updateTabStyles relies on
     * when casting.
     */
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private int currentTab;
    private float textSizeNormal = 14f;
    private float textSizeSelected = 14f;
    /**
     * Extra pixels added to the scroll target in scrollToCurrentTab.
     */
    private int scrollOffset;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentTab = position;
            updateTabStyles();
            scrollToCurrentTab();
        }
    };

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            // Detaching from the previous pager stops it from still driving this strip.
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // Side padding of 10 dp rounded to pixels; for example, density 3 gives 30.
        int pad = (int) (10 * getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setPadding(pad, 0, pad, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // With no pager or adapter, the strip is left empty and currentTab is 0.
        currentTab = viewPager == null ? 0 : viewPager.getCurrentItem();
        updateTabStyles();
        // Posted because tab positions and widths are zero until the new views are laid out.
        post(new Runnable() {
            @Override
            public void run() {
                scrollToCurrentTab();
            }
        });
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        if (viewPager != null) {
            // If the page changes, the pager's onPageSelected repeats the same restyle and scroll.
            viewPager.setCurrentItem(position);
        }
        updateTabStyles();
        scrollToCurrentTab();
    }

    public void setTabTextSize(float normalSp, float selectedSp) {
        textSizeNormal = normalSp;
        textSizeSelected = selectedSp;
        updateTabStyles();
    }

    public void setScrollOffset(int px) {
        scrollOffset = px;
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            // Sizes are in sp, so both settings follow the user's font scale.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? textSizeSelected : textSizeNormal);
        }
    }

    /** 把选中的标签滚动到中间（再加上偏移量） */
    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        // An index outside the tab range gives null, so nothing scrolls.
        if (tab == null) {
            return;
        }
        // Centers the tab; for example, tab left 300 and width 100 in a 400 px strip gives 300 -
        // 150 = 150, and negative results clamp to 0.
        int x = tab.getLeft() - (getWidth() - tab.getWidth()) / 2 + scrollOffset;
        scrollTo(Math.max(0, x), 0);
    }
}
