// Stand-in for the maker's UI design library theme manager (not served by any registry): keeps the
// theme configuration the app starts with.
package com.philips.platform.uid.thememanager;

public final class ThemeHelper {
    private static volatile ThemeConfiguration current;

    private ThemeHelper() {
    }

    public static void initTheme(ThemeConfiguration configuration) {
        current = configuration;
    }

    /** The configuration of the last initTheme, or null before any. */
    public static ThemeConfiguration getThemeConfiguration() {
        return current;
    }
}
