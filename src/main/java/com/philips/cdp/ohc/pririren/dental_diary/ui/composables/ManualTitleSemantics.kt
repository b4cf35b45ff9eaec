/*
 * Semantics block that tags a manual habit's title with its data type's name and a fixed suffix,
 * such as BrushingHabitTrackerTitle.
 */
package com.philips.cdp.ohc.pririren.dental_diary.ui.composables

import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.philips.cdp.ohc.pririren.dental_diary.ManualDataType

class ManualTitleSemantics(private val manualDataType: ManualDataType):(SemanticsPropertyReceiver) -> Unit{
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.testTag = manualDataType.name+"HabitTrackerTitle"
    }
}
