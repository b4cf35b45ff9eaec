/*
 * Persists device consent and several variant-specific personal consents into the consent
 * preferences, mirrors them to ZalvoriaConsentManager and flags the cached profile as unsynced.
 * The save methods first call a store method that writes the flag, time and version and then calls
 * markProfileUnsynced; after that they forward the DEVICE or PERSONAL consent definition. Personal
 * consents are forwarded negated, while the device consent is forwarded as given. applyDataSharing
 * is separate from the preferences: it passes a boolean to DataSharingConsent only when the
 * runtime status differs.
 */
package com.philips.cdp.ohc.pririren.gdpr

import android.content.Context
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

/**
 * Stores device and personal consents in the consent preferences and
 * forwards them to the Zalvoria consent manager.
 */
object ConsentStore {

    @JvmStatic
    fun applyDataSharing(dataSharingSettings: Boolean) {
        // True asks for OPTIN and false for OPTOUT; an UNKNOWN runtime status passes either check,
        // so the first call after start always reaches AppTagging.
        if (dataSharingSettings) {
            // The check reads the cached status, which changes only when the getPrivacyConsent
            // callback runs, not when enableDataSharing returns.
            if (!DataSharingConsent.isDataSharingEnabled()) {
                DataSharingConsent.enableDataSharing()
            }
        } else {
            if (!DataSharingConsent.isDataSharingDisabled()) {
                DataSharingConsent.disableDataSharing()
            }
        }
    }

    @JvmStatic
    fun saveDeviceConsent(context: Context, isConsentOptedIn: Boolean, time: Long, version: String?) {
        // Preferences and the unsynced mark are written before the manager call, so they are
        // already stored if the forward throws.
        storeDeviceConsentPrefs(context, isConsentOptedIn, time, version)
        ZalvoriaConsentManager.getInstance()
            .storeConsent(Consent.DEVICE.consentDefination, isConsentOptedIn)
    }

    @JvmStatic
    fun saveDeviceConsentIf(
        context: Context, isConsentOptedIn: Boolean, time: Long,
        version: String?, isFromNewsAppDownLoad: Boolean
    ) {
        // Preferences and the unsynced mark are written in every case; for example, (true,
        // isFromNewsAppDownLoad = false) stores opted-in locally but leaves the Zalvoria consent
        // untouched.
        storeDeviceConsentPrefs(context, isConsentOptedIn, time, version)
        if (isFromNewsAppDownLoad) {
            ZalvoriaConsentManager.getInstance()
                .storeConsent(Consent.DEVICE.consentDefination, isConsentOptedIn)
        }
    }

    @JvmStatic
    fun saveDeviceConsentFromAppContext(isConsentOptedIn: Boolean, time: Long, version: String?) {
        // For callers without a Context; it uses the context from UtilityAppContext and otherwise
        // behaves exactly like saveDeviceConsent.
        saveDeviceConsent(UtilityAppContext.getContext(), isConsentOptedIn, time, version)
    }

    private fun storeDeviceConsentPrefs(
        context: Context, isConsentOptedIn: Boolean, time: Long, version: String?
    ) {
        val prefs = SharedPreferencesHelper.getInstance(context).consentPreference
        prefs.flagLaunchHandleConsent = isConsentOptedIn
        prefs.deviceHandleConsentTime = time
        prefs.deviceHandleConsentVersion = version
        // Every store method ends here, so any consent write flags the cached profile for sync.
        markProfileUnsynced(context)
    }

    @JvmStatic
    fun savePersonalConsent(context: Context, isConsentOptedIn: Boolean, time: Long, version: String?) {
        storeOsakaPersonalConsent(context, isConsentOptedIn, time, version)
        // The PERSONAL definition receives the negated value: opting in (true) stores false,
        // unlike the device consent, which is passed unchanged.
        ZalvoriaConsentManager.getInstance()
            .storeConsent(Consent.PERSONAL.consentDefination, !isConsentOptedIn)
    }

