/*
 * Turns a layout id and an inflated root view into that layout's binding object for the shop's
 * screens and list items. getDataBinder maps the app-wide id from LayoutIds to a local number
 * through INTERNAL_LAYOUT_ID_LOOKUP, picks the switch case for that number and checks the root
 * view's tag before building the binding. getLayoutId goes the other way, from a tag back to the
 * app-wide id, and convertBrIdToString names binding variable ids through InnerBrLookup. Ids this
 * mapper does not know give null or 0, and collectDependencies names one further mapper for the
 * runtime to consult.
 */
package com.philips.platform.mec;

import app.mec.databinding.AddressItemBinding;
import app.mec.databinding.AddressItemBinding2;
import app.mec.databinding.AddressListBinding;
import app.mec.databinding.CancelOrderFragmentBindingImpl;
import app.mec.databinding.CardBindingImpl;
import app.mec.databinding.CartItemBinding;
import app.mec.databinding.CartItemBinding3;
import app.mec.databinding.CatalogItemBinding;
import app.mec.databinding.ChapterItemBinding;
import app.mec.databinding.CsItemBinding;
import app.mec.databinding.DeliveryModeItemBindingImpl;
import app.mec.databinding.FeatureVideoItemBinding;
import app.mec.databinding.FeaturesItemBinding;
import app.mec.databinding.FilterSortBottomSheetBinding;
import app.mec.databinding.HistoryItemBindingImpl;
import app.mec.databinding.ImagePagerItemBindingImpl;
import app.mec.databinding.ItemCardBindingImpl;
import app.mec.databinding.MecOrderHistoryItemBinding;
import app.mec.databinding.OnlineRetailersBindingImpl;
import app.mec.databinding.OrderEmptyStateBinding;
import app.mec.databinding.OrderHistoryBindingImpl;
import app.mec.databinding.OrderProductItemBinding;
import app.mec.databinding.PaymentConfirmationBindingImpl;
import app.mec.databinding.PaymentMethodItemBindingImpl;
import app.mec.databinding.ProductCatalogBinding;
import app.mec.databinding.ProductCatalogItemBindingImpl;
import app.mec.databinding.ProductReviewsFragmentBindingImpl;
import app.mec.databinding.ProductSpecsBindingImpl;
import app.mec.databinding.ProgressBarBinding2;
import app.mec.databinding.ProgressContainerBinding;
import app.mec.databinding.RetailerItemBindingImpl;
import app.mec.databinding.ReviewRowBindingImpl;
import app.mec.databinding.VideoPlayListBinding;
import app.mec.databinding.CartSummaryBindingImpl;
import app.mec.databinding.EmailBottomSheetBindingImpl;
import app.mec.databinding.VoucherBinding;
import app.mec.databinding.VoucherItemBinding3;
import app.mec.databinding.VoucherDetailBinding;
import app.mec.databinding.ProductListBinding;
import app.mec.databinding.ProductSummaryBinding;
import app.mec.databinding.AddressInputBindingImpl;
import app.mec.databinding.AddressEditBindingImpl;
import app.mec.databinding.AddressFormBinding;
import app.mec.databinding.DeliveryAddressBinding;
import app.mec.databinding.ShoppingCartBinding;
import app.mec.databinding.CartItemBindingImpl;
import app.mec.databinding.OrderDetailBinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.resources4.LayoutIds;

