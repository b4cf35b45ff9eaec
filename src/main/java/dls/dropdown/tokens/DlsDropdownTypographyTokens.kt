package dls.dropdown.tokens

import androidx.compose.ui.text.TextStyle

/**
 * Typography token container for dropdown option text.
 */
data class DlsDropdownTypographyTokens(
    val optionText: TextStyle,
    val optionSmallText: TextStyle,
)
