/*
 * Builds search field tokens from the shared color, size and typography scales. Colors are grouped
 * by interaction state (default, hover, active, focused). Each state has a background, a border,
 * and text/icon pairs for the unfilled and filled field, and a separate selection group is added.
 * These join a size group and the input text style in one DlsSearchFieldTokens. Nothing is kept
 * between calls.
 */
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

/**
 * Only the border changes between states: the input border scale for default, hover and active,
 * and outline.focus for focused. In every state, an unfilled field uses text.tertiary for text and
 * icon and a filled field uses text.secondary, so the content color depends on whether the field
 * holds text, not on interaction. The selection handle shares outline.focus with the focused
 * border, and the selection background shares the default input border color.
 */
internal fun createSearchFieldTokens(colorTokens: DlsColorTokens, sizeTokens: DlsSizeTokens, typographyTokens: TypographyScale): DlsSearchFieldTokens {
    // All four state groups share container background.primary and text.secondary input text. They
    // differ in outline color: border.interactive primary, secondary and tertiary, and
    // outline.focus for focus. They also differ in cursor color: text.tertiary for enable and
    // disabled, text.tertiary for hover and focus. Within each group the focus and disable fill
    // entries are equal, so the fill state never changes a color. The selection handle matches the
    // focus outline color.
    val searchFieldColorTokens = DlsSearchFieldColorTokens(
        default = DlsSearchFieldStateColorTokens(
            background = colorTokens.defaultTokens.container.background.secondary.default,
            border = colorTokens.defaultTokens.container.border.input.default,
            unfilled = DlsSearchFieldFillStateColorTokens(
                text = colorTokens.defaultTokens.text.tertiary,
                icon = colorTokens.defaultTokens.text.tertiary
            ),
            filled = DlsSearchFieldFillStateColorTokens(
                text = colorTokens.defaultTokens.text.secondary,
                icon = colorTokens.defaultTokens.text.secondary
            )
        ),
        hover = DlsSearchFieldStateColorTokens(
            background = colorTokens.defaultTokens.container.background.secondary.default,
            border = colorTokens.defaultTokens.container.border.input.hover,
            unfilled = DlsSearchFieldFillStateColorTokens(
                text = colorTokens.defaultTokens.text.tertiary,
                icon = colorTokens.defaultTokens.text.tertiary
            ),
            filled = DlsSearchFieldFillStateColorTokens(
                text = colorTokens.defaultTokens.text.secondary,
                icon = colorTokens.defaultTokens.text.secondary
            )
        ),
        active = DlsSearchFieldStateColorTokens(
            background = colorTokens.defaultTokens.container.background.secondary.default,
            border = colorTokens.defaultTokens.container.border.input.active,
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
            background = colorTokens.defaultTokens.container.background.secondary.default,
            border = colorTokens.defaultTokens.outline.focus,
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
            background = colorTokens.defaultTokens.container.border.input.default,
            handle = colorTokens.defaultTokens.outline.focus,
        )
    )
    // Left and right padding both read layoutTokens.tier5, and vertical padding reads tier3.
    // Height, cornerRadius and border use the same tokens as the menu: heightTokens.xlarge,
    // radiusTokens.small and smallSizes.compact.
    val searchFieldSizeTokens = DlsSearchFieldSizeTokens(
        height = sizeTokens.heightTokens.xlarge,
        padding = DlsSearchFieldPaddingSizeTokens(
            left = sizeTokens.layoutTokens.tier5,
            right = sizeTokens.layoutTokens.tier5,
            vertical = sizeTokens.layoutTokens.tier3
        ),
        horizontalGap = sizeTokens.iconSizes.large,
        cornerRadius = sizeTokens.radiusTokens.small,
        border = sizeTokens.smallSizes.compact
    )
    val searchFieldTypographyTokens = DlsSearchFieldTypographyTokens(
        labelInput = typographyTokens.captionMedium
    )
    // The three groups are combined into one DlsSearchFieldTokens and returned unchanged.
    val tabBarTokens = DlsSearchFieldTokens(
        color = searchFieldColorTokens,
        size = searchFieldSizeTokens,
        typography = searchFieldTypographyTokens
    )
    return tabBarTokens
}
