/*
 * Carries one bus message: the peripheral it concerns, an arbitrary payload and optional raw
 * bytes. Equality and hashing compare the byte array by content rather than by reference.
 */
package com.philips.connectivity.bluetooth.api.bus

import zalvoria.ble.toHexString
import com.philips.connectivity.bluetooth.api.Peripheral

data class Event(val peripheral: Peripheral,
                 val data: Any,
                 val bytes: ByteArray?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as Event

        if (peripheral != other.peripheral) return false
        if (data != other.data) return false
        // contentEquals accepts nulls, so two events that both lack bytes still compare equal.
        if (!bytes.contentEquals(other.bytes)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = peripheral.hashCode()
        result = 31 * result + data.hashCode()
        result = 31 * result + (bytes?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Shows only the peripheral's address and the bytes as hex.
        return "Event(peripheral=${peripheral.address}, data=$data, bytes=${bytes?.toHexString()})"
    }
}
