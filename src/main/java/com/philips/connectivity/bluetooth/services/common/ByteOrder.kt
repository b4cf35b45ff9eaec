/*
 * Names the two byte orders: most significant byte first, or least significant byte first.
 */
package com.philips.connectivity.bluetooth.services.common

enum class ByteOrder {
    BIG_ENDIAN,
    LITTLE_ENDIAN
}
