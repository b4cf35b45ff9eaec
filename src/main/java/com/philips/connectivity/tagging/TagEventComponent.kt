/*
 * Enumerates the connectivity components, each paired with a fixed private integer code from 1 to
 * 4.
 */
package com.philips.connectivity.tagging

enum class TagEventComponent(private val code: Int) {
    // Integer identifying Connectivity Component
    ConnectivityBluetoothAdapter(1),
    ConnectivityCondorLAN(2),
    ConnectivityBluetoothPluginsThirdParty(3),
    ConnectivityBluetooth(4)
}
