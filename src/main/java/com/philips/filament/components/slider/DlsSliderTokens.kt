/*
 * Defines the fallback slider tokens, with every color unspecified, every size unspecified and
 * both text styles at their default, and exposes them through an internal composition local.
 * Colors are split into a stateless group, a stateful group keyed by default, hover and active,
 * and an outline color.
 */
package com.philips.filament.components.slider

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

import androidx.compose.ui.unit.Dp

import ui.dls.slider.DlsSliderColorTokens
import ui.dls.slider.DlsSliderOutlineColorTokens
import ui.dls.slider.DlsSliderOutlineSizeTokens
import ui.dls.slider.DlsSliderPaddingSizeTokens
import ui.dls.slider.DlsSliderSizeTokens
import ui.dls.slider.DlsSliderStatefulColorTokens
import ui.dls.slider.DlsSliderStatefulStateColorTokens
import ui.dls.slider.DlsSliderStatelessColorTokens
import ui.dls.slider.DlsSliderStatelessEnDisabledColorTokens
import ui.dls.slider.DlsSliderTokens
import ui.dls.slider.DlsSliderTypographyTokens

/**
 * Unlike the search field and scaffold locals, this one is non-static, so only composables that
 * read it recompose when a provided value changes.
 */
internal val LocalSliderTokens = compositionLocalOf { DefaultSliderTokens }

/**
 * Arguments passed positionally bind in constructor order: four colors for the stateless group,
 * three for each stateful state, two outline sizes and two text styles.
 */
internal val DefaultSliderTokens = DlsSliderTokens(
    color = DlsSliderColorTokens(
        stateless = DlsSliderStatelessColorTokens(DlsSliderStatelessEnDisabledColorTokens(Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified)),
        stateful = DlsSliderStatefulColorTokens(
            default = DlsSliderStatefulStateColorTokens(Color.Unspecified, Color.Unspecified, Color.Unspecified),
            hover = DlsSliderStatefulStateColorTokens(Color.Unspecified, Color.Unspecified, Color.Unspecified),
            active = DlsSliderStatefulStateColorTokens(Color.Unspecified, Color.Unspecified, Color.Unspecified)
        ),
        outline = DlsSliderOutlineColorTokens(Color.Unspecified)
    ),
    size = DlsSliderSizeTokens(
        heightWithoutLabel = Dp.Unspecified,
        thumbDiameter = Dp.Unspecified,
        thumbBorder = Dp.Unspecified,
        trackHeight = Dp.Unspecified,
        cornerRadius = Dp.Unspecified,
        padding = DlsSliderPaddingSizeTokens(Dp.Unspecified),
        horizontalGap = Dp.Unspecified,
        verticalGap = Dp.Unspecified,
        outline = DlsSliderOutlineSizeTokens(Dp.Unspecified,Dp.Unspecified)
    ),
    typography = DlsSliderTypographyTokens(TextStyle.Default, TextStyle.Default)
)
