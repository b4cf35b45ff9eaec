package com.philips.filament.components.slider

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.d0_2
import androidx.compose.ui.text.TextStyle

import n1.h_2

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
        handle = DlsSliderStatelessColorTokens(DlsSliderStatelessEnDisabledColorTokens(d0_2.b.e(), d0_2.b.e(), d0_2.b.e(), d0_2.b.e())),
        text = DlsSliderStatefulColorTokens(
            selected = DlsSliderStatefulStateColorTokens(d0_2.b.e(), d0_2.b.e(), d0_2.b.e()),
            selectedWithFeedback = DlsSliderStatefulStateColorTokens(d0_2.b.e(), d0_2.b.e(), d0_2.b.e()),
            unSelected = DlsSliderStatefulStateColorTokens(d0_2.b.e(), d0_2.b.e(), d0_2.b.e())
        ),
        trackOutline = DlsSliderOutlineColorTokens(d0_2.b.e())
    ),
    size = DlsSliderSizeTokens(
        height = h_2.c.b(),
        textWidth = h_2.c.b(),
        width = h_2.c.b(),
        trackHeight = h_2.c.b(),
        trackWidth = h_2.c.b(),
        padding = DlsSliderPaddingSizeTokens(h_2.c.b()),
        spaceBetween = h_2.c.b(),
        feedbackSpace = h_2.c.b(),
        sliderOutline = DlsSliderOutlineSizeTokens(h_2.c.b(),h_2.c.b())
    ),
    typography = DlsSliderTypographyTokens(TextStyle.Default, TextStyle.Default)
)
