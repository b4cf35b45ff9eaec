/*
 * Assembles the button tokens: eight private colour builders each return one variant's rest, hover
 * and pressed colours, two size builders return the regular and dense geometry, and
 * createButtonTheme places the colours into a normal and an inverted context of four variants
 * each, with outline.focus as the focus colour in both. The builders only read
 * colorTokens.defaultTokens or sizeTokens and keep no state, so call order does not matter, and
 * each is called once per theme. Builder names do not match the slots they fill (linkColors fills
 * normal.primary, primaryColors fills inverted.emphasis), so follow the calls in createButtonTheme
 * to find which builder styles a variant.
 */
package com.philips.filament.themes

import app.dls.color.DlsColorTokens
import app.dimensions.DlsSizeTokens
import app.typography.TypographyScale
import com.philips.filament.components.button.DlsButtonColorTokens
import com.philips.filament.components.button.DlsButtonContextColorTokens
import com.philips.filament.components.button.DlsButtonIconSizeTokens
import com.philips.filament.components.button.DlsButtonPaddingSizeTokens
import com.philips.filament.components.button.DlsButtonSizeTokens
import com.philips.filament.components.button.DlsButtonStateVariantColorTokens
import com.philips.filament.components.button.DlsButtonTokens
import com.philips.filament.components.button.DlsButtonTypographyTokens
import com.philips.filament.components.button.DlsButtonVariantColorTokens
import com.philips.filament.components.button.DlsButtonVariantSizeTokens

/**
 * Link buttons colour only the container, stepping through primaryOn: first at rest, third on
 * hover and second when pressed. The label stays text.invertedStatic in every state and the icon colour is
 * none throughout.
 */
private fun linkColors(colorTokens: DlsColorTokens): DlsButtonVariantColorTokens = with(colorTokens.defaultTokens) {
    // In every colour builder in this file the hover slot takes an .active token and the active
    // (pressed) slot a .default token, so slot names and token suffixes differ. Here the fill runs
    // primaryOn.hover, .active, .default from rest to pressed, the label is text.invertedStatic
    // and the border none in all three states.
    DlsButtonVariantColorTokens(
        default = DlsButtonStateVariantColorTokens(
            background = primaryOn.hover,
            content = text.invertedStatic,
            border = none
        ),
        hover = DlsButtonStateVariantColorTokens(
            background = primaryOn.active,
            content = text.invertedStatic,
            border = none
        ),
        active = DlsButtonStateVariantColorTokens(
            background = primaryOn.default,
            content = text.invertedStatic,
            border = none
        )
    )
}

/**
 * Only the container changes between states: background.fourth.first at rest,
 * background.fourth.third on hover and none when pressed. The label is always text.informative and the
 * icon always container.border.support.
 */
private fun disabledColors(colorTokens: DlsColorTokens): DlsButtonVariantColorTokens = with(colorTokens.defaultTokens) {
    // The container starts empty (none) and fills from container.background.informative on hover
    // and press, while the label stays text.informative and the border container.border.support in
    // all three states.
    DlsButtonVariantColorTokens(
        default = DlsButtonStateVariantColorTokens(
            background = none,
            content = text.informative,
            border = container.border.support
        ),
        hover = DlsButtonStateVariantColorTokens(
            background = container.background.informative.active,
            content = text.informative,
            border = container.border.support
        ),
        active = DlsButtonStateVariantColorTokens(
            background = container.background.informative.default,
            content = text.informative,
            border = container.border.support
        )
    )
}

/**
 * Produces the same states as disabledColors except that the border is none in every state, so the
 * two differ only in the border.
 */
private fun dangerColors(colorTokens: DlsColorTokens): DlsButtonVariantColorTokens =
    with(colorTokens.defaultTokens) {
        DlsButtonVariantColorTokens(
            default = DlsButtonStateVariantColorTokens(
                background = none,
                content = text.informative,
                border = none
            ),
            hover = DlsButtonStateVariantColorTokens(
                background = container.background.informative.active,
                content = text.informative,
                border = none
            ),
            active = DlsButtonStateVariantColorTokens(
                background = container.background.informative.default,
                content = text.informative,
                border = none
            )
        )
    }

