/*
 * Turns the overridable getters into an app infrastructure JsonObjectRequest and queues it on the
 * app's REST client. This object serves as both the response listener and the error listener.
 */
package com.philips.platform.ecs.microService.request

import com.android.volley.Response
import com.philips.platform.appinfra.rest.request.JsonObjectRequest
import app.ecs.EcsSettings
import ecs.discovery.EcsCallback
import error.ECSError
import org.json.JSONObject

internal abstract class JsonEcsRequest(
    ecsErrorCallback: EcsCallback<*, ECSError>?,
    ecsErrorsCallback: EcsCallback<*, List<ECSError>>? = null
) :
    EcsRequest<JSONObject>(ecsErrorCallback, ecsErrorsCallback), Response.Listener<JSONObject> {

    private fun createRequest(): JsonObjectRequest {
        return JsonObjectRequest(
            getMethod(),
            getUrl(),
            encodeBody(getBody()),
            this,
            this,
            getHeaders(),
            getTag(),
            shouldCache()
        ).also {
            it.retryPolicy = EcsSettings.retryPolicy
        }
    }

    override fun execute() {
        // If the app infrastructure, the REST client or the queue is missing, nothing is queued
        // and no callback fires.
        EcsSettings.appInfra?.restClient?.requestQueue?.add(createRequest())
    }
}
