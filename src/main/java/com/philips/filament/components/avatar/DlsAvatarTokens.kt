/*
 * Defines the avatar token bundle and its composition local. The default bundle is a placeholder:
 * its colours and sizes are unspecified and its text styles are TextStyle.Default. Avatars read
 * LocalAvatarTokens.current, so real values must be provided above them in the tree.
 */
package com.philips.filament.components.avatar

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import icons.IconTokens

/**
 * Readers fall back to the placeholder tokens unless a value is provided above them.
 */
val LocalAvatarTokens = compositionLocalOf { tokens }

data class DlsAvatarTokens(
    val color: DlsAvatarColorTokens,
    val size: DlsAvatarSizeTokens,
    val typography: DlsAvatarTypographyTokens,
)

val tokens = DlsAvatarTokens(
    color = DlsAvatarColorTokens(
        image = DlsAvatarImageColorTokens(
            background = Color.Unspecified,
            border = Color.Unspecified
        ),
        icon = createVariantColorTokens(),
        initials = createVariantColorTokens()
    ),
    size = DlsAvatarSizeTokens(
        small = createSizeTokens(),
        large = createSizeTokens()
    ),
    typography = DlsAvatarTypographyTokens(
        small = TextStyle.Default,
        large = TextStyle.Default
    )
)

private fun createVariantColorTokens() = DlsAvatarVariantColorTokens(
    default = DlsAvatarStateVariantColorTokens(Color.Unspecified, Color.Unspecified, Color.Unspecified),
    hover = DlsAvatarStateVariantColorTokens(Color.Unspecified, Color.Unspecified, Color.Unspecified),
    active = DlsAvatarStateVariantColorTokens(Color.Unspecified, Color.Unspecified, Color.Unspecified)
)

/**
 * Small and large use the same factory, so they get identical placeholder sizes. Only the icon
 * size takes a real value from IconTokens.
 */
private fun createSizeTokens() = DlsAvatarSpecificSizeTokens(
    size = Dp.Unspecified,
    icon = DlsAvatarIconSize(IconTokens.Size.Avatar),
    cornerRadius = Dp.Unspecified,
)
