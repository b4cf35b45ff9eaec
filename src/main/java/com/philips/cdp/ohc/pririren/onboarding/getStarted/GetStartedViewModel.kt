package com.philips.cdp.ohc.pririren.onboarding.getStarted

import androidx.lifecycle.ViewModel
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker

/**
 * Reports which way a user leaves the sign-in screen of onboarding: into registration, or on as
 * a user who is already signed in.
 */
class GetStartedViewModel : ViewModel() {

    fun onRegistrationStarted() {
        AnalyticsTracker.trackAction("sendData", "specialEvents", "startUserRegistration")
    }

    fun onExistingUserContinue() {
        AnalyticsTracker.trackAction("sendData", "specialEvents", "existingUserContinue")
    }
}
