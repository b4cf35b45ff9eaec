package com.philips.cdp.ohc.connectivity.services.storage

import app.ble.DebugLog
import kotlin.math.pow

/**
 * Manage session type bitflags to determine what data is present
 */
class SessionTypeFlags(val sessionId: Int) {

    /**
     * One bit per type id, e.g. id 3 gives 8. Ids 0 to 30 fit in a distinct Int bit.
     */
    private fun toBitMask(sessionType: SessionDataType): Int =
        2.0.pow(sessionType.id).toInt()

    /**
     * Bit flags that show which session types are present for the session
     */
    var sessionTypeMask = 0b0000_0000
        private set

    fun addSessionType(sessionType: SessionDataType): SessionTypeFlags {
        // OR-ing is idempotent, so adding the same type twice leaves the mask unchanged.
        sessionTypeMask = sessionTypeMask or toBitMask(sessionType)
        return this
    }

    /**
     * Checks whether the bit of sessionType is set in sessionTypeMask.
     */
    fun hasSessionType(sessionType: SessionDataType): Boolean {
        val bitMask = toBitMask(sessionType)
        DebugLog.info("BLE_CONNECTIVITY", "hasSessionType:$bitMask")
        // Infix 'and' binds tighter than ==, so this tests (mask and bit) == bit.
        return sessionTypeMask and bitMask == bitMask
    }
}
