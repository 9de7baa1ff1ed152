/*
 * Builds its label as a centered TextView that fills the tab, and keeps its own checked flag.
 * setProperty and setChecked both go through refresh, which picks the normal or selected colors
 * from the current TabProperty.
 */
package com.welmeren.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 竖向标签栏中的一个标签：选中时换文字颜色和背景色
 */
public class TabView extends CheckableTabView {

    private final TextView titleView;
    private VerticalTabLayout.TabProperty property;
    private boolean checked;

    public TabView(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Converts 12dp to pixels, rounding to the nearest value; at density 2.0 this is (int)(24
        // + 0.5) = 24 px at the top and bottom.
        int pad = (int) (12 * getResources().getDisplayMetrics().density + 0.5f);
        titleView.setPadding(0, pad, 0, pad);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setClickable(true);
    }

    public void setProperty(VerticalTabLayout.TabProperty property) {
        this.property = property;
        // setProperty must run before setChecked or toggle, because refresh reads property.
        titleView.setText(this.property.getText());
        refresh();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        refresh();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /**
     * Chooses each color pair by the checked flag, so toggling twice returns to the normal colors.
     */
    private void refresh() {
        titleView.setTextColor(checked ? property.getTextColorSelected() : property.getTextColorNormal());
        setBackgroundColor(checked ? property.getBackgroundColorSelected() : property.getBackgroundColorNormal());
    }
}
