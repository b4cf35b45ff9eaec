/*
 * Turns a service discovery URL map into an ECSConfig, copies the derived values into EcsSettings,
 * and then hands the config to the callback. A discovery error is passed on as an ECSError
 * carrying only the message.
 */
package ecs.discovery

import com.philips.platform.appinfra.servicediscovery.ServiceDiscoveryInterface
import com.philips.platform.appinfra.servicediscovery.model.ServiceDiscoveryService
import com.philips.platform.ecs.microService.model.config.ECSConfig
import error.ECSError
import app.ecs.EcsSettings

class ServiceUrlListener(private val ecsCallback: EcsCallback<ECSConfig, ECSError>) :
    ServiceDiscoveryInterface.OnGetServiceUrlMapListener {

    /**
     * Returns the text after the last slash, so "a/b/123" gives "123". A string with no slash
     * comes back whole, and a trailing slash gives an empty string.
     */
    private fun lastUrlSegment(configUrls: String?): String? {
        if (configUrls == null) {
            return null
        }
        val list = configUrls.split("/")
        return if (list.isNotEmpty()) list[list.size - 1] else null
    }

    override fun onSuccess(map: Map<String?, ServiceDiscoveryService?>?) {
        val siteId = lastUrlSegment(map?.get("ecs.siteId")?.configUrls)
        val baseUrl = map?.get("iap.baseurl")

        // A missing baseurl entry or a missing locale gives an empty sector id rather than null.
        val sectorId = (baseUrl?.locale) ?: ""
        val environment = baseUrl?.configUrls

        // EcsSettings is written before the callback runs, so a handler that reads it sees the new
        // values.
        EcsSettings.apply {
            this.environment = environment
            sectorCatalogKey = sectorId
        }

        // The third argument is true only when both the environment URL and the site id are
        // non-null.
        val ecsConfig = ECSConfig(sectorId, siteId, (environment != null && siteId != null))
        EcsSettings.ecsConfig = ecsConfig
        ecsCallback.onResponse(ecsConfig)
    }

    override fun onError(errorValue: ServiceDiscoveryInterface.OnErrorListener.ERRORVALUES?, message: String?) {
        // A null message becomes an empty string, and the other two ECSError arguments are always
        // null.
        ecsCallback.onFailure(ECSError(message ?: "", null, null))
    }
}
