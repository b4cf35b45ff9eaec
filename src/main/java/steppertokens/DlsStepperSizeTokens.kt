package steppertokens

import androidx.compose.ui.unit.Dp

/**
 * Sizes of the stepper: the step indicator, the gap between steps and the connecting line.
 */
data class DlsStepperSizeTokens(
    val indicatorSize: Dp,
    val spacing: Dp,
    val lineThickness: Dp,
)
