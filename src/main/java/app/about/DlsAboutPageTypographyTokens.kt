/*
 * Holds the text styles for model name, build version and description text.
 */
package app.about

import androidx.compose.ui.text.TextStyle

data class DlsAboutPageTypographyTokens(
    val modelName: TextStyle,
    val buildVersion: TextStyle,
    val description: TextStyle,
)
