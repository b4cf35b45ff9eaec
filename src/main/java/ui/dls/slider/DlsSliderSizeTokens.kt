/*
 * Collects the slider's dimensions in Dp: height, track, thumb, corner radius and gaps, plus
 * nested padding and outline sizes.
 */
package ui.dls.slider

import androidx.compose.ui.unit.Dp

internal data class DlsSliderSizeTokens(
    val heightWithoutLabel: Dp,
    val trackHeight: Dp,
    val thumbDiameter: Dp,
    val thumbBorder: Dp,
    val cornerRadius: Dp,
    val padding: DlsSliderPaddingSizeTokens,
    val horizontalGap: Dp,
    val verticalGap: Dp,
    val outline: DlsSliderOutlineSizeTokens
)
