package com.philips.filament.themes

import app.dls.color.DlsColorTokens
import com.philips.filament.components.toggleswitch.DlsToggleSwitchCheckStateColorTokens
import com.philips.filament.components.toggleswitch.DlsToggleSwitchColorTokens
import com.philips.filament.components.toggleswitch.DlsToggleSwitchFocusColorTokens
import com.philips.filament.components.toggleswitch.DlsToggleSwitchFocusSizeTokens
import com.philips.filament.components.toggleswitch.DlsToggleSwitchInteractionStateColorTokens
import com.philips.filament.components.toggleswitch.DlsToggleSwitchShapeTokens
import com.philips.filament.components.toggleswitch.DlsToggleSwitchSizeTokens
import com.philips.filament.components.toggleswitch.DlsToggleSwitchTokens
import com.philips.filament.themes.color.DlsThemeColor
import app.dimensions.DlsSizeTokens

/**
 * Builds toggle switch tokens for the icon and the handle in the checked, unchecked and
 * indeterminate states. Each state has its own default color. Every state uses onPrimary when
 * pressed.
 */
fun createToggleSwitchTokens(
    colorTokens: DlsColorTokens,
    sizeTokens: DlsSizeTokens
): DlsToggleSwitchTokens {
    // Every color below comes from the theme's default palette.
    val default = colorTokens.default

    // Icons use onPrimary for focus in all states. Handles use each state's own default color for
    // focus instead. One shared outline.primary draws the focus ring.
    return DlsToggleSwitchTokens(

        color = DlsToggleSwitchColorTokens(
            icons = DlsToggleSwitchCheckStateColorTokens(
                checked = DlsToggleSwitchInteractionStateColorTokens(
                    default = default.accent.primary,
                    pressed = default.onPrimary,
                    hover = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                        // Hover follows one rule in all six state blocks: Lime uses
                        // surface.primary, every other base color uses text.primary. Changing it
                        // here means changing it in every block.
                        default.surface.primary
                    } else {
                        default.text.primary
                    },
                    focus = default.onPrimary
                ),
                unchecked = DlsToggleSwitchInteractionStateColorTokens(
                    default = default.accent.secondary,
                    pressed = default.onPrimary,
                    hover = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                        default.surface.primary
                    } else {
                        default.text.primary
                    },
                    focus = default.onPrimary
                ),
                indeterminate = DlsToggleSwitchInteractionStateColorTokens(
                    default = default.accent.tertiary,
                    pressed = default.onPrimary,
                    hover = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                        default.surface.primary
                    } else {
                        default.text.primary
                    },
                    focus = default.onPrimary
                )
            ),
            handle = DlsToggleSwitchCheckStateColorTokens(
                checked = DlsToggleSwitchInteractionStateColorTokens(
                    default = default.primaryOn.primary,
                    pressed = default.onPrimary,
                    hover = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                        default.surface.primary
                    } else {
                        default.text.primary
                    },
                    focus = default.primaryOn.primary
                ),
                unchecked = DlsToggleSwitchInteractionStateColorTokens(
                    default = default.primaryOn.secondary,
                    pressed = default.onPrimary,
                    hover = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                        default.surface.primary
                    } else {
                        default.text.primary
                    },
                    focus = default.primaryOn.secondary
                ),
                indeterminate = DlsToggleSwitchInteractionStateColorTokens(
                    default = default.primaryOn.tertiary,
                    pressed = default.onPrimary,
                    hover = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                        default.surface.primary
                    } else {
                        default.text.primary
                    },
                    focus = default.primaryOn.tertiary
                )
            ),
            focus = DlsToggleSwitchFocusColorTokens(
                outline = default.outline.primary
            )
        ),

        size = DlsToggleSwitchSizeTokens(
            handleSize = sizeTokens.height.secondary,
            trackHeight = sizeTokens.height.default,
            trackRadius = sizeTokens.radius.full,
            trackPadding = sizeTokens.spacing.small,
            handleDimension = sizeTokens.padding.small,
            focus = DlsToggleSwitchFocusSizeTokens(
                iconOffset = sizeTokens.icons.large,
                outlineWidth = sizeTokens.grid.large,
            ),
            shape = DlsToggleSwitchShapeTokens(sizeTokens.fixedSizes.wide)
        )
    )
}
