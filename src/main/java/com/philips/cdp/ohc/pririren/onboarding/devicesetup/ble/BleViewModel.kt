/*
 * Holds one Boolean in LiveData, written by setBleEnabled and observed through
 * getBleEnabledLiveData.
 */
package com.philips.cdp.ohc.pririren.onboarding.devicesetup.ble

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class BleViewModel : ViewModel() {
    private val bleEnabled = MutableLiveData<Boolean>()
    fun getBleEnabledLiveData(): MutableLiveData<Boolean> = bleEnabled
    fun setBleEnabled(value: Boolean) {
        // Must run on the main thread, and observers are notified even when the value is
        // unchanged.
        bleEnabled.value = value
    }
}
