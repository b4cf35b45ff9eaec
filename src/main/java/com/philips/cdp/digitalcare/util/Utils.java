package com.philips.cdp.digitalcare.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;

/**
 * Screen and theme helpers of the consumer care screens.
 */
public final class Utils {
    private Utils() {
    }

    /** True on a large or extra-large screen. */
    public static boolean isTablet(Context context) {
        if (context == null) {
            return false;
        }
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** The colour a theme attribute gives, or 0 when the theme does not set it. */
    public static int getAttributeColor(Context context, int attr) {
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{attr});
        int color = typedArray.getColor(0, 0);
        typedArray.recycle();
        return color;
    }
}
