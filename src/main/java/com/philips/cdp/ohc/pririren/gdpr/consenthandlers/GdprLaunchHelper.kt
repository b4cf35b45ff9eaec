/*
 * Decides at launch whether the personal consent screens must be shown, and whether consents are
 * refreshed and fetched from the remote consent store. syncOnLaunch2 first asks
 * ZalvoriaConsentManager to refresh consents. It then calls shouldSyncConsents, which reads the
 * GDPR sync flag from shared preferences and checks for consents pending migration. Depending on
 * that result, the callback is either handed to fetchConsents or run at once.
 */
package com.philips.cdp.ohc.pririren.gdpr.consenthandlers

import android.content.Context
import com.philips.cdp.ohc.pririren.Callback
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager
import com.philips.cdp.ohc.pririren.payers.PayersConfig
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog

object GdprLaunchHelper {

    /**
     * This returns true when any one of the four launch flags is false. It returns false only when
     * all four are true.
     */
    @JvmStatic
    fun isPersonalConsentRequired(sharedPreferencesHelper: SharedPreferencesHelper) =
        !sharedPreferencesHelper.consentPreference.flagLaunchPersonalConsent ||
            !sharedPreferencesHelper.consentPreference.shanghaiFlagLaunchPerosnalConsent ||
            !sharedPreferencesHelper.consentPreference.osloVikingFlagLaunchPersonalConsent ||
            !sharedPreferencesHelper.consentPreference.osakaFlagLaunchPersonalConsent

    @JvmStatic
    fun isPayerEnabled() : Boolean {
        return PayersConfig.hasCoachingConsent()
    }

    @JvmStatic
    fun syncOnLaunch2(context: Context,callback: Callback?) {
        // When remote-config consent is disabled, nothing runs and the callback is never invoked.
        if (ZalvoriaConsentManager.sharedInstance.isRemoteConfigConsentEnabled) {
            try {
                ZalvoriaConsentManager.sharedInstance.refreshConsents()
            } catch (e: Exception) {
                PririrenLog.v(GdprLaunchHelper::class.java.simpleName, "GDPR register error " + e.message)
            }

            if (shouldSyncConsents(context)) {
                ZalvoriaConsentManager.sharedInstance.fetchConsents(callback)
                PririrenLog.v(GdprLaunchHelper::class.java.simpleName, "GDPR fetch consents called on sync")
            } else {
                callback?.execute()
            }
        }
    }

    private fun shouldSyncConsents(context: Context): Boolean {
        PririrenLog.d(GdprLaunchHelper::class.java.simpleName,
            "syncOnLaunch(), GDPR syncStatus1:" + SharedPreferencesHelper.getInstance(context).consentPreference.isGDPRSyncEnabled)
        // Syncing needs both the preference flag to be set and getPendingConsentsForMigration to
        // return null. A non-null pending result skips the fetch and runs the callback directly.
        return SharedPreferencesHelper.getInstance(context).consentPreference.isGDPRSyncEnabled &&
            ZalvoriaConsentManager.sharedInstance.getPendingConsentsForMigration() == null
    }
}
