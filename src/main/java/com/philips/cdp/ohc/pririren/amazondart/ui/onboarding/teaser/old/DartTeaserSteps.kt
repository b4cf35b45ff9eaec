/*
 * Holds one teaser step: an icon drawable, a description string, an optional arrow drawable
 * pointing to the next step, a layout orientation that defaults to LEFT_ORIENTED, and a test tag.
 */
package com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.teaser.old

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.philips.cdp.ohc.pririren.amazondart.ui.DartStepsOrientation
import com.philips.cdp.ohc.pririren.amazondart.ui.DartTestTag

data class DartTeaserSteps(
    @DrawableRes val imageIcon: Int, @StringRes val description: Int,
    @DrawableRes val nextStepDirectionIcon: Int? = null,
    val orientation: DartStepsOrientation = DartStepsOrientation.LEFT_ORIENTED,
    val dartTestTag: DartTestTag
)
