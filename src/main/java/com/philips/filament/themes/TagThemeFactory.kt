/*
 * Maps the shared scales onto the tag component's tokens. createTagTokens reads the default
 * palette once and calls tagColors for the brand, basic and feedback variants. Each call supplies
 * only the fill (primary) and accent colors, so the secondary, outline, disabled and
 * accent-content colors are the same in all three variants. Sizes and the ctaM label style come
 * straight from the size and typography scales, and each call returns a new object.
 */
package com.philips.filament.themes

import androidx.compose.ui.graphics.Color
import app.dls.color.DlsColorDefaultTokens
import app.dls.color.DlsColorTokens
import app.dimensions.DlsSizeTokens
import app.typography.TypographyScale
import com.philips.filament.components.tag.DlsTagTokens
import tagtokens.DlsTagBorderSizeTokens
import tagtokens.DlsTagColorTokens
import tagtokens.DlsTagPaddingSizeTokens
import tagtokens.DlsTagSizeTokens
import tagtokens.DlsTagStateColorTokens
import tagtokens.DlsTagTypographyTokens

// One tag variant: filled with the given color, its text and outline taken from the label tokens.
private fun tagColors(default: DlsColorDefaultTokens, primary: Color, accent: Color) =
    DlsTagStateColorTokens(
        primary = primary,
        secondary = default.text.invertedStatic,
        outline = default.container.border.secondary,
        disabledBackground = default.container.border.disabled,
        disabledContent = default.text.tertiary,
        disabledOutline = default.container.border.disabled,
        accent = accent,
        accentContent = default.text.primary,
    )

/**
 * Builds tag tokens. Brand tags follow the primary ramp, basic tags the neutral containers and
 * feedback tags the signal colors.
 */
fun createTagTokens(
    colorTokens: DlsColorTokens,
    sizeTokens: DlsSizeTokens,
    typographyTokens: TypographyScale,
): DlsTagTokens {
    // This palette is the only color source, both for the fields set below and inside tagColors.
    val default = colorTokens.defaultTokens
    // Border widths step from halfUnit (thin) to compact (default) to medium (thick), and focus
    // reuses medium. The feedback variant fills with signal information and accents with signal
    // success.
    return DlsTagTokens(
        colors = DlsTagColorTokens(
            brand = tagColors(default, default.primaryOn.default, default.primaryOff.default),
            basic = tagColors(default, default.container.background.secondary.default, default.container.background.secondary.hover),
            feedback = tagColors(default, default.signal.background.information, default.signal.background.success),
        ),
        sizes = DlsTagSizeTokens(
            cornerRadius = sizeTokens.radiusTokens.small,
            border = DlsTagBorderSizeTokens(
                default = sizeTokens.smallSizes.compact,
                thin = sizeTokens.smallSizes.halfUnit,
                thick = sizeTokens.smallSizes.medium,
                focus = sizeTokens.smallSizes.medium,
            ),
            dimension = sizeTokens.heightTokens.medium,
            iconSize = sizeTokens.iconSizes.xLarge,
            tagIconClose = sizeTokens.iconSizes.xLarge,
            padding = DlsTagPaddingSizeTokens(
                vertical = sizeTokens.paddingTokens.medium,
                horizontal = sizeTokens.layoutTokens.tier3,
            ),
        ),
        typography = DlsTagTypographyTokens(
            ctaM = typographyTokens.labelMedium,
        ),
    )
}
