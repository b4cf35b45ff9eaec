package com.philips.filament.themes

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import dls.newbutton.tokens.BackgroundColorTokens
import dls.newbutton.tokens.BorderColorTokens
import dls.newbutton.tokens.ButtonColorTokens
import dls.newbutton.tokens.ButtonTokens
import dls.newbutton.tokens.ColorVariantsTokens
import dls.newbutton.tokens.LabelColorTokens
import dls.newbutton.tokens.SizeTokens
import dls.newbutton.tokens.TypographyTokens
import app.dls.color.DlsColorTokens
import app.dimensions.DlsSizeTokens
import dimensions.IconSizeToken
import app.typography.TypographyScale

/**
 * Builds the button tokens. Every color is read from defaultTokens. The icon size is fixed at 24
 * dp and ignores sizeTokens, so it stays the same whatever size scale is passed in.
 */
fun createButtonTokens(colorTokens: DlsColorTokens, sizeTokens: DlsSizeTokens, typographyTokens: TypographyScale)
        : ButtonTokens {
    // Several fields share one source. smallSizes.thickness feeds both the border and
    // spaceBetweenContentAndTextEnd. radiusTokens.large feeds both the corner radius and
    // spaceBetweenContentAndTextStart. layoutTokens.horizontalPadding feeds both paddingRight and
    // paddingVertical. Changing any of these source tokens moves all of its uses together.
    val chipSizeTokens = SizeTokens(
        height = sizeTokens.heightTokens.height,
        borderThickNess = sizeTokens.smallSizes.thickness,
        radius = sizeTokens.radiusTokens.large,
        paddingLeft = sizeTokens.iconSizes.iconTextSpacing,
        paddingRight = sizeTokens.layoutTokens.horizontalPadding,
        paddingVertical = sizeTokens.layoutTokens.horizontalPadding,
        spaceBetweenContentAndTextEnd = sizeTokens.smallSizes.thickness,
        spaceBetweenContentAndTextStart = sizeTokens.radiusTokens.large
    )
    // Background, border and label colors are grouped first by state (enable, disable, hover,
    // focus) and then by interaction (enable, hover, focus). The border focus entry is a single
    // color rather than a variant group. Disabled borders use container.border.primary for all
    // three interactions. Enabled label text stays text.primary on hover and focus, and disabled
    // and hover labels use text.secondary throughout.
    return ButtonTokens(
        sizeTokens = chipSizeTokens,
        colorTokens = ButtonColorTokens(
            backgroundColorTokens = BackgroundColorTokens(
                enable = ColorVariantsTokens(
                    enable = colorTokens.defaultTokens.inform.primary,
                    hover = colorTokens.defaultTokens.inform.tertiary,
                    focus = colorTokens.defaultTokens.inform.secondary
                ),
                disable = ColorVariantsTokens(
                    enable = colorTokens.defaultTokens.container.background.variant.primary,
                    hover = colorTokens.defaultTokens.container.background.variant.tertiary,
                    focus = colorTokens.defaultTokens.container.background.variant.secondary
                ),
                hover = ColorVariantsTokens(
                    enable = Color.e(),
                    hover = colorTokens.defaultTokens.container.background.variant.tertiary,
                    focus = colorTokens.defaultTokens.container.background.variant.secondary
                ),
                focus = ColorVariantsTokens(
                    enable = Color.e(),
                    hover = colorTokens.defaultTokens.container.background.variant.tertiary,
                    focus = colorTokens.defaultTokens.container.background.variant.secondary
                )
            ),
            borderColorTokens = BorderColorTokens(
                enable = ColorVariantsTokens(
                    enable = Color.e(),
                    hover = Color.e(),
                    focus = Color.e()
                ),
                disable = ColorVariantsTokens(
                    enable = colorTokens.defaultTokens.container.border.primary,
                    hover = colorTokens.defaultTokens.container.border.primary,
                    focus = colorTokens.defaultTokens.container.border.primary
                ),
                hover = ColorVariantsTokens(
                    enable = Color.e(),
                    hover = Color.e(),
                    focus = Color.e()
                ),
                focus = colorTokens.defaultTokens.container.background.variant.tertiary
            ),
            tagTextColorTokens = LabelColorTokens(
                enable = ColorVariantsTokens(
                    enable = colorTokens.defaultTokens.text.primary,
                    hover = colorTokens.defaultTokens.text.primary,
                    focus = colorTokens.defaultTokens.text.primary
                ),
                disable = ColorVariantsTokens(
                    enable = colorTokens.defaultTokens.text.secondary,
                    hover = colorTokens.defaultTokens.text.secondary,
                    focus = colorTokens.defaultTokens.text.secondary
                ),
                hover = ColorVariantsTokens(
                    enable = colorTokens.defaultTokens.text.secondary,
                    hover = colorTokens.defaultTokens.text.secondary,
                    focus = colorTokens.defaultTokens.text.secondary
                )
            ),
            containerColorTokens = colorTokens.defaultTokens.outline.primary
        ),
        typographyTokens = TypographyTokens(
            labelTextStyle = typographyTokens.labelMedium,
            iconSize = IconSizeToken.Fixed(24.dp)
        )
    )
}
