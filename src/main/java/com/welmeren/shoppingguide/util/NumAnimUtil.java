/*
 * Counts a TextView up from 0 to a target, writing each animated value through
 * NumberFormatUtil.formatNumber.
 */
package com.welmeren.shoppingguide.util;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.welmeren.shoppingguide.util.format.NumberFormatUtil;

/**
 * 数字滚动动画
 */
public class NumAnimUtil {

    public static void animateNumber(final TextView textView, float target, long durationMs) {
        // The last frame lands on the target itself, so 12.5 ends showing "12.5"; a negative
        // target counts down.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, target);
        animator.setDuration(durationMs);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                textView.setText(NumberFormatUtil.formatNumber(value));
            }
        });
        animator.start();
    }
}
