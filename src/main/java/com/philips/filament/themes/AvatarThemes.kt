/*
 * Maps the theme's default color tokens, the size tokens and the typography scale into one avatar
 * token tree. The image avatar uses text.invertedStatic for both background and border. The
 * initials and icon avatars each get default, hover and active blocks. In those blocks only the
 * background follows the state (primaryOn.default, .hover, .active); content stays
 * text.invertedStatic and the border stays text.primary. Two size classes, large and small, share
 * one corner radius, smallSpacing.size. The function keeps no state and does not look at the base
 * color.
 */
package com.philips.filament.themes

import app.dls.color.DlsColorTokens
import com.philips.filament.components.avatar.DlsAvatarColorTokens
import com.philips.filament.components.avatar.DlsAvatarIconSize
import com.philips.filament.components.avatar.DlsAvatarImageColorTokens
import com.philips.filament.components.avatar.DlsAvatarSizeTokens
import com.philips.filament.components.avatar.DlsAvatarSpecificSizeTokens
import com.philips.filament.components.avatar.DlsAvatarStateVariantColorTokens
import com.philips.filament.components.avatar.DlsAvatarTokens
import com.philips.filament.components.avatar.DlsAvatarTypographyTokens
import com.philips.filament.components.avatar.DlsAvatarVariantColorTokens
import app.dimensions.DlsSizeTokens
import app.typography.TypographyScale

/**
 * Builds avatar tokens. Text avatars and icon avatars get identical color mappings for each
 * variant: primary, secondary and tertiary use primaryOn.default, primaryOn.hover and
 * primaryOn.active for the container. All of them use onPrimary for content and text.primary for
 * the outline. Edit both blocks together to keep them matching.
 */
fun createAvatarTokens(
    colorTokens: DlsColorTokens,
    sizeTokens: DlsSizeTokens,
    typographyTokens: TypographyScale,
): DlsAvatarTokens {
    // Every color below is read from this one group.
    val default = colorTokens.defaultTokens

    // The two size classes are crossed on spacing. The large avatar takes heightTokens.xlarge with
    // a smallSpacing icon, while the small one takes heightTokens.medium with a mediumSpacing
    // icon. The typography follows the size class: overlineMedium for small, displayMedium for
    // large.
    return DlsAvatarTokens(
        color = DlsAvatarColorTokens(
            image = DlsAvatarImageColorTokens(
                background = default.text.invertedStatic,
                border = default.text.invertedStatic
            ),
            initials = DlsAvatarVariantColorTokens(
                default = DlsAvatarStateVariantColorTokens(
                    background = default.primaryOn.default,
                    content = default.text.invertedStatic,
                    border = default.text.primary
                ),
                hover = DlsAvatarStateVariantColorTokens(
                    background = default.primaryOn.hover,
                    content = default.text.invertedStatic,
                    border = default.text.primary
                ),
                active = DlsAvatarStateVariantColorTokens(
                    background = default.primaryOn.active,
                    content = default.text.invertedStatic,
                    border = default.text.primary
                )
            ),
            icon = DlsAvatarVariantColorTokens(
                default = DlsAvatarStateVariantColorTokens(
                    background = default.primaryOn.default,
                    content = default.text.invertedStatic,
                    border = default.text.primary
                ),
                hover = DlsAvatarStateVariantColorTokens(
                    background = default.primaryOn.hover,
                    content = default.text.invertedStatic,
                    border = default.text.primary
                ),
                active = DlsAvatarStateVariantColorTokens(
                    background = default.primaryOn.active,
                    content = default.text.invertedStatic,
                    border = default.text.primary
                )
            )
        ),
        size = DlsAvatarSizeTokens(
            large = DlsAvatarSpecificSizeTokens(
                size = sizeTokens.heightTokens.xlarge,
                icon = DlsAvatarIconSize(sizeTokens.spacingTokens.smallSpacing),
                cornerRadius = sizeTokens.spacingTokens.smallSpacing.size
            ),
            small = DlsAvatarSpecificSizeTokens(
                size = sizeTokens.heightTokens.medium,
                icon = DlsAvatarIconSize(sizeTokens.spacingTokens.mediumSpacing),
                cornerRadius = sizeTokens.spacingTokens.smallSpacing.size
            )
        ),
        typography = DlsAvatarTypographyTokens(
            small = typographyTokens.overlineMedium,
            large = typographyTokens.displayMedium
        )
    )
}
