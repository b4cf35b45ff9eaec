/*
 * Records a consent choice locally, syncs pending consents through ZalvoriaConsentManager, and
 * persists the choice only after the sync succeeds. Subclasses decide how the choice is applied
 * locally and how it is persisted. updateConsent only queues a consent, and the later syncConsent
 * call sends it. On error code 4, syncConsent refreshes the token and calls itself again with the
 * same callbacks.
 */
package com.philips.cdp.ohc.pririren.onboarding.privacySetting.store.handler

import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.gdpr.ConsentResultListener
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager
import com.philips.cdp.ohc.utility.log.PririrenLog
import com.philips.platform.pif.chi.ConsentError
import com.philips.platform.pif.chi.datamodel.ConsentDefinition
import app.analytics.events.TrackingEvents

abstract class ConsentStoreHandler(
    private val consentManager: ZalvoriaConsentManager,
    private val coCoManager: CoCoManager,
) {

    /**
     * Runs before the sync starts, so the local state shows the choice even when the sync later
     * fails.
     */
    abstract fun applyLocalConsent(consentState: Boolean,)

    /**
     * Called only from the success path of syncConsent.
     */
    abstract fun persistConsent(consentState: Boolean)

    fun syncConsent(
        isAccepted: Boolean,
        onSyncSuccess: () -> Unit,
        onSyncFail: (ConsentError) -> Unit,
    ) {
        logMessage("ConsentStoreHandler syncConsent ...")
        applyLocalConsent(isAccepted)

        consentManager.syncPendingConsents(object : ConsentResultListener {
            override fun onConsentSuccess() {
                logMessage("ConsentStoreHandler syncConsent success...")
                persistConsent(isAccepted)
                onSyncSuccess()
            }


            override fun onConsentError(consentError: ConsentError) {
                logMessage("ConsentStoreHandler syncConsent failed ${consentError.errorCode}")

                // Error code 4: refresh PIM and exchange the token, then retry the sync
                if (consentError.errorCode == 4) {
                    logMessage("ConsentStoreHandler syncConsent failed retry pim refresh and exchange token...")

                    coCoManager.refreshPimAndExchangeToken(
                        {
                            // Each retry applies the local consent again. A further code 4 repeats
                            // the refresh, so retries end only on success, on another error code,
                            // or on a failed refresh.
                            syncConsent(isAccepted, onSyncSuccess, onSyncFail)
                        },
                        {
                            // A failed refresh reports the original sync error, not any refresh
                            // error.
                            onSyncFail(consentError)
                        }
                    )
                } else {
                    onSyncFail(consentError)
                }
            }
        })
    }


    /**
     * Nothing is sent here; the consent waits in the pending queue until syncConsent runs.
     */
    fun updateConsent(consentDefinition: ConsentDefinition, iscConsentState: Boolean,) {
        consentManager.addPendingConsent(consentDefinition, iscConsentState,)
    }

    fun logMessage(message: String,) {
        PririrenLog.i("ConsentStoreHandler", message)
    }

    fun sendConsentData() {
        // Always sends the consent map built with true, whatever choice was made.
        TrackingEvents.trackActionWithData("sendData", TrackingEvents.buildConsentMap(true))
    }

    companion object
}
