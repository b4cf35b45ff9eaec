// Stand-in for the maker's UI design library theme manager (not served by any registry): a context
// that carries the app's theme, for inflating library views from a plain context.
package com.philips.platform.uid.thememanager;

import android.content.Context;
import android.view.ContextThemeWrapper;

public final class ThemeContextHelper {
    private ThemeContextHelper() {
    }

    /**
     * context wrapped in the theme of the activity or application the theme configuration was made
     * for, or in the application's theme when there is none.
     */
    public static Context getThemedContext(Context context) {
        if (context == null) {
            return null;
        }
        ThemeConfiguration configuration = ThemeHelper.getThemeConfiguration();
        Context themeSource = configuration != null && configuration.getContext() != null
                ? configuration.getContext() : context.getApplicationContext();
        ContextThemeWrapper themed = new ContextThemeWrapper(context, 0);
        themed.getTheme().setTo(themeSource.getTheme());
        return themed;
    }
}
