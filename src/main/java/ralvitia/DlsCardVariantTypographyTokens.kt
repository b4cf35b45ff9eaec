/*
 * The four text styles one card layout uses, from overline through body.
 */
package ralvitia

import androidx.compose.ui.text.TextStyle

internal data class DlsCardVariantTypographyTokens(
    val body: TextStyle, val headline: TextStyle, val overline: TextStyle, val supportingText: TextStyle
)
