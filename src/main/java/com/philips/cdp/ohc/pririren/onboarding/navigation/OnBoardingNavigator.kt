/*
 * Declares the navigation contract for the onboarding flow: selecting or restarting a path, moving
 * between states, and checking first and complete states.
 */
package com.philips.cdp.ohc.pririren.onboarding.navigation

interface OnBoardingNavigator {

    fun moveToPreviousState(): Boolean

    fun isFirstState(state: OnBoardingStates?): Boolean

    fun initializeFlow()

    fun isComplete(state: OnBoardingStates?): Boolean

    fun selectPath(onBoardingPath: OnBoardingPath)

    fun moveToNextState(data: HashMap<String, Any>?=null)

    fun restartWithPath(onBoardingPath: OnBoardingPath)
}
