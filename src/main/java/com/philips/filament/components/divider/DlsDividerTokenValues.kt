/*
 * Defines the fallback divider tokens and the static composition local that DlsDivider reads. The
 * JvmName makes Java callers see these properties on DlsDividerTokensKt. Colour, height and corner
 * radius are unspecified, and width is 1f.
 */
@file:JvmName("DlsDividerTokensKt")

package com.philips.filament.components.divider

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

public val dividerTokens: DlsDividerTokens = Dp.let { dimensions ->
    DlsDividerTokens(
        color = DlsDividerColorTokens(
            background = Color.Unspecified,
        ),
        size = DlsDividerSizeTokens(
            horizontal = DlsDividerHorizontalSizeTokens(
                height = dimensions.Unspecified,
                width = 1f,
                cornerRadius = dimensions.Unspecified
            )
        )
    )
}

/**
 * Without a CompositionLocalProvider above it, LocalDividerTokens.current returns dividerTokens.
 */
public val LocalDividerTokens: ProvidableCompositionLocal<DlsDividerTokens> =
        staticCompositionLocalOf { dividerTokens }
