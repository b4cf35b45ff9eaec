/*
 * Records one more manual entry of a given type for the selected day. Brushing only re-emits the
 * current size of the brushing list. Flossing and mouth rinse insert through
 * insertMomentAndUpdateUI with their own count flow and id list. Tongue cleaning delegates to the
 * view model's createManualTongueCleanSession.
 */
package com.philips.cdp.ohc.pririren.dental_diary.view_models

import android.content.Context
import com.philips.cdp.ohc.pririren.dental_diary.ManualDataType

suspend fun incrementManualDataOfType(
    manualDataType: ManualDataType,
    viewModel: DentalDiaryViewModel,
    context: Context
) {
    when (manualDataType) {
        ManualDataType.Brushing -> {
            viewModel.brushingCount.emit(viewModel.selectedDayData.manualBrushingSessions.size)
        }

        ManualDataType.Flossing -> {
            viewModel.insertMomentAndUpdateUI(
                context,
                manualDataType,
                viewModel.flossCount,
                viewModel.selectedDayData.manualFlossingIds,
            )
        }

        ManualDataType.TongueCleaning -> {
            viewModel.createManualTongueCleanSession(context)
        }

        ManualDataType.MouthRinse -> {
            viewModel.insertMomentAndUpdateUI(
                context,
                manualDataType,
                viewModel.rinseCount,
                viewModel.selectedDayData.manualMouthRinseIds,
            )
        }

        else -> { /* no-op */
        }
    }
    // Brushing is left out of engagement tracking here, while decrementManualDataOfType tracks
    // every type.
    if (manualDataType != ManualDataType.Brushing) viewModel.trackDiaryAction("dentalDiaryEngaged")
}
