/*
 * Describes a GATT characteristic by its UUID and capability flags, and names the write modes a
 * caller can request.
 */
package com.philips.connectivity.bluetooth.gatt

import app.ble.gatt.GattService
import app.ble.gatt.Uuid

interface Characteristic {
    val uuid: Uuid
    val properties: GattService
    val isReadable: Boolean
    val isWritable: Boolean
    val isWritableWithoutResponse: Boolean
    val isNotifying: Boolean
    val isIndicatable: Boolean

    enum class WriteType {
        WithResponse, WithoutResponse, Signed
    }

    companion object
}
