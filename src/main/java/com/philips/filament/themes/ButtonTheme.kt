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
 * hover and second when pressed. The label stays text.second in every state and the icon colour is
 * none throughout.
 */
private fun linkColors(colorTokens: DlsColorTokens): DlsButtonVariantColorTokens = with(colorTokens.defaultTokens) {
    DlsButtonVariantColorTokens(
        default = DlsButtonStateVariantColorTokens(
            background = primaryOn.second,
            content = text.second,
            border = none
        ),
        hover = DlsButtonStateVariantColorTokens(
            background = primaryOn.third,
            content = text.second,
            border = none
        ),
        active = DlsButtonStateVariantColorTokens(
            background = primaryOn.first,
            content = text.second,
            border = none
        )
    )
}

/**
 * Only the container changes between states: background.fourth.first at rest,
 * background.fourth.third on hover and none when pressed. The label is always text.third and the
 * icon always container.border.third.
 */
private fun disabledColors(colorTokens: DlsColorTokens): DlsButtonVariantColorTokens = with(colorTokens.defaultTokens) {
    DlsButtonVariantColorTokens(
        default = DlsButtonStateVariantColorTokens(
            background = none,
            content = text.third,
            border = container.border.third
        ),
        hover = DlsButtonStateVariantColorTokens(
            background = container.background.fourth.third,
            content = text.third,
            border = container.border.third
        ),
        active = DlsButtonStateVariantColorTokens(
            background = container.background.fourth.first,
            content = text.third,
            border = container.border.third
        )
    )
}

/**
 * Uses the same container and label steps as disabledColors, but the icon colour is none in all
 * three states.
 */
private fun dangerColors(colorTokens: DlsColorTokens): DlsButtonVariantColorTokens =
    with(colorTokens.defaultTokens) {
        DlsButtonVariantColorTokens(
            default = DlsButtonStateVariantColorTokens(
                background = none,
                content = text.third,
                border = none
            ),
            hover = DlsButtonStateVariantColorTokens(
                background = container.background.fourth.third,
                content = text.third,
                border = none
            ),
            active = DlsButtonStateVariantColorTokens(
                background = container.background.fourth.first,
                content = text.third,
                border = none
            )
        )
    }

/**
 * Unlike dangerColors, pressing moves the background.fourth.third tone from the container onto the
 * icon and leaves the container none.
 */
private fun ghostColors(colorTokens: DlsColorTokens): DlsButtonVariantColorTokens =
    with(colorTokens.defaultTokens) {
        DlsButtonVariantColorTokens(
            default = DlsButtonStateVariantColorTokens(
                background = none,
                content = text.third,
                border = container.background.fourth.third
            ),
            hover = DlsButtonStateVariantColorTokens(
                background = container.background.fourth.third,
                content = text.third,
                border = none
            ),
            active = DlsButtonStateVariantColorTokens(
                background = container.background.fourth.first,
                content = text.third,
                border = none
            )
        )
    }

/**
 * Follows ghostColors but on the background.first scale with text.second labels. Pressing clears
 * the container and hands its hover tone to the icon.
 */
private fun primaryColors(colorTokens: DlsColorTokens): DlsButtonVariantColorTokens =
    with(colorTokens.defaultTokens) {
        DlsButtonVariantColorTokens(
            default = DlsButtonStateVariantColorTokens(
                background = none,
                content = text.second,
                border = container.background.first.third
            ),
            hover = DlsButtonStateVariantColorTokens(
                background = container.background.first.third,
                content = text.second,
                border = none
            ),
            active = DlsButtonStateVariantColorTokens(
                background = container.background.first.first,
                content = text.second,
                border = none
            )
        )
    }

/**
 * This is the only builder here whose pressed state keeps a filled container
 * (background.third.second). Labels use text.fourth in every state.
 */
