package app.style;

import com.philips.cdp.ohc.pririren.R;

/**
 * Layouts of the product registration screens and their bindings.
 * Each field is the R constant of the resource of the same name, so it stays a compile-time constant.
 */
public final class LayoutRes {
    public static final int galrizo_camera_barcode = R.layout.galrizo_camera_barcode;
    public static final int galrizo_ctn_group = R.layout.galrizo_ctn_group;
    public static final int galrizo_ctn_group_item = R.layout.galrizo_ctn_group_item;
    public static final int galrizo_ctn_item = R.layout.galrizo_ctn_item;
}
