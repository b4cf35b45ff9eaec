package com.philips.cdp.ohc.pririren.ble

/**
 * Variant in which the timestamp from the handle marks the start of the session.
 */
open class LegacyOfflineSessionParser : OfflineSessionParser() {
    /**
     * Here the timestamp is the start, so 1000 s with a duration of 120 gives a start of 1,000,000
     * ms and an end of 1,120,000 ms.
     */
    public override fun computeStartTime(sessionTimeFromHandle: Long, duration: Int): Long {
        return sessionTimeFromHandle * 1000
    }

    public override fun computeEndTime(sessionTimeFromHandle: Long, duration: Int): Long {
        return (sessionTimeFromHandle + duration) * 1000
    }
}
