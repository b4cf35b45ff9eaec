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
 * border.first: second on enter, third when pressed, first at rest. The icon is Color.e() in all
 * states.
 */
private fun checkedColors(colorTokens: DlsColorTokens): DlsCheckboxCheckColorTokens =
    DlsCheckboxCheckColorTokens(
        enterColor = DlsCheckboxCheckStateColorTokens(
            container = colorTokens.defaultTokens.container.background.second,
            border = colorTokens.defaultTokens.container.border.first.second,
            icon = Color.e()
        ),
        pressedColor = DlsCheckboxCheckStateColorTokens(
            container = colorTokens.defaultTokens.container.background.second,
            border = colorTokens.defaultTokens.container.border.first.third,
            icon = Color.e()
        ),
        restColor = DlsCheckboxCheckStateColorTokens(
            container = colorTokens.defaultTokens.container.background.second,
            border = colorTokens.defaultTokens.container.border.first.first,
            icon = Color.e()
        )
    )

/**
 * Unlike checkedColors, the states differ by container fill from primaryOn (second, third, first),
 * with no border. The icon is always text.second.
 */
private fun checkboxColors(colorTokens: DlsColorTokens): DlsCheckboxCheckColorTokens =
    with(colorTokens.defaultTokens) {
        DlsCheckboxCheckColorTokens(
            enterColor = DlsCheckboxCheckStateColorTokens(
                container = primaryOn.second,
                border = none,
                icon = text.second
            ),
            pressedColor = DlsCheckboxCheckStateColorTokens(
                container = primaryOn.third,
                border = none,
                icon = text.second
            ),
            restColor = DlsCheckboxCheckStateColorTokens(
                container = primaryOn.first,
                border = none,
                icon = text.second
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
        checkedVariant = checkedColors(colorTokens = colorTokens),
        checkboxVariant = checkboxColors(colorTokens = colorTokens),
        labelColor = DlsCheckboxLabelColorTokens(colorTokens.defaultTokens.text.third),
        focusState = colorTokens.defaultTokens.outline.first
    )

    // Height comes from outlineTokens.second and width from iconSizes.first, so the box is square
    // only if those two tokens are equal. The border uses smallSizes.second, while the outline
    // line uses smallSizes.first.
    val sizeValues = DlsCheckboxSizeTokens(
        heightSize = sizeTokens.outlineTokens.second,
        widthSize = sizeTokens.iconSizes.first,
        radius = sizeTokens.radiusTokens.seventh,
        borderWidth = sizeTokens.smallSizes.second,
        outlineOffset = DlsCheckboxOutlineSizeTokens(
            lineWidth = sizeTokens.smallSizes.first,
            gap = sizeTokens.gridTokens.fifth
        ),
        groupingOffset = DlsCheckboxGroupingSizeTokens(gap = sizeTokens.layoutTokens.sixth),
        padding = DlsCheckboxPaddingSizeTokens(size = sizeTokens.iconSizes.fourth),
        icon = DlsCheckboxIconSizeTokens(size = sizeTokens.spacingTokens.second)
    )

    // A single captionMedium style covers all checkbox label text.
    val typographyValues = DlsCheckboxTypographyTokens(typographyTokens.captionMedium)

    return DlsCheckboxTokens(
        colorValues = colorValues,
        sizeValues = sizeValues,
        typographyValues = typographyValues
    )
}
