/*
 * Abstract base for tab views: a FrameLayout that must also implement Checkable, so each subclass
 * supplies its own checked-state handling.
 */
package com.welmeren.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class CheckableTabView extends FrameLayout implements Checkable {

    public CheckableTabView(Context context) {
        super(context);
    }

}
