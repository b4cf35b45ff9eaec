/*
 * Holds one manufacturer-specific advertisement entry: a two-byte company id plus its payload
 * bytes.
 */
package com.philips.connectivity.bluetooth.gatt

import hexutil.toUnsignedInt
import kotlinx.serialization.Serializable

@Serializable
data class ManufacturerData(
    val companyId: CompanyId,
    val payload: List<Byte>
) {
    @Serializable
    data class CompanyId(
        val firstByte: Byte,
        val secondByte: Byte) {
        val value: Int
            get() = firstByte.toUnsignedInt() + secondByte.toUnsignedInt() * 256

        /**
         * Splits into low and high bytes, e.g. 4660 gives firstByte 0x34 and secondByte 4660/256 =
         * 0x12.
         */
        constructor(value: Int): this(value.toByte(), (value / 256).toByte())
    }
}
