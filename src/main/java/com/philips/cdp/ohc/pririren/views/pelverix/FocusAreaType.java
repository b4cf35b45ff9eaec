/*
 * Kinds of focus area. With NONE selected, tooth taps change nothing.
 */
package com.philips.cdp.ohc.pririren.views.pelverix;

public enum FocusAreaType {
    FOCUS_AREA_NONE,
    FOCUS_AREA_PLAQUE,
    FOCUS_AREA_BLEEDING,
    FOCUS_AREA_GUM,
    FOCUS_AREA_CAVITY
}
