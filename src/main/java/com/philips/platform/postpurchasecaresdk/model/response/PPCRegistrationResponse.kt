package com.philips.platform.postpurchasecaresdk.model.response

import com.google.gson.JsonObject

/**
 * The registration service's answer to a registered product: its id and what was registered.
 */
class PPCRegistrationResponse : PPCResponseData() {
    var data: Data? = null

    override fun parseJsonResponseData(response: JsonObject): PPCResponseData = fromJson(response, PPCRegistrationResponse::class.java)

    class Data(val id: String?, val type: String?, val attributes: Attributes?)

    class Attributes(
        val productId: String?, val ctn: String?, val serialNumber: String?, val purchaseDate: String?,
        val registrationDate: String?, val sector: String?, val catalog: String?
    )
}
