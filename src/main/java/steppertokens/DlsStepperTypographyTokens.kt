package steppertokens

import androidx.compose.ui.text.TextStyle

/**
 * Typography tokens of the stepper.
 */
data class DlsStepperTypographyTokens(
    val heading: TextStyle
)
