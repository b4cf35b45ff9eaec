package com.philips.cdp.ohc.pririren.views.pelverix;

/**
 * The brushing modes a handle offers.
 */
public class BrushMode {

    /**
     * Declared in the order of the fullest device mode list (TouchUp, Clean, White, Gum Health,
     * Deep Clean, Tongue Care, Sensitive), so a mode's ordinal indexes that list.
     */
    public enum Mode {
        TOUCHUP,
        CLEAN,
        WHITE,
        GUM_CARE,
        DEEP_CLEAN,
        TONGUE_CLEAN,
        SENSITIVE
    }
}
