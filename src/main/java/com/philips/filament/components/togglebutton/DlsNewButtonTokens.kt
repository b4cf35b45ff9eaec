/*
 * Builds one default ButtonTokens tree and publishes it through a static composition local, so
 * button composables can read sizes, colors and typography without a provider being set up. The
 * tokens value sets all eight size fields to Dp.Unspecified, reaching the Dp companion through the
 * dimensions alias from let. It sets every color to Color.Unspecified. Background, border and
 * label groups hold defaultColor, hover and active variants per style, while border adds a single
 * quietOutline color and the color set ends with one plain button color. Typography takes
 * TextStyle.Default and DlsFixedSize.Auto.
 */
package com.philips.filament.components.togglebutton

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.dimensions.DlsFixedSize
import dls.newbutton.tokens.BackgroundColorTokens
import dls.newbutton.tokens.BorderColorTokens
import dls.newbutton.tokens.ButtonColorTokens
import dls.newbutton.tokens.ColorVariantsTokens
import dls.newbutton.tokens.LabelColorTokens
import dls.newbutton.tokens.SizeTokens
import dls.newbutton.tokens.ButtonTokens
import dls.newbutton.tokens.TypographyTokens
import androidx.compose.ui.unit.Dp

/**
 * The lambda runs only when the local is read with no CompositionLocalProvider above it, so its
 * default is the shared tokens instance, and reading the later top-level declaration here is fine.
 * For example, LocalNewButtonTokens.current.size.height read at the root returns Dp.Unspecified.
 * Because this is staticCompositionLocalOf, reads are not tracked, and supplying a different value
 * recomposes the whole content under that provider. That cost is acceptable when the provided
 * tokens rarely change, and callers that need other values must provide a full ButtonTokens
 * themselves.
 */
val LocalNewButtonTokens = staticCompositionLocalOf { tokens }

/**
 * Built once as a top-level value, so every reader of the default shares this same instance. All
 * sizes are Dp.Unspecified and every color comes from Color.Unspecified. Each color group holds
 * enabled, enabledPressed and disabled states. The exceptions are the border's tertiaryDestructive
 * entry, a single shadow color, and the label colors, which have no tertiaryDestructive group.
 */
internal val tokens = Dp.let { dimensions ->
    ButtonTokens(
        size = SizeTokens(
            height = dimensions.Unspecified,
            border = dimensions.Unspecified,
            radius = dimensions.Unspecified,
            hSpacing = dimensions.Unspecified,
            paddingLeft = dimensions.Unspecified,
            paddingRight = dimensions.Unspecified,
            focusBorder = dimensions.Unspecified,
            focusRadius = dimensions.Unspecified,
        ),
        color = ButtonColorTokens(
            background = BackgroundColorTokens(
                secondary = ColorVariantsTokens(
                    defaultColor = Color.Unspecified,
                    hover = Color.Unspecified,
                    active = Color.Unspecified,
                ),
                primary = ColorVariantsTokens(
                    defaultColor = Color.Unspecified,
                    hover = Color.Unspecified,
                    active = Color.Unspecified,
                ),
                outline = ColorVariantsTokens(
                    defaultColor = Color.Unspecified,
                    hover = Color.Unspecified,
                    active = Color.Unspecified,
                ),
                quiet = ColorVariantsTokens(
                    defaultColor = Color.Unspecified,
                    hover = Color.Unspecified,
                    active = Color.Unspecified,
                ),
            ),
            border = BorderColorTokens(
                primary = ColorVariantsTokens(
                    defaultColor = Color.Unspecified,
                    hover = Color.Unspecified,
                    active = Color.Unspecified,
                ),
                outline = ColorVariantsTokens(
                    defaultColor = Color.Unspecified,
                    hover = Color.Unspecified,
                    active = Color.Unspecified,
                ),
                quiet = ColorVariantsTokens(
                    defaultColor = Color.Unspecified,
                    hover = Color.Unspecified,
                    active = Color.Unspecified,
                ),
                quietOutline = Color.Unspecified,
            ),
            label = LabelColorTokens(
                secondary = ColorVariantsTokens(
                    defaultColor = Color.Unspecified,
                    hover = Color.Unspecified,
                    active = Color.Unspecified,
                ),
                primary = ColorVariantsTokens(
                    defaultColor = Color.Unspecified,
                    hover = Color.Unspecified,
                    active = Color.Unspecified,
                ),
                quiet = ColorVariantsTokens(
                    defaultColor = Color.Unspecified,
                    hover = Color.Unspecified,
                    active = Color.Unspecified,
                ),
            ),
            button = Color.Unspecified,
        ),
        typography = TypographyTokens(
            text = TextStyle.Default,
            icon = DlsFixedSize.Auto,
        ),
    )
}
