/*
 * Provides the connect screen with the current handle asset, tells whether a handle is saved, and
 * records device consent.
 */
package com.philips.cdp.ohc.pririren.onboarding.devicesetup.connected

import androidx.lifecycle.ViewModel
import com.philips.cdp.ohc.pririren.gdpr.ConsentStore
import com.philips.cdp.ohc.pririren.handleasset.AssetProvider
import com.philips.cdp.ohc.pririren.utils.PreferenceUtils
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

class ConnectDeviceViewModel(
    private val sharedPreferencesHelper: SharedPreferencesHelper
) : ViewModel() {
    /**
     * Read once when the view model is built, so later asset changes are not seen for its
     * lifetime.
     */
    val asset = AssetProvider.getCurrentAsset()

    fun hasSavedHandle(): Boolean = !PreferenceUtils.isHandleNotSaved(sharedPreferencesHelper)

    fun recordConsent() {
        // Saves consent as granted, with the current wall-clock time in milliseconds and a fixed
        // string.
        ConsentStore.saveDeviceConsentFromAppContext(true, System.currentTimeMillis(), "10.17.2")
    }
}
