/*
 * Builds Firebase Analytics parameter bundles from shop cart, product, order and retailer models
 * and passes them to AnalyticsTracker. Ecommerce events go through trackEvent, and named actions
 * with string maps go through trackAction. Private helpers turn one model into a top-level bundle
 * with currency and value plus an ITEMS array of per-item bundles. Each public track method picks
 * a helper, sometimes adds one extra key, and sends the result. The class keeps no state, so its
 * calls can come in any order, and most missing nested fields become "", 0 or 0.0.
 */
package analytics6

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.philips.platform.ecs.microService.model.cart.ApplicablePaymentMethod
import com.philips.platform.ecs.microService.model.cart.ECSItem
import com.philips.platform.ecs.microService.model.cart.ECSShoppingCart
import com.philips.platform.ecs.microService.model.cart.Voucher
import com.philips.platform.ecs.microService.model.payments.ECSOrderDetail
import com.philips.platform.ecs.microService.model.payments.Item
import com.philips.platform.ecs.microService.model.product.ECSProduct
import com.philips.platform.ecs.microService.model.retailer.ECSRetailer
import com.philips.platform.mec.screens.catalog.CatalogItemViewModel

class EcommerceAnalytics {
    /**
     * Builds the bundle for adding or removing one cart line. The top-level currency and value
     * come from the whole cart's total, not from the line. The single item bundle's PRICE is the
     * unit price times quantity, preferring the discount price: discountPrice 80.0, price 100.0
     * and quantity 2 give PRICE 160.0.
     */
    private fun cartLineItemBundle(
        cart: ECSShoppingCart,
        item: ECSItem,
        quantity: Int
    ): Bundle {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, cart.data?.attributes?.pricing?.total?.currency ?: "")
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, cart.data?.attributes?.pricing?.total?.value ?: 0.0)

        val itemBundle = Bundle()
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_ID, item.ctn ?: "")
        // The Elvis chain picks discountPrice, then price, then 0.0, and multiplies only after
        // that fallback, so a missing price yields 0.0 for any quantity.
        itemBundle.putDouble(FirebaseAnalytics.Param.PRICE, (item.discountPrice?.value ?: item.price?.value ?: 0.0) * quantity)
        itemBundle.putInt(FirebaseAnalytics.Param.QUANTITY, quantity)

        // ITEMS is always an array of bundles, even when there is a single line.
        bundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, arrayOf(itemBundle))

        return bundle
    }

    /**
     * Same shape as cartLineItemBundle, but built from a product with no cart. VALUE is the
     * product's list price, not multiplied by quantity, and the item also carries the subcategory
     * as ITEM_CATEGORY.
     */
    private fun productCartBundle(
        product: ECSProduct,
        quantity: Int
    ): Bundle {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, product.attributes?.price?.currency ?: "")
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, product.attributes?.price?.value ?: 0.0)

        val itemBundle = Bundle()
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, product.summary?.subcategory ?: "")
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_ID, product.summary?.ctn ?: "")
        itemBundle.putDouble(FirebaseAnalytics.Param.PRICE, (product.attributes?.discountPrice?.value ?: product.attributes?.price?.value ?: 0.0) * quantity)
        itemBundle.putInt(FirebaseAnalytics.Param.QUANTITY, quantity)

        bundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, arrayOf(itemBundle))

        return bundle
    }

    /**
     * Whole-cart bundle shared by the view cart, begin checkout, payment info and shipping info
     * events; callers may add keys to it before sending. Item bundles follow cart order, and a
     * null item list still puts an empty ITEMS array.
     */
    private fun cartBundle(cart: ECSShoppingCart): Bundle {
        val bundle = Bundle()
        val itemBundles = mutableListOf<Bundle>()

        bundle.putString(FirebaseAnalytics.Param.CURRENCY, cart.data?.attributes?.pricing?.total?.currency ?: "")
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, cart.data?.attributes?.pricing?.total?.value ?: 0.0)
        // With two vouchers coded A1 and B2, COUPON becomes "A1|B2".
        bundle.putString(FirebaseAnalytics.Param.COUPON, voucherCodes(cart.data?.attributes?.appliedVouchers))

        cart.data?.attributes?.items?.forEach {
            itemBundles.add(cartItemBundle(it))
        }
        bundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, itemBundles.toTypedArray())

        return bundle
    }

    /**
     * PRICE here is the line's totalPrice taken from the cart model, so unlike cartLineItemBundle
     * no multiplication by quantity is done.
     */
    private fun cartItemBundle(item: ECSItem): Bundle {
        val itemBundle = Bundle()
        itemBundle.putDouble(FirebaseAnalytics.Param.PRICE, item.totalPrice?.value ?: 0.0)
        itemBundle.putInt(FirebaseAnalytics.Param.QUANTITY, item.quantity ?: 0)
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_ID, item.ctn ?: "")
        return itemBundle
    }

    /**
     * Mirrors cartItemBundle for placed-order items, but takes ITEM_ID from itemId rather than
     * ctn.
     */
    private fun orderItemBundle(item: Item): Bundle {
        val itemBundle = Bundle()
        itemBundle.putDouble(FirebaseAnalytics.Param.PRICE, item.totalPrice?.value ?: 0.0)
        itemBundle.putInt(FirebaseAnalytics.Param.QUANTITY, item.quantity ?: 0)
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_ID, item.itemId ?: "")
        return itemBundle
    }

    // Joins the codes of all applied vouchers with "|"
    private fun voucherCodes(vouchers: List<Voucher>?): String {
        val voucherCodes = mutableListOf<String>()
        // Vouchers with a null code are skipped, so codes A, null and B join to "A|B" with no
        // empty segment.
        vouchers?.forEach { it.voucherCode?.let { voucherCodes.add(it)}}
        return voucherCodes.joinToString("|")
    }

    /**
     * Product bundle for the view_item event: VALUE is the string returned by
     * AnalyticsTracker.productValue, and ITEMS holds the single bundle from productItemBundle.
     */
    private fun productBundle(product: ECSProduct): Bundle {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, product.attributes?.price?.currency ?: "")
        bundle.putString(FirebaseAnalytics.Param.VALUE, AnalyticsTracker.productValue(product))

        val itemBundle = productItemBundle(product)

        bundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, arrayOf(itemBundle))

        return bundle
    }

    /**
     * PRICE is the unit price, discount preferred, with no quantity factor; this is shared by the
     * item list, select item and view item events.
     */
    private fun productItemBundle(product: ECSProduct): Bundle {
        val itemBundle = Bundle()
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, product.summary?.subcategory ?: "")
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_ID, product.summary?.ctn ?: "")
        itemBundle.putDouble(FirebaseAnalytics.Param.PRICE, product.attributes?.discountPrice?.value ?: product.attributes?.price?.value ?: 0.0)
        return itemBundle
    }

    /**
     * Sent as an action with one string entry rather than as a Firebase bundle.
     */
    fun trackProductListViewChange(viewType: String) {
        val viewTypeParam = mutableMapOf<String, String>()
        viewTypeParam.put("view_type", viewType)

        AnalyticsTracker.trackAction("product_list_view_change", viewTypeParam)
    }

    fun trackAddVoucher() {
        // Actions with no extra data still pass an empty mutable map.
        AnalyticsTracker.trackAction("add_voucher", mutableMapOf())
    }

    fun trackCancelOrder() {
        AnalyticsTracker.trackAction("cancel_order", mutableMapOf())
    }

    /**
     * Sends add_to_cart for an existing cart line. The quantity is the number added, and it also
     * scales the item PRICE.
     */
    fun trackAddToCart(cart: ECSShoppingCart, item: ECSItem, quantity: Int) {
        val params = cartLineItemBundle(cart, item, quantity)
        AnalyticsTracker.trackEvent(FirebaseAnalytics.Event.ADD_TO_CART, params)
    }

    /**
     * Sends add_to_cart from product data alone, with no cart line involved.
     */
    fun trackAddProductToCart(product: ECSProduct, quantity: Int) {
        val params = productCartBundle(product, quantity)
        AnalyticsTracker.trackEvent(FirebaseAnalytics.Event.ADD_TO_CART, params)
    }

    fun trackViewCart(cart: ECSShoppingCart) {
        val params = cartBundle(cart)
        AnalyticsTracker.trackEvent(FirebaseAnalytics.Event.VIEW_CART, params)
    }

    /**
     * Same payload as trackViewCart under a different event name.
     */
    fun trackBeginCheckout(cart: ECSShoppingCart) {
        val params = cartBundle(cart)
        AnalyticsTracker.trackEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, params)
    }

    /**
     * Builds one item bundle per catalog entry, in list order. ITEM_LIST_ID comes from
     * AnalyticsTracker.itemListId, the same call trackSelectItem uses.
     */
    fun trackViewItemList(products: List<CatalogItemViewModel>) {
        val bundle = Bundle()
        val itemBundles = mutableListOf<Bundle>()

        products.forEach {
            val itemBundle = productItemBundle(it.ecsProduct)
            itemBundles.add(itemBundle)
        }
        bundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, itemBundles.toTypedArray())
        bundle.putString(FirebaseAnalytics.Param.ITEM_LIST_ID, AnalyticsTracker.itemListId())

        AnalyticsTracker.trackEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle)
    }

    /**
     * Lead event that also names the retailer. Here ITEMS carries only the product ctn as a
     * string, not a bundle array.
     */
    fun trackRetailerLead(product: ECSProduct, retailer: ECSRetailer) {
        val bundle = Bundle()
        bundle.putString("retailer", retailer.name ?: "")
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, product.attributes?.price?.currency ?: "")
        bundle.putString(FirebaseAnalytics.Param.VALUE, AnalyticsTracker.productValue(product))
        bundle.putString(FirebaseAnalytics.Param.ITEMS, product.summary?.ctn ?: "")
        AnalyticsTracker.trackEvent("lead", bundle)
    }

    /**
     * Same payload as trackRetailerLead without the retailer key; both send the literal event name
     * "lead".
     */
    fun trackLead(product: ECSProduct) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, product.attributes?.price?.currency ?: "")
        bundle.putString(FirebaseAnalytics.Param.VALUE, AnalyticsTracker.productValue(product))
        bundle.putString(FirebaseAnalytics.Param.ITEMS, product.summary?.ctn ?: "")
        AnalyticsTracker.trackEvent("lead", bundle)
    }

    /**
     * Starts from the full cart bundle and adds the payment method label, or "" when no method is
     * given.
     */
    fun trackAddPaymentInfo(cart: ECSShoppingCart, paymentMethod: ApplicablePaymentMethod?) {
        val bundle = cartBundle(cart)

        bundle.putString(FirebaseAnalytics.Param.PAYMENT_TYPE, paymentMethod?.label ?: "")

        AnalyticsTracker.trackEvent(FirebaseAnalytics.Event.ADD_PAYMENT_INFO, bundle)
    }

    /**
     * Builds the purchase from the order detail rather than a cart. VALUE and CURRENCY use
     * totalPriceWithTax, SHIPPING and TAX come from the delivery and tax pricing, and items come
     * from orderItemBundle.
     */
    fun trackPurchase(orderDetail: ECSOrderDetail) {
        val bundle = Bundle()
        val itemBundles = mutableListOf<Bundle>()

        val data = orderDetail.data


        bundle.putString(FirebaseAnalytics.Param.CURRENCY, data?.attributes?.pricing?.totalPriceWithTax?.currencyIso ?: "")
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, data?.attributes?.pricing?.totalPriceWithTax?.value ?: 0.0)
        bundle.putDouble(FirebaseAnalytics.Param.SHIPPING, data?.attributes?.pricing?.delivery?.value ?: 0.0)
        bundle.putDouble(FirebaseAnalytics.Param.TAX, data?.attributes?.pricing?.tax?.value ?: 0.0)
        // Every purchase gets the same literal affiliation string.
        bundle.putString(FirebaseAnalytics.Param.AFFILIATION, "Philips shop")
        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, data?.attributes?.orderId)


        data?.attributes?.items?.forEach {
            val itemBundle = orderItemBundle(it)
            itemBundles.add(itemBundle)
        }
        bundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, itemBundles.toTypedArray())

        AnalyticsTracker.trackEvent(FirebaseAnalytics.Event.PURCHASE, bundle)
    }

    /**
     * Same payload as trackAddToCart, but the quantity is the amount removed and it scales PRICE
     * the same way.
     */
    fun trackRemoveFromCart(cart: ECSShoppingCart, item: ECSItem, quantity: Int) {
        val params = cartLineItemBundle(cart, item, quantity)
        AnalyticsTracker.trackEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART, params)
    }

    fun trackAccessPointSelected(collectionPointName: String) {
        val params = mutableMapOf<String, String>()
        params.put("access_point_name", collectionPointName)
        AnalyticsTracker.trackAction("access_point_selected", params)
    }

    /**
     * The select_item event carries the current list id and one item bundle for the chosen
     * product.
     */
    fun trackSelectItem(product: ECSProduct) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_LIST_ID, AnalyticsTracker.itemListId())
        bundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, arrayOf(productItemBundle(product)))
        AnalyticsTracker.trackEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle)
    }

    /**
     * Adds the cart's delivery mode id as the shipping tier on top of the cart bundle.
     */
    fun trackAddShippingInfo(cart: ECSShoppingCart) {
        val bundle = cartBundle(cart)
        bundle.putString(FirebaseAnalytics.Param.SHIPPING_TIER, cart.data?.attributes?.deliveryMode?.id)
        AnalyticsTracker.trackEvent(FirebaseAnalytics.Event.ADD_SHIPPING_INFO, bundle)
    }

    fun trackOrderTracked() {
        AnalyticsTracker.trackAction("track_order", mutableMapOf())
    }

    /**
     * Sends view_item as a literal name and adds a "stock" label: "available" when
     * isStockAvailable is true, otherwise "out of stock".
     */
    fun trackViewItem(product: ECSProduct, isStockAvailable: Boolean) {
        val bundle = productBundle(product)
        bundle.putString("stock", if (isStockAvailable) "available" else "out of stock")
        AnalyticsTracker.trackEvent("view_item", bundle)
    }

    /**
     * Action with no parameters, sent through trackAction like the other map-based actions.
     */
    fun trackZipCodeSearch() {
        AnalyticsTracker.trackAction("zip_code_search", mutableMapOf())
    }
}
