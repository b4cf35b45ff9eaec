/*
 * Builds text field tokens: six interaction-state color blocks plus selection colors, a size block
 * and three text styles. The states differ mainly in their border: input.default, .hover and
 * .active for default, hover and active; a base-color choice for focused; signal.label.error for
 * validated; and container.border.disabled for readOnly. The hint icon is text.invertedStatic only
 * for default and hover, and text.secondary elsewhere. Helper text becomes signal.label.error when
 * validated and text.invertedStatic when read only. Only the focused border looks at the base
 * color.
 */
package com.philips.filament.themes

import app.dls.color.DlsColorTokens
import com.philips.filament.themes.color.DlsThemeColor
import app.dimensions.DlsSizeTokens
import textfield.tokens.DlsTextFieldButtonSizeTokens
import textfield.tokens.DlsTextFieldIconTokens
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
 * container.background.main as its background, so only the label, text, icon and outline colors
 * change between states.
 */
internal fun createTextFieldTokens(
    colorTokens: DlsColorTokens,
    sizeTokens: DlsSizeTokens,
    typographyTokens: TypographyScale,
): DlsTextFieldTokens {
    // The selection block pairs container.border.input.default as the highlight with outline.focus
    // for the handles. The handle color does not follow the Lime rule used by the focused border,
    // so in a Lime theme the focused border and the handles differ.
    val default = colorTokens.defaultTokens

    // The padding is radiusTokens.minimal horizontally and radiusTokens.large vertically. The
    // trailing button size reads mediumSpacing.value, while its icon dimension takes the whole
    // smallSpacing token. The input value uses captionMedium, and both the label and the helper
    // text use overlineSmall.
    return DlsTextFieldTokens(
        color = DlsTextFieldColorTokens(
            default = DlsTextFieldInteractionStateColorTokens(
                background = default.container.background.main,
                border = default.container.border.input.default,
                hintIcon = default.text.invertedStatic,
                inputIconLabel = default.text.secondary,
                helperText = default.text.secondary
            ),
            hover = DlsTextFieldInteractionStateColorTokens(
                background = default.container.background.main,
                border = default.container.border.input.hover,
                hintIcon = default.text.invertedStatic,
                inputIconLabel = default.text.secondary,
                helperText = default.text.secondary
            ),
            active = DlsTextFieldInteractionStateColorTokens(
                background = default.container.background.main,
                border = default.container.border.input.active,
                hintIcon = default.text.secondary,
                inputIconLabel = default.text.secondary,
                helperText = default.text.secondary
            ),
            focused = DlsTextFieldInteractionStateColorTokens(
                background = default.container.background.main,
                border = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                    // Only the Lime base color uses primaryOn.default for the typed label. Every
                    // other base color uses outline.focus.
                    default.primaryOn.default
                } else default.outline.focus,
                hintIcon = default.text.secondary,
                inputIconLabel = default.text.secondary,
                helperText = default.text.secondary
            ),
            validated = DlsTextFieldInteractionStateColorTokens(
                background = default.container.background.main,
                border = default.signal.label.error,
                hintIcon = default.text.secondary,
                inputIconLabel = default.text.secondary,
                helperText = default.signal.label.error
            ),
            readOnly = DlsTextFieldInteractionStateColorTokens(
                background = default.container.background.main,
                border = default.container.border.disabled,
                hintIcon = default.text.secondary,
                inputIconLabel = default.text.secondary,
                helperText = default.text.invertedStatic
            ),
            selection = DlsTextFieldSelectionColorTokens(
                background = default.container.border.input.default,
                handle = default.outline.focus
            )
        ),
        size = DlsTextFieldSizeTokens(
            height = sizeTokens.heightTokens.xlarge,
            padding = DlsTextFieldPaddingSizeTokens(
                horizontal = sizeTokens.radiusTokens.minimal,
                vertical = sizeTokens.radiusTokens.large
            ),
            horizontalGap = sizeTokens.iconSizes.regular,
            cornerRadius = sizeTokens.spacingTokens.microSpacing.size,
            border = sizeTokens.paddingTokens.medium,
            button = DlsTextFieldButtonSizeTokens(
                size = sizeTokens.spacingTokens.mediumSpacing.value,
                icon = DlsTextFieldIconTokens(
                    dimension = sizeTokens.spacingTokens.smallSpacing
                )
            )
        ),
        typography = DlsTextFieldTypographyTokens(
            inputValue = typographyTokens.captionMedium,
            label = typographyTokens.overlineSmall,
            helperText = typographyTokens.overlineSmall
        )
    )
}
