/*
 * RecyclerView subclass with no added behavior; each constructor only forwards to the matching
 * RecyclerView constructor.
 */
package com.welmeren.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class BetterRecyclerView extends RecyclerView {

    public BetterRecyclerView(Context context) {
        super(context);
    }

    /**
     * This is the form layout inflation calls.
     */
    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
