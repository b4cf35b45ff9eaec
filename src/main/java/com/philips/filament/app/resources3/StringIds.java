package com.philips.filament.app.resources3;

import com.philips.cdp.ohc.pririren.R;

/**
 * String ids of the design-system components.
 * Each field is the R constant of the resource of the same name, so it stays a compile-time constant.
 */
public final class StringIds {
    public static final int dls_checkbox_indeterminate = R.string.dls_checkbox_indeterminate;
    public static final int dls_checkbox_selected = R.string.dls_checkbox_selected;
    public static final int dls_checkbox_unselected = R.string.dls_checkbox_unselected;
}
