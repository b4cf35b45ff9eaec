/*
 * Contract for receiving a device handle once it is connected.
 */
package com.philips.cdp.ohc.pririren.ble

import zalvoria.ble.ZalvoriaDevice

interface ConnectionHandleListener {
    fun onHandle(connectHandle: ZalvoriaDevice)
}
