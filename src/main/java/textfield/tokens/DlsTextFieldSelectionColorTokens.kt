package textfield.tokens

import androidx.compose.ui.graphics.Color

/**
 * DLS TextField selection color group tokens.
 *
 * This is the internal class API for all DLS TextField Selection color group tokens.
 */
internal data class DlsTextFieldSelectionColorTokens(val background: Color, val handle: Color)
