/*
 * Enumerates failures of characteristic operations and converts them to BLEError values in this
 * enum's domain.
 */
package com.philips.connectivity.bluetooth.api

import com.philips.connectivity.bluetooth.api.ErrorType.ErrorTypeHelper.toBLEErrorDefault
import com.philips.connectivity.bluetooth.api.ErrorType.ErrorTypeHelper.toBLEErrorWithDescription

enum class CharacteristicError : ErrorType {

    CHARACTERISTIC_NOTIFY_FAILURE,

    CHARACTERISTIC_NOT_FOUND,

    CHARACTERISTIC_READ_FAILURE,

    CHARACTERISTIC_UNSUPPORTED_OPERATION,

    CHARACTERISTIC_WRITE_FAILURE,

    CHARACTERISTIC_UPDATE_NONPARSABLE_BYTES;

    override fun toBLEError(additionalDescription: String?) = toBLEErrorWithDescription(additionalDescription)

    fun toBLEError() = toBLEErrorDefault()

    /**
     * Codes follow declaration order, from 0 for CHARACTERISTIC_NOTIFY_FAILURE to 5, so the order
     * must stay stable.
     */
    override val value: Int
        get() = ordinal
}
