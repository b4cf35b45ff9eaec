/*
 * Builds checkbox tokens: two private builders return rest, hover and pressed colours, one for the
 * unselected box and one for the selected or indeterminate box, and createCheckboxTheme combines
 * them with a single label colour, the focus outline colour, sizes and one text style. Both
 * builders only read colorTokens.defaultTokens, so they can run in any order. The builder named
 * checkedColors supplies the unselected slot and checkboxColors the selected one.
 */
package com.philips.filament.themes

import androidx.compose.ui.graphics.Color
import app.dls.color.DlsColorTokens
import app.dimensions.DlsSizeTokens
import app.typography.TypographyScale
import com.philips.filament.components.checkbox.DlsCheckboxCheckColorTokens
import com.philips.filament.components.checkbox.DlsCheckboxCheckStateColorTokens
import com.philips.filament.components.checkbox.DlsCheckboxColorTokens
import com.philips.filament.components.checkbox.DlsCheckboxGroupingSizeTokens
import com.philips.filament.components.checkbox.DlsCheckboxIconSizeTokens
import com.philips.filament.components.checkbox.DlsCheckboxLabelColorTokens
import com.philips.filament.components.checkbox.DlsCheckboxOutlineSizeTokens
import com.philips.filament.components.checkbox.DlsCheckboxPaddingSizeTokens
import com.philips.filament.components.checkbox.DlsCheckboxSizeTokens
import com.philips.filament.components.checkbox.DlsCheckboxTokens
import com.philips.filament.components.checkbox.DlsCheckboxTypographyTokens

/**
 * The container is background.second in every state, and only the border steps through
 * border.first: second on enter, third when pressed, first at rest. The icon is Color.Unspecified in all
 * states.
 */
private fun checkedColors(colorTokens: DlsColorTokens): DlsCheckboxCheckColorTokens =
    DlsCheckboxCheckColorTokens(
        default = DlsCheckboxCheckStateColorTokens(
            background = colorTokens.defaultTokens.container.background.navigational.default,
            border = colorTokens.defaultTokens.container.border.input.hover,
            checkmark = Color.Unspecified
        ),
        hover = DlsCheckboxCheckStateColorTokens(
            background = colorTokens.defaultTokens.container.background.navigational.default,
            border = colorTokens.defaultTokens.container.border.input.active,
            checkmark = Color.Unspecified
        ),
        active = DlsCheckboxCheckStateColorTokens(
            background = colorTokens.defaultTokens.container.background.navigational.default,
            border = colorTokens.defaultTokens.container.border.input.default,
            checkmark = Color.Unspecified
        )
    )

/**
 * Unlike checkedColors, the states differ by container fill from primaryOn (second, third, first),
 * with no border. The icon is always text.invertedStatic.
 */
private fun checkboxColors(colorTokens: DlsColorTokens): DlsCheckboxCheckColorTokens =
    with(colorTokens.defaultTokens) {
        // The selected box is filled from primaryOn with no border, while the unselected one keeps
        // a constant navigational fill and varies its border from container.border.input; as in
        // the button builders the hover slot takes .active and the pressed slot .default, and the
        // check mark is text.invertedStatic.
        DlsCheckboxCheckColorTokens(
            default = DlsCheckboxCheckStateColorTokens(
                background = primaryOn.hover,
                border = none,
                checkmark = text.invertedStatic
            ),
            hover = DlsCheckboxCheckStateColorTokens(
                background = primaryOn.active,
                border = none,
                checkmark = text.invertedStatic
            ),
            active = DlsCheckboxCheckStateColorTokens(
                background = primaryOn.default,
                border = none,
                checkmark = text.invertedStatic
            )
        )
    }

/**
 * The checked and checkbox variants are built separately. The label colour text.informative and the
 * focus colour outline.focus are shared by both.
 */
fun createCheckboxTheme(
    colorTokens: DlsColorTokens,
    sizeTokens: DlsSizeTokens,
    typographyTokens: TypographyScale,
): DlsCheckboxTokens {

    // The label colour is one value, not a per-state set, so it does not change with hover, press
    // or selection; outline.focus is the same focus colour the buttons use.
    val colorValues = DlsCheckboxColorTokens(
        unselected = checkedColors(colorTokens = colorTokens),
        selectedIndeterminate = checkboxColors(colorTokens = colorTokens),
        label = DlsCheckboxLabelColorTokens(colorTokens.defaultTokens.text.informative),
        outline = colorTokens.defaultTokens.outline.focus
    )

    // The outline width (halfUnit) and gap (gridTokens.width) match the button borderWidth and
    // outlineGap, and the icon size (mediumSpacing) matches the button icon, so those components
    // move together when these tokens change; padding.nestedLeft is iconSizes.large and
    // grouping.verticalGap is tier6.
    val sizeValues = DlsCheckboxSizeTokens(
        height = sizeTokens.outlineTokens.top,
        horizontalGap = sizeTokens.iconSizes.compact,
        cornerRadius = sizeTokens.radiusTokens.unbounded,
        borderWidth = sizeTokens.smallSizes.compact,
        outline = DlsCheckboxOutlineSizeTokens(
            width = sizeTokens.smallSizes.halfUnit,
            gap = sizeTokens.gridTokens.width
        ),
        grouping = DlsCheckboxGroupingSizeTokens(verticalGap = sizeTokens.layoutTokens.tier6),
        padding = DlsCheckboxPaddingSizeTokens(nestedLeft = sizeTokens.iconSizes.large),
        icon = DlsCheckboxIconSizeTokens(size = sizeTokens.spacingTokens.mediumSpacing)
    )

    // One text style, captionMedium, also used by hyperlinks and dropdown options.
    val typographyValues = DlsCheckboxTypographyTokens(typographyTokens.captionMedium)

    return DlsCheckboxTokens(
        color = colorValues,
        size = sizeValues,
        typography = typographyValues
    )
}