/**
 * Maps the shop module's data-binding layouts to their binding classes. The app module's mapper lists
 * it among its dependencies. The layouts whose bindings are not built yet (see compile-excludes.txt)
 * are left out: the collection point, shopping cart, order summary and detail, and product detail
 * layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local numbers run from 1 to 47 with no gaps or repeats. 0 is not used, because
   * SparseIntArray.get answers 0 for a missing key and getDataBinder reads 0 as a layout of
   * another module. Two layouts sharing a number would land in one case, and the views of the
   * second would fail that case's tag check.
   */
  private static final int LAYOUT_MECADDRESSCARD = 1;

  /**
   * Built as ItemCardBindingImpl. The case in getDataBinder, not the layout's name, decides which
   * binding class a layout gets, so renaming a binding class means changing only its case there.
   */
  private static final int LAYOUT_MECADDRESSCREATECARD = 2;

  private static final int LAYOUT_MECADDRESSMANAGE = 3;

  /**
   * Bound with ProgressContainerBinding, whose name does not follow the layout's.
   */
  private static final int LAYOUT_MECBANNER = 4;

  /**
   * Its binding is AddressItemBinding2, while the delivery address card (number 1) uses
   * AddressItemBinding; the case picks one or the other by number.
   */
  private static final int LAYOUT_MECBILLINGADDRESSCARD = 5;

  /**
   * Bound with CardBindingImpl, beside number 2's ItemCardBindingImpl.
   */
  private static final int LAYOUT_MECBILLINGADDRESSCREATECARD = 6;

  /**
   * The cancel order screen's binding class does keep the layout's name:
   * CancelOrderFragmentBindingImpl.
   */
  private static final int LAYOUT_MECCANCELORDERFRAGMENT = 7;

  /**
   * The catalog screen is bound with ProductCatalogBinding, and its grid and list items (23 and
   * 24) with ProductCatalogItemBindingImpl and CatalogItemBinding.
   */
  private static final int LAYOUT_MECCATALOGFRAGMENT = 8;

  private static final int LAYOUT_MECDELIVERYMODEITEM = 9;

  private static final int LAYOUT_MECEMPTYHISTORY = 10;

  private static final int LAYOUT_MECFEATURESITEMCHILD = 11;

  private static final int LAYOUT_MECFEATURESITEMPARENT = 12;

  /**
   * The filter layout is bound with FilterSortBottomSheetBinding.
   */
  private static final int LAYOUT_MECFILTERFRAGMENT = 13;

  private static final int LAYOUT_MECIMAGEPAGERITEM = 14;

  /**
   * Bound with HistoryItemBindingImpl, while number 17 uses MecOrderHistoryItemBinding.
   */
  private static final int LAYOUT_MECITEMDATERECYCLER = 15;

  /**
   * Three cart item bindings exist: number 16 uses CartItemBinding3, number 18 CartItemBinding and
   * number 46 CartItemBindingImpl. Mixing them up builds a binding meant for another layout's
   * views.
   */
  private static final int LAYOUT_MECITEMORDERDETAILRECYCLER = 16;

  private static final int LAYOUT_MECITEMORDERSRECYCLER = 17;

  private static final int LAYOUT_MECORDERDETAILCARTITEMS = 18;

  private static final int LAYOUT_MECORDERHISTORYFRAGMENT = 19;

  private static final int LAYOUT_MECORDERSUMMARYCARTITEMS = 20;

  /**
   * Payment confirmation and payment method item, 21 and 22, are bound with
   * PaymentConfirmationBindingImpl and PaymentMethodItemBindingImpl.
   */
  private static final int LAYOUT_MECPAYMENTCONFIRMATION = 21;

  private static final int LAYOUT_MECPAYMENTMETHODITEM = 22;

  private static final int LAYOUT_MECPRODUCTCATALOGITEMGRID = 23;

  private static final int LAYOUT_MECPRODUCTCATALOGITEMLIST = 24;

  /**
   * The product features screen is bound with VideoPlayListBinding, and its child and parent items
   * (11 and 12) with FeatureVideoItemBinding and FeaturesItemBinding.
   */
  private static final int LAYOUT_MECPRODUCTFEATURESFRAGMENT = 25;

  private static final int LAYOUT_MECPRODUCTREVIEWFRAGMENT = 26;

  private static final int LAYOUT_MECPRODUCTSPECSFRAGMENT = 27;

  private static final int LAYOUT_MECPROGRESSBAR = 28;

  /**
   * The retailers screen and its item (30) use OnlineRetailersBindingImpl and
   * RetailerItemBindingImpl.
   */
  private static final int LAYOUT_MECRETAILERSFRAGMENT = 29;

  private static final int LAYOUT_MECRETAILERSITEM = 30;

  private static final int LAYOUT_MECREVIEWROW = 31;

  /**
   * The spec child row uses CsItemBinding and the spec parent row (33) uses ChapterItemBinding.
   */
  private static final int LAYOUT_MECSPECITEMCHILD = 32;

  private static final int LAYOUT_MECSPECITEMPARENT = 33;

  /**
   * From 34 on the names no longer follow the alphabet; only the numbers being distinct matters to
   * the lookup.
   */
  private static final int LAYOUT_MECCARTSUMMARYLAYOUT = 34;

  /**
   * The email bottom sheet is bound with EmailBottomSheetBindingImpl, and the cart summary (34)
   * with CartSummaryBindingImpl.
   */
  private static final int LAYOUT_MECEMAILBOTTOMSHEETFRAGMENT = 35;

  /**
   * The three voucher layouts each have their own binding: VoucherBinding here,
   * VoucherItemBinding3 for 37 and VoucherDetailBinding for 38.
   */
  private static final int LAYOUT_MECORDERDETAILVOUCHERITEM = 36;

  private static final int LAYOUT_MECORDERSUMMARYVOUCHERITEM = 37;

  private static final int LAYOUT_MECVOUCHERITEM = 38;

  /**
   * The product info screen and its item (40) are bound with ProductListBinding and
   * ProductSummaryBinding.
   */
  private static final int LAYOUT_MECPRODUCTINFOFRAGMENT = 39;

  private static final int LAYOUT_MECPRODUCTINFOITEM = 40;

  private static final int LAYOUT_MECENTERADDRESS = 41;

  /**
   * The address layouts 41 to 44 are bound with AddressInputBindingImpl, AddressEditBindingImpl,
   * AddressFormBinding and DeliveryAddressBinding, in that order.
   */
  private static final int LAYOUT_MECADDRESSEDIT = 42;

  private static final int LAYOUT_MECADDRESSCREATE = 43;

  private static final int LAYOUT_MECDELIVERY = 44;

  /**
   * The shopping cart screen is bound with ShoppingCartBinding, and its rows (46) with
   * CartItemBindingImpl.
   */
  private static final int LAYOUT_MECSHOPPINGCARTFRAGMENT = 45;

  private static final int LAYOUT_MECSHOPPINGCARTITEMS = 46;

  /**
   * The highest number equals the count, 47. A new layout takes 48 and needs a put in the static
   * block, a case in getDataBinder and a case in getLayoutId; without the first two it is never
   * bound here, and without the last its tag gives 0.
   */
  private static final int LAYOUT_MECORDERHISTORYDETAIL = 47;

  /**
   * Keys are app-wide layout ids from LayoutIds and values are the local numbers above; 47 is only
   * the starting size, and the array grows if more are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(47);

  static {
    // The static block fills the table once, when the class loads, before any lookup can run. Each
    // key must be a distinct LayoutIds value, because a second put under the same key replaces the
    // first, and that layout would then open the other layout's case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_address_card, LAYOUT_MECADDRESSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_address_create_card, LAYOUT_MECADDRESSCREATECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_address_manage, LAYOUT_MECADDRESSMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_banner, LAYOUT_MECBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_billing_address_card, LAYOUT_MECBILLINGADDRESSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_billing_address_create_card, LAYOUT_MECBILLINGADDRESSCREATECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_cancel_order_fragment, LAYOUT_MECCANCELORDERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_catalog_fragment, LAYOUT_MECCATALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_delivery_mode_item, LAYOUT_MECDELIVERYMODEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_empty_history, LAYOUT_MECEMPTYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_features_item_child, LAYOUT_MECFEATURESITEMCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_features_item_parent, LAYOUT_MECFEATURESITEMPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_filter_fragment, LAYOUT_MECFILTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_image_pager_item, LAYOUT_MECIMAGEPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_item_date_recycler, LAYOUT_MECITEMDATERECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_item_order_detail_recycler, LAYOUT_MECITEMORDERDETAILRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_item_orders_recycler, LAYOUT_MECITEMORDERSRECYCLER);
    // Order detail and order summary cart items are separate layouts with separate numbers, 18 and
    // 20, and separate bindings.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_order_detail_cart_items, LAYOUT_MECORDERDETAILCARTITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_order_history_fragment, LAYOUT_MECORDERHISTORYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_order_summary_cart_items, LAYOUT_MECORDERSUMMARYCARTITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_payment_confirmation, LAYOUT_MECPAYMENTCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_payment_method_item, LAYOUT_MECPAYMENTMETHODITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_product_catalog_item_grid, LAYOUT_MECPRODUCTCATALOGITEMGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_product_catalog_item_list, LAYOUT_MECPRODUCTCATALOGITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_product_features_fragment, LAYOUT_MECPRODUCTFEATURESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_product_review_fragment, LAYOUT_MECPRODUCTREVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_product_specs_fragment, LAYOUT_MECPRODUCTSPECSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_progress_bar, LAYOUT_MECPROGRESSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_retailers_fragment, LAYOUT_MECRETAILERSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_retailers_item, LAYOUT_MECRETAILERSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_review_row, LAYOUT_MECREVIEWROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_spec_item_child, LAYOUT_MECSPECITEMCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_spec_item_parent, LAYOUT_MECSPECITEMPARENT);
    // The order of the puts has no effect on lookups, since each key is distinct.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_cart_summary_layout, LAYOUT_MECCARTSUMMARYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_email_bottom_sheet_fragment, LAYOUT_MECEMAILBOTTOMSHEETFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_order_detail_voucher_item, LAYOUT_MECORDERDETAILVOUCHERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_order_summary_voucher_item, LAYOUT_MECORDERSUMMARYVOUCHERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_voucher_item, LAYOUT_MECVOUCHERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_product_info_fragment, LAYOUT_MECPRODUCTINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_product_info_item, LAYOUT_MECPRODUCTINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_enter_address, LAYOUT_MECENTERADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_address_edit, LAYOUT_MECADDRESSEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_address_create, LAYOUT_MECADDRESSCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_delivery, LAYOUT_MECDELIVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_shopping_cart_fragment, LAYOUT_MECSHOPPINGCARTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_shopping_cart_items, LAYOUT_MECSHOPPINGCARTITEMS);
    // A layout with a constant and a case but no put here never reaches its case: the lookup
    // answers 0 and getDataBinder returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mec_order_history_detail, LAYOUT_MECORDERHISTORYDETAIL);
  }

  /**
   * Example: layoutId LayoutIds.mec_voucher_item looks up to 38, the case LAYOUT_MECVOUCHERITEM
   * checks for the tag "layout/mec_voucher_item_0" and returns a new VoucherDetailBinding over the
   * view. An id of another module looks up to 0 and goes straight to return null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Zero means the layout id belongs to another module.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every stored value lies between 1 and 47, so only a missing key fails this test.
    if(localizedLayoutId > 0) {
      // The tag is what a data-binding layout puts on its root view; it is read once here and
      // compared in the chosen case.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout with an untagged root view fails here instead of returning null, so the
        // call does not pass on to another mapper.
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch: a local number with no case would drop through to return null.
      // Each of the 47 numbers has a case.
      switch(localizedLayoutId) {
        case  LAYOUT_MECADDRESSCARD: {
          // Tags are compared with equals on the literal, so a tag that is not a String, names
          // another layout or ends in anything but _0 fails the check.
          if("layout/mec_address_card_0".equals(tag)) {
            return new AddressItemBinding(component, view);
          }
          // Example: the id of mec_address_card with a root view tagged "layout/mec_banner_0"
          // throws here, with that tag in the message, instead of building an AddressItemBinding
          // over the banner's views.
          throw new IllegalArgumentException("The tag for mec_address_card is invalid. Received: " + tag);
        }
        case  LAYOUT_MECADDRESSCREATECARD: {
          if("layout/mec_address_create_card_0".equals(tag)) {
            return new ItemCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_address_create_card is invalid. Received: " + tag);
        }
        case  LAYOUT_MECADDRESSMANAGE: {
          if("layout/mec_address_manage_0".equals(tag)) {
            return new AddressListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_address_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_MECBANNER: {
          if("layout/mec_banner_0".equals(tag)) {
            return new ProgressContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_MECBILLINGADDRESSCARD: {
          if("layout/mec_billing_address_card_0".equals(tag)) {
            return new AddressItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_billing_address_card is invalid. Received: " + tag);
        }
        case  LAYOUT_MECBILLINGADDRESSCREATECARD: {
          if("layout/mec_billing_address_create_card_0".equals(tag)) {
            return new CardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_billing_address_create_card is invalid. Received: " + tag);
        }
        case  LAYOUT_MECCANCELORDERFRAGMENT: {
          if("layout/mec_cancel_order_fragment_0".equals(tag)) {
            return new CancelOrderFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_cancel_order_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MECCATALOGFRAGMENT: {
          if("layout/mec_catalog_fragment_0".equals(tag)) {
            return new ProductCatalogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_catalog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MECDELIVERYMODEITEM: {
          if("layout/mec_delivery_mode_item_0".equals(tag)) {
            return new DeliveryModeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_delivery_mode_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MECEMPTYHISTORY: {
          if("layout/mec_empty_history_0".equals(tag)) {
            return new OrderEmptyStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_empty_history is invalid. Received: " + tag);
        }
        case  LAYOUT_MECFEATURESITEMCHILD: {
          if("layout/mec_features_item_child_0".equals(tag)) {
            return new FeatureVideoItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_features_item_child is invalid. Received: " + tag);
        }
        case  LAYOUT_MECFEATURESITEMPARENT: {
          if("layout/mec_features_item_parent_0".equals(tag)) {
            return new FeaturesItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_features_item_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_MECFILTERFRAGMENT: {
          if("layout/mec_filter_fragment_0".equals(tag)) {
            return new FilterSortBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_filter_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MECIMAGEPAGERITEM: {
          if("layout/mec_image_pager_item_0".equals(tag)) {
            // Image pager items are bound with ImagePagerItemBindingImpl; as in every case, a
            // wrong tag throws instead of falling back to null.
            return new ImagePagerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_image_pager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MECITEMDATERECYCLER: {
          if("layout/mec_item_date_recycler_0".equals(tag)) {
            return new HistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_item_date_recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_MECITEMORDERDETAILRECYCLER: {
          if("layout/mec_item_order_detail_recycler_0".equals(tag)) {
            return new CartItemBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_item_order_detail_recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_MECITEMORDERSRECYCLER: {
          if("layout/mec_item_orders_recycler_0".equals(tag)) {
            return new MecOrderHistoryItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_item_orders_recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_MECORDERDETAILCARTITEMS: {
          if("layout/mec_order_detail_cart_items_0".equals(tag)) {
            return new CartItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_order_detail_cart_items is invalid. Received: " + tag);
        }
        case  LAYOUT_MECORDERHISTORYFRAGMENT: {
          if("layout/mec_order_history_fragment_0".equals(tag)) {
            return new OrderHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_order_history_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MECORDERSUMMARYCARTITEMS: {
          if("layout/mec_order_summary_cart_items_0".equals(tag)) {
            return new OrderProductItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_order_summary_cart_items is invalid. Received: " + tag);
        }
        case  LAYOUT_MECPAYMENTCONFIRMATION: {
          if("layout/mec_payment_confirmation_0".equals(tag)) {
            return new PaymentConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_payment_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_MECPAYMENTMETHODITEM: {
          if("layout/mec_payment_method_item_0".equals(tag)) {
            return new PaymentMethodItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_payment_method_item is invalid. Received: " + tag);
        }
        // Grid and list items are separate layouts with separate tags, so a grid item's view
        // passed with the list item's id throws at the list case's check.
        case  LAYOUT_MECPRODUCTCATALOGITEMGRID: {
          if("layout/mec_product_catalog_item_grid_0".equals(tag)) {
            return new ProductCatalogItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_product_catalog_item_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_MECPRODUCTCATALOGITEMLIST: {
          if("layout/mec_product_catalog_item_list_0".equals(tag)) {
            return new CatalogItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_product_catalog_item_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MECPRODUCTFEATURESFRAGMENT: {
          if("layout/mec_product_features_fragment_0".equals(tag)) {
            return new VideoPlayListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_product_features_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MECPRODUCTREVIEWFRAGMENT: {
          if("layout/mec_product_review_fragment_0".equals(tag)) {
            return new ProductReviewsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_product_review_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MECPRODUCTSPECSFRAGMENT: {
          if("layout/mec_product_specs_fragment_0".equals(tag)) {
            return new ProductSpecsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_product_specs_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MECPROGRESSBAR: {
          if("layout/mec_progress_bar_0".equals(tag)) {
            return new ProgressBarBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_progress_bar is invalid. Received: " + tag);
        }
        // The retailers screen and each retailer row, 29 and 30, have their own cases; a row's tag
        // must be its own, not the screen's.
        case  LAYOUT_MECRETAILERSFRAGMENT: {
          if("layout/mec_retailers_fragment_0".equals(tag)) {
            return new OnlineRetailersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_retailers_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MECRETAILERSITEM: {
          if("layout/mec_retailers_item_0".equals(tag)) {
            return new RetailerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_retailers_item is invalid. Received: " + tag);
        }
        // Review rows and the review screen (26) each carry their own tag; this case accepts only
        // "layout/mec_review_row_0".
        case  LAYOUT_MECREVIEWROW: {
          if("layout/mec_review_row_0".equals(tag)) {
            return new ReviewRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_review_row is invalid. Received: " + tag);
        }
        case  LAYOUT_MECSPECITEMCHILD: {
          if("layout/mec_spec_item_child_0".equals(tag)) {
            return new CsItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_spec_item_child is invalid. Received: " + tag);
        }
        case  LAYOUT_MECSPECITEMPARENT: {
          if("layout/mec_spec_item_parent_0".equals(tag)) {
            return new ChapterItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_spec_item_parent is invalid. Received: " + tag);
        }
        // Cases 34 to 47 follow the same pattern as those above; the order of the cases does not
        // affect which one runs.
        case  LAYOUT_MECCARTSUMMARYLAYOUT: {
          if("layout/mec_cart_summary_layout_0".equals(tag)) {
            return new CartSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_cart_summary_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MECEMAILBOTTOMSHEETFRAGMENT: {
          if("layout/mec_email_bottom_sheet_fragment_0".equals(tag)) {
            return new EmailBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_email_bottom_sheet_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MECORDERDETAILVOUCHERITEM: {
          if("layout/mec_order_detail_voucher_item_0".equals(tag)) {
            return new VoucherBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_order_detail_voucher_item is invalid. Received: " + tag);
        }
        // Order summary voucher items and order detail voucher items (36) are kept apart by their
        // tags, just as their cart item layouts are.
        case  LAYOUT_MECORDERSUMMARYVOUCHERITEM: {
          if("layout/mec_order_summary_voucher_item_0".equals(tag)) {
            return new VoucherItemBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_order_summary_voucher_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MECVOUCHERITEM: {
          if("layout/mec_voucher_item_0".equals(tag)) {
            return new VoucherDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_voucher_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MECPRODUCTINFOFRAGMENT: {
          if("layout/mec_product_info_fragment_0".equals(tag)) {
            return new ProductListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_product_info_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MECPRODUCTINFOITEM: {
          if("layout/mec_product_info_item_0".equals(tag)) {
            return new ProductSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_product_info_item is invalid. Received: " + tag);
        }
        // Entering, editing and creating an address are three layouts with three tags; a form view
        // passed under another address layout's id fails that layout's check.
        case  LAYOUT_MECENTERADDRESS: {
          if("layout/mec_enter_address_0".equals(tag)) {
            return new AddressInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_enter_address is invalid. Received: " + tag);
        }
        case  LAYOUT_MECADDRESSEDIT: {
          if("layout/mec_address_edit_0".equals(tag)) {
            return new AddressEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_address_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_MECADDRESSCREATE: {
          if("layout/mec_address_create_0".equals(tag)) {
            return new AddressFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_address_create is invalid. Received: " + tag);
        }
        case  LAYOUT_MECDELIVERY: {
          if("layout/mec_delivery_0".equals(tag)) {
            return new DeliveryAddressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_delivery is invalid. Received: " + tag);
        }
        // The shopping cart screen and its rows, 45 and 46, are told apart only by their layout
        // ids and tags.
        case  LAYOUT_MECSHOPPINGCARTFRAGMENT: {
          if("layout/mec_shopping_cart_fragment_0".equals(tag)) {
            return new ShoppingCartBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_shopping_cart_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MECSHOPPINGCARTITEMS: {
          if("layout/mec_shopping_cart_items_0".equals(tag)) {
            return new CartItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_shopping_cart_items is invalid. Received: " + tag);
        }
        // The last case, 47; a view tagged for it but passed with another layout's id throws in
        // that other layout's case.
        case  LAYOUT_MECORDERHISTORYDETAIL: {
          if("layout/mec_order_history_detail_0".equals(tag)) {
            return new OrderDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mec_order_history_detail is invalid. Received: " + tag);
        }
      }
    }
    // null here means the id is not one of this module's 47 layouts; the data-binding runtime then
    // asks its other mappers.
    return null;
  }

  /**
   * Ignores its arguments and answers null for every id, this module's own layouts included, so
   * this mapper never builds a binding over several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of these layouts has a merge root, so no binding spans several views.
    return null;
  }

  /**
   * The inverse of the lookup: a root view's tag gives the app-wide layout id. For example
   * "layout/mec_voucher_item_0" gives LayoutIds.mec_voucher_item, which getDataBinder's lookup
   * maps to 38. Each tag here must match the tag that layout's case in getDataBinder accepts.
   */
  @Override
  public int getLayoutId(String tag) {
    // A switch on a null String throws NullPointerException in Java, so null is answered with 0
    // first.
    if (tag == null) {
      return 0;
    }
    // Matching is exact and case-sensitive: "layout/mec_voucher_item" without its _0 suffix
    // matches nothing and gives 0.
    switch (tag) {
      case "layout/mec_address_card_0":
        // The result is the LayoutIds value, not the local number 1; getDataBinder turns it back
        // into 1 through the lookup.
        return LayoutIds.mec_address_card;
      case "layout/mec_address_create_card_0":
        return LayoutIds.mec_address_create_card;
      case "layout/mec_address_manage_0":
        return LayoutIds.mec_address_manage;
      case "layout/mec_banner_0":
        return LayoutIds.mec_banner;
      case "layout/mec_billing_address_card_0":
        return LayoutIds.mec_billing_address_card;
      case "layout/mec_billing_address_create_card_0":
        return LayoutIds.mec_billing_address_create_card;
      case "layout/mec_cancel_order_fragment_0":
        return LayoutIds.mec_cancel_order_fragment;
      case "layout/mec_catalog_fragment_0":
        return LayoutIds.mec_catalog_fragment;
      case "layout/mec_delivery_mode_item_0":
        return LayoutIds.mec_delivery_mode_item;
      case "layout/mec_empty_history_0":
        return LayoutIds.mec_empty_history;
      case "layout/mec_features_item_child_0":
        return LayoutIds.mec_features_item_child;
      case "layout/mec_features_item_parent_0":
        return LayoutIds.mec_features_item_parent;
      case "layout/mec_filter_fragment_0":
        return LayoutIds.mec_filter_fragment;
      case "layout/mec_image_pager_item_0":
        return LayoutIds.mec_image_pager_item;
      case "layout/mec_item_date_recycler_0":
        return LayoutIds.mec_item_date_recycler;
      case "layout/mec_item_order_detail_recycler_0":
        return LayoutIds.mec_item_order_detail_recycler;
      case "layout/mec_item_orders_recycler_0":
        return LayoutIds.mec_item_orders_recycler;
      case "layout/mec_order_detail_cart_items_0":
        return LayoutIds.mec_order_detail_cart_items;
      // As in getDataBinder, the order of the cases has no effect; each tag string appears once.
      case "layout/mec_order_history_fragment_0":
        return LayoutIds.mec_order_history_fragment;
      case "layout/mec_order_summary_cart_items_0":
        return LayoutIds.mec_order_summary_cart_items;
      case "layout/mec_payment_confirmation_0":
        return LayoutIds.mec_payment_confirmation;
      case "layout/mec_payment_method_item_0":
        return LayoutIds.mec_payment_method_item;
      case "layout/mec_product_catalog_item_grid_0":
        return LayoutIds.mec_product_catalog_item_grid;
      case "layout/mec_product_catalog_item_list_0":
        return LayoutIds.mec_product_catalog_item_list;
      case "layout/mec_product_features_fragment_0":
        return LayoutIds.mec_product_features_fragment;
      case "layout/mec_product_review_fragment_0":
        return LayoutIds.mec_product_review_fragment;
      case "layout/mec_product_specs_fragment_0":
        return LayoutIds.mec_product_specs_fragment;
      case "layout/mec_progress_bar_0":
        return LayoutIds.mec_progress_bar;
      case "layout/mec_retailers_fragment_0":
        return LayoutIds.mec_retailers_fragment;
      case "layout/mec_retailers_item_0":
        return LayoutIds.mec_retailers_item;
      case "layout/mec_review_row_0":
        return LayoutIds.mec_review_row;
      case "layout/mec_spec_item_child_0":
        return LayoutIds.mec_spec_item_child;
      case "layout/mec_spec_item_parent_0":
        return LayoutIds.mec_spec_item_parent;
      case "layout/mec_cart_summary_layout_0":
        // The tags from here on belong to the layouts numbered 34 to 47, listed in the same order
        // as their constants.
        return LayoutIds.mec_cart_summary_layout;
      case "layout/mec_email_bottom_sheet_fragment_0":
        return LayoutIds.mec_email_bottom_sheet_fragment;
      case "layout/mec_order_detail_voucher_item_0":
        return LayoutIds.mec_order_detail_voucher_item;
      case "layout/mec_order_summary_voucher_item_0":
        return LayoutIds.mec_order_summary_voucher_item;
      case "layout/mec_voucher_item_0":
        return LayoutIds.mec_voucher_item;
      case "layout/mec_product_info_fragment_0":
        return LayoutIds.mec_product_info_fragment;
      case "layout/mec_product_info_item_0":
        return LayoutIds.mec_product_info_item;
      case "layout/mec_enter_address_0":
        return LayoutIds.mec_enter_address;
      case "layout/mec_address_edit_0":
        return LayoutIds.mec_address_edit;
      case "layout/mec_address_create_0":
        return LayoutIds.mec_address_create;
      case "layout/mec_delivery_0":
        return LayoutIds.mec_delivery;
      case "layout/mec_shopping_cart_fragment_0":
        return LayoutIds.mec_shopping_cart_fragment;
      case "layout/mec_shopping_cart_items_0":
        return LayoutIds.mec_shopping_cart_items;
      case "layout/mec_order_history_detail_0":
        // All 47 layouts have a tag case here, one for each put in the static block.
        return LayoutIds.mec_order_history_detail;
    }
    // 0 tells the caller that the tag is not one of this module's layouts.
    return 0;
  }

  /**
   * Turns a binding variable id into its name, for example 48 into "voucher" and 0 into "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get answers null for an id it does not hold, so ids outside 0 to 48 give null.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * The mappers listed here are consulted beside this one; there is one, so the list is sized for
   * one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the data-binding library's base adapters mapper, so the runtime also consults it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names of the variable ids of BindingVariables, for the runtime's messages.
   */
  private static class InnerBrLookup {
    /**
     * 49 names for the ids 0 to 48, one for each put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(49);

    static {
      // Id 0 is _all, the id data binding uses when every variable of a binding has changed.
      sKeys.put(0, "_all");
      // The names from 1 on are in alphabetical order with consecutive ids, which makes a missing
      // or doubled id easy to spot.
      sKeys.put(1, "address");
      sKeys.put(2, "addressHandler");
      sKeys.put(3, "addressViewModel");
      sKeys.put(4, "asset");
      sKeys.put(5, "billingAddress");
      sKeys.put(6, "billingFragment");
      sKeys.put(7, "cart");
      sKeys.put(8, "cartItem");
      sKeys.put(9, "cdlsDetails");
      sKeys.put(10, "chapter");
      sKeys.put(11, "clickListener");
      sKeys.put(12, "collectionPoint");
      sKeys.put(13, "dataHolder");
      sKeys.put(14, "defaultAddress");
      sKeys.put(15, "deliveryAddress");
      sKeys.put(16, "deliveryMode");
      sKeys.put(17, "details");
      sKeys.put(18, "ecsItem");
      sKeys.put(19, "editedAddress");
      sKeys.put(20, "email");
      sKeys.put(21, "featureItem");
      sKeys.put(22, "filter");
      sKeys.put(23, "fragment");
      sKeys.put(24, "handler");
      sKeys.put(25, "hasVideo");
      sKeys.put(26, "history");
      sKeys.put(27, "item");
      sKeys.put(28, "itemClickListener");
      sKeys.put(29, "listener");
      sKeys.put(30, "order");
      sKeys.put(31, "orderNumber");
      sKeys.put(32, "paymentMethod");
      sKeys.put(33, "presenter");
      sKeys.put(34, "product");
      sKeys.put(35, "regionSelector");
      sKeys.put(36, "retailer");
      sKeys.put(37, "retailerList");
      sKeys.put(38, "review");
      sKeys.put(39, "savedAddress");
      sKeys.put(40, "selectedCountry");
      sKeys.put(41, "shippingFragment");
      sKeys.put(42, "shoppingCart");
      sKeys.put(43, "specification");
      sKeys.put(44, "statusText");
      sKeys.put(45, "videoItem");
      sKeys.put(46, "videoListener");
      sKeys.put(47, "viewModel");
      // The last id, 48, matches the array's size of 49.
      sKeys.put(48, "voucher");
    }
  }
}
