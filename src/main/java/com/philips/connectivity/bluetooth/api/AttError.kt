/*
 * Lists ATT protocol errors with explicit numeric codes and turns them into BLEError objects whose
 * error code is that number. fromValue maps a raw code back to its entry.
 */
package com.philips.connectivity.bluetooth.api

import com.philips.connectivity.bluetooth.api.ErrorType.ErrorTypeHelper.toBLEErrorDefault
import com.philips.connectivity.bluetooth.api.ErrorType.ErrorTypeHelper.toBLEErrorWithDescription

enum class AttError(override val value: Int) : ErrorType {
    GATT_INVALID_HANDLE(0x01),
    GATT_READ_NOT_PERMITTED(0x02),
    GATT_WRITE_NOT_PERMITTED(0x03),
    GATT_INVALID_PDU(0x04),
    GATT_INSUFFICIENT_AUTHENTICATION(0x05),
    GATT_REQUEST_NOT_SUPPORTED(0x06),
    GATT_INVALID_OFFSET(0x07),
    GATT_INSUFFICIENT_AUTHORIZATION(0x08),
    GATT_PREPARE_QUEUE_FULL(0x09),
    GATT_ATTRIBUTE_NOT_FOUND(0x0a),
    GATT_ATTRIBUTE_NOT_LONG(0x0b),
    GATT_INSUFFICIENT_ENCRYPTION_KEY_SIZE(0x0c),
    GATT_INVALID_ATTRIBUTE_VALUE_LENGTH(0x0d),
    GATT_UNLIKELY_ERROR(0x0e),
    GATT_INSUFFICIENT_ENCRYPTION(0x0f),
    GATT_UNSUPPORTED_GROUP_TYPE(0x10),
    GATT_INSUFFICIENT_RESOURCES(0x11),
    GATT_DATABASE_OUT_OF_SYNC(0x12),
    GATT_VALUE_NOT_ALLOWED(0x13);

    companion object {

        fun fromValue(rawValue: Int): AttError? {
            // Scans the entries in order and returns null for any code not listed, such as 0 or
            // 0x14.
            return AttError.entries.find { it.value == rawValue }
        }
    }

    /**
     * With no extra text, the description is just the entry name, for example
     * "GATT_INVALID_HANDLE".
     */
    fun toBLEError() = toBLEErrorDefault()
    override fun toBLEError(additionalDescription: String?) = toBLEErrorWithDescription(additionalDescription)
}
