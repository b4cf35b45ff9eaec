package app.style;

import com.philips.cdp.ohc.pririren.R;

/**
 * Drawable ids of the product registration screens.
 * Each field is the R constant of the resource of the same name, so it stays a compile-time constant.
 */
public final class PrgDrawableResources {
    public static final int product_deselector = R.drawable.product_deselector;
    public static final int product_selector = R.drawable.product_selector;
}
