/*
 * EditText that puts a drawn clear icon in the right compound-drawable slot while it has focus and
 * non-empty text. The text watcher and the focus callback both recompute that visibility, and a
 * tap released over the icon's horizontal span empties the text. The icon is sized to the text
 * size in pixels, so it matches the font.
 */
package com.welmeren.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：有内容且获得焦点时右侧显示“×”，点击清空内容
 */
public class CleanableEditText extends EditText {

    private Drawable clearDrawable;

    public CleanableEditText(Context context) {
        this(context, null);
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CleanableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Size is fixed from the text size at construction; later text-size changes don't resize
        // the icon.
        clearDrawable = new ClearDrawable((int) getTextSize());
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // Starts hidden, even when XML set text before the watcher existed.
        setClearVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setClearVisible(boolean visible) {
        // Guards calls that arrive before the constructor has assigned the drawable.
        if (clearDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        // Slots 0, 1 and 3 are passed back unchanged, so only the right icon changes.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearVisible(focused && getText().length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Identity with clearDrawable in the right slot means the icon is currently showing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == clearDrawable) {
            int right = getWidth() - getPaddingRight();
            // Only x is tested; for example, width 600, right padding 20 and a 42 px icon give a
            // hit zone from 538 to 580 at any height.
            if (event.getX() >= right - clearDrawable.getIntrinsicWidth() && event.getX() <= right) {
                // Clearing fires onTextChanged with empty text, which hides the icon; returning
                // true consumes the release.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /** 画一个灰色的“×” */
    private static class ClearDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        ClearDrawable(int size) {
            this.size = size;
            paint.setColor(0xff999999);
            paint.setStyle(Paint.Style.STROKE);
            // Stroke is a tenth of the size but at least 2 px, for example 4.2 px for a 42 px
            // icon.
            paint.setStrokeWidth(Math.max(2f, size / 10f));
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            // Uses a quarter-width inset on each side, so 42 px bounds draw the cross from 10.5 to
            // 31.5 on both axes.
            float inset = b.width() / 4f;
            canvas.drawLine(b.left + inset, b.top + inset, b.right - inset, b.bottom - inset, paint);
            canvas.drawLine(b.right - inset, b.top + inset, b.left + inset, b.bottom - inset, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
