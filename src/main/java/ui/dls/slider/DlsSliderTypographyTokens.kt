/*
 * Holds the text styles for the slider's label and its displayed value.
 */
package ui.dls.slider

import androidx.compose.ui.text.TextStyle

internal data class DlsSliderTypographyTokens(
    val label: TextStyle,
    val value: TextStyle
)
