/*
 * Handles the analytics (clickstream) consent screen. applyLocalConsent records only the
 * clickstream choice through the inherited updateConsent. persistConsent sets data sharing,
 * refreshes the privacy-settings consents, enables GDPR sync, configures crash and performance
 * tracking, and finally sends consent data.
 */
package com.philips.cdp.ohc.pririren.onboarding.privacySetting.store.handler

import android.content.Context
import app.resources2.FirebaseTraceHelper
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.gdpr.Consent
import com.philips.cdp.ohc.pririren.gdpr.ConsentStore
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager
import com.philips.cdp.ohc.pririren.utils.CrashLogger
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

class ClickstreamConsentStoreHandler(
    private val context: Context,
    private val sharedPreferences: SharedPreferencesHelper,
    private val zalvoriaConsentManager: ZalvoriaConsentManager,
    private val cocoManager: CoCoManager
): ConsentStoreHandler(zalvoriaConsentManager, cocoManager) {

    /**
     * Runs in a fixed order: data sharing is set in ConsentStore first, then each privacy-settings
     * consent is passed through updateConsent with false, and GDPR sync is switched on only after
     * that loop.
     */
    private fun updateConsentState(gdprApplyDataSharing: Boolean) {
        ConsentStore.applyDataSharing(gdprApplyDataSharing)
        zalvoriaConsentManager.getConsentsForPrivacySettings().forEach { updateConsent(it, false) }
        zalvoriaConsentManager.setGdprSyncEnabled(true)
    }

    override fun applyLocalConsent(isConsentAccepted: Boolean) {
        updateConsent(Consent.CLICKSTREAM.consentDefination, isConsentAccepted)
    }

    override fun persistConsent(isConsentAccepted: Boolean) {
        updateConsentState(isConsentAccepted)
        // Crash tracking follows the stored firebaseConsent preference, not the isConsentAccepted
        // argument; sendConsentData runs last, after local state and tracking are set up.
        CrashLogger.setTrackingEnabled(sharedPreferences.consentPreference.firebaseConsent)
        FirebaseTraceHelper.initFirebasePerformance(context)
        sendConsentData()
    }
}
