package com.philips.cdp.ohc.pririren.views.session;

/**
 * Battery state of the handle.
 */
public class Battery {

    /**
     * Declared from empty to full, so ordinal() and compareTo follow charge level.
     */
    public enum Power {
        NONE, LOW, GOOD, FULL
    }
}
