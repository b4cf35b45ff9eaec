/*
 * Supplies placeholder badge tokens and a composition local through which screens can swap in real
 * ones. The local is private and reached only through getLocalBadgeTokens. When no value is
 * provided above a reader, the local's factory calls getBadgeTokens. That returns one shared
 * DlsBadgeTokens whose colors are all Color.Unspecified, sizes all Dp.Unspecified and text style
 * TextStyle.Default.
 */
package com.philips.filament.components.badge

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import dls.badge.DlsBadgeBackground
import dls.badge.DlsBadgeColorTokens
import dls.badge.DlsBadgeColorVariants
import dls.badge.DlsBadgeSizeTokens
import dls.badge.DlsBadgeTokens
import dls.badge.DlsBadgeTypographyTokens

/**
 * CompositionLocal for accessing Badge component tokens
 */
private val LocalBadgeTokens = staticCompositionLocalOf { getBadgeTokens() }

/**
 * Default Badge tokens
 */
private val DefaultBadgeTokens = DlsBadgeTokens(
    color = DlsBadgeColorTokens(
        background = DlsBadgeBackground(
            default = DlsBadgeColorVariants(
                default = Color.Unspecified,
                success = Color.Unspecified,
                warning = Color.Unspecified,
                theme = Color.Unspecified
            ),
            dot = DlsBadgeColorVariants(
                default = Color.Unspecified,
                success = Color.Unspecified,
                warning = Color.Unspecified,
                theme = Color.Unspecified
            )
        ),
        label = DlsBadgeColorVariants(
            default = Color.Unspecified,
            success = Color.Unspecified,
            warning = Color.Unspecified,
            theme = Color.Unspecified
        )
    ),
    size = DlsBadgeSizeTokens(
        dotSize = Dp.Unspecified,
        radiusSize = Dp.Unspecified,
        paddingLeft = Dp.Unspecified,
        paddingRight = Dp.Unspecified,
        paddingTop = Dp.Unspecified,
        paddingBottom = Dp.Unspecified
    ),
    typography = DlsBadgeTypographyTokens(
        textStyle = TextStyle.Default
    )
)

/**
 * Every call returns the same instance, so callers see identical placeholder values and
 * reference-equal tokens.
 */
fun getBadgeTokens(): DlsBadgeTokens {
    return DefaultBadgeTokens
}

/**
 * Exposes the private local so a CompositionLocalProvider can supply real tokens with provides.
 * Because it is static, changing the provided value recomposes the whole provided subtree, not
 * only its readers.
 */
fun getLocalBadgeTokens(): ProvidableCompositionLocal<DlsBadgeTokens> {
    return LocalBadgeTokens
}
