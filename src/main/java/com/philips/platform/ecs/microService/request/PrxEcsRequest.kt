/*
 * Base for requests that go through the PRX client instead of the REST queue. It initializes a
 * RequestManager on construction and turns PRX errors into an ECSError for the subclass's
 * callback.
 */
package com.philips.platform.ecs.microService.request

import com.philips.cdp.prxclient.PRXDependencies
import com.philips.cdp.prxclient.RequestManager
import com.philips.cdp.prxclient.error.PrxError
import com.philips.cdp.prxclient.response.ResponseListener
import app.ecs.EcsSettings
import ecs.discovery.EcsCallback
import error.ECSError

internal abstract class PrxEcsRequest(private val ecsCallback: EcsCallback<*, ECSError>) : ResponseListener {

    val requestManager: RequestManager = RequestManager()

    /**
     * Without an app context, the manager is left uninitialized.
     */
    init {
        EcsSettings.appInfra?.appInfraContext?.let { context ->
            PRXDependencies(context,EcsSettings.appInfra, "ecs")
        }?.also { prxDependencies ->
            requestManager.init(prxDependencies)
        }
    }

    abstract fun getCallback(): EcsCallback<*, ECSError>

    override fun onResponseError(prxError: PrxError?) {
        // A missing error gives an empty description and a null status code.
        val description = prxError?.description?:""
        val statusCode = prxError?.statusCode
        getCallback().onFailure(ECSError(description, statusCode, null))
    }
}
