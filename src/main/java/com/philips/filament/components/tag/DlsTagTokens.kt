/*
 * Defines the tag's token bundle of colors, sizes and typography, and exposes a placeholder
 * instance through a static composition local that is read whenever no provider sits above a tag.
 * Colors are split into brand, basic and feedback groups that share one state-color type, so each
 * group holds the same eight color roles. Changing a provided value recomposes everything under
 * the provider, not only the readers.
 */
package com.philips.filament.components.tag

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import tagtokens.DlsTagBorderSizeTokens
import tagtokens.DlsTagColorTokens
import tagtokens.DlsTagPaddingSizeTokens
import tagtokens.DlsTagSizeTokens
import tagtokens.DlsTagStateColorTokens
import com.philips.filament.components.tag.DlsTagTokens
import tagtokens.DlsTagTypographyTokens

/**
 * All three color groups are filled identically with Color.Unspecified, so without a provided set
 * the groups cannot be told apart. The sizes, including the four border widths and two paddings,
 * are Dp.Unspecified, which is NaN-backed, so sums or comparisons that involve them give NaN or
 * false rather than a usable measure. Typography falls back to TextStyle.Default.
 */
private val tagTokens = DlsTagTokens(
    colors = DlsTagColorTokens(
        brand = DlsTagStateColorTokens(
            primary = Color.Unspecified,
            secondary = Color.Unspecified,
            outline = Color.Unspecified,
            disabledBackground = Color.Unspecified,
            disabledContent = Color.Unspecified,
            disabledOutline = Color.Unspecified,
            accent = Color.Unspecified,
            accentContent = Color.Unspecified,
        ),
        basic = DlsTagStateColorTokens(
            primary = Color.Unspecified,
            secondary = Color.Unspecified,
            outline = Color.Unspecified,
            disabledBackground = Color.Unspecified,
            disabledContent = Color.Unspecified,
            disabledOutline = Color.Unspecified,
            accent = Color.Unspecified,
            accentContent = Color.Unspecified,
        ),
        feedback = DlsTagStateColorTokens(
            primary = Color.Unspecified,
            secondary = Color.Unspecified,
            outline = Color.Unspecified,
            disabledBackground = Color.Unspecified,
            disabledContent = Color.Unspecified,
            disabledOutline = Color.Unspecified,
            accent = Color.Unspecified,
            accentContent = Color.Unspecified,
        ),
    ),
    sizes = DlsTagSizeTokens(
        cornerRadius = Dp.Unspecified,
        border = DlsTagBorderSizeTokens(
            default = Dp.Unspecified,
            thin = Dp.Unspecified,
            thick = Dp.Unspecified,
            focus = Dp.Unspecified,
        ),
        dimension = Dp.Unspecified,
        iconSize = Dp.Unspecified,
        tagIconClose = Dp.Unspecified,
        padding = DlsTagPaddingSizeTokens(
            vertical = Dp.Unspecified,
            horizontal = Dp.Unspecified,
        ),
    ),
    typography = DlsTagTypographyTokens(
        ctaM = TextStyle.Default,
    ),
)

// Falls back to the default tag tokens when nothing is provided.
internal val LocalTagTokens = staticCompositionLocalOf { tagTokens }

/**
 * Color, size and typography tokens of the tag component.
 */
data class DlsTagTokens(
    val colors: DlsTagColorTokens,
    val sizes: DlsTagSizeTokens,
    val typography: DlsTagTypographyTokens,
)
