package dls.dropdown.tokens

import androidx.compose.ui.graphics.Color

/**
 * Color tokens for a single dropdown state variant.
 */
data class DlsDropdownColorVariantsTokens(
    val background: Color,
    val border: Color,
    val labelAndIconFilled: Color,
    val labelAndIconUnfilled: Color,
)
