package com.philips.platform.ecs.microService.request

import ecs.discovery.EcsCallback
import error.ECSError
import org.json.JSONException
import org.json.JSONObject

internal class NotifyMeRequest(
    private val email: String,
    private val ctn: String,
    private val ecsCallback: EcsCallback<Boolean, ECSError>
) : JsonEcsRequest(ecsCallback) {

    override val serviceName: String
        get() = "ecs.notifyMe"

    override val method: Int
        get() = 1

    override val bodyParams: MutableMap<String, String>
        get() = mutableMapOf<String, String>().apply {
            put("email", email)
            put("productId", ctn)
        }

    override fun onResponse(response: JSONObject?) {
        try {
            // A null response, or a missing or non-boolean success field, gives false. This path
            // never calls onFailure.
            ecsCallback.onResponse(response?.getBoolean("success") ?: false)
        } catch (e: JSONException) {
            ecsCallback.onResponse(false)
        }
    }
}
