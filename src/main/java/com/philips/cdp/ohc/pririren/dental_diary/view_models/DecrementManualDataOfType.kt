/*
 * Undoes the latest manual entry of one type for the selected day. Brushing and tongue cleaning
 * pop the last item from the day's list, update its selection in the repository and emit the new
 * count. Flossing and mouth rinse go through deleteMomentAndUpdateUI with their count flow. Every
 * call, including unmatched types, ends by tracking an engagement action.
 */
package com.philips.cdp.ohc.pririren.dental_diary.view_models

import com.philips.cdp.ohc.pririren.dental_diary.ManualDataType

internal suspend fun decrementManualDataOfType(manualDataType: ManualDataType, viewModel: DentalDiaryViewModel) {
    when (manualDataType) {
        ManualDataType.Brushing -> {
            val brushingList = viewModel.selectedDayData.manualBrushingSessions
            // last() throws on an empty list, so at least one brushing entry must exist.
            val last = brushingList.last()
            viewModel.regularUseDataRepo.setSessionSelected(last.first, true)
            brushingList.remove(brushingList.last())
            viewModel.brushingCount.emit(brushingList.size)
        }

        ManualDataType.Flossing -> {
            viewModel.deleteMomentAndUpdateUI(manualDataType, viewModel.flossCount)
        }

        ManualDataType.TongueCleaning -> {
            val tongueList = viewModel.selectedDayData.manualTongueCleaningIds
            val last = tongueList.last()
            viewModel.regularUseDataRepo.setSessionSelected(last, false)
            tongueList.remove(tongueList.last())
            viewModel.tongueCount.emit(tongueList.size)
            // Unlike brushing, tongue cleaning also re-emits week sessions and refreshes month
            // data.
            viewModel._sessions.emit(viewModel.weekSessions.toMap())
            viewModel.fetchMonthData()
        }

        ManualDataType.MouthRinse -> {
            viewModel.deleteMomentAndUpdateUI(manualDataType, viewModel.rinseCount)
        }

        else -> { /* no-op */
        }
    }
    viewModel.trackDiaryAction("dentalDiaryEngaged")
}
