package com.philips.cdp.ohc.pririren.coco.plf

import com.philips.cdp.ohc.pririren.SyncLogger
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.platform.appinfra.AppInfra
import com.philips.platform.appinfra.rest.RestInterface

/**
 * The home country lives in service discovery; each read or change is copied to the app's country
 * code preference, which the rest of the app reads.
 */
class PlfGartaVikImpl private constructor(
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    override val gartaVik: AppInfra
) : PlfGartaVik {

    companion object {
        fun getInstance(sharedPreferencesHelper: SharedPreferencesHelper, gartaVik: AppInfra): PlfGartaVik =
            PlfGartaVikImpl(sharedPreferencesHelper, gartaVik)
    }

    override fun getHomeCountry(onHomeCountry: (String) -> Unit) {
        val homeCountry = gartaVik.serviceDiscovery.homeCountry
        if (homeCountry.isNullOrEmpty()) {
            logI("getHomeCountry: service discovery has no home country")
            onHomeCountry(sharedPreferencesHelper.generalPreference.countryCode)
        } else {
            sharedPreferencesHelper.generalPreference.countryCode = homeCountry
            onHomeCountry(homeCountry)
        }
    }

    override fun setHomeCountry(homeCountry: String) {
        gartaVik.serviceDiscovery.homeCountry = homeCountry
        sharedPreferencesHelper.generalPreference.countryCode = homeCountry
    }

    override fun registerNetworkChangeListener(onNetworkChange: (Boolean) -> Unit) {
        gartaVik.restClient.registerNetworkChangeListener(
            RestInterface.NetworkConnectivityChangeListener { isConnected -> onNetworkChange(isConnected) })
    }

    private fun logI(message: String) = SyncLogger.logInfo("Platform", message)
}
