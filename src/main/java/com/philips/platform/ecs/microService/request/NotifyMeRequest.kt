/*
 * Sends an email and product ctn for a notify-me signup and reports the reply's success flag.
 */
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

    override fun getOperation(): String = "ecs.notifyMe"

    override fun getMethod(): Int = 1

    override fun getBody(): MutableMap<String, String> =
         mutableMapOf<String, String>().apply {
            put("email", email)
            put("productId", ctn)
        }

    override fun onResponse(response: JSONObject?) {
        // A null response gives false through the elvis operator. A missing or non-boolean success
        // field throws JSONException, which is also reported as false, so this method never calls
        // onFailure.
        try {
            ecsCallback.onResponse(response?.getBoolean("success") ?: false)
        } catch (e: JSONException) {
            ecsCallback.onResponse(false)
        }
    }
}
