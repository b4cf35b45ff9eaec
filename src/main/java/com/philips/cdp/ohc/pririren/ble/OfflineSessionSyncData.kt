/*
 * Holds offline sync counts and status, deriving an integer completion percentage from them.
 */
package com.philips.cdp.ohc.pririren.ble

data class OfflineSessionSyncData(
    private val syncedSessionCount: Int,
    private val availableSessionCount: Int,
    val syncStatus: Int
) {

    var syncPercent = 100
        private set

    init {
        calculateSyncPercent()
    }

    private fun calculateSyncPercent() {
        // Integer division: 3 of 4 gives 75, 1 of 3 gives 33; with no available sessions the
        // default 100 stays.
        if (availableSessionCount > 0) {
            syncPercent = 100 * syncedSessionCount / availableSessionCount
        }
    }

}
