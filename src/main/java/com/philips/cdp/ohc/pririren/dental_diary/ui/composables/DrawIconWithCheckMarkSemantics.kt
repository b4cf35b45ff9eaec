/*
 * Semantics block that gives the checkmark drawn over a habit-tracker icon one fixed test tag for
 * UI tests.
 */
package com.philips.cdp.ohc.pririren.dental_diary.ui.composables

import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object DrawIconWithCheckMarkSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.testTag = "habitTrackerIconCheckMark"
    }
}
