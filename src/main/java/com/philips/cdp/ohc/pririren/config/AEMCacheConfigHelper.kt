/*
 * Answers two questions from the cached AEM configuration: whether first unguided brushing is
 * enabled for the country code saved in preferences, and what issue-devices payload is stored.
 */
package com.philips.cdp.ohc.pririren.config

import cairo.devices.CairoIssueDevices
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog

internal class AEMCacheConfigHelper(
    private val aemConfig: AEMConfig,
    private val sharedPreferencesHelper: SharedPreferencesHelper
) {

    fun isFirstUnguidedBrushingEnabled(): Boolean {
        // Stays true when the country config has no FirstBrushing value
        var isFirstUnguidedBrushingEnabled = true
        // The flag is read from the country entry's linkUrl and parsed with toBoolean, so "TRUE"
        // gives true, while "yes" or "1" gives false.
        aemConfig.getConfiguration(sharedPreferencesHelper.generalPreference.countryCode) { config ->
            config?.getLinkUrl()?.let { isFirstUnguidedBrushingEnabled = it.toBoolean() }
        }
        return isFirstUnguidedBrushingEnabled
    }

    val aemConfigResponse: CairoIssueDevices?
        get() {
            // Null when no configuration is cached or the stored value is not a CairoIssueDevices.
            val responseValue = aemConfig.configuration?.getValue() as? CairoIssueDevices
            PririrenLog.i(TAG, "AEM Config response: $responseValue")
            return responseValue
        }

    companion object {
        private const val TAG = "AEMCacheConfigHelper"
    }
}
