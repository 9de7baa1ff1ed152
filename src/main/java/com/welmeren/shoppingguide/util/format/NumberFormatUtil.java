/*
 * Formats a float via its shortest decimal string, rounded half-up to two places, with trailing
 * zeros dropped.
 */
package com.welmeren.shoppingguide.util.format;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字格式化：最多两位小数，去掉末尾的 0
 */
public class NumberFormatUtil {

    public static String formatNumber(float number) {
        // For example, 100f gives "100" and 1.005f gives "1.01"; NaN or infinity throws
        // NumberFormatException.
        return new BigDecimal(Float.toString(number))
                .setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros()
                .toPlainString();
    }
}
