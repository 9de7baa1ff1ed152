package com.welmeren.shoppingguide.util.tools;

/**
 * 时间周期（所有参数同一单位：毫秒）
 */
public class TimeUtil {

    /**
     * 从 start 到 now 是否已满一个周期（now 已进入新的周期）。
     * 广告：距上次展示已满 24 小时才再展示；更新：距上次弹窗已满 cycle 才再提醒。
     */
    public static boolean hasCycleElapsed(long start, long now, long cycle) {
        // Inclusive: exactly one cycle after start counts as elapsed.
        return now - start >= cycle;
    }

    public static long hoursToMillis(int hours) {
        // Long literals keep the product in long, so 24 hours is 86,400,000.
        return hours * 60L * 60L * 1000L;
    }
}
