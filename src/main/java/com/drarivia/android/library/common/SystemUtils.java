package com.drarivia.android.library.common;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/** Screen sizes and unit conversions. */
public class SystemUtils {

    public static int dpToPixel(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** A height for the screen's full width: width × ratio. */
    public static int getHeightByFixedWidth(float ratio, Context context) {
        return Math.round(getDisplayMetrics(context).x * ratio);
    }

    /** The display's width (x) and height (y) in pixels. */
    public static Point getDisplayMetrics(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
