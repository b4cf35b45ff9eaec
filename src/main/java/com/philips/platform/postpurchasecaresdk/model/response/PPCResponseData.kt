package com.philips.platform.postpurchasecaresdk.model.response

import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * A parsed answer of a post-purchase care request. Each kind reads itself from the response JSON.
 */
abstract class PPCResponseData {
    abstract fun parseJsonResponseData(response: JsonObject): PPCResponseData

    protected fun <T> fromJson(response: JsonObject, type: Class<T>): T = Gson().fromJson(response, type)
}
