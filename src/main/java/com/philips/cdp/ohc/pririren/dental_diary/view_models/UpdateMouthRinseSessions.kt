/*
 * Looks up day data for the selected timestamp, makes it the selected day, then re-emits week and
 * month session flows.
 */
package com.philips.cdp.ohc.pririren.dental_diary.view_models

import java.util.Date

suspend fun updateMouthRinseSessions(viewModel: DentalDiaryViewModel, thisWith: Triple<Boolean, Int, Pair<Date, Date>>) {
    val manualDataList = viewModel.findDayDataForTimestamp(
        Triple(
            thisWith.first || thisWith.second == viewModel.monthPage,
            thisWith.second,
            viewModel.selectedTimestamp,
        )
    )
    viewModel.setDataForSelectedDay(manualDataList)
    viewModel._sessions.emit(viewModel.weekSessions.toMap())
    viewModel._monthSessions.emit(viewModel._monthSessions.value)
}
