package com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents

import android.content.Context
import com.philips.cdp.ohc.pririren.coco.plf.PlfCatk
import com.philips.cdp.ohc.pririren.gdpr.Consent
import com.philips.cdp.ohc.pririren.gdpr.TimestampedConsentStatus
import com.philips.cdp.ohc.pririren.gdpr.DataSharingConsent
import com.philips.cdp.ohc.pririren.gdpr.ConsentStore
import com.philips.cdp.ohc.pririren.gdpr.consenthandlers.GdprConsentInteractor
import com.philips.cdp.ohc.pririren.utils.CrashLogger
import com.philips.cdp.ohc.pririren.utils.UiUtils
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.helper.PririrenConstants
import com.philips.cdp.ohc.utility.helper.UtilityHelpers
import com.philips.cdp.ohc.utility.log.PririrenLog
import com.philips.platform.catk.ConsentsClient
import com.philips.platform.pif.chi.datamodel.ConsentStates
import org.json.JSONException
import org.json.JSONObject

/**
 * Helper class for [ZalvoriaConsentManager]
 * that contains all the logic related to GDPR
 */
internal class ZalvoriaConsentHelper(
    private val context: Context,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val plfCatk: PlfCatk
) {

    private val logTag = "ZalvoriaManager"

    private val productsConfigPrefix = "ProductsConfiguration_"

    private val jsonSuffix = ".json"

    /**
     * This is used when no file exists for the stored country, e.g. a missing
     * "ProductsConfiguration_DE.json" leads to "ProductsConfiguration_US.json".
     */
    private val defaultConfigFile = productsConfigPrefix + "US" + jsonSuffix

    private val gdprKey = "gdpr"


    /**
     * Returns the device on boarding existence
     * @return boolean true - device is on boarded ,false - device is not on boarded
     */
    fun isDeviceOnboarded(): Boolean = UiUtils.isOnboardingComplete(context)
            && sharedPreferencesHelper.onboardingPreference.devicesOnboarded != 0

    /**
     * apply consents to data sharing consent
     */
    fun applyAnalyticsConsent(applyAnalytics: Boolean) {
        // When tracking is disabled, the data sharing consent is left unchanged.
        if (!ZalvoriaConsentManager.isTrackingDisabled()) { // Dont override if tracking is disabled
            ConsentStore.applyDataSharing(applyAnalytics)
        }
    }

    /**
     * Gets the stored consent status of BCBS
     * @return BCBS consent status
     */
    fun getBcbsConsent(): TimestampedConsentStatus {
        val bcbsConsentState = sharedPreferencesHelper.consentPreference.bcbsConsentState
        // The value is stored as a ConsentStates ordinal, so reordering that enum changes what
        // saved values mean. Any value other than active or rejected maps to inactive.
        return when {
            bcbsConsentState == ConsentStates.active.ordinal -> TimestampedConsentStatus(
                ConsentStates.active, Consent.BCBS_CONSENT.version
            )

            bcbsConsentState == ConsentStates.rejected.ordinal -> TimestampedConsentStatus(
                ConsentStates.rejected, Consent.BCBS_CONSENT.version
            )

            else -> TimestampedConsentStatus(ConsentStates.inactive, Consent.BCBS_CONSENT.version)
        }
    }


    /**
     * Get clickStream consent
     * derived from the data sharing consent
     * @return control value for the clickstream consent
     */
    fun getClickstreamConsent(): TimestampedConsentStatus {
        // Unknown data sharing maps to inactive. Once known, enabled maps to active and disabled
        // to rejected.
        return if (DataSharingConsent.isDataSharingUnknown()) {
            TimestampedConsentStatus(ConsentStates.inactive, 1)
        } else {
            if (DataSharingConsent.isDataSharingEnabled()) {
                TimestampedConsentStatus(
                    ConsentStates.active, Consent.CLICKSTREAM.version
                )
            } else {
                TimestampedConsentStatus(
                    ConsentStates.rejected, Consent.CLICKSTREAM.version
                )
            }
        }
    }

    fun getCoachingConsent(): TimestampedConsentStatus {
        val coachingConsentGiven = sharedPreferencesHelper.consentPreference.isCoachingConsentGiven
        // There is no inactive outcome here: a false flag reads as rejected.
        return if (coachingConsentGiven) {
            TimestampedConsentStatus(
                ConsentStates.active, Consent.COACHING.version
            )
        } else {
            TimestampedConsentStatus(
                ConsentStates.rejected, Consent.COACHING.version
            )
        }
    }

    /**
     * Get delta dental consent from preference
     * falls back to the insurance state when no consent state was stored (-1)
     * @return delta dental consent status
     */
    fun getDeltaDentalConsent(): TimestampedConsentStatus {
        // -1 means no consent state was stored yet. The insurance state then decides, giving
        // active or inactive but never rejected.
        return if (sharedPreferencesHelper.consentPreference.deltaDentalConsentState == -1) {
            // The >= relies on enum declaration order: any insurance state declared at or after
            // CONSENT_ACCEPTED counts as accepted.
            if (sharedPreferencesHelper.insurancePreference.deltaDentalInsuranceState >= PririrenConstants.DELTA_DENTAL_STATE.CONSENT_ACCEPTED.ordinal) {
                TimestampedConsentStatus(
                    ConsentStates.active,
                    Consent.DELTADENTAL.version
                )
            } else {
                TimestampedConsentStatus(
                    ConsentStates.inactive,
                    Consent.DELTADENTAL.version
                )
            }
        } else if (sharedPreferencesHelper.consentPreference.deltaDentalConsentState >= PririrenConstants.DELTA_DENTAL_CONSENT_STATE.CONSENT_ACCEPTED.ordinal) {
            TimestampedConsentStatus(
                ConsentStates.active,
                Consent.DELTADENTAL.version
            )
        } else {
            TimestampedConsentStatus(
                ConsentStates.rejected,
                Consent.DELTADENTAL.version
            )
        }
    }

    /**
     * Gets the stored consent status of Device
     * @return Device consent status
     */
    fun getDeviceConsent(): TimestampedConsentStatus {
        val flagLaunchHandleConsent =
            sharedPreferencesHelper.consentPreference.flagLaunchHandleConsent
        // As with coaching, there is no inactive outcome: a false flag reads as rejected.
        return if (flagLaunchHandleConsent) {
            TimestampedConsentStatus(
                ConsentStates.active, Consent.DEVICE.version
            )
        } else {
            TimestampedConsentStatus(
                ConsentStates.rejected, Consent.DEVICE.version
            )
        }
    }

    /**
     * loads products_configuration json file based on locale
     * @return products_configuration json file content
     */
    fun loadProductsConfig(): JSONObject? {
        var content: String? = readFile(
            productsConfigPrefix + sharedPreferencesHelper.generalPreference.countryCode + jsonSuffix
        )
        // If readFile returns null because there is no file for the country code, the US
        // configuration is read instead.
        content = content ?: readFile(defaultConfigFile)

        var jsonObject: JSONObject? = null

        try {
            // Only the "gdpr" object is returned. Malformed JSON or a missing "gdpr" key is logged
            // and yields null.
            jsonObject = JSONObject(content).getJSONObject(gdprKey)
        } catch (e: JSONException) {
            PririrenLog.printStackTrace(e)
        }

        return jsonObject
    }

    /**
     * Check if has device consent
     * @return true device consent exists
     */
    fun hasDeviceConsent() = sharedPreferencesHelper.consentPreference.flagLaunchHandleConsent

    /**
     * Gets the stored consent status of Henry Schein
     * @return hs consent status
     */
    fun getHenryScheinConsent(): TimestampedConsentStatus {
        // -1 means no consent state was stored. The insurance state then decides, giving active or
        // inactive but never rejected.
        return if (sharedPreferencesHelper.consentPreference.hsConsentState == -1) {
            if (sharedPreferencesHelper.insurancePreference.hsInsuranceState >= PririrenConstants.HS_STATE.CONSENT_ACCEPTED.ordinal) {
                TimestampedConsentStatus(
                    ConsentStates.active,
                    Consent.HENRY_SCHEIN.version
                )
            } else {
                TimestampedConsentStatus(
                    ConsentStates.inactive,
                    Consent.HENRY_SCHEIN.version
                )
            }
        } else if (sharedPreferencesHelper.consentPreference.hsConsentState == PririrenConstants.HSL_CONSENT_STATE.CONSENT_ACCEPTED.ordinal) {
            TimestampedConsentStatus(
                ConsentStates.active,
                Consent.HENRY_SCHEIN.version
            )
        } else {
            TimestampedConsentStatus(
                ConsentStates.rejected,
                Consent.HENRY_SCHEIN.version
            )
        }
    }

    /**
     * Gets the stored consent status of ONVZ
     * @return ONVZ consent status
     */
    fun getOnvzConsent(): TimestampedConsentStatus {
        val onvzConsentState = sharedPreferencesHelper.consentPreference.onvzConsentState
        // Uses the same ordinal mapping as BCBS: only the active and rejected ordinals are
        // recognised, and everything else is inactive.
        return when {
            onvzConsentState == ConsentStates.active.ordinal -> TimestampedConsentStatus(
                ConsentStates.active, Consent.ONVZ_CONSENT.version
            )

            onvzConsentState == ConsentStates.rejected.ordinal -> TimestampedConsentStatus(
                ConsentStates.rejected, Consent.ONVZ_CONSENT.version
            )

            else -> TimestampedConsentStatus(
                ConsentStates.inactive, Consent.ONVZ_CONSENT.version
            )
        }
    }

    /**
     * Gets the stored consent status of PersonalConsent
     * @return Personalconsent consent status
     */
    fun getPersonalConsent(): TimestampedConsentStatus {
        return if (isPersonalConsentIncomplete()) {
            TimestampedConsentStatus(
                ConsentStates.active, Consent.PERSONAL.version
            )
        } else {
            TimestampedConsentStatus(
                ConsentStates.rejected, Consent.PERSONAL.version
            )
        }
    }

    fun setFirebaseConsent(consent: Boolean) {
        // Crash logging and the stored preference are set from the same value so they stay in
        // step.
        CrashLogger.setTrackingEnabled(consent)
        sharedPreferencesHelper.consentPreference.firebaseConsent = consent
    }

    /**
     * Check if has personal consent incomplete
     * @return true personal consent is incomplete
     */
    fun isPersonalConsentIncomplete(): Boolean =
        !sharedPreferencesHelper.consentPreference.shanghaiFlagLaunchPerosnalConsent || !sharedPreferencesHelper.consentPreference.flagLaunchPersonalConsent || !sharedPreferencesHelper.consentPreference.osloVikingFlagLaunchPersonalConsent || !sharedPreferencesHelper.consentPreference.osakaFlagLaunchPersonalConsent

    /**
     * Read the Assets folder files
     * @param fileName File Name
     * @return Content of the file
     */
    private fun readFile(fileName: String): String? = UtilityHelpers.readAssetFile(fileName, context)

    /**
     * Register consents.
     * Removes the handlers registered for the given consent types
     * and registers them again
     */
    fun registerConsents(consents: MutableList<String>) {
        // Deregistering runs first so the handler added next is the one left registered for these
        // types.
        deregisterHandlers(consents)
        registerHandlers(consents)
    }

    /**
     * Registers consent (Implementation proxy)
     */
    fun registerConsentHandler(consent: Consent) {
        try {
            // An empty types list throws here. That and any registration error are caught and
            // logged, never rethrown.
            if (consent.types[0] == "device") {
                // Device consent registers every DEVICE type. Other consents register only their
                // first type.
                getConsentManager().registerHandler(Consent.DEVICE.types, consent.handler)
            } else {
                PririrenLog.v(logTag, "[GDPR consents REGISTERED] ${consent.types}")
                getConsentManager().registerHandler(listOf(consent.types[0]), consent.handler)
            }
        } catch (e: Exception) {
            PririrenLog.v(logTag, "[GDPR consents error] ${e.message}${consent.types}")
        }
    }

    /**
     * Save the BCBS consent in shared preferences
     * @param stateAccept ordinal of the [ConsentStates] value
     */
    fun setBcbsConsentState(stateAccept: Int) {
        // Pass a ConsentStates ordinal. getBcbsConsent reads any other value as inactive.
        sharedPreferencesHelper.consentPreference.bcbsConsentState = stateAccept
    }

    /**
     * set the consent status of coaching
     * @param isGiven true give consent
     */
    fun setCoachingConsentStatus(isGiven: Boolean) {
        sharedPreferencesHelper.consentPreference.setCoachingConsentStatus(isGiven)
    }

    /**
     * set delta dental consent state
     * @param state delta dental consent state
     */
    fun setDeltaDentalConsentState(state: Int) {
        // Storing -1 makes getDeltaDentalConsent fall back to the insurance state.
        sharedPreferencesHelper.consentPreference.deltaDentalConsentState = state
    }

    /**
     * Save the HS consent in shared preferences
     * @param stateAccept HS consent state
     */
    fun setHsConsentState(stateAccept: Int) {
        // Storing -1 makes getHenryScheinConsent fall back to the insurance state. Only the
        // HSL_CONSENT_STATE.CONSENT_ACCEPTED ordinal reads as active.
        sharedPreferencesHelper.consentPreference.hsConsentState = stateAccept
    }

    /**
     * Save the ONVZ consent in shared preferences
     * @param stateAccept ordinal of the [ConsentStates] value
     */
    fun setOnvzConsentState(stateAccept: Int) {
        // Pass a ConsentStates ordinal. getOnvzConsent reads any other value as inactive.
        sharedPreferencesHelper.consentPreference.onvzConsentState = stateAccept
    }

    /**
     * deregister the consents (handler) from the consent manager
     */
    private fun deregisterHandlers(consentType: MutableList<String>) {
        getConsentManager().deregisterHandler(consentType)
    }

    /**
     * get the consent manager from the plfCatk
     * @return ConsentManagerInterface
     */
    private fun getConsentManager() = plfCatk.consentManagerInterface

    /**
     * register/update consent manager handlers with specific consent list
     */
    private fun registerHandlers(consentType: MutableList<String>) {
        // All listed types share the single GdprConsentInteractor created in this call.
        getConsentManager().registerHandler(consentType, GdprConsentInteractor(ConsentsClient.getInstance()))
    }
}
