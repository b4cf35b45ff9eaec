/*
 * Store handler for the personal consent screen. applyLocalConsent writes the user's choice to the
 * PERSONAL and DEVICE consents, and to COACHING when PayersConfig.isFastConsent is set. It also
 * reconciles partner consents and sets clickstream from the stored analyticsStatus, unless that
 * status is already 2. persistConsent then stamps the legacy personal consent records, stores the
 * choice and may send consent data. It finishes by setting analyticsStatus to 2, so a later
 * applyLocalConsent leaves clickstream alone.
 */
package com.philips.cdp.ohc.pririren.onboarding.privacySetting.store.handler

import android.content.Context
import app.analytics.firebase.FirebaseAnalyticsHelper
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.gdpr.Consent
import com.philips.cdp.ohc.pririren.gdpr.ConsentStore
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager
import com.philips.cdp.ohc.pririren.payers.PayersConfig
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

open class PersonalConsentStoreHandler(
    private val context: Context,
    private val sharedPreferences: SharedPreferencesHelper,
    private val consentManager: ZalvoriaConsentManager,
    private val zalvoriaFirebaseAnalyticsHelper: FirebaseAnalyticsHelper,
    cocoManager: CoCoManager
): ConsentStoreHandler(consentManager, cocoManager) {
    override fun applyLocalConsent(isConsentAccepted: Boolean) {
        updateConsent(Consent.PERSONAL.consentDefination, isConsentAccepted)
        updateConsent(Consent.DEVICE.consentDefination, isConsentAccepted)
        applyCoachingConsent(isConsentAccepted)
        updatePartnerConsents()
        // Example: an analyticsStatus of 0 sets CLICKSTREAM to true and 1 sets it to false; both
        // notify the analytics helper. A status of 2 skips this block.
        if (sharedPreferences.onboardingPreference.analyticsStatus != 2) {
            updateConsent(
                Consent.CLICKSTREAM.consentDefination,
                sharedPreferences.onboardingPreference.analyticsStatus == 0
            )
            zalvoriaFirebaseAnalyticsHelper.onConsentChanged()
        }
    }

    /**
     * Both partner consents go through handleMismatchedConsent by key, independent of
     * isConsentAccepted.
     */
    private fun updatePartnerConsents() {
        updateOnvzConsent()
        updateBcbsConsent()
    }

    private fun updateBcbsConsent() {
        consentManager.handleMismatchedConsent("bcbs")
    }

    private fun updateOnvzConsent() {
        consentManager.handleMismatchedConsent("onvz")
    }

    override fun persistConsent(isConsentAccepted: Boolean) {
        updateLegacyConsentDates()

        sharedPreferences.consentPreference
            .isPersonalConsentHandled = isConsentAccepted

        // This check reads analyticsStatus before it is overwritten below. Moving that write above
        // this check would stop consent data from ever being sent here.
        if (sharedPreferences.onboardingPreference.analyticsStatus == 0) {
            sendConsentData()
        }

        sharedPreferences.onboardingPreference
            .analyticsStatus = 2
    }

    /**
     * Each legacy store receives false, the current time and the same version string, whatever the
     * user chose.
     */
    private fun updateLegacyConsentDates() {
        val currentAppVersion = "10.17.2"

        ConsentStore.storePririrenPersonalConsent(context, false, System.currentTimeMillis(), currentAppVersion)
        ConsentStore.saveShanghaiPersonalConsent(context, false, System.currentTimeMillis(), currentAppVersion)
        ConsentStore.saveOsloPersonalConsent(context, false, System.currentTimeMillis(), currentAppVersion)
        ConsentStore.savePersonalConsent(context, false, System.currentTimeMillis(), currentAppVersion)
    }

    protected fun applyCoachingConsent(isConsentAccepted: Boolean) {
        if (PayersConfig.isFastConsent) {
            updateConsent(Consent.COACHING.consentDefination, isConsentAccepted)
        }
    }
}
