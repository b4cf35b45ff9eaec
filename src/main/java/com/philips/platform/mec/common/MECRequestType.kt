/*
 * Names each shop call as a constant with a short description string; CommonViewModel.report
 * stores the constant it is given in the MECError it builds, so a shown failure can be traced to
 * its call.
 */
package com.philips.platform.mec.common

/**
 * The shop's calls, so that a failure can be told apart and the call repeated.
 */
enum class MECRequestType(val description: String) {
    /**
     * Each description is its constant's name in camel case without the MEC_ prefix.
     */
    MEC_AUTHENTICATE("authenticate"),
    MEC_FETCH_PRODUCTS("fetchProducts"),
    MEC_FETCH_PRODUCT_DETAILS("fetchProductDetails"),
    MEC_FETCH_SHOPPING_CART("fetchShoppingCart"),
    MEC_ADD_PRODUCT_TO_SHOPPING_CART("addProductToShoppingCart"),
    MEC_UPDATE_SHOPPING_CART("updateShoppingCart"),
    MEC_APPLY_VOUCHER("applyVoucher"),
    MEC_REMOVE_VOUCHER("removeVoucher"),
    MEC_FETCH_SAVED_ADDRESSES("fetchSavedAddresses"),
    MEC_SET_DELIVERY_ADDRESS("setDeliveryAddress"),
    MEC_SET_DELIVERY_MODE("setDeliveryMode"),
    MEC_FETCH_COLLECTION_POINTS("fetchCollectionPoints"),
    MEC_SET_COLLECTION_POINT("setCollectionPoint"),
    MEC_SUBMIT_ORDER("submitOrder"),
    MEC_VALIDATE_PAYMENT("validatePayment"),
    MEC_FETCH_ORDER_HISTORY("fetchOrderHistory"),
    MEC_FETCH_ORDER_DETAILS("fetchOrderDetails")
}
