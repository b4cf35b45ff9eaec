/*
 * Defines placeholder design tokens for color, size and typography, and publishes them as three
 * static composition locals that composables read with .current. The color set fills every nested
 * slot of DlsColorTokens with Color.Unspecified. Only the Blue base color and a disabled opacity
 * of 0.32 are concrete values. Size and typography are each built from a single argument of 1.0. A
 * CompositionLocalProvider higher in the tree overrides any of these locals; without one, .current
 * yields the shared instances declared here, and Color.isSpecified can tell that a color came from
 * this fallback.
 */
package com.philips.filament.themes

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.dimensions.DimensionTokens
import app.dimensions.DlsSizeTokens
import app.dls.color.DlsColorBackgroundContainerDefaultTokens
import app.dls.color.DlsColorBorderContainerDefaultTokens
import app.dls.color.DlsColorContainerDefaultTokens
import app.dls.color.DlsColorDefaultTokens
import app.dls.color.DlsColorExceptionDefaultTokens
import app.dls.color.DlsColorInformDefaultTokens
import app.dls.color.DlsColorInputBorderContainerDefaultTokens
import app.dls.color.DlsColorLabelDefaultTokens
import app.dls.color.DlsColorOutlineDefaultTokens
import app.dls.color.DlsColorPrimaryDefaultTokens
import app.dls.color.DlsColorSignalElementStateTokens
import app.dls.color.DlsColorSignalElementTokens
import app.dls.color.DlsColorSignalStatusTokens
import app.dls.color.DlsColorSignalTokens
import app.dls.color.DlsColorStateBackgroundContainerDefaultTokens
import app.dls.color.DlsColorSupportBackgroundContainerDefaultTokens
import app.dls.color.DlsColorSurfaceDefaultTokens
import app.dls.color.DlsColorTextExpressiveTokens
import app.dls.color.DlsColorTokens
import app.dls.color.DlsColorTrackExceptionDefaultTokens
import app.dls.color.DlsShadowVariants
import app.dls.color.DlsShadows
import app.typography.TypographyScale
import com.philips.filament.themes.color.DlsThemeColor

