/*
 * Fetches configuration in two ways. The PIL config goes through a validated request on the
 * RequestDispatcher. The service config goes through the app infrastructure's service discovery,
 * whose answer reaches the callback via ServiceUrlListener.
 */
package ecs.service

import com.philips.platform.ecs.microService.manager.APIType
import com.philips.platform.ecs.microService.model.config.ECSConfig
import com.philips.platform.ecs.microService.model.config.ECSPILConfig
import com.philips.platform.ecs.microService.request.EcsConfigRequest
import ecs.discovery.EcsCallback
import ecs.discovery.ServiceUrlListener
import error.ECSError
import app.ecs.EcsSettings

import java.util.ArrayList

/**
 * Service for API level configuration: Fetch PIL and service configuration.
 */
internal class ECSConfigService {

    private val requestManager = RequestDispatcher()

    /**
     * Requires locale, site and API key but no OAuth session.
     */
    fun fetchPilConfig(ECSPILCallback: EcsCallback<ECSPILConfig, ECSError>) {
        ECSValidator().validateForApi(APIType.LocaleAndHybris)?.let {
            throw it
        }
        val ecsConfigRequest = EcsConfigRequest(ECSPILCallback)
        requestManager.submit(ecsConfigRequest)
    }

    /**
     * Builds a new list on each call, so callers may change it.
     */
    fun getRequiredServiceKeys(): ArrayList<String> {
        val serviceIdList = ArrayList<String>()
        serviceIdList.add("iap.baseurl")
        serviceIdList.add("ecs.siteId")
        return serviceIdList
    }

    fun fetchServiceConfig(ecsCallback: EcsCallback<ECSConfig, ECSError>) {
        // No validation runs here; when appInfra or its serviceDiscovery is null the call does
        // nothing and the callback is never invoked.
        val appInfra = EcsSettings.appInfra
        if (appInfra != null) {
            appInfra.serviceDiscovery?.getServicesWithCountryPreference(
                    getRequiredServiceKeys(),
                    ServiceUrlListener(ecsCallback),
                    null
            )
        }
    }

}
