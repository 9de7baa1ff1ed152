// Stands in for the Design library's AppBarLayout (android.support.design.widget.AppBarLayout): a vertical LinearLayout reporting its vertical offset.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports its offset (0 at its top, negative when moved up, as the real AppBarLayout does when scrolled off)
 * to the listeners whenever it is laid out at a new offset.
 */
public class AppBarLayout extends LinearLayout {

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    private final List<OnOffsetChangedListener> listeners = new ArrayList<OnOffsetChangedListener>();
    private Integer lastOffset;

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int offset = Math.min(0, getTop());
        if (lastOffset == null || lastOffset != offset) {
            lastOffset = offset;
            for (OnOffsetChangedListener listener : new ArrayList<OnOffsetChangedListener>(listeners)) {
                listener.onOffsetChanged(this, offset);
            }
        }
    }
}
