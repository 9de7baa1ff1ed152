/*
 * FrameLayout that follows the finger by changing its translation, kept inside the parent's
 * bounds. Both touch paths record the down position and starting translation. Once movement passes
 * the system touch slop, intercept takes the gesture from any child and onTouchEvent moves the
 * view, while a release without dragging becomes performClick.
 */
package com.welmeren.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 可拖动的悬浮控件：在父布局范围内随手指移动，没有移动的轻点当作点击
 */
public class DragFloatView extends FrameLayout {

    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float startTranslationX;
    private float startTranslationY;
    private boolean dragging;

    public DragFloatView(Context context) {
        this(context, null);
    }

    public DragFloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(ev);
                // Not intercepting the down lets a child still receive taps.
                return false;
            case MotionEvent.ACTION_MOVE:
                if (movedBeyondSlop(ev)) {
                    dragging = true;
                }
                // Returning true sends later events to onTouchEvent and a cancel to the child.
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(ev);
                // Claiming the down is needed to receive the moves and the release when no child
                // took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || movedBeyondSlop(ev)) {
                    dragging = true;
                    moveTo(ev);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                }
                // Reset so the next gesture starts as a possible click.
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startDrag(MotionEvent ev) {
        downRawX = ev.getRawX();
        downRawY = ev.getRawY();
        startTranslationX = getTranslationX();
        startTranslationY = getTranslationY();
        dragging = false;
    }

    private boolean movedBeyondSlop(MotionEvent ev) {
        return Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop;
    }

    private void moveTo(MotionEvent ev) {
        // Offsets use raw screen coordinates, so they stay correct while the view itself moves.
        float tx = startTranslationX + ev.getRawX() - downRawX;
        float ty = startTranslationY + ev.getRawY() - downRawY;
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            // The clamp keeps the view inside the parent; for example, left 50, right 150 and
            // parent width 500 allow tx from -50 to 350.
            tx = Math.max(-getLeft(), Math.min(tx, parent.getWidth() - getRight()));
            ty = Math.max(-getTop(), Math.min(ty, parent.getHeight() - getBottom()));
        }
        setTranslationX(tx);
        setTranslationY(ty);
    }
}