// Fallback values returned by the composition locals below when nothing provides them.
val colorTokens = DlsColorTokens(
    baseColor = DlsThemeColor.Blue,
    defaultTokens = DlsColorDefaultTokens(
        none = Color.Unspecified,
        primaryOn = DlsColorPrimaryDefaultTokens(
            default = Color.Unspecified,
            hover = Color.Unspecified,
            active = Color.Unspecified
        ),
        primaryOff = DlsColorPrimaryDefaultTokens(
            default = Color.Unspecified,
            hover = Color.Unspecified,
            active = Color.Unspecified
        ),
        container = DlsColorContainerDefaultTokens(
            background = DlsColorBackgroundContainerDefaultTokens(
                secondary = DlsColorStateBackgroundContainerDefaultTokens(
                    default = Color.Unspecified,
                    hover = Color.Unspecified,
                    active = Color.Unspecified
                ),
                navigational = DlsColorStateBackgroundContainerDefaultTokens(
                    default = Color.Unspecified,
                    hover = Color.Unspecified,
                    active = Color.Unspecified
                ),
                main = Color.Unspecified,
                informative = DlsColorSupportBackgroundContainerDefaultTokens(
                    default = Color.Unspecified,
                    hover = Color.Unspecified,
                    active = Color.Unspecified
                ),
                primaryInverted = DlsColorSupportBackgroundContainerDefaultTokens(
                    default = Color.Unspecified,
                    hover = Color.Unspecified,
                    active = Color.Unspecified
                ),
                inverted = DlsColorStateBackgroundContainerDefaultTokens(
                    default = Color.Unspecified,
                    hover = Color.Unspecified,
                    active = Color.Unspecified
                ),
                support = DlsColorSupportBackgroundContainerDefaultTokens(
                    default = Color.Unspecified,
                    hover = Color.Unspecified,
                    active = Color.Unspecified
                )
            ),
            border = DlsColorBorderContainerDefaultTokens(
                secondary = Color.Unspecified,
                input = DlsColorInputBorderContainerDefaultTokens(
                    default = Color.Unspecified,
                    hover = Color.Unspecified,
                    active = Color.Unspecified
                ),
                support = Color.Unspecified,
                inverted = Color.Unspecified,
                navigational = Color.Unspecified,
                disabled = Color.Unspecified
            )
        ),
        outline = DlsColorOutlineDefaultTokens(
            focus = Color.Unspecified,
            focusInverted = Color.Unspecified
        ),
        surface = DlsColorSurfaceDefaultTokens(
            main = Color.Unspecified,
            mainRemap = Color.Unspecified,
            secondary = Color.Unspecified,
            tertiary = Color.Unspecified,
            tertiaryRemap = Color.Unspecified,
            primaryColor = Color.Unspecified,
            secondaryColor = Color.Unspecified,
            backdrop = Color.Unspecified,
            expressivePrimary = Color.Unspecified,
            expressiveSecondary = Color.Unspecified,
            expressiveTertiary = Color.Unspecified,
            dimlayer = Color.Unspecified
        ),
        text = DlsColorLabelDefaultTokens(
            primary = Color.Unspecified,
            invertedStatic = Color.Unspecified,
            informative = Color.Unspecified,
            tertiary = Color.Unspecified,
            secondary = Color.Unspecified,
            primaryStatic = Color.Unspecified,
            expressive = DlsColorTextExpressiveTokens(
                default = Color.Unspecified,
                hover = Color.Unspecified,
                active = Color.Unspecified
            ),
            support = Color.Unspecified
        ),
        inform = DlsColorInformDefaultTokens(
            yellow = Color.Unspecified,
            error = Color.Unspecified,
            off = Color.Unspecified
        ),
        exception = DlsColorExceptionDefaultTokens(
            tick = Color.Unspecified,
            track = DlsColorTrackExceptionDefaultTokens(
                disabled = Color.Unspecified

            )
        ),
        disabledOpacity = 0.32f,
        signal = DlsColorSignalTokens(
            background = DlsColorSignalStatusTokens(
                information = Color.Unspecified,
                success = Color.Unspecified,
                warning = Color.Unspecified,
                error = Color.Unspecified,
                caution = Color.Unspecified,
                notice = Color.Unspecified
            ),
            border = DlsColorSignalStatusTokens(
                information = Color.Unspecified,
                success = Color.Unspecified,
                warning = Color.Unspecified,
                error = Color.Unspecified,
                caution = Color.Unspecified,
                notice = Color.Unspecified
            ),
            label = DlsColorSignalStatusTokens(
                information = Color.Unspecified,
                success = Color.Unspecified,
                warning = Color.Unspecified,
                error = Color.Unspecified,
                caution = Color.Unspecified,
                notice = Color.Unspecified
            ),
            DlsColorSignalElementTokens(
                information = DlsColorSignalElementStateTokens(
                    default = Color.Unspecified,
                    hover = Color.Unspecified,
                    active = Color.Unspecified
                ),
                success = DlsColorSignalElementStateTokens(
                    default = Color.Unspecified,
                    hover = Color.Unspecified,
                    active = Color.Unspecified
                ),
                warning = DlsColorSignalElementStateTokens(
                    default = Color.Unspecified,
                    hover = Color.Unspecified,
                    active = Color.Unspecified
                ),
                error = DlsColorSignalElementStateTokens(
                    default = Color.Unspecified,
                    hover = Color.Unspecified,
                    active = Color.Unspecified
                ),
                caution = DlsColorSignalElementStateTokens(
                    default = Color.Unspecified,
                    hover = Color.Unspecified,
                    active = Color.Unspecified
                )
            )
        ),
        shadows = DlsShadows(
            borderShadowColor = DlsShadowVariants(
                surface = Color.Unspecified,
                elevated = Color.Unspecified
            ), directShadowColor = DlsShadowVariants(
                surface = Color.Unspecified,
                elevated = Color.Unspecified
            ),
            elevatedShadowColor = Color.Unspecified
        )
    )
)
/**
 * Size fallback built from a DimensionTokens whose base is 1.0, wrapped in DlsSizeTokens. Like the
 * other top-level vals here, it is initialized once, when the file's generated class is first
 * loaded. The default lambdas below return these references rather than building new objects, so
 * every composition without a provider receives this same instance.
 */
val sizeTokens = DlsSizeTokens(dimensionTokens = DimensionTokens(base = 1.0))
/**
 * Typography fallback created from the single value 1.0, passed to TypographyScale positionally.
 * It shares the one-time top-level initialization of the values above, so all readers of the
 * default see one object.
 */
val typography = TypographyScale(1.0)
/**
 * staticCompositionLocalOf runs its lambda only when .current is read with no enclosing provider,
 * and here that lambda returns the shared colorTokens. Reads of a static local are not tracked one
 * by one, so a provider that supplies a new DlsColorTokens recomposes its whole subtree. That
 * suits a theme value that seldom changes, but frequent swaps are costly. Declaring the type as
 * ProvidableCompositionLocal is what lets callers write LocalColorTokens provides someTokens.
 */
val LocalColorTokens: ProvidableCompositionLocal<DlsColorTokens> = staticCompositionLocalOf { colorTokens }
/**
 * Same pattern for sizes: a provider's value wins, and otherwise the sizeTokens built on 1.0 is
 * returned. Providing a different DlsSizeTokens, for example one built with another base,
 * invalidates everything beneath that provider, not only the composables that read sizes.
 */
val LocalSizeTokens: ProvidableCompositionLocal<DlsSizeTokens> = staticCompositionLocalOf { sizeTokens }
/**
 * Typography local, the last of the three. All three can be supplied together in one
 * CompositionLocalProvider call with several provides pairs. Any local left out falls back to its
 * own default above, regardless of the others. Because the type is TypographyScale, a provider
 * must pass a whole scale rather than individual styles.
 */
val LocalTypography: ProvidableCompositionLocal<TypographyScale> = staticCompositionLocalOf { typography }
