package textfield.tokens

import androidx.compose.ui.text.TextStyle

/**
 * DLS TextField typography tokens in the Jetpack Compose world.
 *
 * This is the internal class API for all DLS TextField typography tokens.
 *
 * @property inputValue typography used for both layout and input value text
 *
 * @property label typography used for both layout and input label text
 *
 * @property helperText typography used for layout helper text
 */
internal data class DlsTextFieldTypographyTokens(
    val inputValue: TextStyle,
    val label: TextStyle,
    val helperText: TextStyle
)
