package com.philips.cdp.ohc.pririren.views.session;

/**
 * Declared from empty to full, so ordinal() and compareTo follow charge level.
 */
public enum Battery$Power {
    NONE, LOW, GOOD, FULL
}
