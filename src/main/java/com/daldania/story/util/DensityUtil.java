/*
 * Four static helpers read the context's display metrics on every call and keep no state.
 */
package com.daldania.story.util;

import android.content.Context;

/**
 * Conversions and sizes in pixels, from the context's display metrics.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds to nearest for positive values. At density 2.75, 10dp
        // gives 27.5, plus 0.5 makes 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
