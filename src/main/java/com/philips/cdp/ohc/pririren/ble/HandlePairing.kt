package com.philips.cdp.ohc.pririren.ble

import android.content.Context
import com.philips.cdp.ohc.pririren.dependancy.Module
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.device.Device
import zalvoria.ble.ZalvoriaDevice

/**
 * Makes a connected handle the profile's device: its model, serial and firmware are read, the
 * device is stored (or its profile id updated) and it becomes the cached device.
 */
class HandlePairing : DeviceInfoReader() {

    /**
     * The read fills in every field this pairing needs.
     */
    override fun populateDevice(device: Device) {
    }

    override fun onDeviceReady(device: Device, context: Context) {
        UtilityAppContext.getApplicationCache().setDevice(device)
    }

    /**
     * onPaired gets false when a read or the store fails.
     */
    fun pair(context: Context, handle: ZalvoriaDevice, onPaired: (Boolean) -> Unit) {
        read(context, handle, object : ResultCallback {
            override fun onResult(success: Boolean) = onPaired(success)
        })
    }

    /**
     * Makes the handle of an already known device the active one in the stored handle details.
     */
    fun storeHandleDetails(context: Context, handle: ZalvoriaDevice, device: Device) {
        Module.dependencies.handleDetailsManager.switchDevice(device.serialNumber, device.modelNumber)
    }
}
