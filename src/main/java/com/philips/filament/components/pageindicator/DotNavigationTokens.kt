/*
 * Provides the composition local that DlsPageIndicator reads, with a default when no provider is
 * set.
 */
package com.philips.filament.components.pageindicator

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * With compositionLocalOf, readers recompose when a provider supplies a new value.
 */
internal val LocalPageIndicatorTokens = compositionLocalOf { defaultTokens }

/**
 * Every default is Unspecified, so a theme must provide real values.
 */
private val defaultTokens = DlsPageIndicatorTokens(
    color = DlsPageIndicatorColorTokens(
        selected = Color.Unspecified,
        unselected = Color.Unspecified
    ),
    size = Dp.run {
        DlsPageIndicatorSizesTokens(
            dotSize = Unspecified,
            spaceBetweenDot = Unspecified,
            radius = Unspecified,
            dashHeight = Unspecified,
            dashWidthSmall = Unspecified,
            dashWidthHuge = Unspecified,
            spaceBetweenDash = Unspecified,
        )
    }
)