    @JvmStatic
    fun storeOsakaPersonalConsent(context: Context, isConsentOptedIn: Boolean, time: Long, version: String?) {
        val prefs = SharedPreferencesHelper.getInstance(context).consentPreference
        prefs.osakaFlagLaunchPersonalConsent = isConsentOptedIn
        prefs.osakaPersonalConsentTime = time
        prefs.osakaPersonalConsentVersion = version
        markProfileUnsynced(context)
    }

    @JvmStatic
    fun saveOsloPersonalConsent(context: Context, isConsentOptedIn: Boolean, time: Long, version: String?) {
        storeOsloVikingPersonalConsent(context, isConsentOptedIn, time, version)
        // Same negation as savePersonalConsent; only the preference keys written by the store step
        // differ.
        ZalvoriaConsentManager.getInstance()
            .storeConsent(Consent.PERSONAL.consentDefination, !isConsentOptedIn)
    }

    @JvmStatic
    fun storeOsloVikingPersonalConsent(context: Context, isConsentOptedIn: Boolean, time: Long, version: String?) {
        val prefs = SharedPreferencesHelper.getInstance(context).consentPreference
        prefs.osloVikingFlagLaunchPersonalConsent = isConsentOptedIn
        prefs.osloVikingPersonalConsentTime = time
        prefs.osloVikingPersonalConsentVersion = version
        markProfileUnsynced(context)
    }

    @JvmStatic
    fun saveShanghaiPersonalConsent(context: Context, isConsentOptedIn: Boolean, time: Long, version: String?) {
        storeShanghaiPersonalConsent(context, isConsentOptedIn, time, version)
        // Same negation as savePersonalConsent, using the Shanghai preference keys.
        ZalvoriaConsentManager.getInstance()
            .storeConsent(Consent.PERSONAL.consentDefination, !isConsentOptedIn)
    }

    @JvmStatic
    fun storeShanghaiPersonalConsent(context: Context, isConsentOptedIn: Boolean, time: Long, version: String?) {
        val prefs = SharedPreferencesHelper.getInstance(context).consentPreference
        prefs.setShanghaiFlagLaunchPersonalConsent(isConsentOptedIn)
        prefs.shanghaiPersonalConsentTime = time
        prefs.shanghaiPersonalConsentVersion = version
        markProfileUnsynced(context)
    }

    @JvmStatic
    fun savePririrenPersonalConsent(context: Context, isConsentOptedIn: Boolean, time: Long, version: String?) {
        storePririrenPersonalConsent(context, isConsentOptedIn, time, version)
        // Same negation as savePersonalConsent, using the keys written by
        // storePririrenPersonalConsent.
        ZalvoriaConsentManager.getInstance()
            .storeConsent(Consent.PERSONAL.consentDefination, !isConsentOptedIn)
    }

    @JvmStatic
    fun storePririrenPersonalConsent(context: Context, isConsentOptedIn: Boolean, time: Long, version: String?) {
        val prefs = SharedPreferencesHelper.getInstance(context).consentPreference
        // This writes the unprefixed launch flag, while time and version use the Pririren keys.
        prefs.flagLaunchPersonalConsent = isConsentOptedIn
        prefs.pririrenPersonalConsentTime = time
        prefs.pririrenPersonalConsentVersion = version
        markProfileUnsynced(context)
    }

    /**
     * Marks the cached profile as not synced and updates its synced status.
     */
    private fun markProfileUnsynced(context: Context) {
        val applicationCache = AppServices.getCache(context)
        // Without a cache or a cached profile nothing happens; the consent stays stored, but no
        // profile is flagged.
        if (applicationCache != null && applicationCache.profile != null) {
            val profile = applicationCache.profile
            profile.isSynced = false

            // The completion callback ignores both of its arguments, so this method does not
            // observe the outcome of the status update.
            AppServices.getTaskHandler(context).profileContainerHelper.updateProfileSyncedStatus(
                profile,
                { _, _ -> },
                context.contentResolver)
        }
    }
}
