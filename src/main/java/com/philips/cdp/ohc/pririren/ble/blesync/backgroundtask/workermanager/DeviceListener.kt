/*
 * Reports a looked-up device, possibly null, back to whoever started the lookup.
 */
package com.philips.cdp.ohc.pririren.ble.blesync.backgroundtask.workermanager

import com.philips.cdp.ohc.utility.datamodel.model.device.Device

internal interface DeviceListener {
    fun onDeviceChanged(device: Device?)
}
