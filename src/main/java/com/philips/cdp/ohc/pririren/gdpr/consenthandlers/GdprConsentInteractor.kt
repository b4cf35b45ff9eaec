/*
 * Wraps the consent toolkit's ConsentInteractor so that server consent fetches and stores are
 * mirrored into ZalvoriaConsentManager's local state. A fetch result goes to one of two private
 * handlers: a known state updates the local copy and is passed on, while an inactive state is
 * answered from the local copy. A successful store is forwarded to the manager together with the
 * caller's callback. Both paths return early while the manager's remote config consent flag is
 * off.
 */
package com.philips.cdp.ohc.pririren.gdpr.consenthandlers

import com.philips.cdp.ohc.pririren.dependancy.Module
import com.philips.cdp.ohc.pririren.gdpr.Consent
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager
import com.philips.cdp.ohc.pririren.utils.CrashLogger
import com.philips.cdp.ohc.utility.log.PririrenLog
import com.philips.platform.catk.ConsentInteractor
import com.philips.platform.catk.ConsentsClient
import com.philips.platform.pif.chi.ConsentError
import com.philips.platform.pif.chi.FetchConsentTypeStateCallback
import com.philips.platform.pif.chi.PostConsentTypeCallback
import com.philips.platform.pif.chi.datamodel.ConsentDefinition
import com.philips.platform.pif.chi.datamodel.ConsentStates
import com.philips.platform.pif.chi.datamodel.ConsentStatus

class GdprConsentInteractor(consentsClient: ConsentsClient) : ConsentInteractor(consentsClient) {
    companion object {
        /**
         * Error code for a secure storage failure; both failure paths add a crash log key for it
         * on top of forwarding the error.
         */
        private const val SECURE_STORAGE_ERROR = 8
    }

    private val DEVICE_CONSENT
        get() = Consent.DEVICE

    var pendingConsentType : String? = null
        private set

    override fun fetchConsentTypeState(consentType: String, callback: FetchConsentTypeStateCallback) {
        // With the remote config flag off or an empty user id, the method returns at once and the
        // caller's callback is never invoked.
        if (!ZalvoriaConsentManager.getInstance().isRemoteConfigConsentEnabled || Module.dependencies.coCoManager.plfAuthSatk.userId.isEmpty()) {
            PririrenLog.v(GdprConsentInteractor::class.java.simpleName, "[GDPR NOT ENABLED]")
            return
        }
        super.fetchConsentTypeState(consentType, object : FetchConsentTypeStateCallback{
            override fun onGetConsentsSuccess(consentStatus: ConsentStatus) {
                PririrenLog.v(GdprConsentInteractor::class.java.simpleName, "[GDRP check state] $consentType${consentStatus.consentState}")

                // Any state other than inactive is taken as the server's answer; inactive is
                // handled as unknown and answered from local state.
                if (consentStatus.consentState != ConsentStates.inactive) {
                    handleKnownConsentState(consentType, consentStatus, callback)
                } else {
                    handleUnknownConsentState(consentType, callback)
                }

                if(pendingConsentType!=null && pendingConsentType == consentType){
                    PririrenLog.v(GdprConsentInteractor::class.java.simpleName, "[GDPR fetching non displayed consents]" + consentType)
                    // Sends the device consent definition once the pending consent type has been fetched.
                    sendDeviceConsentDefinition()
                }
            }

            override fun onGetConsentsFailed(consentError: ConsentError) {
                callback.onGetConsentsFailed(consentError)
                // Here the caller hears the failure before the crash key is logged; the store path
                // logs first.
                if(consentError.errorCode == SECURE_STORAGE_ERROR) {
                    CrashLogger.logKeyValue("SecureStorageError", " Consent Fetch Error " + consentError.error)
                }
            }
        })


    }

    override fun storeConsentTypeState(consentType: String, status: Boolean, version: Int, callback: PostConsentTypeCallback) {
        // Like the fetch guard, this returns without invoking the callback, but no user id check
        // is made here.
        if (!ZalvoriaConsentManager.getInstance().isRemoteConfigConsentEnabled) {
            return
        }
        PririrenLog.v(GdprConsentInteractor::class.java.simpleName, "[GDPR check store called] $consentType")

        super.storeConsentTypeState(consentType, status, version, object : PostConsentTypeCallback {
            override fun onPostConsentFailed(consentError: ConsentError) {
                if(consentError.errorCode == SECURE_STORAGE_ERROR) {
                    CrashLogger.logKeyValue("SecureStorageError", " Consent Store Error " + consentError.error)
                }
                callback.onPostConsentFailed(consentError)
                PririrenLog.v("OneBackendHandler", "[GDPR check store call back error] $consentType")
            }

            override fun onPostConsentSuccess() {
                // Example: storing "moment" with migration enabled sets pendingMigration before
                // the local update; any other type, or migration off, skips it.
                if (ZalvoriaConsentManager.isMigrationEnabled() && consentType == "moment"){
                    ZalvoriaConsentManager.getInstance().pendingMigration = true
                }
                // The caller's callback goes to updateConsent instead of being called here, so
                // success reaches the caller only through that method.
                ZalvoriaConsentManager.getInstance().updateConsent(consentType, status, callback)
            }
        })
    }

    private fun handleKnownConsentState(consentType: String, consentStatus: ConsentStatus, callback: FetchConsentTypeStateCallback) {
        // Example: a server state for clickStream while analyticsStatus is 1 is reported as a
        // failure with code 0, and the local state is left untouched. Only analyticsStatus 2 lets
        // it through, and the type match ignores case.
        if ("clickStream".equals(consentType, ignoreCase = true) && Module.dependencies.sharedPreferencesHelper.onboardingPreference.analyticsStatus != 2) {
            callback.onGetConsentsFailed(ConsentError("Ignoring CLICKSTREAM server consent state, already enabled", 0))
            return
        }

        val present = ZalvoriaConsentManager.getInstance()

        // Only active maps to true; any other state reaching here stores false. A null callback is
        // passed because the caller is answered below.
        present.updateConsent(consentType, consentStatus.consentState == ConsentStates.active, null)
        // This reads after the update above, so for "moment" under migration the caller gets the
        // manager's local state instead of the server's status.
        callback.onGetConsentsSuccess(if (ZalvoriaConsentManager.isMigrationEnabled() && consentType == "moment") (present.getConsentState2(consentType)) else (consentStatus))
        PririrenLog.v(GdprConsentInteractor::class.java.simpleName, "[GDPR handling known states]")
    }

    private fun handleUnknownConsentState(consentType: String, callback: FetchConsentTypeStateCallback) {
        val present = ZalvoriaConsentManager.getInstance()
        val consentStatus = present.getConsentState2(consentType)
        PririrenLog.v(GdprConsentInteractor::class.java.simpleName, "[GDPR personal consent status " + consentStatus.consentState)
        callback.onGetConsentsSuccess(consentStatus)

        val zalvoriaConsentManager = present
        // Runs only after the caller has already been answered with the local state.
        zalvoriaConsentManager.handleMismatchedConsent(consentType)
        PririrenLog.v(GdprConsentInteractor::class.java.simpleName, "[GDPR handling unknown states]")
    }

    private fun sendDeviceConsentDefinition() {

        var consents:ArrayList<ConsentDefinition> = ArrayList<ConsentDefinition>()
        consents.add(DEVICE_CONSENT.consentDefination)

        ZalvoriaConsentManager.getInstance().checkFetchUpdates(consents)
    }
}
