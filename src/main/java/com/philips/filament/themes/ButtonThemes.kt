/*
 * Builds button tokens from the theme's default colors, size tokens and typography scale. Primary
 * and secondary buttons share their default container and default content. They differ in pressed
 * content and in disabled container, but their disabled content follows one base-color rule. Apart
 * from the token groups, the only input that changes the result is colorTokens.baseColor.
 */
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

fun createButtonTokens(
    colorTokens: DlsColorTokens,
    sizeTokens: DlsSizeTokens,
    typographyTokens: TypographyScale
): ButtonTokens {
    // Every color value comes from this group. The Lime checks still read baseColor from
    // colorTokens itself.
    val default = colorTokens.defaultTokens

    // The secondary button uses text.tertiary for both pressed content and disabled container. The
    // primary button uses text.invertedStatic when pressed and
    // container.background.inverted.default when disabled.
    return ButtonTokens(
        ButtonColorTokens(
            container = default.surface.main,
            content = default.text.invertedStatic,
            primaryButton = ButtonStateColorTokens(
                defaultContainer = default.container.background.main,
                defaultContent = default.text.invertedStatic,
                pressedContent = default.text.invertedStatic,
                disableContainer = default.container.background.inverted.default,
                disableContent = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                    // Only the Lime base color uses primaryOn.default for disabled content. Every
                    // other base color uses outline.focus.
                    default.primaryOn.default
                } else default.outline.focus
            ),
            secondaryButton = ButtonStateColorTokens(
                defaultContainer = default.container.background.main,
                defaultContent = default.text.invertedStatic,
                pressedContent = default.text.tertiary,
                disableContainer = default.text.tertiary,
                disableContent = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                    // This is the same Lime check as the primary button. With baseColor Lime, both
                    // buttons' disabled content is primaryOn.default; with any other base color,
                    // both are outline.focus. Change the two branches together or the buttons will
                    // disagree.
                    default.primaryOn.default
                } else default.outline.focus
            ),
            buttonIconCasual = ButtonIconColorTokens(
                iconColor = default.outline.focus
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
            cornerRadiusBig = sizeTokens.spacingTokens.bigSpacing.size,
            borderSize = ButtonBorderSizeTokens(
                selected = sizeTokens.iconSizes.large,
                unselected = sizeTokens.gridTokens.width
            )
        ),
        ButtonTypographyTokens(textStyle = typographyTokens.captionSmall)
    )
}
