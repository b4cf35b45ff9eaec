/*
 * Border and direct shadows each have surface and elevated colors, while the elevated shadow uses
 * a single color.
 */
package app.dls.color

import androidx.compose.ui.graphics.Color

data class DlsShadows(
    val borderShadowColor: DlsShadowVariants,
    val directShadowColor: DlsShadowVariants,
    val elevatedShadowColor: Color
)
