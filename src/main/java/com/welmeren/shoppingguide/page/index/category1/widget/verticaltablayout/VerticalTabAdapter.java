/*
 * Defines per-position tab data for VerticalTabLayout: a tab count, plus each tab's property,
 * selection listener, item height and weight.
 */
package com.welmeren.shoppingguide.page.index.category1.widget.verticaltablayout;

/**
 * Describe：标签适配器的接口
 */
public interface VerticalTabAdapter {

    int getCount();

    VerticalTabLayout.TabProperty getTabProperty(int position);

    VerticalTabLayout.OnTabSelectedListener getTabListener(int position);

    int getItemHeight(int position);

    int getTabWeight(int position);
}
