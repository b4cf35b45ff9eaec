package com.philips.filament.components.progressbar

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.philips.filament.themes.animation.DlsAnimationSpeed

/**
 * A circular progress indicator component.
 *
 * This composable provides the following variations of circular progress indicators:
 * - Static with defined progress
 * - Static with no defined progress
 * - Static with undefined progress
 *
 * Usage examples:
 *
 * ```kotlin
 * // Static spinner with defined progress
 * DlsSpinner(
 *     progress = 0.75f,
 *     colorVariant = ProgressColorVariant.on
 * )
 *
 * // Static spinner with no defined progress
 * DlsSpinner(
 *     progress = 0f,
 *     colorVariant = ProgressColorVariant.on
 * )
 *
 * // Static spinner with undefined progress
 * DlsSpinner(
 *     progress = null, // null value enables undefined state
 *     colorVariant = ProgressColorVariant.on
 * )
 * ```
 *
 * @param modifier Modifier to be applied to the component.
 * @param progress Current progress value between 0.0 and 1.0. Set to null for undefined progress state.
 * @param colorVariant The color variant of the progress indicator.
 */
@Composable
fun DlsSpinner(
    modifier: Modifier = Modifier,
    progress: Float? = null,
    colorVariant: ProgressColorVariant = ProgressColorVariant.on
) {
    // Reading tokens through the CompositionLocal lets a CompositionLocalProvider swap sizes and
    // colors for a subtree without changing this function.
    val tokens = LocalProgressBarTokens.current
    val progressIndicatorColor = getColorVariant(colorVariant)
    // The token diameter is chained after the caller's modifier, so a size already set in that
    // modifier constrains the indicator first.
    val progressModifier = modifier.size(tokens.size.circular.diameter)
    // Only null gives the indeterminate spinner; 0f draws a determinate ring with no progress.
    if (progress != null) {
        // Animate progress changes for defined progress state
        val animatedProgress by animateFloatAsState(
            targetValue = progress,
            animationSpec = tween(
                durationMillis = DlsAnimationSpeed.Medium.speedInMillis
            ),
            label = ""
        )
        // The branch keeps its own animation state, so switching from null to a value starts at
        // that value rather than animating to it.
        CircularProgressIndicator(
            progress = { animatedProgress },
            modifier = progressModifier,
            color = progressIndicatorColor.circular.progressBar,
            strokeWidth = tokens.size.circular.thickness
        )
    } else {
        // For undefined progress (null) - use indeterminate indicator
        CircularProgressIndicator(
            modifier = progressModifier,
            color = progressIndicatorColor.circular.progressBar,
            strokeWidth = tokens.size.circular.thickness
        )
    }
}

/**
 * Composable only because it reads LocalProgressBarTokens; call it from composition.
 */
@Composable
private fun getColorVariant(variant: ProgressColorVariant): DlsProgressIndicatorColorTokens {
    val tokens = LocalProgressBarTokens.current.variants
    // The when has no else branch, so a new ProgressColorVariant fails to compile until it is
    // mapped here.
    return when (variant) {
        ProgressColorVariant.on -> tokens.on
        ProgressColorVariant.off -> tokens.off
        ProgressColorVariant.success -> tokens.success
        ProgressColorVariant.warning -> tokens.warning
        ProgressColorVariant.error -> tokens.error
    }
}