/**
 * Matches dangerColors on hover and press; at rest it has no fill but borders with
 * container.background.informative.active, the same tone it fills with on hover, and the border
 * drops to none once the fill appears.
 */
private fun ghostColors(colorTokens: DlsColorTokens): DlsButtonVariantColorTokens =
    with(colorTokens.defaultTokens) {
        DlsButtonVariantColorTokens(
            default = DlsButtonStateVariantColorTokens(
                background = none,
                content = text.informative,
                border = container.background.informative.active
            ),
            hover = DlsButtonStateVariantColorTokens(
                background = container.background.informative.active,
                content = text.informative,
                border = none
            ),
            active = DlsButtonStateVariantColorTokens(
                background = container.background.informative.default,
                content = text.informative,
                border = none
            )
        )
    }

/**
 * Follows ghostColors but on the background.first scale with text.invertedStatic labels. Pressing clears
 * the container and hands its hover tone to the icon.
 */
private fun primaryColors(colorTokens: DlsColorTokens): DlsButtonVariantColorTokens =
    with(colorTokens.defaultTokens) {
        // It differs from tertiaryColors only at rest, where the border is
        // container.background.secondary.active instead of none, and from outlineColors in that
        // its border disappears on hover and press.
        DlsButtonVariantColorTokens(
            default = DlsButtonStateVariantColorTokens(
                background = none,
                content = text.invertedStatic,
                border = container.background.secondary.active
            ),
            hover = DlsButtonStateVariantColorTokens(
                background = container.background.secondary.active,
                content = text.invertedStatic,
                border = none
            ),
            active = DlsButtonStateVariantColorTokens(
                background = container.background.secondary.default,
                content = text.invertedStatic,
                border = none
            )
        )
    }

/**
 * This is the only builder here whose pressed state keeps a filled container
 * (background.third.second). Labels use text.tertiary in every state.
 */
private fun secondaryColors(colorTokens: DlsColorTokens): DlsButtonVariantColorTokens =
    with(colorTokens.defaultTokens) {
        // The only builder that uses the container.background.support scale, filling the container
        // in every state (.hover at rest, .active on hover, .default when pressed), and the only
        // one with text.tertiary labels; the border is none throughout.
        DlsButtonVariantColorTokens(
            default = DlsButtonStateVariantColorTokens(
                background = container.background.support.hover,
                content = text.tertiary,
                border = none
            ),
            hover = DlsButtonStateVariantColorTokens(
                background = container.background.support.active,
                content = text.tertiary,
                border = none
            ),
            active = DlsButtonStateVariantColorTokens(
                background = container.background.support.default,
                content = text.tertiary,
                border = none
            )
        )
    }

/**
 * Has no fill and no border at rest, then fills from container.background.secondary on hover and
 * press with a text.invertedStatic label throughout; primaryColors has identical hover and pressed
 * states, and outlineColors differs from this builder only by its border.
 */
private fun tertiaryColors(colorTokens: DlsColorTokens): DlsButtonVariantColorTokens =
    with(colorTokens.defaultTokens) {
        DlsButtonVariantColorTokens(
            default = DlsButtonStateVariantColorTokens(
                background = none,
                content = text.invertedStatic,
                border = none
            ),
            hover = DlsButtonStateVariantColorTokens(
                background = container.background.secondary.active,
                content = text.invertedStatic,
                border = none
            ),
            active = DlsButtonStateVariantColorTokens(
                background = container.background.secondary.default,
                content = text.invertedStatic,
                border = none
            )
        )
    }

/**
 * The icon is container.border.input in all three states, so it does not change on hover or
 * press.
 */
