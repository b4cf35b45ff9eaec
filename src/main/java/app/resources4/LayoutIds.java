/*
 * Collects the layout resource ids of the shop screens as int constants, so shop code can name a
 * layout through one class. The fields keep the alphabetical order of the resource names, and each
 * field name matches its resource exactly. A renamed or deleted layout file therefore fails the
 * build here instead of at runtime. The values are ids that the Android build assigns, not stable
 * numbers, so they suit lookups at runtime but should never be stored. Code that reads these
 * fields gets the number inlined when it is compiled, so a changed id reaches a caller only when
 * that caller is rebuilt.
 */
package app.resources4;

import com.philips.cdp.ohc.pririren.R;

/**
 * Layouts of the shop screens and their bindings.
 * Each field is the R constant of the resource of the same name, so it stays a compile-time constant.
 */
public final class LayoutIds {
    /**
     * The address layouts (card, create, create card, edit, manage) are five separate resources,
     * each with its own id; none of them is a part of another.
     */
    public static final int mec_address_card = R.layout.mec_address_card;
    public static final int mec_address_create = R.layout.mec_address_create;
    public static final int mec_address_create_card = R.layout.mec_address_create_card;
    public static final int mec_address_edit = R.layout.mec_address_edit;
    public static final int mec_address_manage = R.layout.mec_address_manage;
    public static final int mec_banner = R.layout.mec_banner;
    /**
     * The billing address pair mirrors mec_address_card and mec_address_create_card under its own
     * names, so each can change without touching the other.
     */
    public static final int mec_billing_address_card = R.layout.mec_billing_address_card;
    public static final int mec_billing_address_create_card = R.layout.mec_billing_address_create_card;
    public static final int mec_cancel_order_fragment = R.layout.mec_cancel_order_fragment;
    public static final int mec_cart_summary_layout = R.layout.mec_cart_summary_layout;
    public static final int mec_catalog_fragment = R.layout.mec_catalog_fragment;
    public static final int mec_delivery = R.layout.mec_delivery;
    public static final int mec_delivery_mode_item = R.layout.mec_delivery_mode_item;
    public static final int mec_email_bottom_sheet_fragment = R.layout.mec_email_bottom_sheet_fragment;
    public static final int mec_empty_history = R.layout.mec_empty_history;
    public static final int mec_enter_address = R.layout.mec_enter_address;
    public static final int mec_error_dialog = R.layout.mec_error_dialog;
    /**
     * The child and parent features layouts are two resources that both must exist, and they are
     * kept next to each other by name order.
     */
    public static final int mec_features_item_child = R.layout.mec_features_item_child;
    public static final int mec_features_item_parent = R.layout.mec_features_item_parent;
    public static final int mec_filter_fragment = R.layout.mec_filter_fragment;
    public static final int mec_image_pager_item = R.layout.mec_image_pager_item;
    public static final int mec_item_collection_points = R.layout.mec_item_collection_points;
    public static final int mec_item_date_recycler = R.layout.mec_item_date_recycler;
    public static final int mec_item_order_detail_recycler = R.layout.mec_item_order_detail_recycler;
    public static final int mec_item_orders_recycler = R.layout.mec_item_orders_recycler;
    public static final int mec_order_detail_cart_items = R.layout.mec_order_detail_cart_items;
    public static final int mec_order_detail_voucher_item = R.layout.mec_order_detail_voucher_item;
    public static final int mec_order_history_detail = R.layout.mec_order_history_detail;
    public static final int mec_order_history_fragment = R.layout.mec_order_history_fragment;
    public static final int mec_order_summary_cart_items = R.layout.mec_order_summary_cart_items;
    public static final int mec_order_summary_fragment = R.layout.mec_order_summary_fragment;
    public static final int mec_order_summary_voucher_item = R.layout.mec_order_summary_voucher_item;
    public static final int mec_payment_confirmation = R.layout.mec_payment_confirmation;
    public static final int mec_payment_method_item = R.layout.mec_payment_method_item;
    /**
     * The grid and list catalog item layouts are separate resources, so a change to one does not
     * reach the other.
     */
    public static final int mec_product_catalog_item_grid = R.layout.mec_product_catalog_item_grid;
    public static final int mec_product_catalog_item_list = R.layout.mec_product_catalog_item_list;
    public static final int mec_product_details = R.layout.mec_product_details;
    public static final int mec_product_features_fragment = R.layout.mec_product_features_fragment;
    public static final int mec_product_info_fragment = R.layout.mec_product_info_fragment;
    public static final int mec_product_info_item = R.layout.mec_product_info_item;
    public static final int mec_product_review_fragment = R.layout.mec_product_review_fragment;
    public static final int mec_product_specs_fragment = R.layout.mec_product_specs_fragment;
    public static final int mec_progress_bar = R.layout.mec_progress_bar;
    public static final int mec_retailers_fragment = R.layout.mec_retailers_fragment;
    public static final int mec_retailers_item = R.layout.mec_retailers_item;
    public static final int mec_review_row = R.layout.mec_review_row;
    public static final int mec_shopping_cart_fragment = R.layout.mec_shopping_cart_fragment;
    public static final int mec_shopping_cart_items = R.layout.mec_shopping_cart_items;
    /**
     * Like the features pair, the spec child and parent layouts are two resources that sort next
     * to each other.
     */
    public static final int mec_spec_item_child = R.layout.mec_spec_item_child;
    public static final int mec_spec_item_parent = R.layout.mec_spec_item_parent;
    /**
     * mec_voucher_item is a different resource from the two order voucher item layouts above, even
     * though their names end alike.
     */
    public static final int mec_voucher_item = R.layout.mec_voucher_item;
}
