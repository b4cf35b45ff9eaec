// Stand-in for the maker's UI design library theme manager (not served by any registry): the navigation bar tone of the UI theme.
package com.philips.platform.uid.thememanager;

public enum NavigationColor { VERY_LIGHT, VERY_DARK }
