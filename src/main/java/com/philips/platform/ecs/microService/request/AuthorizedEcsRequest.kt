/*
 * Adds an Authorization header to JSON requests when a session id is set, putting
 * getAuthorization's value into the parent's headers.
 */
package com.philips.platform.ecs.microService.request

import app.ecs.EcsSettings
import ecs.discovery.EcsCallback
import error.ECSError

internal abstract class AuthorizedEcsRequest(
    ecsErrorCallback: EcsCallback<*, ECSError>?,
    ecsErrorsCallback: EcsCallback<*, List<ECSError>>? = null) :
    JsonEcsRequest(ecsErrorCallback, ecsErrorsCallback) {

    override fun getHeaders(): MutableMap<String, String>? {
        val headers = super.getHeaders()
        getAuthorization()?.let {
            headers?.put("Authorization", it)
        }
        return headers
    }

    open fun getAuthorization(): String? {
      // The value is the locale and the session id joined by one space, for example "en_US abc". A
      // null locale leaves a leading space.
      return if(EcsSettings.sessionId != null) "${EcsSettings.locale ?: ""} ${EcsSettings.sessionId ?: ""}" else null
    }
}
