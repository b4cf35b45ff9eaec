// Stand-in for the maker's UI design library theme configuration (not served by any registry): the
// context and the colour choices of the theme.
package com.philips.platform.uid.thememanager;

import android.content.Context;

public class ThemeConfiguration {
    private final Context context;
    private final ColorRange colorRange;
    private final NavigationColor navigationColor;
    private final ContentColor contentColor;
    private final AccentRange accentRange;

    public ThemeConfiguration(Context context, ColorRange colorRange, NavigationColor navigationColor,
                              ContentColor contentColor, AccentRange accentRange) {
        this.context = context;
        this.colorRange = colorRange;
        this.navigationColor = navigationColor;
        this.contentColor = contentColor;
        this.accentRange = accentRange;
    }

    public Context getContext() {
        return context;
    }

    public ColorRange getColorRange() {
        return colorRange;
    }

    public NavigationColor getNavigationColor() {
        return navigationColor;
    }

    public ContentColor getContentColor() {
        return contentColor;
    }

    public AccentRange getAccentRange() {
        return accentRange;
    }
}
