// Stand-in for the maker's UI design library set-up (not served by any registry).
package com.philips.platform.uid.thememanager;

public final class UIDHelper {
    private UIDHelper() {
    }

    /**
     * The library registers its own fonts with Calligraphy here. The stand-in brings no fonts of
     * its own (the app sets its default font itself), so there is nothing to register.
     */
    public static void injectCalligraphyFonts() {
    }

    public static void init(ThemeConfiguration configuration) {
        ThemeHelper.initTheme(configuration);
    }
}
