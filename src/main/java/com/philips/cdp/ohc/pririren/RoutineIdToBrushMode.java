/*
 * Pairs each routine constant with a BrushMode.Mode of the same name, except TONGUE_CARE, which
 * maps to TONGUE_CLEAN; getBrushMode returns the stored mode.
 */
package com.philips.cdp.ohc.pririren;

import com.philips.cdp.ohc.pririren.views.pelverix.BrushMode;

public enum RoutineIdToBrushMode {

    CLEAN(BrushMode.Mode.CLEAN),
    WHITE(BrushMode.Mode.WHITE),
    GUM_CARE(BrushMode.Mode.GUM_CARE),
    TONGUE_CARE(BrushMode.Mode.TONGUE_CLEAN),
    DEEP_CLEAN(BrushMode.Mode.DEEP_CLEAN),
    SENSITIVE(BrushMode.Mode.SENSITIVE);

    private BrushMode.Mode mode;

    RoutineIdToBrushMode(BrushMode.Mode mode) {
        this.mode = mode;
    }

    public BrushMode.Mode getBrushMode() {
        return mode;
    }
}
