package app.resources4;

import com.philips.cdp.ohc.pririren.R;

/**
 * Theme colour attributes that the shop screens resolve (ErrorUtils.getAttributeColor).
 * Each field is the R constant of the resource of the same name, so it stays a compile-time constant.
 */
public final class ColorResources {
    public static final int uidContentItemPrimaryNormalTextColor = R.attr.uidContentItemPrimaryNormalTextColor;
    public static final int uidTextBoxDefaultValidatedTextColor = R.attr.uidTextBoxDefaultValidatedTextColor;
}
