/*
 * Records through the injected preference storage that the blocking consent of the given type has
 * been shown, by setting its flag to true.
 */
package com.philips.cdp.ohc.pririren.payers.insurance.consent

import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.payers.PayersPreferenceStorage

class ConsentViewModel(private val payersSharedPreferences: PayersPreferenceStorage) : BaseViewModel() {

    fun storeConsent(consentType: String) {
        payersSharedPreferences.setBlockingConsentShown(consentType, true)
    }
}
