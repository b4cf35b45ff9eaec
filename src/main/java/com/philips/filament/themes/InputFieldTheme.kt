package com.philips.filament.themes

import app.dls.color.DlsColorTokens
import app.dimensions.DlsSizeTokens
import app.typography.TypographyScale
import dls.dropdown.tokens.DlsDropdownColorTokens
import dls.dropdown.tokens.DlsDropdownColorVariantsTokens
import dls.dropdown.tokens.DlsDropdownSizeTokens
import dls.dropdown.tokens.DlsDropdownTokens
import dls.dropdown.tokens.DlsDropdownTypographyTokens

/**
 * The three colour variants share background and font colours and differ only in the border.
 */
fun createDropdownTheme(
    colorTokens: DlsColorTokens,
    sizeTokens: DlsSizeTokens,
    typographyTokens: TypographyScale,
): DlsDropdownTokens {
    // Width takes smallSizes.second, the token other themes here use for border width, while
    // height comes from outlineTokens.second, the same token as the checkbox height.
    val sizeValues = DlsDropdownSizeTokens(
        padding = sizeTokens.layoutTokens.first,
        gap = sizeTokens.gridTokens.fifth,
        radius = sizeTokens.radiusTokens.fifth,
        width = sizeTokens.smallSizes.second
        , height = sizeTokens.outlineTokens.second
    )

    // Placeholder text uses captionMedium and the title uses overlineLarge.
    val typographyValues = DlsDropdownTypographyTokens(
        placeholderFont = typographyTokens.captionMedium,
        titleFont = typographyTokens.overlineLarge
    )

    // The default border is border.first.second, focused is outline.first (the focus colour shared
    // with buttons, checkboxes and text fields) and error is inform.first.
    val colorValues = DlsDropdownColorTokens(
        defaultVariant = DlsDropdownColorVariantsTokens(
            background = colorTokens.defaultTokens.container.background.second,
            border = colorTokens.defaultTokens.container.border.first.second,
            placeholderFont = colorTokens.defaultTokens.text.third,
            titleFont = colorTokens.defaultTokens.text.fifth
        ),
        focusedVariant = DlsDropdownColorVariantsTokens(
            background = colorTokens.defaultTokens.container.background.second,
            border = colorTokens.defaultTokens.outline.first,
            placeholderFont = colorTokens.defaultTokens.text.third,
            titleFont = colorTokens.defaultTokens.text.fifth
        ),
        errorVariant = DlsDropdownColorVariantsTokens(
            background = colorTokens.defaultTokens.container.background.second,
            border = colorTokens.defaultTokens.inform.first,
            placeholderFont = colorTokens.defaultTokens.text.third,
            titleFont = colorTokens.defaultTokens.text.fifth
        )
    )


    return DlsDropdownTokens(
        colorValues = colorValues,
        sizeValues = sizeValues,
        typographyValues = typographyValues
    )
}
