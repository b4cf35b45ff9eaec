/*
 * Serves the marketing consent type of the consent handler interface by reading and writing its
 * status through PlfPim. A fetch maps PIM's boolean answer to active or rejected and pairs it with
 * the version held by ZalvoriaConsentManager. A store mirrors the accepted status into the
 * notifications setting. Both paths follow one pattern: a per-instance counter rises on each
 * attempt, and error code 7604 triggers a session refresh and a re-entry while the counter allows
 * it. The counter resets to zero on success or on the final failure. Calls running at the same
 * time on one instance share and reset the same counter.
 */
package com.philips.cdp.ohc.pririren.gdpr.consenthandlers

import com.philips.cdp.ohc.pririren.SyncLogger
import com.philips.cdp.ohc.pririren.coco.plf.PlfPim
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager
import com.philips.platform.pif.DataInterface.USR.listeners.UpdateUserDetailsHandler
import com.philips.platform.pif.DataInterface.USR.enums.Error
import com.philips.platform.pif.chi.ConsentError
import com.philips.platform.pif.chi.ConsentHandlerInterface
import com.philips.platform.pif.chi.FetchConsentTypeStateCallback
import com.philips.platform.pif.chi.PostConsentTypeCallback
import com.philips.platform.pif.chi.datamodel.ConsentStates
import com.philips.platform.pif.chi.datamodel.ConsentStatus

import java.util.Calendar

internal class MarketingBackendHandler
/**
 * This constructor takes [PlfPim] and [ZalvoriaConsentManager].
 * @param : [PlfPim] , [ZalvoriaConsentManager]
 */
(private val plfPim: PlfPim,
 private val zalvoriaConsentManager: ZalvoriaConsentManager) : ConsentHandlerInterface {
    // This counts fetch attempts since the last success or reported failure. The error branch
    // reads it to cap how often a session refresh is retried.
    private var fetchRetryCount: Int = 0
    private var storeRetryCount: Int = 0

    /**
     * This function fetches the Current State of User's Marketing Consents
     * @param : consentType
     * @param : [FetchConsentTypeStateCallback] is as a param to pass callback
     *          for success and error..
     */
    override fun fetchConsentTypeState(consentType: String?, fetchConsentTypeStateCallback: FetchConsentTypeStateCallback?) {
        SyncLogger.logInfo("Platform", "MarketingBackendHandler fetch consent.. fetchRetryCount: $fetchRetryCount" + " PimAccessToken:" + (if (plfPim.accessToken == null) "null" else "<redacted>") + " instance: " + this)
        // The counter is raised before the request so the error handler sees the current attempt
        // number.
        fetchRetryCount++
        plfPim.fetchMarketingConsentStatus({ responseBody ->
            fetchRetryCount = 0
            SyncLogger.logInfo("Platform", "MarketingBackendHandler fetch consent success")
            // A true response maps to active and a false one to rejected.
            val consentMiddleWareStatus = if (responseBody)
                ConsentStates.active
            else
                ConsentStates.rejected
            // consentType must not be null here. The version comes from the stored consent
            // definition, and the timestamp is the current time.
            val consentDefinition = zalvoriaConsentManager.getConsentState2(consentType!!)
            val consentStatus = ConsentStatus(consentMiddleWareStatus, consentDefinition.version, Calendar.getInstance().time)
            fetchConsentTypeStateCallback?.onGetConsentsSuccess(consentStatus)
        },
            { error ->
                SyncLogger.logInfo("Platform", "MarketingBackendHandler fetch consent error " + error.errCode + " fetchRetryCount:" + fetchRetryCount)
                // Only the expired-session code is retried. Every other error is reported as a
                // failure straight away.
                if (isSessionExpired(error) && fetchRetryCount <= MAX_RETRY_COUNT) {
                    // When the refresh succeeds, the whole fetch re-enters and raises the counter
                    // again. Each of the three refresh failure callbacks ends the chain with a
                    // reported failure.
                    plfPim.refreshSession({
                        fetchConsentTypeState(consentType, fetchConsentTypeStateCallback)
                    }, {
                        notifyFetchFailed(fetchConsentTypeStateCallback)
                    },
                        { notifyFetchFailed(fetchConsentTypeStateCallback) },
                        { notifyFetchFailed(fetchConsentTypeStateCallback) })
                } else {
                    notifyFetchFailed(fetchConsentTypeStateCallback)
                }
            })
    }

    /**
     * This function Store the Status of User's Marketing Consents
     * @param : consentType
     * @param : status
     * @param : version
     * @param : [PostConsentTypeCallback] is as a param to pass callback
     * for success and error..
     */
    override fun storeConsentTypeState(consentType: String?, status: Boolean, version: Int, postConsentTypeCallback: PostConsentTypeCallback?) {
        SyncLogger.logInfo("Platform", "MarketingBackendHandler store consent.. storeRetryCount: $storeRetryCount" + " PimAccessToken:" + (if (plfPim.accessToken == null) "null" else "<redacted>") + " instance: " + this)
        // As with fetch, the counter is raised before the request so the error handler can compare
        // it to the limit.
        storeRetryCount++
        plfPim.storeMarketingConsentStatus(object : UpdateUserDetailsHandler {
            override fun onUpdateSuccess() {
                storeRetryCount = 0
                SyncLogger.logInfo("Platform", "MarketingBackendHandler store consent success")
                // The notifications setting follows the stored status only after the backend has
                // accepted it.
                zalvoriaConsentManager.setNotificationsEnabled(status)
                postConsentTypeCallback?.onPostConsentSuccess()
            }

            override fun onUpdateFailedWithError(error: Error) {
                SyncLogger.logInfo("Platform", "MarketingBackendHandler store consent error " + error.errCode + " storeRetryCount: " + storeRetryCount)
                // When the refresh succeeds, the store re-enters with the same arguments. A
                // refresh failure or any other error reports a failure.
                if (isSessionExpired(error) && storeRetryCount <= MAX_RETRY_COUNT) {
                    plfPim.refreshSession({
                        storeConsentTypeState(consentType, status, version, postConsentTypeCallback)
                    }, {
                        notifyStoreFailed(postConsentTypeCallback)
                    },
                        { notifyStoreFailed(postConsentTypeCallback) },
                        { notifyStoreFailed(postConsentTypeCallback) })
                } else {
                    notifyStoreFailed(postConsentTypeCallback)
                }
            }
        }, status)
    }

    private fun notifyFetchFailed(fetchConsentTypeStateCallback: FetchConsentTypeStateCallback?) {
        // Resetting the counter means the next independent fetch starts from zero instead of
        // inheriting spent retries. The callback always receives code 4.
        fetchRetryCount = 0
        fetchConsentTypeStateCallback?.onGetConsentsFailed(ConsentError("Marketing consent Store failed with PIM ", 4))
    }

    private fun notifyStoreFailed(postConsentTypeCallback: PostConsentTypeCallback?) {
        // Resetting the counter lets the next independent store start with a full retry allowance.
        storeRetryCount = 0
        postConsentTypeCallback?.onPostConsentFailed(ConsentError("Marketing consent Store failed with PIM ", 4))
    }

    // Error code 7604 triggers a session refresh and a retry
    private fun isSessionExpired(error: Error): Boolean {
        return error.errCode == 7604
    }

    companion object {
        /**
         * With the check counter <= 2, the first attempt (count 1) and the second (count 2) may
         * each refresh and retry. The third attempt (count 3) fails, so there are at most three
         * requests and two refreshes.
         */
        private const val MAX_RETRY_COUNT = 2
    }
}
