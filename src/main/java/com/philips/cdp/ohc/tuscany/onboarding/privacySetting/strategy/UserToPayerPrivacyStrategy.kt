/*
 * Supplies the privacy onboarding step with payer consent screen data: execute logs, then
 * delegates to getPrivacyConsentList, which fetches one screen from the store handler creator.
 */
package com.philips.cdp.ohc.tuscany.onboarding.privacySetting.strategy

import com.philips.cdp.ohc.tuscany.onboarding.privacySetting.store.data.ConsentScreensData
import com.philips.cdp.ohc.tuscany.payers.insurance.consent.PayersConsentsStoreHandlerCreator
import com.philips.cdp.ohc.utility.log.PririrenLog

class UserToPayerPrivacyStrategy(private val payersConsentsStoreHandlerCreator: PayersConsentsStoreHandlerCreator) :
    PrivacyStrategy {
    override suspend fun execute(): List<ConsentScreensData>? {
        PririrenLog.d("UserToPayerPrivacyStrategy", "execute : ")
        return getPrivacyConsentList()
    }

    override suspend fun getPrivacyConsentList(): List<ConsentScreensData>? {
        val privacyConsent = payersConsentsStoreHandlerCreator.getConsentScreensData()
        // A missing screen yields null, never an empty list, so callers get either one element or
        // null.
        if (privacyConsent != null) {
            return listOf(privacyConsent)
        }
        return null
    }
}
