/*
 * Holds a single Callback and forwards the pre-brush screen's actions to it, along with a loading
 * flag that the screen observes.
 */
package com.philips.cdp.ohc.pririren.brushing.live.advance

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DeviceSearchingViewModel : ViewModel() {

    /**
     * Created without a value, so observers get nothing until it is first set.
     */
    private val shouldShowLoading: MutableLiveData<Boolean> = MutableLiveData()
    private var callback: Callback? = null

    /**
     * Each forwarder uses a safe call, so before setCallback it does nothing and returns null.
     */
    fun onStartingPointEdit() = callback?.onEditStartingPoint()

    fun onBackPressed() = callback?.onBackNavigation()

    fun onMolarLocationSetting() = callback?.onMolarLocationRequested()

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * Read from PayersConfig on each call, not stored.
     */
    fun isStartingPointEnabled() =
        com.philips.cdp.ohc.pririren.payers.PayersConfig.isFastConsent

    fun getLoadingLiveData(): MutableLiveData<Boolean> {
        return shouldShowLoading
    }

    fun isCallbackConnected(): Boolean? {
       return callback?.isHandleConnected()
    }

    interface Callback {
        fun onEditStartingPoint()
        fun onBackNavigation()
        fun onNurturingContentRequested()
        fun onMolarLocationRequested()
        fun isHandleConnected(): Boolean
    }

    fun onNurturingContent() {
        callback?.onNurturingContentRequested()
    }
}
