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
    themeColor = DlsThemeColor.Blue,
    defaultTokens = DlsColorDefaultTokens(
        focus = Color.e(),
        primaryDefaultTokens = DlsColorPrimaryDefaultTokens(
            container = Color.e(),
            onContainer = Color.e(),
            border = Color.e()
        ),
        primaryAlternativeDefaultTokens = DlsColorPrimaryDefaultTokens(
            container = Color.e(),
            onContainer = Color.e(),
            border = Color.e()
        ),
        containerDefaultTokens = DlsColorContainerDefaultTokens(
            backgroundContainerDefaultTokens = DlsColorBackgroundContainerDefaultTokens(
                primaryDefaultTokens = DlsColorStateBackgroundContainerDefaultTokens(
                    enabled = Color.e(),
                    disabled = Color.e(),
                    invert = Color.e()
                ),
                primaryAlternativeDefaultTokens = DlsColorStateBackgroundContainerDefaultTokens(
                    enabled = Color.e(),
                    disabled = Color.e(),
                    invert = Color.e()
                ),
                card = Color.e(),
                menu = DlsColorSupportBackgroundContainerDefaultTokens(
                    enabled = Color.e(),
                    disabled = Color.e(),
                    invert = Color.e()
                ),
                modal = DlsColorSupportBackgroundContainerDefaultTokens(
                    enabled = Color.e(),
                    disabled = Color.e(),
                    invert = Color.e()
                ),
                bar = DlsColorStateBackgroundContainerDefaultTokens(
                    enabled = Color.e(),
                    disabled = Color.e(),
                    invert = Color.e()
                ),
                dialog = DlsColorSupportBackgroundContainerDefaultTokens(
                    enabled = Color.e(),
                    disabled = Color.e(),
                    invert = Color.e()
                )
            ),
            borderContainerDefaultTokens = DlsColorBorderContainerDefaultTokens(
                accessory = Color.e(),
                inputBorderContainerDefaultTokens = DlsColorInputBorderContainerDefaultTokens(
                    enabled = Color.e(),
                    disabled = Color.e(),
                    error = Color.e()
                ),
                divider = Color.e(),
                selector = Color.e(),
                toggle = Color.e(),
                selected = Color.e()
            )
        ),
        outlineDefaultTokens = DlsColorOutlineDefaultTokens(
            inputOutline = Color.e(),
            buttonOutline = Color.e()
        ),
        surfaceDefaultTokens = DlsColorSurfaceDefaultTokens(
            panel = Color.e(),
            table = Color.e(),
            headerResting = Color.e(),
            headerActive = Color.e(),
            row = Color.e(),
            rowHover = Color.e(),
            rowSelected = Color.e(),
            rowActive = Color.e(),
            footer = Color.e(),
            elementDivider = Color.e(),
            rowDivider = Color.e(),
            headerDivider = Color.e()
        ),
        labelDefaultTokens = DlsColorLabelDefaultTokens(
            label = Color.e(),
            labelTitle = Color.e(),
            labelDisabled = Color.e(),
            onContainer = Color.e(),
            onPrimaryDefault = Color.e(),
            onPrimaryAlternative = Color.e(),
            textExpressiveDefaultTokens = DlsColorTextExpressiveTokens(
                white = Color.e(),
                red = Color.e(),
                orange = Color.e()
            ),
            placeholder = Color.e()
        ),
        informDefaultTokens = DlsColorInformDefaultTokens(
            secondaryInform = Color.e(),
            primaryInform = Color.e(),
            alternativeInform = Color.e()
        ),
        exceptionDefaultTokens = DlsColorExceptionDefaultTokens(
            exception = Color.e(),
            exceptionTrackDefaultTokens = DlsColorTrackExceptionDefaultTokens(
                border = Color.e()

            )
        ),
        overlay = 0.32f,
        statusTokens = DlsColorSignalTokens(
            signalStatusTokens = DlsColorSignalStatusTokens(
                informAlternative = Color.e(),
                informSecondary = Color.e(),
                background = Color.e(),
                informPrimary = Color.e(),
                sliderTrack = Color.e(),
                sliderTick = Color.e()
            ),
            signalStatusTokens2 = DlsColorSignalStatusTokens(
                informAlternative = Color.e(),
                informSecondary = Color.e(),
                background = Color.e(),
                informPrimary = Color.e(),
                sliderTrack = Color.e(),
                sliderTick = Color.e()
            ),
            signalStatusTokens3 = DlsColorSignalStatusTokens(
                informAlternative = Color.e(),
                informSecondary = Color.e(),
                background = Color.e(),
                informPrimary = Color.e(),
                sliderTrack = Color.e(),
                sliderTick = Color.e()
            ),
            DlsColorSignalElementTokens(
                dynamic = DlsColorSignalElementStateTokens(
                    background = Color.e(),
                    onBackground = Color.e(),
                    border = Color.e()
                ),
                white = DlsColorSignalElementStateTokens(
                    background = Color.e(),
                    onBackground = Color.e(),
                    border = Color.e()
                ),
                red = DlsColorSignalElementStateTokens(
                    background = Color.e(),
                    onBackground = Color.e(),
                    border = Color.e()
                ),
                orange = DlsColorSignalElementStateTokens(
                    background = Color.e(),
                    onBackground = Color.e(),
                    border = Color.e()
                ),
                chart = DlsColorSignalElementStateTokens(
                    background = Color.e(),
                    onBackground = Color.e(),
                    border = Color.e()
                )
            )
        ),
        shadows = DlsShadows(
            default = DlsShadowVariants(
                cardElevation = Color.e(),
                floatingElevation = Color.e()
            ), translucent = DlsShadowVariants(
                cardElevation = Color.e(),
                floatingElevation = Color.e()
            ),
            modalElevation = Color.e()
        )
    )
)
/**
 * This top-level val is built once, when the file's class is first loaded, and is read-only. Every
 * unprovided read of LocalSizeTokens shares it. A screen that needs another sizeFactor must
 * provide its own DlsSizeTokens through LocalSizeTokens instead of changing this value.
 */
val sizeTokens = DlsSizeTokens(dimensionTokens = DimensionTokens(sizeFactor = 1.0))
/**
 * This is the shared fallback for LocalTypography and follows the same single-instance rule as
 * sizeTokens. To use another scale, provide a new TypographyScale rather than edit this value.
 */
val typography = TypographyScale(1.0)
/**
 * A static local does not track who reads it. When a CompositionLocalProvider supplies a new
 * value, all content under that provider recomposes, not only the composables that read it. That
 * fits theme tokens, which are swapped rarely and read in many places. A value that changes often
 * would cost less with compositionLocalOf. The default lambda runs only when the local is read
 * with no provider above it. It returns the top-level colorTokens instance, so every unprovided
 * read gets the same object.
 */
val LocalColorTokens: ProvidableCompositionLocal<DlsColorTokens> = staticCompositionLocalOf { colorTokens }
/**
 * The same static-local rules as LocalColorTokens apply. Composables outside any provider get
 * sizeTokens, built with sizeFactor 1.0. Supplying a new DlsSizeTokens recomposes everything
 * beneath the provider.
 */
val LocalSizeTokens: ProvidableCompositionLocal<DlsSizeTokens> = staticCompositionLocalOf { sizeTokens }
/**
 * The same static-local rules apply. Reads with no provider get the shared typography instance.
 * Providing a different TypographyScale recomposes the whole subtree under that provider.
 */
val LocalTypography: ProvidableCompositionLocal<TypographyScale> = staticCompositionLocalOf { typography }
