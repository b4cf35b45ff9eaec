/*
 * Builds the consent screens for the onboarding privacy settings, first loading the user's saved
 * consent states from the backend if onboarding is not yet complete. fetchConsentScreens suspends
 * on fetchUserConsents, which turns plfCatk's callback API into a suspend call. On success,
 * onGetConsentsSuccess sends each returned status, by its first type string, to a handler that
 * writes preferences or sets a flag. getPrivacyConsentList then reads marketingEnabled, so the
 * fetch must finish first for that flag to reflect the backend. Feature toggles from the consent
 * manager decide both which definitions are requested and whether the marketing screen appears.
 */
package com.philips.cdp.ohc.pririren.onboarding.privacySetting.strategy

import app.consent2.ConsentScreensData
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.coco.plf.PlfCatk
import com.philips.cdp.ohc.pririren.gdpr.Consent
import com.philips.cdp.ohc.pririren.gdpr.Consent.BCBS_CONSENT
import com.philips.cdp.ohc.pririren.gdpr.Consent.DELTADENTAL
import com.philips.cdp.ohc.pririren.gdpr.Consent.HENRY_SCHEIN
import com.philips.cdp.ohc.pririren.gdpr.Consent.MARKETING
import com.philips.cdp.ohc.pririren.gdpr.Consent.PERSONAL
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.store.handler.ConsentScreenBuilder
import com.philips.cdp.ohc.pririren.payers.insurance.consent.PayersConsentsStoreHandlerCreator
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import com.philips.platform.pif.chi.datamodel.ConsentDefinition
import com.philips.platform.pif.chi.datamodel.ConsentDefinitionStatus
import com.philips.platform.pif.chi.datamodel.ConsentStates.active
import com.philips.platform.pif.chi.datamodel.ConsentStates.inactive
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Each instance keeps the two flags below between the fetch and building the list, so the same
 * instance must run both steps.
 */
