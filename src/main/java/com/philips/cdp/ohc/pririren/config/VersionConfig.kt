/*
 * Compares the privacy and terms versions from the configuration source with the ones kept in
 * shared preferences, and reports which ones have gone up. fetchVersion asks ConfigFactory for a
 * map and passes each known key through updateVersion, which fills a fresh result map. The filled
 * map then goes to the callback. A key missing from the fetch is also missing from the result,
 * while a key that is present maps either to its new version or to null.
 */
package com.philips.cdp.ohc.pririren.config

import com.philips.cdp.ohc.pririren.InfoLogger
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import kotlinx.coroutines.CoroutineScope

class VersionConfig(
    private val preferences: SharedPreferencesHelper,
    private val configFactory: ConfigFactory
) : InfoLogger() {

    private fun updateVersion(
        version: Double,
        configType: String,
        map: HashMap<String, Double?>
    ) {
        logInfo("HOME..VersionConfig", "Fetched version details configType: $configType, version: $version")
        var previousVersion = getStoredVersion(configType)
        // A stored -1.0 counts as no version yet. The fetched version becomes the baseline and is
        // therefore not reported. For example, with -1.0 stored and 2.0 fetched, 2.0 is stored,
        // and 2.0 > 2.0 is false, so the map gets null.
        if(previousVersion == -1.0) {
            storeVersion(version, configType)
            previousVersion = version
        }
        logInfo("HOME..VersionConfig", "configType: $configType, previousVersion: $previousVersion, newVersion: $version")

        // Only a strictly higher version is reported; it is stored once the user has answered its
        // notice. With 2.0 stored, fetching 3.0 maps 3.0, while fetching 2.0 or 1.5 maps null.
        if (version > previousVersion) {
            map[configType] = version
        } else {
            map[configType] = null
        }
    }

    fun fetchVersion(scope: CoroutineScope, onFetchComplete : (HashMap<String, Double?>) -> Unit) {
        configFactory.getConfiguration(scope) { map ->
            val configurationMap = HashMap<String, Double?>()
            if(map.isNotEmpty()) {
                if (map.containsKey("privacyVersion")) {
                    // The value is cast to Double, so the configuration source must supply these
                    // two keys as Double numbers.
                    updateVersion(map["privacyVersion"] as Double, "privacyVersion", configurationMap)
                }
                if (map.containsKey("termsAndConditions")) {
                    updateVersion(
                        map["termsAndConditions"] as Double,
                        "termsAndConditions",
                        configurationMap
                    )
                }
            }
            // The callback runs on every fetch, with an empty map when nothing came back.
            onFetchComplete(configurationMap)
        }
    }

    fun getStoredVersion(configType: String) =
        when (configType) {
            "privacyVersion" -> {
                preferences.generalPreference.privacyVersion
            }
            "termsAndConditions" -> {
                preferences.generalPreference.termsAndConditionsVersion
            }
            else->{
                // Any other config type reads as 0.0, and storeVersion writes nothing for it.
                0.0
            }
        }

    fun storeVersion(version: Double, configType: String) {
        when (configType) {
            "privacyVersion" -> {
                preferences.generalPreference.privacyVersion = version
            }
            "termsAndConditions" -> {
                preferences.generalPreference.termsAndConditionsVersion = version
            }
        }
    }

    companion object
}
