/*
 * Contract through which the implementing screen hands out its widgets: the select-all and
 * invalid-item checkboxes, the count and bracket labels, the loading, error, not-logged-in, delete
 * and manage layouts, the goods RecyclerView inside its SwipeToLoadLayout, and the hosting
 * Activity.
 */
package com.welmeren.shoppingguide.page.favorite;

import android.app.Activity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface CollectView {

    CheckBox getCheckboxCollectAll();

    TextView getCollectAllRemindText();

    LinearLayout getCollectDeleteLayout();

    LinearLayout getCollectManageLayout();

    RecyclerView getGoodsListView();

    TextView getCollectManageText();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getInvalidBaseLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getInvalidCheckboxLayout();

    Button getErrorReloadButton();

    TextView getInvalidNumText();

    LinearLayout getLoadingLayout();

    LinearLayout getAllBaseLayout();

    TextView getLoadingMessageText();

    TextView getAllBracket1Text();

    LinearLayout getNotLoginLayout();

    TextView getAllNumText();

    TextView getAllBracket2Text();

    CheckBox getInvalidCheckbox();

    TextView getInvalidRemindText();

    TextView getInvalidBracket1Text();

    TextView getInvalidBracket2Text();

    LinearLayout getAllCheckboxLayout();

    /**
     * Returns the Activity that hosts these widgets.
     */
    Activity getHostActivity();
}
