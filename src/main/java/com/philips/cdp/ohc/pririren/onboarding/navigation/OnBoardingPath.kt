/*
 * Defines each onboarding route as an ordered list of OnBoardingStates, plus optional fallback
 * pairs and a supportSteps flag. The fallback link lives in a mutable fallBackState property on
 * the OnBoardingStates constants, and those constants are shared by every path. resetStates must
 * therefore run when a path becomes active, so links left by an earlier path do not carry over. It
 * first clears the fallback of every state in the path's list, then applies that path's own pairs.
 */
package com.philips.cdp.ohc.pririren.onboarding.navigation

/**
 * In each pair, first is the state whose fallBackState gets set and second is the value it is set
 * to. supportSteps defaults to true and is stored here for other code to read.
 */
enum class OnBoardingPath(
    val statesList: List<OnBoardingStates>,
    val fallBackPairList: List<Pair<OnBoardingStates, OnBoardingStates>>? = null,
    val supportSteps: Boolean = true
) {
    /**
     * Searching falls back to the path selector, and DRS_SETUP falls back to COMPLETE.
     */
    DEVICE_CONNECTION(
        statesList = listOf(
            OnBoardingStates.GET_STARTED,
            OnBoardingStates.ANALYTICS_CONSENT,
            OnBoardingStates.PATH_SELECTOR,
            OnBoardingStates.DEVICE_SEARCHING,
            OnBoardingStates.DEVICE_NOT_SUPPORTED,
            OnBoardingStates.DEVICE_SELECTED,
            OnBoardingStates.LOCATION_PERMISSION_BG_SYNC,
            OnBoardingStates.LOGIN,
            OnBoardingStates.PRIVACY_CONSENT,
            OnBoardingStates.EXTENDED_PRIVACY_POLICY,
            OnBoardingStates.DATA_RESTORE,
            OnBoardingStates.PREFERRED_NAME,
            OnBoardingStates.DRS_SETUP,
            OnBoardingStates.COMPLETE
        ),
        fallBackPairList = listOf(
            Pair(
                OnBoardingStates.DEVICE_SEARCHING, OnBoardingStates.PATH_SELECTOR
            ),
            Pair(OnBoardingStates.DRS_SETUP, OnBoardingStates.COMPLETE)
        ),
        supportSteps = true
    ),
    /**
     * DRS_SETUP is also in this list, so resetStates on INSURANCE replaces a COMPLETE fallback
     * left by DEVICE_CONNECTION with PAYERS_ONBOARD_COMPLETE.
     */
    INSURANCE(
        statesList = listOf(
            OnBoardingStates.INSURANCE_PATH_SELECTOR,
            OnBoardingStates.INSURANCE_DEVICE_SEARCHING,
            OnBoardingStates.DEVICE_NOT_SUPPORTED,
            OnBoardingStates.DEVICE_SELECTED,
            OnBoardingStates.LOCATION_PERMISSION_BG_SYNC,
            OnBoardingStates.LOGIN,
            OnBoardingStates.INSURANCE_PRIVACY,
            OnBoardingStates.EXTENDED_PRIVACY_POLICY,
            OnBoardingStates.DATA_RESTORE,
            OnBoardingStates.PREFERRED_NAME,
            OnBoardingStates.DRS_SETUP,
            OnBoardingStates.PAYERS_ONBOARD_COMPLETE,
            OnBoardingStates.COMPLETE
        ),
        fallBackPairList = listOf(
            Pair(
                OnBoardingStates.INSURANCE_DEVICE_SEARCHING,
                OnBoardingStates.INSURANCE_PATH_SELECTOR
            ),
            Pair(OnBoardingStates.DRS_SETUP, OnBoardingStates.PAYERS_ONBOARD_COMPLETE)
        ),
        supportSteps = true
    ),
    /**
     * The list has no selector step, so the only fallback set is DRS_SETUP to COMPLETE.
     */
    VENTURE(
        statesList = listOf(
            OnBoardingStates.DEVICE_SEARCHING,
            OnBoardingStates.DEVICE_SELECTED,
            OnBoardingStates.LOCATION_PERMISSION_BG_SYNC,
            OnBoardingStates.LOGIN,
            OnBoardingStates.PRIVACY_CONSENT,
            OnBoardingStates.EXTENDED_PRIVACY_POLICY,
            OnBoardingStates.DATA_RESTORE,
            OnBoardingStates.DRS_SETUP,
            OnBoardingStates.COMPLETE
        ),
        fallBackPairList = listOf(Pair(OnBoardingStates.DRS_SETUP, OnBoardingStates.COMPLETE)),
        supportSteps = true
    ),
    /**
     * With no pairs, resetStates here only clears the fallbacks of DATA_RESTORE and COMPLETE.
     */
    USER_TEST_DATA_RESTORE(
        statesList = listOf(OnBoardingStates.DATA_RESTORE, OnBoardingStates.COMPLETE),
        fallBackPairList = null,
        supportSteps = true
    ),
    /**
     * Here the fallback runs from DEVICE_NOT_SUPPORTED back to DEVICE_SEARCHING. supportSteps is
     * false, as it is for UPGRADED_CONSENTS.
     */
    DEVICE_SWITCHING(
        statesList = listOf(
            OnBoardingStates.DEVICE_SEARCHING,
            OnBoardingStates.DEVICE_NOT_SUPPORTED,
            OnBoardingStates.DEVICE_SELECTED,
            OnBoardingStates.LOCATION_PERMISSION_BG_SYNC,
            OnBoardingStates.COMPLETE
        ),
        fallBackPairList = listOf(
            Pair(
                OnBoardingStates.DEVICE_NOT_SUPPORTED,
                OnBoardingStates.DEVICE_SEARCHING
            )
        ),
        supportSteps = false
    ),
    UPGRADED_CONSENTS(
        statesList = listOf(OnBoardingStates.PRIVACY_CONSENT, OnBoardingStates.COMPLETE),
        fallBackPairList = null,
        supportSteps = false
    );

    /**
     * Only states in this path's list are cleared, so a state outside the list keeps whatever
     * fallback another path gave it. Clearing has to come first: every pair's first state is in
     * the same list, so clearing after the pairs would wipe them.
     */
    fun resetStates(){
        statesList.forEach {
            it.fallBackState = null
        }
        // A null fallBackPairList skips this step and leaves every listed state without a
        // fallback.
        fallBackPairList?.forEach {
            it.first.fallBackState = it.second
        }
    }
}
