package com.philips.filament.themes

import app.dls.color.DlsColorTokens
import com.philips.filament.components.avatar.DlsAvatarColorTokens
import com.philips.filament.components.avatar.DlsAvatarFixedSizeTokens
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
    // Every color below comes from the theme's default palette.
    val default = colorTokens.default

    // The medium avatar uses containers.medium with fixedSizes.primary. The small avatar uses
    // containers.small with fixedSizes.regular. Both use spacing.extraSmall for the border.
    return DlsAvatarTokens(
        color = DlsAvatarColorTokens(
            image = DlsAvatarImageColorTokens(
                background = default.onPrimary,
                border = default.onPrimary
            ),
            icon = DlsAvatarVariantColorTokens(
                default = DlsAvatarStateVariantColorTokens(
                    background = default.primaryOn.primary,
                    border = default.onPrimary,
                    content = default.text.primary
                ),
                hover = DlsAvatarStateVariantColorTokens(
                    background = default.primaryOn.secondary,
                    border = default.onPrimary,
                    content = default.text.primary
                ),
                active = DlsAvatarStateVariantColorTokens(
                    background = default.primaryOn.tertiary,
                    border = default.onPrimary,
                    content = default.text.primary
                )
            ),
            initials = DlsAvatarVariantColorTokens(
                default = DlsAvatarStateVariantColorTokens(
                    background = default.primaryOn.primary,
                    border = default.onPrimary,
                    content = default.text.primary
                ),
                hover = DlsAvatarStateVariantColorTokens(
                    background = default.primaryOn.secondary,
                    border = default.onPrimary,
                    content = default.text.primary
                ),
                active = DlsAvatarStateVariantColorTokens(
                    background = default.primaryOn.tertiary,
                    border = default.onPrimary,
                    content = default.text.primary
                )
            )
        ),
        size = DlsAvatarSizeTokens(
            small = DlsAvatarSpecificSizeTokens(
                size = sizeTokens.heightTokens.xlarge,
                icon = DlsAvatarFixedSizeTokens(sizeTokens.spacingTokens.smallSpacing),
                cornerRadius = sizeTokens.spacingTokens.smallSpacing
            ),
            large = DlsAvatarSpecificSizeTokens(
                size = sizeTokens.heightTokens.medium,
                icon = DlsAvatarFixedSizeTokens(sizeTokens.spacingTokens.mediumSpacing),
                cornerRadius = sizeTokens.spacingTokens.smallSpacing
            )
        ),
        typography = DlsAvatarTypographyTokens(
            small = typographyTokens.overlineMedium,
            large = typographyTokens.displayMedium
        )
    )
}
