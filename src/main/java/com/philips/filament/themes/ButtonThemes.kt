package com.philips.filament.themes

import button.ButtonBorderSizeTokens
import button.ButtonColorTokens
import button.ButtonIconColorTokens
import button.ButtonPaddingSizeTokens
import button.ButtonSizeTokens
import button.ButtonStateColorTokens
import button.ButtonTokens
import button.ButtonTypographyTokens
import app.dls.color.DlsColorTokens
import com.philips.filament.themes.color.DlsThemeColor
import app.dimensions.DlsSizeTokens
import app.typography.TypographyScale

/**
 * Builds button tokens for the primary and secondary buttons and the casual icon from one theme's
 * color, size and typography scales.
 */
fun createButtonTokens(
    colorTokens: DlsColorTokens,
    sizeTokens: DlsSizeTokens,
    typographyTokens: TypographyScale
): ButtonTokens {
    // Every color below comes from the theme's default palette.
    val default = colorTokens.default

    // The three token groups are passed by position, so they must follow the ButtonTokens
    // parameter order: color, size, typography.
    return ButtonTokens(
        ButtonColorTokens(
            container = default.surface.primary,
            content = default.onPrimary,
            primaryButton = ButtonStateColorTokens(
                defaultContainer = default.container.background.main,
                defaultContent = default.onPrimary,
                pressedContent = default.text.inverse,
                disableContainer = default.container.primary.disabled.base,
                disableContent = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                    // Only the Lime base color uses primaryOn.default for disabled content. Every
                    // other base color uses outline.focus.
                    default.primaryOn.primary
                } else default.outline.primary
            ),
            secondaryButton = ButtonStateColorTokens(
                defaultContainer = default.container.background.main,
                defaultContent = default.onPrimary,
                pressedContent = default.text.disabled.base,
                disableContainer = default.text.disabled.base,
                disableContent = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                    // Same Lime rule as the primary button, so both buttons keep the same disabled
                    // content color.
                    default.primaryOn.primary
                } else default.outline.primary
            ),
            buttonIconCasual = ButtonIconColorTokens(
                iconColor = default.outline.primary
            )
        ),
        ButtonSizeTokens(
            height = sizeTokens.heightTokens.xlarge,
            paddingSize = ButtonPaddingSizeTokens(
                leading = sizeTokens.radiusTokens.small,
                trailing = sizeTokens.gridTokens.left
            ),
            iconSize = sizeTokens.iconSizes.wide,
            iconIndentSize = sizeTokens.iconSizes.regular,
            cornerRadiusBig = sizeTokens.spacingTokens.bigSpacing,
            borderSize = ButtonBorderSizeTokens(
                selected = sizeTokens.iconSizes.large,
                unselected = sizeTokens.gridTokens.width
            )
        ),
        ButtonTypographyTokens(textStyle = typographyTokens.captionSmall)
    )
}
