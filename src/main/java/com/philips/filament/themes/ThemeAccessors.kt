/*
 * Exposes the color, size and typography tokens that DlsTheme provides as composable getters. Each
 * getter reads its CompositionLocal's current value, so they can only be called during composition
 * and reflect the nearest enclosing provider.
 */
package com.philips.filament.themes

import androidx.compose.runtime.Composable
import app.dls.color.DlsColorTokens
import app.dimensions.DlsSizeTokens
import app.typography.TypographyScale

object ThemeAccessors{
    
    val colors: DlsColorTokens
        @Composable get() = LocalColorTokens.current
    val sizes: DlsSizeTokens
        @Composable get() = LocalSizeTokens.current
    val typography: TypographyScale
        @Composable get() = LocalTypography.current
}
