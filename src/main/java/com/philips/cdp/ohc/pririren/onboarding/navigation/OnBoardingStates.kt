/*
 * Lists the onboarding screens as enum entries, each pairing a numeric state id with the fragment
 * or activity class to show for it. The ids do not follow declaration order, so fromState maps a
 * stored id back to its entry by search. Each entry also carries mutable fields: a fallback state,
 * a step, a skip flag and extra data. Enum entries are process-wide singletons, so a write to any
 * of these fields is seen by every reader of that entry.
 */
package com.philips.cdp.ohc.pririren.onboarding.navigation

import com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.teaser.new_.ObDartTeaserFragment
import com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.teaser.old.DartInfoFragment
import com.philips.cdp.ohc.pririren.main.HomeActivity
import com.philips.cdp.ohc.pririren.onboarding.datarestore.DataRestoreFragment
import com.philips.cdp.ohc.pririren.onboarding.devicesetup.connected.ConnectDeviceFragment
import com.philips.cdp.ohc.pririren.onboarding.devicesetup.modelselection.DeviceModelDetailFragment
import com.philips.cdp.ohc.pririren.onboarding.devicesetup.modelselection.DeviceModelSelectionFragment
import com.philips.cdp.ohc.pririren.onboarding.devicesetup.searching.SearchingDeviceFragment
import com.philips.cdp.ohc.pririren.onboarding.drs.ObDrsFragment
import com.philips.cdp.ohc.pririren.onboarding.extendedprivacy.ExtendedPrivacyFragment
import com.philips.cdp.ohc.pririren.onboarding.getStarted.AnalyticsConsentFragment
import com.philips.cdp.ohc.pririren.onboarding.getStarted.WelcomeFragment
import com.philips.cdp.ohc.pririren.onboarding.locationforbgsync.LocationAlwaysAllowFragment
import com.philips.cdp.ohc.pririren.onboarding.login.LoginFragment
import com.philips.cdp.ohc.pririren.onboarding.pathSelector.PathSelectorFragment
import com.philips.cdp.ohc.pririren.onboarding.preferredname.ObPreferredNameFragment
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.DefaultConsentFetchFragment
import com.philips.cdp.ohc.pririren.payers.home.PayersSearchingDeviceFragment
import com.philips.cdp.ohc.pririren.payers.insurance.consent.InsurancePrivacyOnboardingFragment
import com.philips.cdp.ohc.pririren.payers.onBoarding.PayersOnBoardingSuccessFragment
import com.philips.cdp.ohc.pririren.welcomeinsurance.InsurancePathSelectorFragment
import app.notsupported.DeviceNotSupportedFragment

/**
 * Only state and classname are fixed. fallBackState is given only to the two model-selection
 * entries, and the other vars start as null or false and can be written at runtime.
 */
enum class OnBoardingStates(
    val state: Int,
    val classname: Class<*>,
    var fallBackState: OnBoardingStates? = null,
    var step: Step? = null,
    var toBeSkipped: Boolean = false,
    var extraData: HashMap<String, Any>? = null,
) {
    /**
     * Id -1 with Any as its class marks no valid screen; fromState(-1) returns this entry, while
     * an id with no entry gives null.
     */
    INVALID_STATE(-1, Any::class.java),
    GET_STARTED(0, WelcomeFragment::class.java),
    ANALYTICS_CONSENT(21, AnalyticsConsentFragment::class.java),
    PATH_SELECTOR(1, PathSelectorFragment::class.java),
    DEVICE_SEARCHING(2, SearchingDeviceFragment::class.java),
    DEVICE_NOT_SUPPORTED(17, DeviceNotSupportedFragment::class.java),
    DEVICE_SELECTED(3, ConnectDeviceFragment::class.java),
    /**
     * DEVICE_SELECTED is declared above, so it is already initialized when this entry's
     * constructor reads it.
     */
    DEVICE_MODEL_SELECTION(
        22,
        DeviceModelSelectionFragment::class.java,
        fallBackState = DEVICE_SELECTED,
    ),
    DEVICE_MODEL_CONFIRMATION(
        23,
        DeviceModelDetailFragment::class.java,
        fallBackState = DEVICE_SELECTED,
    ),
    LOCATION_PERMISSION_BG_SYNC(4, LocationAlwaysAllowFragment::class.java),
    LOGIN(5, LoginFragment::class.java),
    PRIVACY_CONSENT(6, DefaultConsentFetchFragment::class.java),
    EXTENDED_PRIVACY_POLICY(7, ExtendedPrivacyFragment::class.java),
    DATA_RESTORE(8, DataRestoreFragment::class.java),
    PREFERRED_NAME(16, ObPreferredNameFragment::class.java),
    DRS_SETUP(9, ObDrsFragment::class.java),
    INSURANCE_PATH_SELECTOR(14, InsurancePathSelectorFragment::class.java),
    INSURANCE_PRIVACY(
        15,
        InsurancePrivacyOnboardingFragment::class.java,
    ),
    INSURANCE_DEVICE_SEARCHING(18, PayersSearchingDeviceFragment::class.java),
    PAYERS_ONBOARD_COMPLETE(19, PayersOnBoardingSuccessFragment::class.java),
    DART_SETUP(20, DartInfoFragment::class.java),
    DART_SETUP_NEW(24, ObDartTeaserFragment::class.java),
    /**
     * COMPLETE uses id 999 and an activity class rather than a fragment.
     */
    COMPLETE(999, HomeActivity::class.java),
    ;

    companion object {
        /**
         * Searches the entries in declaration order. The ids are unique, so at most one entry
         * matches. Ids 10 through 13 have no entry, so fromState(12) returns null.
         */
        fun fromState(value: Int): OnBoardingStates? {
            return entries.find { it.state == value }
        }
    }
}
