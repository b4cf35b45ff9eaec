/*
 * Semantics block that gives the date inside a weekday habit circle one fixed test tag for UI
 * tests to find.
 */
package com.philips.cdp.ohc.pririren.dental_diary.ui.composables

import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object DailyHabitTrackerWeekDayCircleDateSemantics: (SemanticsPropertyReceiver) -> Unit{
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.testTag = "dentalDiaryHabitCircleDate"
    }
}
