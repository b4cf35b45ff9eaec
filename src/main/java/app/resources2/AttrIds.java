package app.resources2;

import com.philips.cdp.ohc.pririren.R;

/**
 * Theme attributes that the app's views take as their default style.
 * Each field is the R constant of the resource of the same name, so it stays a compile-time constant.
 */
public final class AttrIds {
    public static final int buttonStyle = R.attr.buttonStyle;
}
