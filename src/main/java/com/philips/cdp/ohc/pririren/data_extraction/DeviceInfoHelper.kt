/*
 * Works out device details for data extraction: a model name and a type index based on payload
 * size.
 */
package com.philips.cdp.ohc.pririren.data_extraction

import android.content.Context
import com.philips.cdp.ohc.pririren.handleasset.AssetProvider
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

object DeviceInfoHelper {

    fun resolveDeviceModelName(
        sharedPreferencesHelper: SharedPreferencesHelper,
        context: Context
    ): String {
        // A stored onboarding name that is not empty takes priority; only an empty one falls back
        // to the current asset's string resource.
        return sharedPreferencesHelper.onboardingPreference.deviceModelName.ifEmpty {
            context.getString(AssetProvider.getCurrentAsset().name)
        }
    }

    /**
     * For example, a dataSize of 16 gives 2, and any size other than 13, 16 or 18 gives 0.
     */
    fun resolveTypeIndex(dataSize: Int): Int = when (dataSize) {
        13 -> 1
        16 -> 2
        18 -> 3
        else -> 0
    }
}
