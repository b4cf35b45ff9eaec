// Stand-in for the maker's UI design library theme utilities (not served by any registry).
package com.philips.platform.uid.thememanager;

import android.content.res.Resources;
import android.util.TypedValue;

public final class ThemeUtils {
    private ThemeUtils() {
    }

    /** The colour the theme gives the attribute attr, or defaultColor when it gives none. */
    public static int getColor(Resources.Theme theme, int attr, int defaultColor) {
        TypedValue value = new TypedValue();
        if (theme == null || !theme.resolveAttribute(attr, value, true)) {
            return defaultColor;
        }
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        if (value.resourceId != 0) {
            return theme.getResources().getColor(value.resourceId, theme);
        }
        return defaultColor;
    }
}
