/*
 * Semantics block that gives the pending-sync icon of the dental diary one fixed test tag for UI
 * tests.
 */
package com.philips.cdp.ohc.pririren.dental_diary.ui.composables

import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object DisplaySyncIconSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.testTag = "dentalDiaryPendingSyncIcon"
    }
}
