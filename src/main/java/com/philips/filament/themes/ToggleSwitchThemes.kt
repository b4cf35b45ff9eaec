/*
 * Builds toggle switch tokens: off and on check states, each with default, hover and active
 * blocks, plus one focus outline color and a size block. The background follows the state,
 * primaryOff.* when off and primaryOn.* when on, and the border is text.invertedStatic everywhere.
 * Every thumb applies the same base-color rule. Icons are text.invertedStatic when off and match
 * their background when on. The function reads only colorTokens and sizeTokens and keeps no state.
 */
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
 * The width uses heightTokens.xlarge and the height heightTokens.medium, so the track proportions
 * come from two steps of one height scale. The focus ring is iconSizes.large thick with a
 * gridTokens.width gap. The icon shape takes smallSpacing, the same token whose size gives the
 * corner radius.
 */
fun createToggleSwitchTokens(
    colorTokens: DlsColorTokens,
    sizeTokens: DlsSizeTokens
): DlsToggleSwitchTokens {
    // In the on states the icon equals its background. For example, the on hover block uses
    // primaryOn.hover for both, so the icon does not contrast with the track there.
    val default = colorTokens.defaultTokens

    // Icons use onPrimary for focus in all states. Handles use each state's own default color for
    // focus instead. One shared outline.focus draws the focus ring.
    return DlsToggleSwitchTokens(

        color = DlsToggleSwitchColorTokens(
            off = DlsToggleSwitchCheckStateColorTokens(
                default = DlsToggleSwitchInteractionStateColorTokens(
                    background = default.primaryOff.default,
                    border = default.text.invertedStatic,
                    thumb = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                        // Hover follows one rule in all six state blocks: Lime uses
                        // surface.main, every other base color uses text.primary. Changing it
                        // here means changing it in every block.
                        default.surface.main
                    } else {
                        // For every base color except Lime, the thumb is text.primary. All six
                        // blocks repeat this choice, so a change of base color flips every thumb
                        // at once rather than one state at a time.
                        default.text.primary
                    },
                    icon = default.text.invertedStatic
                ),
                hover = DlsToggleSwitchInteractionStateColorTokens(
                    background = default.primaryOff.hover,
                    border = default.text.invertedStatic,
                    thumb = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                        default.surface.main
                    } else {
                        default.text.primary
                    },
                    icon = default.text.invertedStatic
                ),
                active = DlsToggleSwitchInteractionStateColorTokens(
                    background = default.primaryOff.active,
                    border = default.text.invertedStatic,
                    thumb = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                        default.surface.main
                    } else {
                        default.text.primary
                    },
                    icon = default.text.invertedStatic
                )
            ),
            on = DlsToggleSwitchCheckStateColorTokens(
                default = DlsToggleSwitchInteractionStateColorTokens(
                    background = default.primaryOn.default,
                    border = default.text.invertedStatic,
                    thumb = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                        // The on state keeps the same thumb and border colors as the off state.
                        // Toggling therefore changes only the background and the icon, never the
                        // thumb.
                        default.surface.main
                    } else {
                        default.text.primary
                    },
                    icon = default.primaryOn.default
                ),
                hover = DlsToggleSwitchInteractionStateColorTokens(
                    background = default.primaryOn.hover,
                    border = default.text.invertedStatic,
                    thumb = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                        default.surface.main
                    } else {
                        default.text.primary
                    },
                    icon = default.primaryOn.hover
                ),
                active = DlsToggleSwitchInteractionStateColorTokens(
                    background = default.primaryOn.active,
                    border = default.text.invertedStatic,
                    thumb = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                        default.surface.main
                    } else {
                        default.text.primary
                    },
                    icon = default.primaryOn.active
                )
            ),
            focus = DlsToggleSwitchFocusColorTokens(
                outline = default.outline.focus
            )
        ),

        size = DlsToggleSwitchSizeTokens(
            height = sizeTokens.heightTokens.medium,
            width = sizeTokens.heightTokens.xlarge,
            padding = sizeTokens.paddingTokens.small,
            cornerRadius = sizeTokens.spacingTokens.smallSpacing.size,
            border = sizeTokens.smallSizes.compact,
            focus = DlsToggleSwitchFocusSizeTokens(
                outline = sizeTokens.iconSizes.large,
                gap = sizeTokens.gridTokens.width,
            ),
            icon = DlsToggleSwitchShapeTokens(sizeTokens.spacingTokens.smallSpacing)
        )
    )
}
