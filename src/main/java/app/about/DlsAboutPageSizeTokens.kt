/*
 * Groups the three spacing values that lay out the about page.
 */
package app.about

import androidx.compose.ui.unit.Dp

data class DlsAboutPageSizeTokens(
    val gap: Dp,
    val secondaryGap: Dp,
    val iconAndTextGap: Dp,
)
