/*
 * Builds dropdown tokens from the shared scales: sizes, two text styles and colours for the
 * default, focused and error states. The three colour states share the background and both
 * label-and-icon colours and differ only in the border.
 */
package com.philips.filament.themes

import app.dls.color.DlsColorTokens
import app.dimensions.DlsSizeTokens
import app.typography.TypographyScale
import dls.dropdown.tokens.DlsDropdownColorTokens
import dls.dropdown.tokens.DlsDropdownColorVariantsTokens
import dls.dropdown.tokens.DlsDropdownSizeTokens
import dls.dropdown.tokens.DlsDropdownTokens
import dls.dropdown.tokens.DlsDropdownTypographyTokens

fun createDropdownTheme(
    colorTokens: DlsColorTokens,
    sizeTokens: DlsSizeTokens,
    typographyTokens: TypographyScale,
): DlsDropdownTokens {
    // Several sizes reuse tokens from other components: the image size is outlineTokens.top (the
    // checkbox height), vertical spacing is gridTokens.width (the button outline gap), and
    // paddingHorizontal tier1 matches dense buttons and text fields.
    val sizeValues = DlsDropdownSizeTokens(
        paddingHorizontal = sizeTokens.layoutTokens.tier1,
        verticalDropDownSpacing = sizeTokens.gridTokens.width,
        cornerRadiusSize = sizeTokens.radiusTokens.xlarge,
        border = sizeTokens.smallSizes.compact
        , image = sizeTokens.outlineTokens.top
    )

    // Secondary option text uses overlineLarge; captionMedium is the same style as checkbox
    // labels.
    val typographyValues = DlsDropdownTypographyTokens(
        optionText = typographyTokens.captionMedium,
        optionSmallText = typographyTokens.overlineLarge
    )

    // The default border is border.first.second, focused is outline.focus (the focus colour shared
    // with buttons, checkboxes and text fields) and error is inform.yellow.
    val colorValues = DlsDropdownColorTokens(
        default = DlsDropdownColorVariantsTokens(
            background = colorTokens.defaultTokens.container.background.navigational.default,
            border = colorTokens.defaultTokens.container.border.input.hover,
            labelAndIconFilled = colorTokens.defaultTokens.text.informative,
            labelAndIconUnfilled = colorTokens.defaultTokens.text.secondary
        ),
        focused = DlsDropdownColorVariantsTokens(
            background = colorTokens.defaultTokens.container.background.navigational.default,
            border = colorTokens.defaultTokens.outline.focus,
            labelAndIconFilled = colorTokens.defaultTokens.text.informative,
            labelAndIconUnfilled = colorTokens.defaultTokens.text.secondary
        ),
        error = DlsDropdownColorVariantsTokens(
            background = colorTokens.defaultTokens.container.background.navigational.default,
            border = colorTokens.defaultTokens.inform.yellow,
            labelAndIconFilled = colorTokens.defaultTokens.text.informative,
            labelAndIconUnfilled = colorTokens.defaultTokens.text.secondary
        )
    )


    // Filled and unfilled label-and-icon colours are text.informative and text.secondary in every
    // state, so only the border needs changing to restyle a state.
    return DlsDropdownTokens(
        color = colorValues,
        size = sizeValues,
        typography = typographyValues
    )
}
