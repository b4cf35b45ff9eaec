/*
 * Returns promotion notifications for the user's stored country by parsing the PROMOTIONS_CONFIG
 * object of that country's remote config into a NotificationsResponse. Unlike the product config,
 * there is no bundled fallback, so callers get null when remote data is missing. Instances come
 * only from create, typed as ConfigProvider.
 */
package com.philips.cdp.ohc.remoteconfig

import app.notification2.NotificationsResponse
import com.google.gson.Gson
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import java.io.Serializable

/**
 * Helper class for getting promotion config from firebase.
 */
class PromotionConfigImpl private constructor(private val sharedPreferencesHelper:SharedPreferencesHelper, private val remoteConfig: RemoteConfig) :
    ConfigProvider, Serializable {

    companion object {
        fun create(sharedPreferencesHelper: SharedPreferencesHelper, remoteConfig: RemoteConfig): ConfigProvider {
            return PromotionConfigImpl(sharedPreferencesHelper, remoteConfig)
        }
    }

    private fun fetchPromotionConfig(country: String): NotificationsResponse? {
        var notificationsResponse: NotificationsResponse? = null
        val countryBasedConfig = remoteConfig.getCountryConfig(country)
        // Null is returned both when there is no config for the country and when that config lacks
        // PROMOTIONS_CONFIG.
        if (countryBasedConfig != null && countryBasedConfig.has("PROMOTIONS_CONFIG")) {
            PririrenLog.v(
                "RemoteConfig",
                "Fetched promotion config from firebase"
            )
            notificationsResponse = Gson().fromJson(
                countryBasedConfig.getJSONObject("PROMOTIONS_CONFIG").toString(),
                NotificationsResponse::class.java
            )
        }
        return notificationsResponse
    }

    override fun getConfig(): NotificationsResponse? {
        // The country code is read on each call rather than stored, so later changes to the
        // preference take effect.
        return fetchPromotionConfig(sharedPreferencesHelper.generalPreference.countryCode)
    }
}
