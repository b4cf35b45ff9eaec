package com.philips.platform.postpurchasecaresdk.model.response

import com.google.gson.JsonObject

/**
 * What registering a product needs: whether a serial number and a purchase date are required, the
 * serial number's pattern, and the earliest purchase date allowed.
 */
class PPCProductMetaData : PPCResponseData() {
    var success: Boolean = false
    var data: Data? = null

    override fun parseJsonResponseData(response: JsonObject): PPCResponseData = fromJson(response, PPCProductMetaData::class.java)

    class Data(
        val ctn: String?, val requiresSerialNumber: Boolean, val serialNumberFormat: String?,
        val serialNumberSampleContent: String?, val requiresDateOfPurchase: Boolean, val minimumPurchaseDate: String?
    )
}
