/*
 * Brushing screen for manual habit entry, which passes the Brushing data type to the shared manual
 * composable along with both view models.
 */
package com.philips.cdp.ohc.pririren.dental_diary.ui.composables

import androidx.compose.runtime.Composable
import com.philips.cdp.ohc.pririren.blehome.BleActivityViewModel
import com.philips.cdp.ohc.pririren.dental_diary.ManualDataType
import com.philips.cdp.ohc.pririren.dental_diary.view_models.DentalDiaryViewModel

@Composable
fun ManualBrushingComposable(dentalDiaryViewModel: DentalDiaryViewModel,bleActivityViewModel: BleActivityViewModel) {
   ManualCommonComposable(ManualDataType.Brushing,dentalDiaryViewModel,bleActivityViewModel)
}
