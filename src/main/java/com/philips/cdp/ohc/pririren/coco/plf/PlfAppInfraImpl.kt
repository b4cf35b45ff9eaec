/*
 * Connects the platform's service discovery and REST client to the app. The home country is read
 * from service discovery and copied into the country code preference, and network changes are
 * passed on as a plain Boolean callback.
 */
package com.philips.cdp.ohc.pririren.coco.plf

import com.philips.cdp.ohc.pririren.SyncLogger
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.platform.appinfra.AppInfra
import com.philips.platform.appinfra.rest.RestInterface

/**
 * The home country lives in service discovery; each read or change is copied to the app's country
 * code preference, which the rest of the app reads.
 */
class PlfAppInfraImpl private constructor(
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    override val appInfra: AppInfra
) : PlfAppInfra {

    companion object {
        /**
         * Builds a new instance on every call. Separate instances share only the preference helper
         * and AppInfra passed in.
         */
        fun getInstance(sharedPreferencesHelper: SharedPreferencesHelper, appInfra: AppInfra): PlfAppInfra =
            PlfAppInfraImpl(sharedPreferencesHelper, appInfra)
    }

    override fun getHomeCountry(onHomeCountry: (String) -> Unit) {
        val homeCountry = appInfra.serviceDiscovery.homeCountry
        // A null or empty value from discovery falls back to the stored preference without
        // changing it, so the last known country is returned.
        if (homeCountry.isNullOrEmpty()) {
            logI("getHomeCountry: service discovery has no home country")
            onHomeCountry(sharedPreferencesHelper.generalPreference.countryCode)
        } else {
            sharedPreferencesHelper.generalPreference.countryCode = homeCountry
            onHomeCountry(homeCountry)
        }
    }

    override fun setHomeCountry(homeCountry: String) {
        appInfra.serviceDiscovery.homeCountry = homeCountry
        sharedPreferencesHelper.generalPreference.countryCode = homeCountry
    }

    override fun registerNetworkChangeListener(onNetworkChange: (Boolean) -> Unit) {
        appInfra.restClient.registerNetworkChangeListener(
            RestInterface.NetworkConnectivityChangeListener { isConnected -> onNetworkChange(isConnected) })
    }

    private fun logI(message: String) = SyncLogger.logInfo("Platform", message)
}
