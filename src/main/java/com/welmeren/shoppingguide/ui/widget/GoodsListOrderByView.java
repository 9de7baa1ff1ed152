/*
 * Row of clickable children whose String tags are sort orders; clicking one stores its tag via
 * setOrder and passes it to the listener.
 */
package com.welmeren.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 商品列表排序栏：点击一个子项（tag 为排序方式）选中该排序，保存当前排序方式，改变时通知监听者
 */
public class GoodsListOrderByView extends LinearLayout {

    public interface OnOrderChangedListener {
        void onOrderChanged(String order);
    }

    private String order = "";
    private OnOrderChangedListener listener;

    public GoodsListOrderByView(Context context) {
        super(context);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only children present at inflation get click handlers, and each tag must be a String or
        // null or the cast fails.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOrder((String) v.getTag());
                }
            });
        }
    }

    public void setOrder(String order) {
        // Null becomes "", and the listener is called on every set, even when the order is
        // unchanged.
        this.order = order == null ? "" : order;
        if (listener != null) {
            listener.onOrderChanged(this.order);
        }
    }

    public void setOnOrderChangedListener(OnOrderChangedListener listener) {
        this.listener = listener;
    }
}
