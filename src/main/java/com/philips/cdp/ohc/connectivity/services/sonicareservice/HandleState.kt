/*
 * Maps one-byte handle state codes to entries. fromBytes returns null unless the array holds
 * exactly one byte, and fromValue returns null for codes without an entry, such as 5.
 */
package com.philips.cdp.ohc.connectivity.services.sonicareservice

@Suppress("unused")
enum class HandleState(private val value: Int) {
    Off(0),
    Standby(1),
    Run(2),
    Charge(3),
    Shutdown(4),
    Validate(6),
    Background(7);

    companion object {
        fun fromBytes(bytes: ByteArray): HandleState? {
            if (bytes.size != 1)
                return null

            return fromValue(bytes[0].toInt())
        }

        fun fromValue(value: Int): HandleState? =
                HandleState.values().firstOrNull { it.value == value }
    }
}
