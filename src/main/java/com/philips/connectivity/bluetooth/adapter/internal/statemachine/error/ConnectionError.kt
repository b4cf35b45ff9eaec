/*
 * Translates connection failures into BLEError values. BLUETOOTH_DISABLED, TIMEOUT and BOND_LOST
 * are reported as their CommonBLEError equivalents, and the other entries keep the ConnectionError
 * domain. A status set through Builder is stored on the enum entry itself, so every holder of that
 * entry shares it until toBLEError() consumes it.
 */
package com.philips.connectivity.bluetooth.adapter.internal.statemachine.error

import com.philips.connectivity.bluetooth.api.BLEError
import com.philips.connectivity.bluetooth.api.CommonBLEError
import com.philips.connectivity.bluetooth.api.ErrorType
import com.philips.connectivity.bluetooth.api.ErrorType.ErrorTypeHelper.toBLEErrorWithDescription

enum class ConnectionError : ErrorType {

    TIMEOUT,

    CONNECTION_LOST,

    BLUETOOTH_DISABLED,

    BOND_LOST,

    UNRECOVERABLE_CONNECTION;

    /**
     * Writes status onto the shared enum entry itself; the next toBLEError call on that entry
     * reads and clears it.
     */
    class Builder(val connectionError: ConnectionError) {

        fun withStatus(status: Int): Builder {
            connectionError.status = status
            return this
        }
    }

    /** Status code if available, null otherwise. */
    var status: Int? = null
        private set

    /**
     * The error code is the declaration position, so reordering or inserting entries changes the
     * codes reported.
     */
    override val value: Int
        get() = ordinal

    override fun toBLEError(additionalDescription: String?) = toBLEErrorWithDescription(additionalDescription)

    fun toBLEError(): BLEError {

        val description = status?.let { "Status code: $it" }
        // Cleared before mapping so a later conversion of the same entry does not repeat the
        // status; with status 8, CONNECTION_LOST gives the description "CONNECTION_LOST / Status
        // code: 8".
        status = null

        return when (this) {
            BLUETOOTH_DISABLED -> CommonBLEError.BLUETOOTH_OFF.toBLEError(description)

            TIMEOUT -> CommonBLEError.TIMEOUT.toBLEError(description)

            BOND_LOST -> CommonBLEError.BOND_LOST.toBLEError(description)

            else -> toBLEError(description)
        }
    }
}
