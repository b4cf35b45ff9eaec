/*
 * Names the onboarding step groups, each holding a mutable position and total that reset sets back
 * to zero.
 */
package com.philips.cdp.ohc.pririren.onboarding.navigation

enum class Step(var currentStepIndex: Int = 0, var totalSteps: Int = 0) {
    DEVICE_SEARCH,
    LOGIN_USER,
    PRIVACY_CONSENT,
    ;

    fun reset() {
        currentStepIndex = 0
        totalSteps = 0
    }
}
