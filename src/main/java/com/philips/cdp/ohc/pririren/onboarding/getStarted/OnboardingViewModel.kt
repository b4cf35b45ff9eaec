package com.philips.cdp.ohc.pririren.onboarding.getStarted

import androidx.lifecycle.ViewModel
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.pririren.gdpr.ConsentStore
import com.philips.cdp.ohc.pririren.gdpr.DataSharingConsent
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager
import com.philips.cdp.ohc.pririren.utils.CrashLogger
import com.philips.cdp.ohc.pririren.utils.ProductConfigSupport
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

/**
 * ViewModel that owns the data-sharing (analytics) consent actions of onboarding.
 */
class OnboardingViewModel(
    private val consentManager: ZalvoriaConsentManager,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val productConfig: CategoryProductInfo,
) : ViewModel() {

    /**
     * Crash tracking follows the stored firebaseConsent, not allow. It is read only after the
     * pending flag is cleared and GDPR sync is enabled.
     */
    fun saveConsent(allow: Boolean) {
        ConsentStore.applyDataSharing(allow)
        ZalvoriaConsentManager.setConsentPending(false)
        consentManager.setGdprSyncEnabled(true)

        // apply the stored Firebase consent
        CrashLogger.setTrackingEnabled(sharedPreferencesHelper.consentPreference.firebaseConsent)
    }

    /**
     * Returns true when ProductConfigSupport reports isPhCloudUnsupported for productConfig.
     */
    fun isRemoteConfigEnabled(): Boolean =
        ProductConfigSupport.isPhCloudUnsupported(productConfig)

    /**
     * Clears data sharing for users with analytics status 2 while data sharing
     * is disabled and remote config is not enabled.
     */
    fun refreshAnalyticsStatus() {
        if (sharedPreferencesHelper.onboardingPreference.analyticsStatus ==
            2 && DataSharingConsent.isDataSharingDisabled() && !isRemoteConfigEnabled()
            ) {
            DataSharingConsent.clearDataSharing()
        }
    }

    fun declineAnalytics() {
        // Sets status 1 and turns data sharing off. Unlike saveConsent, it leaves the pending
        // flag, GDPR sync and crash tracking unchanged.
        sharedPreferencesHelper.onboardingPreference.analyticsStatus = 1
        ConsentStore.applyDataSharing(false)
    }
}
