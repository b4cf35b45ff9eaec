// Stand-in for the maker's UI design library theme manager (not served by any registry): the content tone of the UI theme.
package com.philips.platform.uid.thememanager;

public enum ContentColor { VERY_DARK }
