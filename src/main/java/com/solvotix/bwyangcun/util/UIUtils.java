/*
 * Converts between pixels and dp using the display density from the context's resources and
 * reports the screen width and height in dp.
 */
package com.solvotix.bwyangcun.util;

import android.content.Context;
import android.util.DisplayMetrics;

// 屏幕尺寸与 px/dp 换算
public class UIUtils {

    public static int px2dip(Context context, float pxValue) {
        // Adding 0.5 before the int cast rounds positive results to nearest: 50 px at density 3 is
        // 16.67, plus 0.5 is 17.17, giving 17.
        return (int) (pxValue / metrics(context).density + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * metrics(context).density + 0.5f);
    }

    public static float getScreenWidthDp(Context context) {
        DisplayMetrics dm = metrics(context);
        // At 1080 pixels wide and density 3 this returns 360 dp, unrounded.
        return dm.widthPixels / dm.density;
    }

    // 屏幕高度，单位dp
    public static float getHeight(Context context) {
        DisplayMetrics dm = metrics(context);
        return dm.heightPixels / dm.density;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
