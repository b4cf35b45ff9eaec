/*
 * Gathers the string resource ids that shop code reads into int constants, named exactly after
 * their resources and kept in alphabetical order. Any reference to a string that no longer exists
 * stops the build in this class. The ids are build-assigned handles, so text must still be read
 * through the Android resources for the current locale.
 */
package app.resources4;

import com.philips.cdp.ohc.pririren.R;

/**
 * String ids read by the shop screens and their bindings.
 * Each field is the R constant of the resource of the same name, so it stays a compile-time constant.
 */
public final class StringIds {
    /**
     * The three dls_ entries come first only because names run in alphabetical order, ahead of
     * every mec_ entry.
     */
    public static final int dls_cart = R.string.dls_cart;
    public static final int dls_downarrow = R.string.dls_downarrow;
    public static final int dls_listview = R.string.dls_listview;
    public static final int mec_add_to_cart = R.string.mec_add_to_cart;
    public static final int mec_address_delivery_mode_mismatch_message = R.string.mec_address_delivery_mode_mismatch_message;
    public static final int mec_buy_from_retailers = R.string.mec_buy_from_retailers;
    public static final int mec_call = R.string.mec_call;
    public static final int mec_cancel_order_number = R.string.mec_cancel_order_number;
    public static final int mec_cart_tax_message = R.string.mec_cart_tax_message;
    public static final int mec_cart_total = R.string.mec_cart_total;
    /**
     * Like every field here, this is only an id; the text it stands for comes from the resources
     * at runtime.
     */
    public static final int mec_colon = R.string.mec_colon;
    public static final int mec_contact_philips_consumer_care = R.string.mec_contact_philips_consumer_care;
    public static final int mec_discount = R.string.mec_discount;
    public static final int mec_empty_space = R.string.mec_empty_space;
    public static final int mec_error = R.string.mec_error;
    public static final int mec_features = R.string.mec_features;
    public static final int mec_info = R.string.mec_info;
    public static final int mec_ok = R.string.mec_ok;
    public static final int mec_order_number_msg = R.string.mec_order_number_msg;
    public static final int mec_order_state = R.string.mec_order_state;
    public static final int mec_product_title = R.string.mec_product_title;
    public static final int mec_quantity = R.string.mec_quantity;
    public static final int mec_reviews = R.string.mec_reviews;
    public static final int mec_save_and_continue = R.string.mec_save_and_continue;
    /**
     * mec_specs sorts last; a new id goes in at its place in name order.
     */
    public static final int mec_specs = R.string.mec_specs;
}
