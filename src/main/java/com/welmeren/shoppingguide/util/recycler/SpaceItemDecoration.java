/*
 * Adds a pixel gap after every item except the last: on the right when type equals HORIZONTAL, and
 * at the bottom for any other value.
 */
package com.welmeren.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项间距：type 为 HORIZONTAL 时加在项的右侧，否则加在底部；最后一项不加
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 10021;

    private final int type;
    private final int spacePx;

    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        this.type = type;
        // Converts dp to pixels with rounding; for example, 5 dp at density 1.5 gives 8.
        this.spacePx = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position get no gap, and neither does the final item, for example
        // position 3 of 4.
        if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
            return;
        }
        if (type == HORIZONTAL) {
            outRect.right = spacePx;
        } else {
            outRect.bottom = spacePx;
        }
    }
}
