/*
 * Renders ManualCommonComposable for the MouthRinse data type and passes on the caller's view
 * model, so all layout and state handling happen there.
 */
package com.philips.cdp.ohc.pririren.dental_diary.ui.composables

import androidx.compose.runtime.Composable
import com.philips.cdp.ohc.pririren.dental_diary.ManualDataType
import com.philips.cdp.ohc.pririren.dental_diary.view_models.DentalDiaryViewModel

@Composable
internal fun ManualMouthRinseComposable(dentalDiaryViewModel: DentalDiaryViewModel) {
    ManualCommonComposable(ManualDataType.MouthRinse, dentalDiaryViewModel)
}
