// Stand-in for the maker's UI design library theme manager (not served by any registry): the accent colour of the UI theme.
package com.philips.platform.uid.thememanager;

public enum AccentRange { BLUE }
