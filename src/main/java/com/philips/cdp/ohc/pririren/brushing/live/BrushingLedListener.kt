/*
 * Declares status callbacks for Bluetooth, nearby devices, location and notifications.
 */
package com.philips.cdp.ohc.pririren.brushing.live

interface BrushingLedListener {
    fun onBluetoothStatus(status: Boolean)
    fun onNearbyStatus(status: Boolean)
    fun onLocationStatus(status: Boolean)
    fun onNotificationStatus(status: Boolean)
}
