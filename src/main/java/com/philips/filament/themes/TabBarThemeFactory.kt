package com.philips.filament.themes

import app.dls.color.DlsColorTokens
import app.dimensions.DlsSizeTokens
import searchfield.DlsSearchFieldColorTokens
import searchfield.DlsSearchFieldFillStateColorTokens
import searchfield.DlsSearchFieldPaddingSizeTokens
import searchfield.DlsSearchFieldSelectionColorTokens
import searchfield.DlsSearchFieldSizeTokens
import searchfield.DlsSearchFieldStateColorTokens
import searchfield.DlsSearchFieldTokens
import searchfield.DlsSearchFieldTypographyTokens
import app.typography.TypographyScale

fun createSearchFieldTokens(colorTokens: DlsColorTokens, sizeTokens: DlsSizeTokens, typographyTokens: TypographyScale): DlsSearchFieldTokens {
    // All four state groups share container background.primary and text.secondary input text. They
    // differ in outline color: border.interactive primary, secondary and tertiary, and
    // outline.primary for focus. They also differ in cursor color: text.quaternary for enable and
    // disabled, text.tertiary for hover and focus. Within each group the focus and disable fill
    // entries are equal, so the fill state never changes a color. The selection handle matches the
    // focus outline color.
    val searchFieldColorTokens = DlsSearchFieldColorTokens(
        default = DlsSearchFieldStateColorTokens(
            background = colorTokens.defaultTokens.container.background.primary,
            border = colorTokens.defaultTokens.container.border.interactive.primary,
            unfilled = DlsSearchFieldFillStateColorTokens(
                text = colorTokens.defaultTokens.text.quaternary,
                icon = colorTokens.defaultTokens.text.quaternary
            ),
            filled = DlsSearchFieldFillStateColorTokens(
                text = colorTokens.defaultTokens.text.secondary,
                icon = colorTokens.defaultTokens.text.secondary
            )
        ),
        hover = DlsSearchFieldStateColorTokens(
            background = colorTokens.defaultTokens.container.background.primary,
            border = colorTokens.defaultTokens.container.border.interactive.secondary,
            unfilled = DlsSearchFieldFillStateColorTokens(
                text = colorTokens.defaultTokens.text.quaternary,
                icon = colorTokens.defaultTokens.text.quaternary
            ),
            filled = DlsSearchFieldFillStateColorTokens(
                text = colorTokens.defaultTokens.text.secondary,
                icon = colorTokens.defaultTokens.text.secondary
            )
        ),
        active = DlsSearchFieldStateColorTokens(
            background = colorTokens.defaultTokens.container.background.primary,
            border = colorTokens.defaultTokens.container.border.interactive.tertiary,
            unfilled = DlsSearchFieldFillStateColorTokens(
                text = colorTokens.defaultTokens.text.tertiary,
                icon = colorTokens.defaultTokens.text.tertiary
            ),
            filled = DlsSearchFieldFillStateColorTokens(
                text = colorTokens.defaultTokens.text.secondary,
                icon = colorTokens.defaultTokens.text.secondary
            )
        ),
        focused = DlsSearchFieldStateColorTokens(
            background = colorTokens.defaultTokens.container.background.primary,
            border = colorTokens.defaultTokens.outline.primary,
            unfilled = DlsSearchFieldFillStateColorTokens(
                text = colorTokens.defaultTokens.text.tertiary,
                icon = colorTokens.defaultTokens.text.tertiary
            ),
            filled = DlsSearchFieldFillStateColorTokens(
                text = colorTokens.defaultTokens.text.secondary,
                icon = colorTokens.defaultTokens.text.secondary
            )
        ),
        selection = DlsSearchFieldSelectionColorTokens(
            background = colorTokens.defaultTokens.container.border.interactive.primary,
            handle = colorTokens.defaultTokens.outline.primary,
        )
    )
    // Start and end padding come from layoutTokens.paddingLeft and paddingRight, and vertical
    // padding from verticalPadding. The height reads heightTokens.height, the same token as the
    // menu height, so the two stay equal.
    val searchFieldSizeTokens = DlsSearchFieldSizeTokens(
        height = sizeTokens.heightTokens.height,
        padding = DlsSearchFieldPaddingSizeTokens(
            left = sizeTokens.layoutTokens.paddingLeft,
            right = sizeTokens.layoutTokens.paddingRight,
            vertical = sizeTokens.layoutTokens.verticalPadding
        ),
        horizontalGap = sizeTokens.iconSizes.iconTextSpacing,
        cornerRadius = sizeTokens.radiusTokens.small,
        border = sizeTokens.smallSizes.border
    )
    val searchFieldTypographyTokens = DlsSearchFieldTypographyTokens(
        labelInput = typographyTokens.captionMedium
    )
    val tabBarTokens = DlsSearchFieldTokens(
        color = searchFieldColorTokens,
        size = searchFieldSizeTokens,
        typography = searchFieldTypographyTokens
    )
    return tabBarTokens
}
