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
import slidertokens.DlsSliderStatelessColorTokens
import ui.dls.slider.DlsSliderStatelessEnDisabledColorTokens
import slidertokens.DlsSliderTokens
import ui.dls.slider.DlsSliderTypographyTokens

/**
 * compositionLocalOf tracks reads, so a new provided value recomposes only readers. The lambda
 * runs after DefaultSliderTokens is initialized.
 */
val LocalSliderTokens = compositionLocalOf { DefaultSliderTokens }

/**
 * Several constructors here take positional arguments. Reordering parameters in those token
 * classes would silently shift values between slots.
 */
val DefaultSliderTokens = DlsSliderTokens(
    color = DlsSliderColorTokens(
        handle = DlsSliderStatelessColorTokens(DlsSliderStatelessEnDisabledColorTokens(Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified)),
        text = DlsSliderStatefulColorTokens(
            selected = DlsSliderStatefulStateColorTokens(Color.Unspecified, Color.Unspecified, Color.Unspecified),
            selectedWithFeedback = DlsSliderStatefulStateColorTokens(Color.Unspecified, Color.Unspecified, Color.Unspecified),
            unSelected = DlsSliderStatefulStateColorTokens(Color.Unspecified, Color.Unspecified, Color.Unspecified)
        ),
        trackOutline = DlsSliderOutlineColorTokens(Color.Unspecified)
    ),
    size = DlsSliderSizeTokens(
        height = Dp.Unspecified,
        textWidth = Dp.Unspecified,
        width = Dp.Unspecified,
        trackHeight = Dp.Unspecified,
        trackWidth = Dp.Unspecified,
        padding = DlsSliderPaddingSizeTokens(Dp.Unspecified),
        spaceBetween = Dp.Unspecified,
        feedbackSpace = Dp.Unspecified,
        sliderOutline = DlsSliderOutlineSizeTokens(Dp.Unspecified,Dp.Unspecified)
    ),
    typography = DlsSliderTypographyTokens(TextStyle.Default, TextStyle.Default)
)
