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
        enableStateColors = DlsSearchFieldStateColorTokens(
            containerColor = colorTokens.defaultTokens.container.background.primary,
            outlineColor = colorTokens.defaultTokens.container.border.interactive.primary,
            cursorColors = DlsSearchFieldFillStateColorTokens(
                focus = colorTokens.defaultTokens.text.quaternary,
                disable = colorTokens.defaultTokens.text.quaternary
            ),
            inputTextColors = DlsSearchFieldFillStateColorTokens(
                focus = colorTokens.defaultTokens.text.secondary,
                disable = colorTokens.defaultTokens.text.secondary
            )
        ),
        disabledStateColors = DlsSearchFieldStateColorTokens(
            containerColor = colorTokens.defaultTokens.container.background.primary,
            outlineColor = colorTokens.defaultTokens.container.border.interactive.secondary,
            cursorColors = DlsSearchFieldFillStateColorTokens(
                focus = colorTokens.defaultTokens.text.quaternary,
                disable = colorTokens.defaultTokens.text.quaternary
            ),
            inputTextColors = DlsSearchFieldFillStateColorTokens(
                focus = colorTokens.defaultTokens.text.secondary,
                disable = colorTokens.defaultTokens.text.secondary
            )
        ),
        hoverStateColors = DlsSearchFieldStateColorTokens(
            containerColor = colorTokens.defaultTokens.container.background.primary,
            outlineColor = colorTokens.defaultTokens.container.border.interactive.tertiary,
            cursorColors = DlsSearchFieldFillStateColorTokens(
                focus = colorTokens.defaultTokens.text.tertiary,
                disable = colorTokens.defaultTokens.text.tertiary
            ),
            inputTextColors = DlsSearchFieldFillStateColorTokens(
                focus = colorTokens.defaultTokens.text.secondary,
                disable = colorTokens.defaultTokens.text.secondary
            )
        ),
        focusStateColors = DlsSearchFieldStateColorTokens(
            containerColor = colorTokens.defaultTokens.container.background.primary,
            outlineColor = colorTokens.defaultTokens.outline.primary,
            cursorColors = DlsSearchFieldFillStateColorTokens(
                focus = colorTokens.defaultTokens.text.tertiary,
                disable = colorTokens.defaultTokens.text.tertiary
            ),
            inputTextColors = DlsSearchFieldFillStateColorTokens(
                focus = colorTokens.defaultTokens.text.secondary,
                disable = colorTokens.defaultTokens.text.secondary
            )
        ),
        textSelectionColors = DlsSearchFieldSelectionColorTokens(
            backgroundColor = colorTokens.defaultTokens.container.border.interactive.primary,
            handleColor = colorTokens.defaultTokens.outline.primary,
        )
    )
    // Start and end padding come from layoutTokens.paddingLeft and paddingRight, and vertical
    // padding from verticalPadding. The height reads heightTokens.height, the same token as the
    // menu height, so the two stay equal.
    val searchFieldSizeTokens = DlsSearchFieldSizeTokens(
        height = sizeTokens.heightTokens.height,
        paddingSizes = DlsSearchFieldPaddingSizeTokens(
            padding = sizeTokens.layoutTokens.paddingLeft,
            paddingEnd = sizeTokens.layoutTokens.paddingRight,
            paddingVertical = sizeTokens.layoutTokens.verticalPadding
        ),
        textFieldSpacing = sizeTokens.iconSizes.iconTextSpacing,
        cornerRadius = sizeTokens.radiusTokens.small,
        borderThickness = sizeTokens.smallSizes.border
    )
    val searchFieldTypographyTokens = DlsSearchFieldTypographyTokens(
        labelTextStyle = typographyTokens.captionMedium
    )
    val tabBarTokens = DlsSearchFieldTokens(
        dlsSearchFieldColorTokens = searchFieldColorTokens,
        dlsSearchFieldSizeTokens = searchFieldSizeTokens,
        dlsSearchFieldTypographyTokens = searchFieldTypographyTokens
    )
    return tabBarTokens
}
