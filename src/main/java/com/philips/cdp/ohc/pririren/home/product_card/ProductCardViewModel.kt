/*
 * Steps up troubleshooting advice while a device connection keeps failing. Each time a started 20
 * s timer fires on the main looper, the failure count rises and is mapped to a TroubleshootTypes
 * value, which is posted through troubleshootType LiveData. Two flags gate the flow:
 * canStartConnectionTimer blocks new timers, and troubleshootCounterResetAllowed keeps the count
 * through resets. resetState reopens both flags and clears the advice.
 */
package com.philips.cdp.ohc.pririren.home.product_card

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.philips.cdp.ohc.handlefeature.FeatureProvider
import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.home.product_card.screens.troubleshoot.TroubleshootTypes
import com.philips.cdp.ohc.utility.helper.UtilityHelpers

class ProductCardViewModel: BaseViewModel() {
    private var connectionFailureCount = 0
    private var connectionTimer: Runnable? = null
    private var troubleshootCounterResetAllowed   = true
    private var canStartConnectionTimer = true

    private val handler = Handler(Looper.getMainLooper())
    private var troubleshootType = MutableLiveData<TroubleshootTypes?>(null)

    /**
     * Returns UtilityHelpers.isCurrentDeviceXian(), not the state of a Bluetooth adapter.
     */
    private fun isBluetoothEnabled() = UtilityHelpers.isCurrentDeviceXian()

    private fun getPairingTroubleshoot(): TroubleshootTypes =
        if (isBtPairingSupported()) TroubleshootTypes.TOOTHBRUSH_PAIRING else getSupportContactTroubleshoot()

    private fun getResetTroubleshoot() : TroubleshootTypes =
        if (isBluetoothEnabled()) TroubleshootTypes.TOOTHBRUSH_RESET else getSupportContactTroubleshoot()

    /**
     * This also restarts the count at 0, so the next timer firing after support contact gives
     * count 1 and the sequence begins again.
     */
    private fun getSupportContactTroubleshoot() : TroubleshootTypes {
        connectionFailureCount = 0
        return TroubleshootTypes.SUPPORT_CONTACT
    }

    private fun isBtPairingSupported() = FeatureProvider.getInstance().onBoardedHandleFeature.isSupportBtPairing

    private fun createConnectionTimerTask(): Runnable {
        return Runnable {
            // The count is incremented before the log, so the first firing reports count 1.
            logI("PC-ProductCardViewModel", "Timer runnable executed connectionFailureCount : ${++connectionFailureCount}")
            updateConnectionTroubleshootType(connectionFailureCount)
        }
    }

    private fun updateConnectionTroubleshootType(connectionFailureCount: Int) {
        logI("PC-ProductCardViewModel", "updateConnectionTroubleshootType : $connectionFailureCount")
        troubleshootType.setValue(
           when (connectionFailureCount) {
               1 -> TroubleshootTypes.FAILED_CONNECTION
               2 -> TroubleshootTypes.BLUETOOTH_RESET
               3 -> getPairingTroubleshoot()
               4 -> getResetTroubleshoot()
               5 -> getSupportContactTroubleshoot()
               else -> null
           }
        )
    }

    fun getTroubleshootType(): MutableLiveData<TroubleshootTypes?> {
        return troubleshootType
    }

    fun isConnectionTimerRunning() : Boolean {
        logI("PC-ProductCardViewModel", "isConnectionTimerRunning : ${connectionTimer != null}")
        return connectionTimer != null
    }

    fun resetConnectionFailureCount() {
        logI("PC-ProductCardViewModel", "resetConnectionFailureCount isTroubleshootCounterResetAllowed: $troubleshootCounterResetAllowed")

        // When resets are blocked, the count is kept, but the advice is still cleared, because 0
        // maps to null.
        if (troubleshootCounterResetAllowed) {
            connectionFailureCount = 0
        }
        updateConnectionTroubleshootType(0)
    }

    fun resetState() {
        setTroubleshootCounterResetAllowed(true)
        setCanStartConnectionTimer(true)
        troubleshootType.setValue(null)
    }

    fun setCanStartConnectionTimer(canStart: Boolean) {
        logI("PC-ProductCardViewModel", "setCanStartConnectionTimer : $canStartConnectionTimer")
        canStartConnectionTimer = canStart
    }

    fun setTroubleshootCounterResetAllowed(allowed: Boolean) {
        logI("PC-ProductCardViewModel", "setTroubleshootCounterResetAllowed : $allowed")
        troubleshootCounterResetAllowed = allowed
    }

    fun startConnectionTimer() {
        // Any pending task is cancelled first, so at most one timer is ever queued. Even when
        // starting is blocked, this call still stops a running timer.
        stopConnectionTimer()

        logI("PC-ProductCardViewModel", "startConnectionTimer ....canStartConnectionTimer: $canStartConnectionTimer")

        if (canStartConnectionTimer) {
            val task = createConnectionTimerTask()
            // The task fires once after 20000 ms and does not re-post itself. connectionTimer
            // stays non-null after it fires, so isConnectionTimerRunning reports true until
            // stopConnectionTimer is called.
            handler.postDelayed(task, 20000)
            connectionTimer = task
        }
    }

    fun stopConnectionTimer() {
        logI("PC-ProductCardViewModel", "stopConnectionTimer XXXX")
        connectionTimer?.let { task ->
            handler.removeCallbacks(task)
        }
        connectionTimer = null
    }

    companion object

}
