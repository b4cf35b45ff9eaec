/*
 * Keeps a runtime-only privacy status that mirrors the AppTagging privacy consent and decides
 * whether Apptentive events are enabled. The enable, disable and clear methods write OPTIN, OPTOUT
 * or UNKNOWN to AppTagging and then read it back through syncPrivacyConsent; its callback stores
 * the result and toggles Apptentive. The query methods only read the cached value, so they report
 * UNKNOWN until the first sync callback arrives. When AppInfra has no tagging interface, each of
 * the four AppTagging operations only logs an error and changes nothing.
 */
package com.philips.cdp.ohc.pririren.gdpr

import apptentive.ApptentiveHelper
import gartavik.AppInfraHolder
import com.philips.cdp.ohc.utility.log.PririrenLog
import com.philips.platform.appinfra.tagging.AppTaggingInterface
import com.philips.platform.appinfra.tagging.AppTaggingInterface.PrivacyStatus

/**
 * App-wide manager for Data Sharing (Privacy Consent) settings.
 *
 * Responsibilities:
 * - Map data sharing settings → AppTagging PrivacyStatus
 * - Enable/disable AppTentive events
 * - Maintain runtime-only consent state
 */
object DataSharingConsent {

    private const val TAG = "DataSharingConsent"

    // Runtime-only state (not persisted)
    private var privacyStatus: PrivacyStatus = PrivacyStatus.UNKNOWN

    // -------------------------------------------------------------------------
    // Query state
    // -------------------------------------------------------------------------

    /** Returns the AppTagging interface lazily — never cached. */
    private fun getAppTagging(): AppTaggingInterface? =
        AppInfraHolder.getInstance().appInfra?.tagging

    @JvmStatic
    fun isDataSharingDisabled(): Boolean {
        PririrenLog.i(TAG, "isDataSharingDisabled: $privacyStatus")
        // Only OPTOUT counts as disabled; UNKNOWN is neither disabled nor enabled.
        return privacyStatus == PrivacyStatus.OPTOUT
    }

    @JvmStatic
    fun isDataSharingEnabled(): Boolean {
        PririrenLog.i(TAG, "isDataSharingEnabled: $privacyStatus")
        return privacyStatus == PrivacyStatus.OPTIN
    }

    @JvmStatic
    fun isDataSharingUnknown(): Boolean {
        PririrenLog.i(TAG, "isDataSharingUnknown: $privacyStatus")
        return privacyStatus == PrivacyStatus.UNKNOWN
    }

    // -------------------------------------------------------------------------
    // Set privacy consent via AppTagging
    // -------------------------------------------------------------------------

    @JvmStatic
    fun enableDataSharing() {
        getAppTagging()?.let {
            PririrenLog.i(TAG, "setOptIn")
            it.setPrivacyConsent(PrivacyStatus.OPTIN)
            // The status is read back instead of set locally, so privacyStatus takes whatever
            // value getPrivacyConsent returns.
            syncPrivacyConsent()
        } ?: PririrenLog.e(TAG, "setOptIn: AppTaggingInterface is not initialized")
    }

    @JvmStatic
    fun disableDataSharing() {
        getAppTagging()?.let {
            PririrenLog.i(TAG, "setOptOut")
            it.setPrivacyConsent(PrivacyStatus.OPTOUT)
            syncPrivacyConsent()
        } ?: PririrenLog.e(TAG, "setOptOut: AppTaggingInterface is not initialized")
    }

    @JvmStatic
    fun clearDataSharing() {
        getAppTagging()?.let {
            PririrenLog.i(TAG, "setOptUnknown")
            // Once the sync applies, clearing also turns Apptentive events off, because only OPTIN
            // enables them.
            it.setPrivacyConsent(PrivacyStatus.UNKNOWN)
            syncPrivacyConsent()
        } ?: PririrenLog.e(TAG, "setOptUnknown: AppTaggingInterface is not initialized")
    }

    // -------------------------------------------------------------------------
    // Apply current state
    // -------------------------------------------------------------------------

    private fun applyPrivacyStatus(value: PrivacyStatus) {
        privacyStatus = value
        // OPTOUT and UNKNOWN both give false here, so only an explicit opt-in turns events on.
        val isEnabled = value == PrivacyStatus.OPTIN

        PririrenLog.i(TAG, "isAppTentativeEnabled = $isEnabled")
        ApptentiveHelper.setEventsEnabled(isEnabled)
    }

    private fun onPrivacySynced(status: PrivacyStatus?) {
        PririrenLog.i(TAG, "privacy consent sync success: $status")
        // A null status throws NullPointerException here, so the previous status and event setting
        // stay in place.
        applyPrivacyStatus(status!!)
    }

    // -------------------------------------------------------------------------
    // Reset / Sync
    // -------------------------------------------------------------------------

    fun resetStatus() {
        // Changes only the local status and Apptentive events; AppTagging keeps its consent, so a
        // later syncPrivacyConsent can restore the previous value.
        applyPrivacyStatus(PrivacyStatus.UNKNOWN)
    }

    /**
     * Fetches the consent status from AppTagging and applies it locally.
     */
    fun syncPrivacyConsent() {
        getAppTagging()?.let {
            PririrenLog.i(TAG, "syncing privacy consent...")
            // The callback may run after this returns, so right after enableDataSharing,
            // isDataSharingEnabled can still report the old status.
            it.getPrivacyConsent { status -> onPrivacySynced(status) }
        } ?: PririrenLog.e(TAG, "syncPrivacyConsent: AppTaggingInterface is not initialized")
    }
}
