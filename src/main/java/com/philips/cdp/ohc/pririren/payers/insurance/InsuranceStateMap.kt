/*
 * Maps generic onboarding states to their insurance counterparts, so a caller can swap a state for
 * the insurance one. PATH_SELECTOR and GET_STARTED both lead to INSURANCE_PATH_SELECTOR, and
 * states not listed have no entry.
 */
package com.philips.cdp.ohc.pririren.payers.insurance

import com.philips.cdp.ohc.pririren.onboarding.navigation.OnBoardingStates

class InsuranceStateMap {

    val stateMap: MutableMap<OnBoardingStates, OnBoardingStates> = mutableMapOf(
        OnBoardingStates.PATH_SELECTOR to OnBoardingStates.INSURANCE_PATH_SELECTOR,
        OnBoardingStates.GET_STARTED to OnBoardingStates.INSURANCE_PATH_SELECTOR,
        OnBoardingStates.PRIVACY_CONSENT to OnBoardingStates.INSURANCE_PRIVACY,
        OnBoardingStates.DEVICE_SEARCHING to OnBoardingStates.INSURANCE_DEVICE_SEARCHING,
    )
}
