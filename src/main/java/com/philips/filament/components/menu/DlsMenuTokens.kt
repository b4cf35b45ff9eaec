/*
 * Supplies the menu component's tokens through composition: a static composition local hands out a
 * default token set whenever no provider sets one. Because the local is static, replacing the
 * provided value recomposes the whole subtree under the provider, not just the composables that
 * read it. That suits values that rarely change, such as a theme.
 */
package com.philips.filament.components.menu

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import dls.menu.DlsMenuColorTokens
import dls.menu.DlsMenuColorVariantTokens
import dls.menu.DlsMenuSizeTokens
import dls.menu.DlsMenuTokens
import dls.menu.DlsMenuTypographyTokens

// Falls back to the default tokens when none are provided.
internal val LocalMenuTokens: ProvidableCompositionLocal<DlsMenuTokens> =
    staticCompositionLocalOf { menuTokens }

/**
 * Every color and dimension here is Unspecified and the option text uses TextStyle.Default. As a
 * result, the default and active states look identical and carry no concrete values. The menu only
 * gets its real appearance when concrete tokens are provided through LocalMenuTokens.
 */
internal val menuTokens: DlsMenuTokens =
    DlsMenuTokens(
        color = DlsMenuColorTokens(
            default = DlsMenuColorVariantTokens(
                background = Color.Unspecified,
                textIcon = Color.Unspecified,
                checkmark = Color.Unspecified,
                border = Color.Unspecified
            ),
            active = DlsMenuColorVariantTokens(
                background = Color.Unspecified,
                textIcon = Color.Unspecified,
                checkmark = Color.Unspecified,
                border = Color.Unspecified
            ),
            hover = Color.Unspecified
        ),
        size = DlsMenuSizeTokens(
            height = Dp.Unspecified,
            verticalPadding = Dp.Unspecified,
            horizontalPadding = Dp.Unspecified,
            iconTextSpacing = Dp.Unspecified,
            cornerRadius = Dp.Unspecified,
            border = Dp.Unspecified,
            icon = Dp.Unspecified
        ),
        typography = DlsMenuTypographyTokens(optionText = TextStyle.Default)
    )
