/*
 * Gson-mapped promotion values for first and repeat orders, typed loosely, plus a description
 * content id.
 */
package com.philips.cdp.ohc.pririren.productconfigutil

import com.google.gson.annotations.SerializedName

class SmartOrderPromotion {
    @SerializedName("firstOrder")
    val firstOrder : Any? = 0.0f

    /**
     * Copied from firstOrder's default when the object is built.
     */
    @SerializedName("reorder")
    val reOrder = firstOrder

    @SerializedName("descriptionContentId")
    val descriptionContentId: String?= null
}
