package com.philips.filament.themes

import app.dls.color.DlsColorTokens
import com.philips.filament.themes.color.DlsThemeColor
import app.dimensions.DlsSizeTokens
import textfield.tokens.DlsTextFieldButtonSizeTokens
import textfield.DlsTextFieldButtonWidthTokens
import textfield.tokens.DlsTextFieldColorTokens
import textfield.tokens.DlsTextFieldInteractionStateColorTokens
import textfield.tokens.DlsTextFieldPaddingSizeTokens
import textfield.tokens.DlsTextFieldSelectionColorTokens
import textfield.tokens.DlsTextFieldSizeTokens
import textfield.tokens.DlsTextFieldTokens
import textfield.tokens.DlsTextFieldTypographyTokens
import app.typography.TypographyScale

/**
 * Builds text field tokens for each interaction state plus text selection. Every state uses
 * container.primary.base as its background, so only the label, text, icon and outline colors
 * change between states.
 */
fun createTextFieldTokens(
    colorTokens: DlsColorTokens,
    sizeTokens: DlsSizeTokens,
    typographyTokens: TypographyScale,
): DlsTextFieldTokens {
    // Every color below comes from the theme's default palette.
    val default = colorTokens.default

    // The error state is the only one that colors both label and outline with error.base. The
    // action button height takes the underlying value of fixedSizes.regular, while minWidth
    // receives fixedSizes.primary as is.
    return DlsTextFieldTokens(
        color = DlsTextFieldColorTokens(
            default = DlsTextFieldInteractionStateColorTokens(
                background = default.container.primary.base,
                label = default.container.secondary.tint.base,
                text = default.text.inverse,
                icon = default.text.secondary,
                outline = default.text.secondary
            ),
            pressed = DlsTextFieldInteractionStateColorTokens(
                background = default.container.primary.base,
                label = default.container.secondary.tint.dark,
                text = default.text.inverse,
                icon = default.text.secondary,
                outline = default.text.secondary
            ),
            selected = DlsTextFieldInteractionStateColorTokens(
                background = default.container.primary.base,
                label = default.container.secondary.tint.light,
                text = default.text.secondary,
                icon = default.text.secondary,
                outline = default.text.secondary
            ),
            typed = DlsTextFieldInteractionStateColorTokens(
                background = default.container.primary.base,
                label = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                    // Only the Lime base color uses primaryOn.primary for the typed label. Every
                    // other base color uses outline.primary.
                    default.primaryOn.primary
                } else default.outline.primary,
                text = default.text.secondary,
                icon = default.text.secondary,
                outline = default.text.secondary
            ),
            error = DlsTextFieldInteractionStateColorTokens(
                background = default.container.primary.base,
                label = default.error.base,
                text = default.text.secondary,
                icon = default.text.secondary,
                outline = default.error.base
            ),
            disabled = DlsTextFieldInteractionStateColorTokens(
                background = default.container.primary.base,
                label = default.container.secondary.muted,
                text = default.text.secondary,
                icon = default.text.secondary,
                outline = default.onPrimary
            ),
            selection = DlsTextFieldSelectionColorTokens(
                background = default.container.secondary.tint.base,
                label = default.outline.primary
            )
        ),
        size = DlsTextFieldSizeTokens(
            height = sizeTokens.height.default,
            trailingContentVerticalPaddings = DlsTextFieldPaddingSizeTokens(
                top = sizeTokens.radius.tiny,
                bottom = sizeTokens.radius.large
            ),
            minButtonWidth = sizeTokens.iconSizes.small,
            actionButtonPadding = sizeTokens.spacing.extraLarge,
            innerVerticalGap = sizeTokens.padding.medium,
            actionButton = DlsTextFieldButtonSizeTokens(
                height = sizeTokens.fixedSizes.regular.value,
                minWidth = DlsTextFieldButtonWidthTokens(
                    width = sizeTokens.fixedSizes.primary
                )
            )
        ),
        typography = DlsTextFieldTypographyTokens(
            inputText = typographyTokens.captionMedium,
            label = typographyTokens.overlineSmall,
            supportingText = typographyTokens.overlineSmall
        )
    )
}
