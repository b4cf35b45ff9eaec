/*
 * Tracks whether the GDPR consent flow needs to run and switches it on or off. hasStoredConsents
 * reports whether personal consents are still waiting for migration. enableConsentFlow and
 * disableConsentFlow set the static ZalvoriaConsentManager flag and then reset or restart the
 * device session setup.
 */
package com.philips.cdp.ohc.pririren.gdpr

import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.coco.plf.PlfAppInfra
import com.philips.cdp.ohc.pririren.gdpr.consenthandlers.GdprLaunchHelper
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager
import com.philips.cdp.ohc.pririren.onboarding.devicesetup.ble.DeviceSessionFacade
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

class ConsentBaseViewModel(
    private val sessionManagerHelper: DeviceSessionFacade,
    private val zalvoriaConsentManger: ZalvoriaConsentManager,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val appInfra: PlfAppInfra,
): BaseViewModel() {
    /**
     * True only when personal consent is required and the pending migration list is neither null
     * nor empty. A null list gives false, the same as an empty one.
     */
    val hasStoredConsents: Boolean get() {
        if (GdprLaunchHelper.isPersonalConsentRequired(sharedPreferencesHelper)) {
            val pending = zalvoriaConsentManger.getPendingConsentsForMigration()
            return !pending.isNullOrEmpty()
        }
        return false
    }

    fun enableConsentFlow() {
        // This flag is static, so it affects every ZalvoriaConsentManager user. Each enable must
        // be matched by disableConsentFlow, which also restarts setup.
        ZalvoriaConsentManager.isEnabled = true
        sessionManagerHelper.resetHandle()
    }
    fun disableConsentFlow() {
        ZalvoriaConsentManager.isEnabled = false
        sessionManagerHelper.beginSetup()
    }
}
