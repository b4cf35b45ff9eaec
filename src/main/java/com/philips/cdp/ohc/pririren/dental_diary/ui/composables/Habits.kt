/*
 * Bundles a brushing count with done flags for flossing, tongue cleaning and mouth rinse.
 */
package com.philips.cdp.ohc.pririren.dental_diary.ui.composables

data class Habits(
    val brushingCount: Int,
    val isFlossingDone: Boolean,
    val isTongueCleaningDone: Boolean,
    val isMouthRinseDone: Boolean,
)
