/*
 * Builds the ButtonTokens set for the newer button component from the shared color, size and
 * typography scales, using one local size group and a single nested constructor expression. Colors
 * are grouped by style (primary, secondary, outline, quiet) and, within each style, by
 * defaultColor, hover and active. Nearly every value is read from the arguments. The exceptions
 * are the Color.Unspecified entries (Compose's marker for no color set) and the fixed 24.dp icon
 * size, which stay the same whatever theme is passed. No state is kept, so the function can be
 * called any number of times in any order.
 */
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
import app.dimensions.DlsFixedSize
import app.typography.TypographyScale

/**
 * Primary backgrounds step through inform.yellow, off and error. Secondary, outline and quiet read
 * container.background.secondary, with hover taking its active token and active taking its hover
 * token; outline and quiet start from Color.Unspecified. Among the variant borders only outline
 * has a color, container.border.secondary in all three interactions, and quietOutline is a single
 * color. Label primary is text.primary everywhere, and secondary and quiet are text.secondary
 * everywhere, so interaction never changes label color. The button entry takes outline.focus.
 */
fun createNewButtonTokens(colorTokens: DlsColorTokens, sizeTokens: DlsSizeTokens, typographyTokens: TypographyScale)
        : ButtonTokens {
    // radius and focusRadius both read radiusTokens.large, and border and focusBorder both read
    // smallSizes.compact, so the focus values equal the normal ones. paddingLeft reads
    // iconSizes.large, while paddingRight and hSpacing both read layoutTokens.tier5.
    val chipSizeTokens = SizeTokens(
        height = sizeTokens.heightTokens.xlarge,
        border = sizeTokens.smallSizes.compact,
        radius = sizeTokens.radiusTokens.large,
        paddingLeft = sizeTokens.iconSizes.large,
        paddingRight = sizeTokens.layoutTokens.tier5,
        hSpacing = sizeTokens.layoutTokens.tier5,
        focusBorder = sizeTokens.smallSizes.compact,
        focusRadius = sizeTokens.radiusTokens.large
    )
    // Background, border and label colors are grouped first by state (enable, disable, hover,
    // focus) and then by interaction (enable, hover, focus). The border focus entry is a single
    // color rather than a variant group. Disabled borders use container.border.secondary for all
    // three interactions. Enabled label text stays text.primary on hover and focus, and disabled
    // and hover labels use text.secondary throughout.
    return ButtonTokens(
        size = chipSizeTokens,
        color = ButtonColorTokens(
            background = BackgroundColorTokens(
                primary = ColorVariantsTokens(
                    defaultColor = colorTokens.defaultTokens.inform.yellow,
                    hover = colorTokens.defaultTokens.inform.off,
                    active = colorTokens.defaultTokens.inform.error
                ),
                secondary = ColorVariantsTokens(
                    defaultColor = colorTokens.defaultTokens.container.background.secondary.default,
                    hover = colorTokens.defaultTokens.container.background.secondary.active,
                    active = colorTokens.defaultTokens.container.background.secondary.hover
                ),
                outline = ColorVariantsTokens(
                    defaultColor = Color.Unspecified,
                    hover = colorTokens.defaultTokens.container.background.secondary.active,
                    active = colorTokens.defaultTokens.container.background.secondary.hover
                ),
                quiet = ColorVariantsTokens(
                    defaultColor = Color.Unspecified,
                    hover = colorTokens.defaultTokens.container.background.secondary.active,
                    active = colorTokens.defaultTokens.container.background.secondary.hover
                )
            ),
            border = BorderColorTokens(
                primary = ColorVariantsTokens(
                    defaultColor = Color.Unspecified,
                    hover = Color.Unspecified,
                    active = Color.Unspecified
                ),
                outline = ColorVariantsTokens(
                    defaultColor = colorTokens.defaultTokens.container.border.secondary,
                    hover = colorTokens.defaultTokens.container.border.secondary,
                    active = colorTokens.defaultTokens.container.border.secondary
                ),
                quiet = ColorVariantsTokens(
                    defaultColor = Color.Unspecified,
                    hover = Color.Unspecified,
                    active = Color.Unspecified
                ),
                quietOutline = colorTokens.defaultTokens.container.background.secondary.active
            ),
            label = LabelColorTokens(
                primary = ColorVariantsTokens(
                    defaultColor = colorTokens.defaultTokens.text.primary,
                    hover = colorTokens.defaultTokens.text.primary,
                    active = colorTokens.defaultTokens.text.primary
                ),
                secondary = ColorVariantsTokens(
                    defaultColor = colorTokens.defaultTokens.text.secondary,
                    hover = colorTokens.defaultTokens.text.secondary,
                    active = colorTokens.defaultTokens.text.secondary
                ),
                quiet = ColorVariantsTokens(
                    defaultColor = colorTokens.defaultTokens.text.secondary,
                    hover = colorTokens.defaultTokens.text.secondary,
                    active = colorTokens.defaultTokens.text.secondary
                )
            ),
            button = colorTokens.defaultTokens.outline.focus
        ),
        typography = TypographyTokens(
            text = typographyTokens.labelMedium,
            icon = DlsFixedSize.Regular(24.dp)
        )
    )
}
