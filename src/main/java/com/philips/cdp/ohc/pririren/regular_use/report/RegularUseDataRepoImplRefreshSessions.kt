/*
 * Reloads regular-use sessions for the repo, either for an explicit date range through
 * fetchSessionsFromDb2 or, when a bound is missing, by clearing the cache and refetching the whole
 * cached range.
 */
package com.philips.cdp.ohc.pririren.regular_use.report

import java.util.Date

// Refreshes the given range, or the whole cached range when either bound is missing.
internal fun RegularUseDataRepoImpl.refreshSessions(startDate: Date?, endDate: Date?) {
    // If a bound is missing and the cached range is also incomplete, the call does nothing.
    if (startDate != null && endDate != null) {
        log("refreshSessions(s, e) : ${getDateKey(startDate)}, ${getDateKey(endDate)}")
        fetchSessionsFromDb2(startDate, endDate, rangeSessionsCallback(this))
    } else if (cachedStartDate != null && cachedEndDate != null) {
        log("refreshSessions(s, e) all : ${getDateKey(cachedStartDate!!)}, ${getDateKey(cachedEndDate!!)}")
        clearCache()
        fetchSessionsForRange(
            cachedStartDate!!,
            cachedEndDate!!,
            allSessionsCallback(this),
        )
    }
}
