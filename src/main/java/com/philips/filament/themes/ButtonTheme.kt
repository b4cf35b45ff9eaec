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
        pressed = DlsButtonStateVariantColorTokens(
            containerColor = primaryOn.second,
            labelColor = text.second,
            iconColor = none
        ),
        hovered = DlsButtonStateVariantColorTokens(
            containerColor = primaryOn.third,
            labelColor = text.second,
            iconColor = none
        ),
        rest = DlsButtonStateVariantColorTokens(
            containerColor = primaryOn.first,
            labelColor = text.second,
            iconColor = none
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
        pressed = DlsButtonStateVariantColorTokens(
            containerColor = none,
            labelColor = text.third,
            iconColor = container.border.third
        ),
        hovered = DlsButtonStateVariantColorTokens(
            containerColor = container.background.fourth.third,
            labelColor = text.third,
            iconColor = container.border.third
        ),
        rest = DlsButtonStateVariantColorTokens(
            containerColor = container.background.fourth.first,
            labelColor = text.third,
            iconColor = container.border.third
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
            pressed = DlsButtonStateVariantColorTokens(
                containerColor = none,
                labelColor = text.third,
                iconColor = none
            ),
            hovered = DlsButtonStateVariantColorTokens(
                containerColor = container.background.fourth.third,
                labelColor = text.third,
                iconColor = none
            ),
            rest = DlsButtonStateVariantColorTokens(
                containerColor = container.background.fourth.first,
                labelColor = text.third,
                iconColor = none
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
            pressed = DlsButtonStateVariantColorTokens(
                containerColor = none,
                labelColor = text.third,
                iconColor = container.background.fourth.third
            ),
            hovered = DlsButtonStateVariantColorTokens(
                containerColor = container.background.fourth.third,
                labelColor = text.third,
                iconColor = none
            ),
            rest = DlsButtonStateVariantColorTokens(
                containerColor = container.background.fourth.first,
                labelColor = text.third,
                iconColor = none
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
            pressed = DlsButtonStateVariantColorTokens(
                containerColor = none,
                labelColor = text.second,
                iconColor = container.background.first.third
            ),
            hovered = DlsButtonStateVariantColorTokens(
                containerColor = container.background.first.third,
                labelColor = text.second,
                iconColor = none
            ),
            rest = DlsButtonStateVariantColorTokens(
                containerColor = container.background.first.first,
                labelColor = text.second,
                iconColor = none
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
            pressed = DlsButtonStateVariantColorTokens(
                containerColor = container.background.third.second,
                labelColor = text.fourth,
                iconColor = none
            ),
            hovered = DlsButtonStateVariantColorTokens(
                containerColor = container.background.third.third,
                labelColor = text.fourth,
                iconColor = none
            ),
            rest = DlsButtonStateVariantColorTokens(
                containerColor = container.background.third.first,
                labelColor = text.fourth,
                iconColor = none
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
            pressed = DlsButtonStateVariantColorTokens(
                containerColor = none,
                labelColor = text.second,
                iconColor = none
            ),
            hovered = DlsButtonStateVariantColorTokens(
                containerColor = container.background.first.third,
                labelColor = text.second,
                iconColor = none
            ),
            rest = DlsButtonStateVariantColorTokens(
                containerColor = container.background.first.first,
                labelColor = text.second,
                iconColor = none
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
            pressed = DlsButtonStateVariantColorTokens(
                containerColor = none,
                labelColor = text.second,
                iconColor = container.border.second
            ),
            hovered = DlsButtonStateVariantColorTokens(
                containerColor = container.background.first.third,
                labelColor = text.second,
                iconColor = container.border.second
            ),
            rest = DlsButtonStateVariantColorTokens(
                containerColor = container.background.first.first,
                labelColor = text.second,
                iconColor = container.border.second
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
        horizontalIconSize = sizeTokens.iconSizes.second,
        radius = sizeTokens.radiusTokens.sixth,
        borderWidth = sizeTokens.smallSizes.first,
        gap = sizeTokens.gridTokens.fifth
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
        horizontalIconSize = sizeTokens.iconSizes.first,
        radius = sizeTokens.radiusTokens.sixth,
        borderWidth = sizeTokens.smallSizes.first,
        gap = sizeTokens.gridTokens.fifth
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
        colorTokens = DlsButtonColorTokens(
            lightColorStyle = DlsButtonContextColorTokens(
                linkVariant = linkColors(colorTokens),
                disabledVariant = disabledColors(colorTokens),
                dangerVariant = dangerColors(colorTokens),
                ghostVariant = ghostColors(colorTokens),
                focus = colorTokens.defaultTokens.outline.first
            ),
            darkColorStyle = DlsButtonContextColorTokens(
                linkVariant = secondaryColors(colorTokens),
                disabledVariant = outlineColors(colorTokens),
                dangerVariant = tertiaryColors(colorTokens),
                ghostVariant = primaryColors(colorTokens),
                focus = colorTokens.defaultTokens.outline.first
            )
        ),
        sizeTokens = DlsButtonSizeTokens(
            largeSizeStyle = createLargeSizeStyle(
                sizeTokens
            ),
            ordinarySizeStyle = createSizeStyle(
                sizeTokens
            ),
            iconSizes = DlsButtonIconSizeTokens(
                paddingBorder = sizeTokens.spacingTokens.second
            )
        ),
        typographyTokens = DlsButtonTypographyTokens(typographyTokens.captionLarge)
    )
