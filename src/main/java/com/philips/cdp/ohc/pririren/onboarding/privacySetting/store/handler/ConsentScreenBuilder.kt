/*
 * Decides which consent screens (analytics, marketing, personal) to build for the privacy settings
 * flow, and builds each one with a new store handler. Visibility depends on whether onboarding is
 * complete, which is read once at construction. Before onboarding is complete, screens follow
 * preference and country rules. After it, a screen is shown only if its consent is among the
 * pending migration consents loaded in init. Each build method returns null when its screen is
 * hidden.
 */
package com.philips.cdp.ohc.pririren.onboarding.privacySetting.store.handler

import android.content.Context
import app.analytics.firebase.FirebaseAnalyticsHelper
import app.consent2.ConsentScreensData
import app.consent2.ConsentScreensFactory
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.gdpr.Consent
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.platform.pif.chi.datamodel.ConsentDefinition

class ConsentScreenBuilder(
    private val context: Context,
    private val sharedPreferences: SharedPreferencesHelper,
    val consentManager: ZalvoriaConsentManager,
    private val cocoManager: CoCoManager,
    private val consentScreenFactory: ConsentScreensFactory,
    private val zalvoriaFirebaseAnalyticsHelper: FirebaseAnalyticsHelper
) {

    /**
     * Read once. It must stay declared above the init block, because Kotlin runs initializers in
     * order and loadEnabledConsents would otherwise read false.
     */
    private val onboardingComplete = sharedPreferences.onboardingPreference.isOnboardingComplete()
    /**
     * Null when onboarding is not complete, which makes hasConsent return false for every type.
     */
    private var enabledConsents: Map<Consent, ConsentDefinition>? = null

    init {
        loadEnabledConsents()
    }

    /**
     * Example: an analyticsStatus of 2 shows the screen in any case. Any other status hides it
     * before onboarding completes, and afterwards shows it only if CLICKSTREAM is pending
     * migration.
     */
    private fun shouldShowClickstream(): Boolean {
        val analyticsAccepted = sharedPreferences.onboardingPreference.analyticsStatus == 2
        return if (!analyticsAccepted && onboardingComplete) hasConsent(Consent.CLICKSTREAM) else analyticsAccepted
    }

    /**
     * A country code of CN, in any case, always hides marketing. Elsewhere it is shown before
     * onboarding completes, and afterwards only if MARKETING is pending.
     */
    private fun shouldShowMarketing(): Boolean {
        val notChina = !isChinaCountry()
        return if (notChina && onboardingComplete) hasConsent(Consent.MARKETING) else notChina
    }

    private fun shouldShowPersonal(): Boolean {
        return if (onboardingComplete) hasConsent(Consent.PERSONAL) else true
    }

    /**
     * Mutates and returns the same object; a null consentUIData leaves it unchanged.
     */
    private fun applyResearchDescription(consentScreensData: ConsentScreensData): ConsentScreensData {
        if (onboardingComplete) {
            consentScreensData.consentUIData?.description1 = R.string.ONBG_RESEARCH_CONSENT_DESC
        }
        return consentScreensData
    }

    private fun loadEnabledConsents() {
        enabledConsents = if (onboardingComplete) consentManager.getPendingConsentsForMigration() else null
    }

    private fun hasConsent(consentType: Consent): Boolean {
        return enabledConsents?.keys?.contains(consentType) == true
    }

    private fun isChinaCountry(): Boolean {
        return sharedPreferences.generalPreference.countryCode.equals("CN", ignoreCase = true)
    }

    /**
     * A new handler is made on each call and handed to the factory, which builds the screen around
     * it.
     */
    fun buildClickstreamScreen(): ConsentScreensData? {
        return if (shouldShowClickstream()) {
            val handler = ClickstreamConsentStoreHandler(context, sharedPreferences, consentManager, cocoManager)
            applyResearchDescription(consentScreenFactory.createAnalyticsConsentScreen(handler))
        } else null
    }

    fun buildMarketingScreen(): ConsentScreensData? {
        return if (shouldShowMarketing()) {
            val handler = MarketingConsentStoreHandler(consentManager, cocoManager)
            consentScreenFactory.createMarketingConsentScreen(handler)
        } else null
    }

    fun buildPersonalScreen(): ConsentScreensData? {
        return if (shouldShowPersonal()) {
            val handler = PersonalConsentStoreHandler(context, sharedPreferences, consentManager, zalvoriaFirebaseAnalyticsHelper, cocoManager)
            consentScreenFactory.createBrushingConsentScreen(handler)
        } else null
    }
}
