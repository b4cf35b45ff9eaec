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
    // focus instead. One shared outline.focus draws the focus ring.
    return DlsToggleSwitchTokens(

        color = DlsToggleSwitchColorTokens(
            off = DlsToggleSwitchCheckStateColorTokens(
                default = DlsToggleSwitchInteractionStateColorTokens(
                    background = default.accent.primary,
                    border = default.onPrimary,
                    thumb = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                        // Hover follows one rule in all six state blocks: Lime uses
                        // surface.main, every other base color uses text.primary. Changing it
                        // here means changing it in every block.
                        default.surface.primary
                    } else {
                        default.text.primary
                    },
                    icon = default.onPrimary
                ),
                hover = DlsToggleSwitchInteractionStateColorTokens(
                    background = default.accent.secondary,
                    border = default.onPrimary,
                    thumb = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                        default.surface.primary
                    } else {
                        default.text.primary
                    },
                    icon = default.onPrimary
                ),
                active = DlsToggleSwitchInteractionStateColorTokens(
                    background = default.accent.tertiary,
                    border = default.onPrimary,
                    thumb = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                        default.surface.primary
                    } else {
                        default.text.primary
                    },
                    icon = default.onPrimary
                )
            ),
            on = DlsToggleSwitchCheckStateColorTokens(
                default = DlsToggleSwitchInteractionStateColorTokens(
                    background = default.primaryOn.primary,
                    border = default.onPrimary,
                    thumb = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                        default.surface.primary
                    } else {
                        default.text.primary
                    },
                    icon = default.primaryOn.primary
                ),
                hover = DlsToggleSwitchInteractionStateColorTokens(
                    background = default.primaryOn.secondary,
                    border = default.onPrimary,
                    thumb = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                        default.surface.primary
                    } else {
                        default.text.primary
                    },
                    icon = default.primaryOn.secondary
                ),
                active = DlsToggleSwitchInteractionStateColorTokens(
                    background = default.primaryOn.tertiary,
                    border = default.onPrimary,
                    thumb = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                        default.surface.primary
                    } else {
                        default.text.primary
                    },
                    icon = default.primaryOn.tertiary
                )
            ),
            focus = DlsToggleSwitchFocusColorTokens(
                outline = default.outline.primary
            )
        ),

        size = DlsToggleSwitchSizeTokens(
            height = sizeTokens.heightTokens.medium,
            width = sizeTokens.heightTokens.xlarge,
            padding = sizeTokens.radiusTokens.unbounded,
            cornerRadius = sizeTokens.spacingTokens.smallSpacing,
            border = sizeTokens.paddingTokens.small,
            focus = DlsToggleSwitchFocusSizeTokens(
                outline = sizeTokens.iconSizes.large,
                gap = sizeTokens.gridTokens.width,
            ),
            icon = DlsToggleSwitchShapeTokens(sizeTokens.spacingTokens.smallSpacing)
        )
    )
}
