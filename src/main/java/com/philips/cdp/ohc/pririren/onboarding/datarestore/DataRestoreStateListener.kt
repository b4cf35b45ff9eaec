package com.philips.cdp.ohc.pririren.onboarding.datarestore

import com.philips.cdp.ohc.pririren.backend.communication.DataRestoreState

/**
 * Receives restore states from DataRestorePresenter; USER_SETTINGS_MOMENT_FOUND is never
 * forwarded.
 */
interface DataRestoreStateListener {
    /**
     * Called when data restore state changed.
     *
     * @param state the current restore state
     */
    fun onRestoreStateChanged(state: DataRestoreState?)
}