private fun outlineColors(colorTokens: DlsColorTokens): DlsButtonVariantColorTokens =
    with(colorTokens.defaultTokens) {
        // Identical to tertiaryColors except that container.border.input.default is the border in
        // every state, so the border stays fixed while the fill changes.
        DlsButtonVariantColorTokens(
            default = DlsButtonStateVariantColorTokens(
                background = none,
                content = text.invertedStatic,
                border = container.border.input.default
            ),
            hover = DlsButtonStateVariantColorTokens(
                background = container.background.secondary.active,
                content = text.invertedStatic,
                border = container.border.input.default
            ),
            active = DlsButtonStateVariantColorTokens(
                background = container.background.secondary.default,
                content = text.invertedStatic,
                border = container.border.input.default
            )
        )
    }

/**
 * Geometry for the dense size (createButtonTheme passes it as dense): small height, tier1
 * horizontal padding and iconSizes.regular between text and icon. Corner radius, border width,
 * vertical padding and outline gap are the same tokens as in createLargeSizeStyle, so a change to
 * one of these must be made in both builders to keep the two sizes aligned.
 */
private fun createSizeStyle(sizeTokens: DlsSizeTokens) =
    DlsButtonVariantSizeTokens(
        height = sizeTokens.heightTokens.small,
        padding = DlsButtonPaddingSizeTokens(
            horizontal = sizeTokens.layoutTokens.tier1,
            vertical = sizeTokens.iconSizes.compact
        ),
        textIconMargin = sizeTokens.iconSizes.regular,
        cornerRadius = sizeTokens.radiusTokens.xxlarge,
        borderWidth = sizeTokens.smallSizes.halfUnit,
        outlineGap = sizeTokens.gridTokens.width
    )

/**
 * Geometry for the regular size: compared with createSizeStyle it uses the large height, tier4
 * horizontal padding and iconSizes.compact as the text-to-icon margin.
 */
private fun createLargeSizeStyle(sizeTokens: DlsSizeTokens) =
    DlsButtonVariantSizeTokens(
        height = sizeTokens.heightTokens.large,
        padding = DlsButtonPaddingSizeTokens(
            horizontal = sizeTokens.layoutTokens.tier4,
            vertical = sizeTokens.iconSizes.compact
        ),
        textIconMargin = sizeTokens.iconSizes.compact,
        cornerRadius = sizeTokens.radiusTokens.xxlarge,
        borderWidth = sizeTokens.smallSizes.halfUnit,
        outlineGap = sizeTokens.gridTokens.width
    )

/**
 * The dark style fills the same four slots from other builders: link from secondaryColors,
 * disabled from outlineColors, danger from tertiaryColors and ghost from primaryColors. Both
 * styles share outline.focus as the focus colour, and all buttons use the single captionLarge
 * style.
 */
fun createButtonTheme(
    colorTokens: DlsColorTokens,
    sizeTokens: DlsSizeTokens,
    typographyTokens: TypographyScale,
): DlsButtonTokens =
    DlsButtonTokens(
        color = DlsButtonColorTokens(
            normal = DlsButtonContextColorTokens(
                primary = linkColors(colorTokens),
                secondary = disabledColors(colorTokens),
                tertiary = dangerColors(colorTokens),
                emphasis = ghostColors(colorTokens),
                outline = colorTokens.defaultTokens.outline.focus
            ),
            inverted = DlsButtonContextColorTokens(
                primary = secondaryColors(colorTokens),
                secondary = outlineColors(colorTokens),
                tertiary = tertiaryColors(colorTokens),
                emphasis = primaryColors(colorTokens),
                outline = colorTokens.defaultTokens.outline.focus
            )
        ),
        size = DlsButtonSizeTokens(
            regular = createLargeSizeStyle(
                sizeTokens
            ),
            dense = createSizeStyle(
                sizeTokens
            ),
            icon = DlsButtonIconSizeTokens(
                size = sizeTokens.spacingTokens.mediumSpacing
            )
        ),
        typography = DlsButtonTypographyTokens(typographyTokens.captionLarge)
    )
