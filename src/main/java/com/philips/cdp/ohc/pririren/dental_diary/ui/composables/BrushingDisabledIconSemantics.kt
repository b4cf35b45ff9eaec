/*
 * Semantics block that gives the disabled brushing icon one fixed test tag, so UI tests can locate
 * that node.
 */
package com.philips.cdp.ohc.pririren.dental_diary.ui.composables

import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object BrushingDisabledIconSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.testTag = "brushingHabitTrackerDisabledIcon"
    }
}
