/*
 * Supplies the fallback that `LocalToggleSwitchTokens` uses when no provider is present. In that
 * fallback every color is `Color.Unspecified`, every dimension is `Dp.Unspecified`, and the icon
 * size is `DlsFixedSize.Auto`. So the switch only gets real colors and sizes where a theme
 * provides tokens.
 */
package com.philips.filament.components.toggleswitch

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.dimensions.DlsFixedSize

/**
 * ToggleSwitch tokens description.
 */
val LocalToggleSwitchTokens = compositionLocalOf { getToggleSwitchTokens() }

/**
 * Built once when the file loads. The on and off color sets come from separate factory calls, so
 * they are distinct but equal data objects.
 */
private val DefaultToggleSwitchTokens =
    DlsToggleSwitchTokens(
        DlsToggleSwitchColorTokens(
            createCheckStateColors(),
            createCheckStateColors(),
            DlsToggleSwitchFocusColorTokens(outline = Color.Unspecified),
        ),
        DlsToggleSwitchSizeTokens(
            height = Dp.Unspecified,
            width = Dp.Unspecified,
            cornerRadius = Dp.Unspecified,
            padding = Dp.Unspecified,
            border = Dp.Unspecified,
            focus = DlsToggleSwitchFocusSizeTokens(Dp.Unspecified, Dp.Unspecified),
            icon =
                DlsToggleSwitchShapeTokens(
                    size = DlsFixedSize.Auto,
                ),
        ),
    )

/**
 * Returns the same shared instance on every call.
 */
fun getToggleSwitchTokens(): DlsToggleSwitchTokens {
    return DefaultToggleSwitchTokens
}

private fun createCheckStateColors() =
    DlsToggleSwitchCheckStateColorTokens(
        default = createInteractionStateColors(),
        hover = createInteractionStateColors(),
        active = createInteractionStateColors(),
    )

/**
 * All four interaction-state colors start unspecified.
 */
private fun createInteractionStateColors() =
    DlsToggleSwitchInteractionStateColorTokens(
        background = Color.Unspecified,
        thumb = Color.Unspecified,
        icon = Color.Unspecified,
        border = Color.Unspecified,
    )

/**
 * Groups the color tokens and size tokens that `DlsToggleSwitch` reads.
 */
data class DlsToggleSwitchTokens(

    val color: DlsToggleSwitchColorTokens,

    val size: DlsToggleSwitchSizeTokens
)
