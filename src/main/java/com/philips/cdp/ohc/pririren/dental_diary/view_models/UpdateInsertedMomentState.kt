/*
 * Emits an inserted-moment id list's size to its count flow, then re-emits a copy of week
 * sessions.
 */
package com.philips.cdp.ohc.pririren.dental_diary.view_models

import kotlinx.coroutines.flow.MutableStateFlow

suspend fun updateInsertedMomentState(
    stateFlow: MutableStateFlow<Int>,
    manualDataList: MutableList<Int>,
    viewModel: DentalDiaryViewModel
) {
    stateFlow.emit(manualDataList.size)
    viewModel._sessions.emit(viewModel.weekSessions.toMap())
}
