/*
 * Looks up a service's configured URL through ServiceDiscoveryManager with the test application
 * context, and returns it or throws IllegalStateException naming the id.
 */
package backend.server

import androidx.test.core.app.ApplicationProvider
import com.philips.platform.appinfra.servicediscovery.ServiceDiscoveryInterface
import com.philips.platform.appinfra.servicediscovery.ServiceDiscoveryManager
import com.philips.platform.appinfra.servicediscovery.model.ServiceDiscoveryService

/** Test helper: a service's URL as the app's service discovery settings give it. */
object ServiceUrls {
    fun of(id: String): String {
        var url: String? = null
        // url is read as soon as the call returns, so a result comes only if the listener fires
        // before then. If it fires later, or onError is called, url stays null and error() throws.
        ServiceDiscoveryManager(ApplicationProvider.getApplicationContext()).getServicesWithCountryPreference(listOf(id),
            object : ServiceDiscoveryInterface.OnGetServiceUrlMapListener {
                override fun onSuccess(urlMap: Map<String, ServiceDiscoveryService>) {
                    // If the map has no entry for id, url stays null.
                    url = urlMap[id]?.configUrls
                }

                override fun onError(error: ServiceDiscoveryInterface.OnErrorListener.ERRORVALUES, message: String?) {}
            }, null)
        return url ?: error("no URL for $id")
    }
}
