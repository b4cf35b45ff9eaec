/*
 * Store handler for the marketing consent screen: applyLocalConsent updates only the MARKETING
 * consent through the inherited updateConsent. It takes the consent manager and CoCo manager only
 * to pass them on to ConsentStoreHandler.
 */
package com.philips.cdp.ohc.pririren.onboarding.privacySetting.store.handler

import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.gdpr.Consent
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager

class MarketingConsentStoreHandler(
    consentManager: ZalvoriaConsentManager,
    cocoManager: CoCoManager
): ConsentStoreHandler(consentManager, cocoManager) {

    override fun applyLocalConsent(isConsentAccepted: Boolean) {
        updateConsent(Consent.MARKETING.consentDefination, isConsentAccepted)
    }

    override fun persistConsent(isConsentAccepted: Boolean) {

    }
}
