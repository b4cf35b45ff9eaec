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
            background = colorTokens.defaultTokens.container.background.second,
            border = colorTokens.defaultTokens.container.border.first.second,
            checkmark = Color.Unspecified
        ),
        hover = DlsCheckboxCheckStateColorTokens(
            background = colorTokens.defaultTokens.container.background.second,
            border = colorTokens.defaultTokens.container.border.first.third,
            checkmark = Color.Unspecified
        ),
        active = DlsCheckboxCheckStateColorTokens(
            background = colorTokens.defaultTokens.container.background.second,
            border = colorTokens.defaultTokens.container.border.first.first,
            checkmark = Color.Unspecified
        )
    )

/**
 * Unlike checkedColors, the states differ by container fill from primaryOn (second, third, first),
 * with no border. The icon is always text.second.
 */
private fun checkboxColors(colorTokens: DlsColorTokens): DlsCheckboxCheckColorTokens =
    with(colorTokens.defaultTokens) {
        DlsCheckboxCheckColorTokens(
            default = DlsCheckboxCheckStateColorTokens(
                background = primaryOn.second,
                border = none,
                checkmark = text.second
            ),
            hover = DlsCheckboxCheckStateColorTokens(
                background = primaryOn.third,
                border = none,
                checkmark = text.second
            ),
            active = DlsCheckboxCheckStateColorTokens(
                background = primaryOn.first,
                border = none,
                checkmark = text.second
            )
        )
    }

/**
 * The checked and checkbox variants are built separately. The label colour text.third and the
 * focus colour outline.first are shared by both.
 */
fun createCheckboxTheme(
    colorTokens: DlsColorTokens,
    sizeTokens: DlsSizeTokens,
    typographyTokens: TypographyScale,
): DlsCheckboxTokens {

    val colorValues = DlsCheckboxColorTokens(
        unselected = checkedColors(colorTokens = colorTokens),
        selectedIndeterminate = checkboxColors(colorTokens = colorTokens),
        label = DlsCheckboxLabelColorTokens(colorTokens.defaultTokens.text.third),
        outline = colorTokens.defaultTokens.outline.first
    )

    // Height comes from outlineTokens.second and width from iconSizes.first, so the box is square
    // only if those two tokens are equal. The border uses smallSizes.second, while the outline
    // line uses smallSizes.first.
    val sizeValues = DlsCheckboxSizeTokens(
        height = sizeTokens.outlineTokens.second,
        horizontalGap = sizeTokens.iconSizes.first,
        cornerRadius = sizeTokens.radiusTokens.seventh,
        borderWidth = sizeTokens.smallSizes.second,
        outline = DlsCheckboxOutlineSizeTokens(
            width = sizeTokens.smallSizes.first,
            gap = sizeTokens.gridTokens.fifth
        ),
        padding = DlsCheckboxGroupingSizeTokens(verticalGap = sizeTokens.layoutTokens.sixth),
        grouping = DlsCheckboxPaddingSizeTokens(nestedLeft = sizeTokens.iconSizes.fourth),
        icon = DlsCheckboxIconSizeTokens(size = sizeTokens.spacingTokens.second)
    )

    // A single captionMedium style covers all checkbox label text.
    val typographyValues = DlsCheckboxTypographyTokens(typographyTokens.captionMedium)

    return DlsCheckboxTokens(
        color = colorValues,
        size = sizeValues,
        typography = typographyValues
    )
}
