/*
 * Follows the same queueing path as the JSON base, but for plain-text replies. createRequest
 * builds a StringRequest from the overridable getters with no body passed, and execute adds it to
 * the REST client's queue.
 */
package com.philips.platform.ecs.microService.request

import com.android.volley.Response
import com.philips.platform.appinfra.rest.request.StringRequest
import app.ecs.EcsSettings
import ecs.discovery.EcsCallback
import error.ECSError

internal abstract class StringEcsRequest(
    ecsErrorCallback: EcsCallback<*,ECSError>?,
    ecsErrorsCallback: EcsCallback<*,List<ECSError>>? = null)
    : EcsRequest<String>(ecsErrorCallback, ecsErrorsCallback), Response.Listener<String> {

    private fun createRequest(): StringRequest {
        return StringRequest(getMethod(),
                getUrl(),
                this,
                this,
                getHeaders(),
                getTag(),
                shouldCache()).also {
            // Every request shares the retry policy from EcsSettings.
            it.retryPolicy = EcsSettings.retryPolicy
        }
    }

    override fun execute() {
        EcsSettings.appInfra?.restClient?.requestQueue?.add(createRequest())
    }

}
