/*
 * Declares the closed set of brushing consistency rule variants; each of the three wraps a list of
 * ConsistencyDayData that, unless one is passed, defaults to buildDateList(), one entry per day of
 * DateUtils2.dateRange.
 */
package com.philips.cdp.ohc.pririren.payers.home.consistency.rules

import brushing.consistency.ConsistencyDayData

/**
 * This file maintains the Data class justifying the rules of Brushing Consistency
 */

sealed class BrushingConsistencyRule {
    data class BrushTwiceADayData(val data: List<ConsistencyDayData> = buildDateList())
        : com.philips.cdp.ohc.pririren.payers.home.consistency.rules.BrushingConsistencyRule()

    data class BrushUntillStops(val data: List<ConsistencyDayData> = buildDateList())
        : com.philips.cdp.ohc.pririren.payers.home.consistency.rules.BrushingConsistencyRule()

    data class MolarConsistencyData(val data: List<ConsistencyDayData> = buildDateList())
        : com.philips.cdp.ohc.pririren.payers.home.consistency.rules.BrushingConsistencyRule()
}
