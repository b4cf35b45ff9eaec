/*
 * Builds the card's "synced ... ago" label from a last-sync timestamp. The label is computed once
 * at construction and again on each refreshState, so it stays current while the card stays shown.
 */
package com.philips.cdp.ohc.pririren.home.product_card.states

import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils

open class LastSyncedState(
    private val lastSyncTimestamp: Long,
) : ProductCardState() {

    /**
     * The first value is a count, or -1 when there is no count; the second is a string resource,
     * or -1 when there is no label.
     */
    override var timeLabel: Pair<Int, Int> = computeTimeLabel()

    override fun refreshState() {
        timeLabel = computeTimeLabel()
    }

    private fun computeTimeLabel(): Pair<Int, Int> {
        // A timestamp of -1 or lower means the sync time is unknown, and the label then matches
        // the base-class default.
        if (lastSyncTimestamp <= -1L) {
            return Pair(-1, -1)
        }

        val hours = PririrenDateUtils.getHoursBetween(lastSyncTimestamp, System.currentTimeMillis())

        // Example: 5 hours gives (5, SYNCED_HOURS_AGO). 30 hours switches to the day count. 0
        // hours, or a negative value, gives (-1, SYNCED_TODAY).
        return when {
            hours in 1..23 -> Pair(hours, R.string.SYNCED_HOURS_AGO)
            hours > 23 -> {
                val days = PririrenDateUtils.getDaysBetween(lastSyncTimestamp, System.currentTimeMillis())
                Pair(days, R.string.SYNCED_DAYS_AGO)
            }

            else -> Pair(-1, R.string.SYNCED_TODAY)
        }
    }
}
