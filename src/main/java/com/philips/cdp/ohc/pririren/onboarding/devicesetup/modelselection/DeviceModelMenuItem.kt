/*
 * Pairs a device model with its own Compose state string, so each item gets a fresh observable
 * radio-button value.
 */
package com.philips.cdp.ohc.pririren.onboarding.devicesetup.modelselection

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.philips.cdp.ohc.utility.productconfig.DeviceModel

data class DeviceModelMenuItem(
    val deviceModel: DeviceModel,
    var radioButtonState: MutableState<String> = mutableStateOf("")
)
