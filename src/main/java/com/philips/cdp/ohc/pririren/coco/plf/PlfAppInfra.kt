package com.philips.cdp.ohc.pririren.coco.plf

import com.philips.platform.appinfra.AppInfra

/**
 * The platform infrastructure (service discovery, network state) as the app uses it.
 */
interface PlfAppInfra {
    val appInfra: AppInfra

    /**
     * Calls back before returning, with the home country code.
     */
    fun getHomeCountry(onHomeCountry: (String) -> Unit)

    fun setHomeCountry(homeCountry: String)

    fun registerNetworkChangeListener(onNetworkChange: (Boolean) -> Unit)
}
