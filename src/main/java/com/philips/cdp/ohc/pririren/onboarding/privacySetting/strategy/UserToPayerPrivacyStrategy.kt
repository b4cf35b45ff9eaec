/*
 * Privacy strategy that shows only payer consent screens: fetchConsentScreens logs and then
 * delegates to the payer consent handler creator.
 */
package com.philips.cdp.ohc.pririren.onboarding.privacySetting.strategy

import app.consent2.ConsentScreensData
import com.philips.cdp.ohc.pririren.payers.insurance.consent.PayersConsentsStoreHandlerCreator
import com.philips.cdp.ohc.utility.log.PririrenLog

class UserToPayerPrivacyStrategy (private val payersConsentHandlerCreator: PayersConsentsStoreHandlerCreator):
PrivacySettingStrategy {

    companion object {
        private const val TAG = "UserToPayerPrivacyStrategy"

    }

    override suspend fun fetchConsentScreens(): List<ConsentScreensData> {
        PririrenLog.d(TAG,"execute : ")
        return fetchPayerConsentScreens()
    }

    suspend fun fetchPayerConsentScreens(): List<ConsentScreensData> {
        // A null result from loadPayerConsents becomes an empty list, so callers never receive
        // null.
        return payersConsentHandlerCreator.loadPayerConsents() ?: emptyList()
    }
}
