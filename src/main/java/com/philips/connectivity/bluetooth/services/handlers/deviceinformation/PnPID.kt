/*
 * Holds the four decoded PnP ID values; the zero defaults let JSON that lacks a field still
 * decode.
 */
package com.philips.connectivity.bluetooth.services.handlers.deviceinformation

import kotlinx.serialization.Serializable

@Serializable
data class PnPID(
    val vendorIDSource : Int = 0, //uint8
    val vendorID : Int = 0, //uint16
    val productID : Int = 0, //uint16
    val productVersion : Int = 0 //uint16
)