open class UserPrivacyStrategy(private val consentStoreHandlerCreator: ConsentScreenBuilder,
                               private val payersConsentsStoreHandlerCreator: PayersConsentsStoreHandlerCreator,
                               private val sharedPreferencesHelper: SharedPreferencesHelper,
                               private val plfCatk: PlfCatk,
                               private val coCoManager: CoCoManager,
) : PrivacySettingStrategy {

    companion object {}

    /**
     * Set only from the PERSONAL consent status; its negation is saved as
     * isDataRestoreUiDisplayed.
     */
    private var dataRestoreEnabled = false
    /**
     * True only after a fetch reports MARKETING as active; while true, the marketing opt-in screen
     * is left out of the list.
     */
    var marketingEnabled = false

    override suspend fun fetchConsentScreens(): List<ConsentScreensData> {
        PririrenLog.d(
            "UserPrivacyStrategy",
            "execute : "
        )
        // When onboarding is complete, no fetch runs, so marketingEnabled keeps whatever value it
        // already has (false on a new instance). A failed fetch throws here, so the list is not
        // built.
        if (!sharedPreferencesHelper.onboardingPreference.isOnboardingComplete()) {
            fetchUserConsents()
        }
        return getPrivacyConsentList()
    }

    private suspend fun fetchUserConsents() = suspendCancellableCoroutine<Boolean> { cont ->
        PririrenLog.d("UserPrivacyStrategy", "fetchUserConsents  : ... ")
        plfCatk.fetchConsentStates(
            buildConsentDefinitions(),
            { consentDefinitionStatuses ->
                onGetConsentsSuccess(consentDefinitionStatuses)
                // Preferences and flags are written before resuming, so they are already up to
                // date when fetchConsentScreens continues.
                cont.resume(true)
            },
            { consentError ->
                // Error code 4 triggers a token refresh before failing
                if (consentError.errorCode == 4) {
                    // Whether the token refresh succeeds or fails, the coroutine resumes with the
                    // original consent error; the fetch is not retried here.
                    coCoManager.refreshPimAndExchangeToken({
                        cont.resumeWithException(Exception(consentError.error.toString()))
                    }, {
                        cont.resumeWithException(Exception(consentError.error.toString()))
                    })
                } else {
                    cont.resumeWithException(Exception(consentError.error.toString()))
                }
            },
        )
    }

    private fun buildConsentDefinitions(): MutableList<ConsentDefinition> {
        // PERSONAL is always requested first, MARKETING only when its toggle is true, and the
        // payer definitions come last. For example, with the marketing toggle on and all payer
        // toggles off, the list is [PERSONAL, MARKETING] plus the definitions from the payers
        // store.
        val consentDefinitions: MutableList<ConsentDefinition> = mutableListOf(PERSONAL.consentDefination)
        if (hasConsent(MARKETING)) {
            consentDefinitions.add(MARKETING.consentDefination)
        }
        consentDefinitions.addAll(buildPayerConsentDefinitions())
        return consentDefinitions
    }

    /**
     * Screen order is marketing (if shown), personal, payer screens, then clickstream. A builder
     * that returns null adds nothing.
     */
    open suspend fun getPrivacyConsentList(): List<ConsentScreensData> {
        PririrenLog.d("UserPrivacyStrategy", "getPrivacyConsentList : ")
        val consentScreens: MutableList<ConsentScreensData> = mutableListOf()
        // Example: toggle on but the fetch reported MARKETING active, so marketingEnabled is true
        // and no marketing screen is added.
        if (hasConsent(MARKETING) && !marketingEnabled) {
            val marketingOptInScreen = consentStoreHandlerCreator.buildMarketingScreen()
            marketingOptInScreen?.let { consentScreens.add(it) }
        }
        val personalOptInOutScreen = consentStoreHandlerCreator.buildPersonalScreen()
        personalOptInOutScreen?.let { consentScreens.add(it) }
        val payerConsentsScreens: List<ConsentScreensData>? = payersConsentsStoreHandlerCreator.loadPayerConsents()
        if (payerConsentsScreens != null) {
            consentScreens.addAll(payerConsentsScreens)
        }
        val clickstreamScreen = consentStoreHandlerCreator.buildClickstreamScreen()
        clickstreamScreen?.let { consentScreens.add(it) }
        return consentScreens
    }

    private fun buildPayerConsentDefinitions(): MutableList<ConsentDefinition> {
        val consentDefinitions = mutableListOf<ConsentDefinition>()
        addIfEnabled(BCBS_CONSENT, consentDefinitions)
        addIfEnabled(DELTADENTAL, consentDefinitions)
        addIfEnabled(HENRY_SCHEIN, consentDefinitions)
        // The payers store's definitions are appended after the three toggled ones, with no check
        // for duplicates.
        consentDefinitions.addAll(payersConsentsStoreHandlerCreator.getPayersConsentStore().consentDefinitions)
        return consentDefinitions
    }

    private fun addIfEnabled(consent: Consent, consentDefinitions: MutableList<ConsentDefinition>) {
        // Only the first entry of types is used. An empty list or a non-String entry throws here.
        val typeString = consent.consentDefination.types[0] as String
        val featureToggles = consentStoreHandlerCreator.consentManager.getFeatureToggles()
        // A missing key counts the same as false, so the consent is left out. This is the same
        // test as hasConsent.
        if (featureToggles.containsKey(typeString) && featureToggles[typeString] == true) {
            consentDefinitions.add(consent.consentDefination)
        }
    }

    private fun handleDataRestoreConsent(status: ConsentDefinitionStatus) {
        PririrenLog.v("UserPrivacyStrategy", "disableDataRestore : ..")
        // Example: an active state makes dataRestoreEnabled true and saves false for the
        // UI-displayed flag. Any other state saves true.
        dataRestoreEnabled = status.consentState == active
        sharedPreferencesHelper.onboardingPreference.isDataRestoreUiDisplayed = !dataRestoreEnabled
    }

    private fun handleBcbsConsent(status: ConsentDefinitionStatus) {
        PririrenLog.v("UserPrivacyStrategy", "handleBcbsConsent : ..")
        // An inactive status is not written, so any previously stored value stays. The enum
        // ordinal is stored, so the stored numbers depend on the order of ConsentStates.
        if (status.consentState != inactive) {
            sharedPreferencesHelper.consentPreference.bcbsConsentState = status.consentState.ordinal
        }
    }

    private fun onGetConsentsSuccess(consentDefinitionStatuses: List<ConsentDefinitionStatus>?) {
        // A null list updates nothing, yet the caller still resumes with true.
        if (consentDefinitionStatuses != null) {
            for (consentDefinitionStatus in consentDefinitionStatuses) {
                PririrenLog.v("UserPrivacyStrategy", "onGetConsentsSuccess : " + consentDefinitionStatus.consentState)
                // The first type string is matched against each known consent's first type. Any
                // type that matches none of them is treated as a payer consent.
                val type = consentDefinitionStatus.consentDefinition.types[0] as String
                when {
                    type == PERSONAL.consentDefination.types[0] -> {
                        handleDataRestoreConsent(consentDefinitionStatus)
                    }
                    type == BCBS_CONSENT.consentDefination.types[0] -> {
                        handleBcbsConsent(consentDefinitionStatus)
                    }
                    type == HENRY_SCHEIN.consentDefination.types[0] -> {
                        handleHsConsent(consentDefinitionStatus)
                    }
                    type == DELTADENTAL.consentDefination.types[0] -> {
                        handleDeltaDentalConsent(consentDefinitionStatus)
                    }
                    type == MARKETING.consentDefination.types[0] -> {
                        handleMarketingConsent(consentDefinitionStatus)
                    }
                    else -> {
                        handlePayerConsent(consentDefinitionStatus)
                    }
                }
            }
        }
    }

    private fun handleDeltaDentalConsent(status: ConsentDefinitionStatus) {
        PririrenLog.v("UserPrivacyStrategy", "handleDDConsent : ..")
        if (status.consentState != inactive) {
            sharedPreferencesHelper.consentPreference.deltaDentalConsentState = status.consentState.ordinal
        }
    }

    private fun handleHsConsent(status: ConsentDefinitionStatus) {
        PririrenLog.v("UserPrivacyStrategy", "handleHsConsent : ..")
        if (status.consentState != inactive) {
            sharedPreferencesHelper.consentPreference.hsConsentState = status.consentState.ordinal
        }
    }

    private fun handleMarketingConsent(status: ConsentDefinitionStatus) {
        PririrenLog.v("UserPrivacyStrategy", "handleMarketingConsent : ..")
        // Any state other than active sets this to false, so the next list build includes the
        // marketing screen again.
        marketingEnabled = status.consentState == active
        if (marketingEnabled)
            // Analytics is sent only when the backend reports the consent as active.
            trackMarketingConsent()
    }

    private fun handlePayerConsent(status: ConsentDefinitionStatus) {
        PririrenLog.v("UserPrivacyStrategy", "handlePayerConsent : " + status.consentDefinition.types[0])
        if (status.consentState != inactive) {
            PririrenLog.v("UserPrivacyStrategy", "handlePayerConsent : state " + status.consentState)
            // The consent's type string is the preference key and the state ordinal is the value.
            // Inactive states are skipped, as in the handlers above.
            sharedPreferencesHelper.preferenceStorage.putInt(status.consentDefinition.types[0] as String, status.consentState.ordinal)
        }
    }

    private fun trackMarketingConsent() {
        // The tracked opt-in or opt-out comes from a separate status request to plfPim, not from
        // the consent status just received. Its failure callback does nothing.
        coCoManager.plfPim.fetchMarketingConsentStatus(
            { isMarketingEnabled ->
                AnalyticsTracker.trackAction(if (isMarketingEnabled) "remarketingOptin" else "remarketingOptout")
            },
            {}
        )
    }

    /**
     * Used both to choose the requested definitions and to decide whether the marketing screen is
     * shown. True only when the toggle map holds the consent's first type with the value true.
     */
    fun hasConsent(consent: Consent): Boolean {
        val typeString = consent.consentDefination.types[0] as String
        val featureToggles = consentStoreHandlerCreator.consentManager.getFeatureToggles()
        return featureToggles.containsKey(typeString) && featureToggles[typeString] == true
    }
}
