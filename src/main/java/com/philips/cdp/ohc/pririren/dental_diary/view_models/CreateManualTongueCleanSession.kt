/*
 * Emits the selected day's tongue-cleaning count, then a new copy of week sessions.
 */
package com.philips.cdp.ohc.pririren.dental_diary.view_models

suspend fun createManualTongueCleanSession(viewModel: DentalDiaryViewModel) {
    viewModel.tongueCount.emit(viewModel.selectedDayData.manualTongueCleaningIds.size)
    viewModel._sessions.emit(viewModel.weekSessions.toMap())
}
