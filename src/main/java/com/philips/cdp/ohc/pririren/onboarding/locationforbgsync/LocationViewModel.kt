package com.philips.cdp.ohc.pririren.onboarding.locationforbgsync

import androidx.lifecycle.ViewModel
import permissions.DirectConnectionPolicy

/**
 * State of the "allow location all the time" step of onboarding.
 */
class LocationViewModel : ViewModel() {

    /**
     * With direct connection on, the app reaches the handle in the background, so the step can't
     * be skipped until location is allowed all the time.
     */
    fun isLocked(): Boolean = DirectConnectionPolicy.isDirectConnectionEnabled()
}
