package com.philips.filament.components.stepper

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import steppertokens.DlsStepperSizeTokens
import com.philips.filament.components.stepper.DlsStepperTokens
import steppertokens.DlsStepperTypographyTokens

/**
 * The three sizes are passed by position, so their order must follow the DlsStepperSizeTokens
 * constructor. Nothing here names which size is which.
 */
private val stepperTokens = DlsStepperTokens(
    sizes = DlsStepperSizeTokens(
        Dp.Unspecified,
        Dp.Unspecified,
        Dp.Unspecified
    ),
    typography = DlsStepperTypographyTokens(
        heading = TextStyle.Default,
    )
)

// Falls back to the default stepper tokens when nothing is provided.
internal val LocalStepperTokens = compositionLocalOf { stepperTokens }

/**
 * Size and typography tokens of the stepper component.
 */
data class DlsStepperTokens(
    val sizes: DlsStepperSizeTokens,
    val typography: DlsStepperTypographyTokens,
)