private fun secondaryColors(colorTokens: DlsColorTokens): DlsButtonVariantColorTokens =
    with(colorTokens.defaultTokens) {
        DlsButtonVariantColorTokens(
            default = DlsButtonStateVariantColorTokens(
                background = container.background.third.second,
                content = text.fourth,
                border = none
            ),
            hover = DlsButtonStateVariantColorTokens(
                background = container.background.third.third,
                content = text.fourth,
                border = none
            ),
            active = DlsButtonStateVariantColorTokens(
                background = container.background.third.first,
                content = text.fourth,
                border = none
            )
        )
    }

/**
 * Pressing clears the container. Hover and rest use background.first.third and
 * background.first.first, and no state sets an icon colour.
 */
private fun tertiaryColors(colorTokens: DlsColorTokens): DlsButtonVariantColorTokens =
    with(colorTokens.defaultTokens) {
        DlsButtonVariantColorTokens(
            default = DlsButtonStateVariantColorTokens(
                background = none,
                content = text.second,
                border = none
            ),
            hover = DlsButtonStateVariantColorTokens(
                background = container.background.first.third,
                content = text.second,
                border = none
            ),
            active = DlsButtonStateVariantColorTokens(
                background = container.background.first.first,
                content = text.second,
                border = none
            )
        )
    }

/**
 * The icon is container.border.second in all three states, so it does not change on hover or
 * press.
 */
private fun outlineColors(colorTokens: DlsColorTokens): DlsButtonVariantColorTokens =
    with(colorTokens.defaultTokens) {
        DlsButtonVariantColorTokens(
            default = DlsButtonStateVariantColorTokens(
                background = none,
                content = text.second,
                border = container.border.second
            ),
            hover = DlsButtonStateVariantColorTokens(
                background = container.background.first.third,
                content = text.second,
                border = container.border.second
            ),
            active = DlsButtonStateVariantColorTokens(
                background = container.background.first.first,
                content = text.second,
                border = container.border.second
            )
        )
    }

/**
 * Vertical padding reuses iconSizes.first, the same token the large style uses as its icon size.
 */
private fun createSizeStyle(sizeTokens: DlsSizeTokens) =
    DlsButtonVariantSizeTokens(
        height = sizeTokens.heightTokens.first,
        padding = DlsButtonPaddingSizeTokens(
            horizontal = sizeTokens.layoutTokens.first,
            vertical = sizeTokens.iconSizes.first
        ),
        textIconMargin = sizeTokens.iconSizes.second,
        cornerRadius = sizeTokens.radiusTokens.sixth,
        borderWidth = sizeTokens.smallSizes.first,
        outlineGap = sizeTokens.gridTokens.fifth
    )

/**
 * Differs from createSizeStyle only in height (heightTokens.third), horizontal padding
 * (layoutTokens.fourth) and icon size (iconSizes.first instead of second). Radius, border width,
 * gap and vertical padding are shared, so changing them changes both sizes.
 */
private fun createLargeSizeStyle(sizeTokens: DlsSizeTokens) =
    DlsButtonVariantSizeTokens(
        height = sizeTokens.heightTokens.third,
        padding = DlsButtonPaddingSizeTokens(
            horizontal = sizeTokens.layoutTokens.fourth,
            vertical = sizeTokens.iconSizes.first
        ),
        textIconMargin = sizeTokens.iconSizes.first,
        cornerRadius = sizeTokens.radiusTokens.sixth,
        borderWidth = sizeTokens.smallSizes.first,
        outlineGap = sizeTokens.gridTokens.fifth
    )

/**
 * The dark style fills the same four slots from other builders: link from secondaryColors,
 * disabled from outlineColors, danger from tertiaryColors and ghost from primaryColors. Both
 * styles share outline.first as the focus colour, and all buttons use the single captionLarge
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
                outline = colorTokens.defaultTokens.outline.first
            ),
            inverted = DlsButtonContextColorTokens(
                primary = secondaryColors(colorTokens),
                secondary = outlineColors(colorTokens),
                tertiary = tertiaryColors(colorTokens),
                emphasis = primaryColors(colorTokens),
                outline = colorTokens.defaultTokens.outline.first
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
                paddingBorder = sizeTokens.spacingTokens.second
            )
        ),
        typography = DlsButtonTypographyTokens(typographyTokens.captionLarge)
    )
