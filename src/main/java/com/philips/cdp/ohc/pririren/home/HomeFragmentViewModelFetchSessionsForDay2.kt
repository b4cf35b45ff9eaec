/*
 * Adapts a nullable day-session callback to one that takes a non-null list.
 */
package com.philips.cdp.ohc.pririren.home

import com.philips.cdp.ohc.pririren.regular_use.week.dayview.DayViewData

internal class HomeFragmentViewModelFetchSessionsForDay2(
    private val onSessionsFetched: (List<DayViewData>) -> Unit,
) : (List<DayViewData>?) -> Unit {
    override fun invoke(value: List<DayViewData>?) {
        // A null list throws NullPointerException here, so onSessionsFetched never sees null.
        onSessionsFetched(value!!)
    }
}
