package ecs.service

import app.ecs.EcsSettings
import com.philips.platform.appinfra.servicediscovery.ServiceDiscoveryInterface
import com.philips.platform.appinfra.servicediscovery.model.ServiceDiscoveryService
import com.philips.platform.ecs.microService.request.EcsRequest

/**
 * Sends requests: finds the URL of the request's service in service discovery, then lets the
 * request queue itself. When the service is unknown the request fails like a call that got no
 * answer.
 */
internal class RequestDispatcher {

    fun submit(request: EcsRequest<*>) {
        val serviceDiscovery = EcsSettings.appInfra?.serviceDiscovery
        if (serviceDiscovery == null) {
            request.onErrorResponse(null)
            return
        }
        serviceDiscovery.getServicesWithCountryPreference(
            arrayListOf(request.getOperation()),
            object : ServiceDiscoveryInterface.OnGetServiceUrlMapListener {
                override fun onSuccess(urlMap: MutableMap<String, ServiceDiscoveryService>?) {
                    val url = urlMap?.get(request.getOperation())?.configUrls
                    if (url == null) {
                        request.onErrorResponse(null)
                        return
                    }
                    request.resolvedUrl = url
                    request.execute()
                }

                override fun onError(error: ServiceDiscoveryInterface.OnErrorListener.ERRORVALUES?, message: String?) {
                    request.onErrorResponse(null)
                }
            },
            null
        )
    }
}
