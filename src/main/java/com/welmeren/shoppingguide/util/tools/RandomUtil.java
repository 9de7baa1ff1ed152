/*
 * Draws bounded integers from one shared Random.
 */
package com.welmeren.shoppingguide.util.tools;

import java.util.Random;

/**
 * 随机数
 */
public class RandomUtil {

    private static final Random RANDOM = new Random();

    /**
     * @return min <= n < maxExclusive
     */
    public static int randomInt(int min, int maxExclusive) {
        // Needs maxExclusive > min, or nextInt throws; for example, (3, 7) yields 3 to 6.
        return min + RANDOM.nextInt(maxExclusive - min);
    }
}
