package com.philips.platform.postpurchasecaresdk.model.response

import com.google.gson.JsonObject

/**
 * The products the signed-in user has registered, as the registration service lists them.
 */
class PPCProductslistModel : PPCResponseData() {
    var data: List<PPCRegistrationResponse.Data>? = null

    override fun parseJsonResponseData(response: JsonObject): PPCResponseData = fromJson(response, PPCProductslistModel::class.java)
}
