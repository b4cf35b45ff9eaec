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
 * variant: primary, secondary and tertiary use primaryOn.primary, primaryOn.secondary and
 * primaryOn.tertiary for the container. All of them use onPrimary for content and text.primary for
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
                imageContainer = default.onPrimary,
                imageContent = default.onPrimary
            ),
            text = DlsAvatarVariantColorTokens(
                primary = DlsAvatarStateVariantColorTokens(
                    container = default.primaryOn.primary,
                    content = default.onPrimary,
                    outline = default.text.primary
                ),
                secondary = DlsAvatarStateVariantColorTokens(
                    container = default.primaryOn.secondary,
                    content = default.onPrimary,
                    outline = default.text.primary
                ),
                tertiary = DlsAvatarStateVariantColorTokens(
                    container = default.primaryOn.tertiary,
                    content = default.onPrimary,
                    outline = default.text.primary
                )
            ),
            icon = DlsAvatarVariantColorTokens(
                primary = DlsAvatarStateVariantColorTokens(
                    container = default.primaryOn.primary,
                    content = default.onPrimary,
                    outline = default.text.primary
                ),
                secondary = DlsAvatarStateVariantColorTokens(
                    container = default.primaryOn.secondary,
                    content = default.onPrimary,
                    outline = default.text.primary
                ),
                tertiary = DlsAvatarStateVariantColorTokens(
                    container = default.primaryOn.tertiary,
                    content = default.onPrimary,
                    outline = default.text.primary
                )
            )
        ),
        size = DlsAvatarSizeTokens(
            avatarMD = DlsAvatarSpecificSizeTokens(
                icon = sizeTokens.containers.medium,
                iconIndent = DlsAvatarFixedSizeTokens(sizeTokens.fixedSizes.primary),
                borderSize = sizeTokens.spacing.extraSmall
            ),
            avatarSM = DlsAvatarSpecificSizeTokens(
                icon = sizeTokens.containers.small,
                iconIndent = DlsAvatarFixedSizeTokens(sizeTokens.fixedSizes.regular),
                borderSize = sizeTokens.spacing.extraSmall
            )
        ),
        typography = DlsAvatarTypographyTokens(
            avatarMDTypography = typographyTokens.overlineMedium,
            avatarSmTypography = typographyTokens.displayMedium
        )
    )
}
