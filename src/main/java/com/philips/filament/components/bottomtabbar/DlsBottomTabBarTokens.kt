package com.philips.filament.components.bottomtabbar

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.dimensions.DlsFixedSize
import ui.dls.tokens.DlsBottomTabBarColorTokens
import ui.dls.tokens.DlsBottomTabBarIconTokens
import ui.dls.tokens.DlsBottomTabBarPaddingSizeTokens
import ui.dls.tokens.DlsBottomTabBarSizeTokens
import ui.dls.tokens.DlsBottomTabBarStateColorTokens
import ui.dls.tokens.DlsBottomTabBarTokens
import ui.dls.tokens.DlsBottomTabBarTypographyTokens

/**
 * CompositionLocal for accessing Bottom Tab Bar tokens
 */
val LocalBottomTabBarTokens: ProvidableCompositionLocal<DlsBottomTabBarTokens> =
    staticCompositionLocalOf { getBottomTabBarTokens() }

/**
 * Default Bottom Tab Bar tokens
 */
private val DefaultBottomTabBarTokens = DlsBottomTabBarTokens(
    color = DlsBottomTabBarColorTokens(
        surface = Color.Unspecified,
        border = Color.Unspecified,
        default = DlsBottomTabBarStateColorTokens(
            background = Color.Unspecified,
            border = Color.Unspecified,
            content = Color.Unspecified,
            outline = Color.Unspecified,
            indicationColor = Color.Unspecified,
        ),
        active = DlsBottomTabBarStateColorTokens(
            background = Color.Unspecified,
            border = Color.Unspecified,
            content = Color.Unspecified,
            outline = Color.Unspecified,
            indicationColor = Color.Unspecified,
        )
    ),
    size = DlsBottomTabBarSizeTokens(
        padding = DlsBottomTabBarPaddingSizeTokens(
            horizontal = Dp.Unspecified,
            top = Dp.Unspecified
        ),
        cornerRadius = Dp.Unspecified,
        dividerHeight = Dp.Unspecified,
        indication = Dp.Unspecified
    ),
    typography = DlsBottomTabBarTypographyTokens(
        label = TextStyle.Default
    ),
    icon = DlsBottomTabBarIconTokens(
        size = DlsFixedSize.Regular(value = Dp.Unspecified)
    )
)

/**
 * Get the default Bottom Tab Bar tokens
 */
fun getBottomTabBarTokens(): DlsBottomTabBarTokens = DefaultBottomTabBarTokens
