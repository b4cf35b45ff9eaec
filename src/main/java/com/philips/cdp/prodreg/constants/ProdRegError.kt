/*
 * Lists why registration can fail, each with a numeric code and the text the registration screen
 * shows.
 */
package com.philips.cdp.prodreg.constants

/**
 * Why a product could not be registered.
 */
enum class ProdRegError(val code: Int, val description: String) {
    USER_NOT_SIGNED_IN(1, "Sign in to register your product"),
    MISSING_SERIALNUMBER(2, "Enter the serial number"),
    INVALID_SERIALNUMBER(3, "The serial number is not valid"),
    MISSING_DATE(4, "Enter the purchase date"),
    INVALID_DATE(5, "The purchase date is not valid"),
    /**
     * The last two codes come from failed requests rather than from validate: the metadata fetch
     * gives METADATA_FAILED, registering or listing gives NETWORK_ERROR.
     */
    METADATA_FAILED(6, "The product's registration details could not be loaded"),
    NETWORK_ERROR(7, "The product could not be registered")
}
