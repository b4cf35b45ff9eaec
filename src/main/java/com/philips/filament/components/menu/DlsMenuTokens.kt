package com.philips.filament.components.menu

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import dls.menu.DlsMenuColorTokens
import dls.menu.DlsMenuColorVariantTokens
import dls.menu.DlsMenuSizeTokens
import menutokens.DlsMenuTokens
import dls.menu.DlsMenuTypographyTokens

// Falls back to the default tokens when none are provided.
val LocalMenuTokens: ProvidableCompositionLocal<DlsMenuTokens> =
    staticCompositionLocalOf { menuTokens }

/**
 * Default read by LocalMenuTokens when no value is provided. As a top-level val it is built once
 * and shared by every menu without a provider. LocalMenuTokens is static, so providing a new value
 * recomposes the whole subtree. The label uses TextStyle.Default, whose fields are all
 * unspecified.
 */
val menuTokens: DlsMenuTokens =
    DlsMenuTokens(
        color = DlsMenuColorTokens(
            container = DlsMenuColorVariantTokens(
                default = Color.e(),
                active = Color.e(),
                enabled = Color.e(),
                disabled = Color.e()
            ),
            label = DlsMenuColorVariantTokens(
                default = Color.e(),
                active = Color.e(),
                enabled = Color.e(),
                disabled = Color.e()
            ),
            stateOverlay = Color.e()
        ),
        size = DlsMenuSizeTokens(
            borderWidth = Dp.b(),
            cornerSize = Dp.b(),
            gap = Dp.b(),
            iconHeight = Dp.b(),
            labelPadding = Dp.b(),
            labelWidth = Dp.b(),
            overallWidth = Dp.b()
        ),
        typography = DlsMenuTypographyTokens(label = TextStyle.Default)
    )
