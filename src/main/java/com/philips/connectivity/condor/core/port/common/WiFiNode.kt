package com.philips.connectivity.condor.core.port.common

import androidx.annotation.Keep

/**
 * The purpose of this class is to hold data that represent a single [WiFiNode]
 * advertised by a Device.
 */
@Keep
open class WiFiNode constructor(
    /**
     * Get SSID of a network
     * @return ssid
     */
    val SSID: String,
    /**
     * Get RSSI of a network
     * @return rssi
     */
    val RSSI: Int
) {
    /**
     * SSID is wrapped in single quotes so leading or trailing spaces stay visible, e.g.
     * WiFiNode{SSID='home', RSSI=-60}.
     */
    override fun toString(): String {
        return "WiFiNode{" +
                "SSID='" + SSID + '\'' +
                ", RSSI=" + RSSI +
                '}'
    }
}
