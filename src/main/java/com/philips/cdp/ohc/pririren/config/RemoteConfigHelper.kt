/*
 * Reads two values from remote config: a JSON entry that Gson parses into a CairoIssueDevices
 * object, and a flag string that is turned into a Boolean. Both check hasKey first, so a missing
 * key gives the fallback (null or true) without reading anything.
 */
package com.philips.cdp.ohc.pririren.config

import cairo.devices.CairoIssueDevices
import com.google.gson.Gson
import com.philips.cdp.ohc.remoteconfig.RemoteConfig
import com.philips.cdp.ohc.utility.log.PririrenLog

class RemoteConfigHelper(private val remoteConfig: RemoteConfig) {

    private val gson = Gson()

    fun getCairoScanIssueDevices(): CairoIssueDevices? {
        if (remoteConfig.hasKey(REMOTE_CONFIG_DEVICE_DETECTION_ISSUE)) {
            try {
                val response = remoteConfig.getStringValue(REMOTE_CONFIG_DEVICE_DETECTION_ISSUE)
                PririrenLog.i("RemoteConfigHelper", "Remote Config response: $response")
                // Any exception from reading or parsing is logged and then falls through to the
                // same null result as a missing key.
                return gson.fromJson(response, CairoIssueDevices::class.java)
            }catch (ex: Exception) {
                PririrenLog.e("RemoteConfigHelper", "error fetching getCairoScanIssueDevices from remote config: ${ex.message}")
            }
        }
        return null
    }

    fun isFirstBrushing(): Boolean {
        return if (remoteConfig.hasKey(REMOTE_CONFIG_FIRST_BRUSHING_KEY)) {
            // toBoolean is true only for "true" in any letter case. For example, "TRUE" gives
            // true, but "yes" or "1" give false.
            remoteConfig.getStringValue(REMOTE_CONFIG_FIRST_BRUSHING_KEY).toBoolean()
        } else true
    }

    companion object{
        private const val REMOTE_CONFIG_DEVICE_DETECTION_ISSUE: String =
            "cairoIssueDevicesV2"
        private const val REMOTE_CONFIG_FIRST_BRUSHING_KEY: String = "FirstBrushing"
    }
}
