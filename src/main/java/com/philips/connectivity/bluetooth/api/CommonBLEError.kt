/*
 * Defines the library-wide error kinds, each flagged as unrecoverable or not.
 * BLEError.isUnrecoverable reads that flag through originalEnumValue. BLEError.fromException maps
 * timeouts, cancellations and any other throwable onto TIMEOUT, CANCELLED and UNKNOWN.
 */
package com.philips.connectivity.bluetooth.api

import com.philips.connectivity.bluetooth.api.ErrorType.ErrorTypeHelper.toBLEErrorDefault
import com.philips.connectivity.bluetooth.api.ErrorType.ErrorTypeHelper.toBLEErrorWithDescription

enum class CommonBLEError(val unrecoverable: Boolean) : ErrorType {

    UNKNOWN(unrecoverable = false),

    CANCELLED(unrecoverable = false),

    BLUETOOTH_OFF(unrecoverable = true),

    TIMEOUT(unrecoverable = false),

    MISSING_PERMISSIONS(unrecoverable = true),

    PERIPHERAL_NOT_CONNECTED(unrecoverable = false),

    PERIPHERAL_DISCONNECTED(unrecoverable = false),

    MALFORMED_PERIPHERAL_ADDRESS(unrecoverable = false),

    UNKNOWN_PERIPHERAL_TYPE_ID(unrecoverable = false),

    UNKNOWN_PERIPHERAL_ADDRESS(unrecoverable = false),

    L2CAP_CHANNELS_NOT_SUPPORTED(unrecoverable = true),

    MISSING_SCAN_FILTER(unrecoverable = false),

    MISSING_PLUGIN(unrecoverable = true),

    MISSING_SERVICES(unrecoverable = true),

    FEATURE_NOT_SUPPORTED(unrecoverable = true),

    BOND_LOST(unrecoverable = true),

    LOCATION_OFF(unrecoverable = true);

    override fun toBLEError(additionalDescription: String?) = toBLEErrorWithDescription(additionalDescription)

    fun toBLEError() = toBLEErrorDefault()

    /**
     * The code is the ordinal, so UNKNOWN is 0 and LOCATION_OFF is 16. BLEError equality compares
     * only domain and code, so inserting an entry shifts codes and changes which errors compare
     * equal.
     */
    override val value: Int
        get() = ordinal
}
