/*
 * Handles the payer consent store. On local apply it builds a consent definition from the payer
 * store and consent details and updates it with the given status, while persisting only logs.
 */
package com.philips.cdp.ohc.pririren.payers.insurance.consent

import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.store.handler.ConsentStoreHandler
import com.philips.cdp.ohc.pririren.payers.PayersConsentStore
import com.philips.cdp.ohc.pririren.payers.insurance.ConsentDetails
import com.philips.cdp.ohc.utility.log.PririrenLog

class PayersConsentHandler(
    consentManager: ZalvoriaConsentManager,
    coCoManager: CoCoManager,
    private val payersConsentStore: PayersConsentStore,
    private val consentDetails: ConsentDetails,
) : ConsentStoreHandler(consentManager, coCoManager) {

    override fun applyLocalConsent(status: Boolean) {
        PririrenLog.i(TAG, "onStoreInit : $status")
        val consentDefinition = payersConsentStore.toConsentDefinition(consentDetails)
        // updateConsent runs once per type with the whole definition, so three types give three
        // identical updates; a null definition or null types does nothing.
        consentDefinition?.types?.forEach { _ ->
            updateConsent(consentDefinition, status)
        }
    }

    override fun persistConsent(status: Boolean) {
        PririrenLog.i(TAG, "onStoreSuccess : $status")
    }

    companion object {
        private const val TAG = "PayersConsentHandler"
    }
}
