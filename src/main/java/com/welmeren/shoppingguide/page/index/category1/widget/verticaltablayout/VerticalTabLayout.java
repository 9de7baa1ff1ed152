/*
 * A vertical LinearLayout strip inside the scroll view holds the tabs. setTabAdapter rebuilds the
 * strip from the adapter and selects the first tab. A click checks its tab, posts a scroll that
 * centres it, and then notifies the adapter's listener for that position, while a direct call to
 * setTabSelected moves the selection without notifying anyone.
 */
package com.welmeren.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 竖向标签栏：每个位置一个 TabView，样式来自 VerticalTabAdapter
 */
public class VerticalTabLayout extends ScrollView {

    /** 标签的文字和颜色 */
    public static class TabProperty {
        private final String text;
        private final int textColorNormal;
        private final int textColorSelected;
        private final int backgroundColorNormal;
        private final int backgroundColorSelected;

        public TabProperty(String text) {
            // Supplies fixed default colors in this argument order: normal text, selected text,
            // normal background, selected background.
            this(text, 0xff333333, 0xfff54b43, 0xfff5f5f5, 0xffffffff);
        }

        public TabProperty(String text, int textColorNormal, int textColorSelected,
                           int backgroundColorNormal, int backgroundColorSelected) {
            this.text = text;
            this.textColorNormal = textColorNormal;
            this.textColorSelected = textColorSelected;
            this.backgroundColorNormal = backgroundColorNormal;
            this.backgroundColorSelected = backgroundColorSelected;
        }

        public String getText() {
            return text;
        }

        public int getTextColorNormal() {
            return textColorNormal;
        }

        public int getTextColorSelected() {
            return textColorSelected;
        }

        public int getBackgroundColorNormal() {
            return backgroundColorNormal;
        }

        public int getBackgroundColorSelected() {
            return backgroundColorSelected;
        }
    }

    /**
     * Called after the selection has changed, while the centring scroll is still posted and has
     * not yet run.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    /**
     * Holds the TabView children in adapter order, so a child's index equals its tab position.
     */
    private final LinearLayout tabStrip;
    private VerticalTabAdapter adapter;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // fillViewport stretches the strip to the scroll view's height when the tabs are shorter,
        // so weighted tabs can share that space.
        setFillViewport(true);
        setVerticalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTabAdapter(VerticalTabAdapter adapter) {
        this.adapter = adapter;
        // The old tabs are removed first, so a second call replaces the tabs instead of adding to
        // them, and a null adapter leaves an empty strip.
        tabStrip.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            TabView tab = new TabView(getContext());
            tab.setProperty(adapter.getTabProperty(i));
            // Copied into a final local so that each click listener keeps its own index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                    // The listener is fetched from the current adapter field at click time, not
                    // from the adapter that built the tab.
                    OnTabSelectedListener listener = VerticalTabLayout.this.adapter.getTabListener(position);
                    if (listener != null) {
                        listener.onTabSelected(position);
                    }
                }
            });
            // A height of 0 or less falls back to WRAP_CONTENT, so getItemHeight 120 gives a 120
            // px tab while 0 lets the text decide. The weight is applied in both cases.
            int height = adapter.getItemHeight(i);
            tabStrip.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT, adapter.getTabWeight(i)));
        }
        // Only a non-empty adapter gets a default selection of position 0.
        if (adapter.getCount() > 0) {
            setTabSelected(0);
        }
    }

    public void setTabSelected(int position) {
        // Clears every other tab, so exactly one tab is checked for an in-range position.
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ((TabView) tabStrip.getChildAt(i)).setChecked(i == position);
        }
        final View tab = tabStrip.getChildAt(position);
        // Posted so that the scroll uses positions after layout, because right after setTabAdapter
        // the new tabs have not been measured.
        post(new Runnable() {
            @Override
            public void run() {
                // Centres the tab in the visible height; for example, a tab at top 500 with height
                // 100 in a 400 px view gives y = 500 - (400 - 100) / 2 = 350, and a negative y is
                // clamped to 0.
                int y = tab.getTop() - (getHeight() - tab.getHeight()) / 2;
                scrollTo(0, Math.max(0, y));
            }
        });
    }

}
