/*
 * Receives data restore status events from the event bus, forwards them to a single listener and
 * records in preferences when the restore is finished. It registers on construction, so
 * unregister() is needed to stop event delivery. attachListener() must run before any status event
 * arrives, because stateListener is lateinit and is read for every state except
 * USER_SETTINGS_MOMENT_FOUND. Both moment-not-found and restore-complete reach the listener as
 * MOMENT_RESTORE_COMPLETE.
 */
package com.philips.cdp.ohc.pririren.onboarding.datarestore

import com.philips.cdp.ohc.pririren.backend.communication.DataRestoreManager
import com.philips.cdp.ohc.pririren.backend.communication.DataRestoreState
import com.philips.cdp.ohc.pririren.event.communication.EventBusKey
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import eventbus.EventBusResponse
import eventbus.registerEventBus
import eventbus.unregisterEventBus
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Handles Data Restore Manager events for Data restore.
 */
class DataRestorePresenter(
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val dataRestoreManager: DataRestoreManager
) {
    /**
     * Reading this before attachListener() throws UninitializedPropertyAccessException.
     */
    private lateinit var stateListener: DataRestoreStateListener

    init {
        // Paired with unregisterEventBus() in unregister().
        registerEventBus(this)
    }


    /**
     * For example, USER_SETTINGS_MOMENT_NOT_FOUND sets the displayed flag, and the listener then
     * receives MOMENT_RESTORE_COMPLETE; states not listed are passed through unchanged.
     */
    private fun handleRestoreState(state: DataRestoreState) {
        when (state) {
            DataRestoreState.USER_SETTINGS_MOMENT_FOUND -> {
                onMomentFound()
            }

            DataRestoreState.MOMENT_RESTORE_COMPLETE -> {
                onMomentRestoreComplete()
            }

            DataRestoreState.USER_SETTINGS_MOMENT_NOT_FOUND -> {
                notifyRestoreComplete()
            }

            else -> {
                stateListener.onRestoreStateChanged(state)
            }
        }
    }

    private fun onMomentFound() {
        PririrenLog.i(TAG, "on Moment Found")
    }

    private fun notifyRestoreComplete() {
        // The preference is written before the listener is called.
        markRestoreUiDisplayed()
        stateListener.onRestoreStateChanged(DataRestoreState.MOMENT_RESTORE_COMPLETE)
    }

    private fun onMomentRestoreComplete() {
        notifyRestoreComplete()
    }

    fun unregister() {
        unregisterEventBus(this)
    }

    fun attachListener(dataRestoreStateListener: DataRestoreStateListener) {
        // Set before startRestore() so states it produces reach the listener.
        this.stateListener = dataRestoreStateListener
        dataRestoreManager.startRestore()
    }

    fun stopRestore() {
        dataRestoreManager.checkForExistingMoment()
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, so listener callbacks run there.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(response: EventBusResponse) {
        when (response.key) {
            EventBusKey.DATA_MOMENT_RESTORE_STATUS -> {
                // The cast throws ClassCastException if the event value is not a DataRestoreState.
                handleRestoreState(response.value as DataRestoreState)
            }

            else -> {
                // Events with any other key are only logged.
                PririrenLog.i(TAG, "onEventReceived: ${response.key}")
            }
        }
    }

    private fun markRestoreUiDisplayed() {
        // Set to true here and never reset in this class.
        sharedPreferencesHelper.onboardingPreference.isDataRestoreUiDisplayed = true
    }

    companion object {
        private const val TAG = "DataRestorePresenter"
    }
}
