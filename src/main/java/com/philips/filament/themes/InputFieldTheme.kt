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
        paddingHorizontal = sizeTokens.layoutTokens.first,
        verticalDropDownSpacing = sizeTokens.gridTokens.fifth,
        cornerRadiusSize = sizeTokens.radiusTokens.fifth,
        border = sizeTokens.smallSizes.second
        , image = sizeTokens.outlineTokens.second
    )

    // Placeholder text uses captionMedium and the title uses overlineLarge.
    val typographyValues = DlsDropdownTypographyTokens(
        optionText = typographyTokens.captionMedium,
        optionSmallText = typographyTokens.overlineLarge
    )

    // The default border is border.first.second, focused is outline.first (the focus colour shared
    // with buttons, checkboxes and text fields) and error is inform.first.
    val colorValues = DlsDropdownColorTokens(
        default = DlsDropdownColorVariantsTokens(
            background = colorTokens.defaultTokens.container.background.second,
            border = colorTokens.defaultTokens.container.border.first.second,
            labelAndIconFilled = colorTokens.defaultTokens.text.third,
            labelAndIconUnfilled = colorTokens.defaultTokens.text.fifth
        ),
        focused = DlsDropdownColorVariantsTokens(
            background = colorTokens.defaultTokens.container.background.second,
            border = colorTokens.defaultTokens.outline.first,
            labelAndIconFilled = colorTokens.defaultTokens.text.third,
            labelAndIconUnfilled = colorTokens.defaultTokens.text.fifth
        ),
        error = DlsDropdownColorVariantsTokens(
            background = colorTokens.defaultTokens.container.background.second,
            border = colorTokens.defaultTokens.inform.first,
            labelAndIconFilled = colorTokens.defaultTokens.text.third,
            labelAndIconUnfilled = colorTokens.defaultTokens.text.fifth
        )
    )


    return DlsDropdownTokens(
        color = colorValues,
        size = sizeValues,
        typography = typographyValues
    )
}
