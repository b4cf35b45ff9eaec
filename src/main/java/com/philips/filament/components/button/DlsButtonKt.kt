package com.philips.filament.components.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.philips.filament.components.icon.DlsIcon
import com.philips.filament.themes.ThemeAccessors
import ui.compose.conditional

/**
 * Displays a button component with text and/or icon [DlsIcon] content.
 * It supports multiple [variants][DlsButtonVariant] and [sizes][DlsButtonSize].
 *
 * @param onClick Will be called when the user clicks the button.
 * @param modifier [Modifier] to be applied to the Button layout
 * @param variant Variants define the button's role for setting correct contrast and color
 * according to priority.
 * @param size Sizes in a discrete button scale that drive the visual appearance of a button.
 * @param inverted Defines if a button will be used on an Emphasis background.
 * @param label The text containing in the button. If more than one word, the text will be
 * automatically wrapped to the next line.
 * @param iconId An Icon id that will appear to the left of the [label]
 * @param enabled controls the enabled state of the button. When false has disabled styling, doesn't
 * trigger the [onClick] callback and its [interactionSource] will not emit any
 * interaction
 * @param fullWidth Defines whether the button should fill the max width of its parent.
 * @param interactionSource an optional hoisted [MutableInteractionSource] for observing and
 * emitting [Interaction]s for this button. You can use this to change the button's
 * appearance or preview the button in different states.
 */
@Suppress("LongParameterList")
@Composable
fun DlsButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    variant: DlsButtonVariant = DlsButtonVariant.Primary,
    size: DlsButtonSize = DlsButtonSize.Regular,
    inverted: Boolean = false,
    label: String? = null,
    @DrawableRes iconId: Int? = null,
    enabled: Boolean = true,
    fullWidth: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    contentPadding: PaddingValues? = null
) {
    val tokens = LocalButtonTokens.current
    val colorTokens = getColorVariantToken(inverted, tokens, variant)
    // Content colors are resolved here as well because the icon and text set their color
    // explicitly. They follow the same interactionSource as the button itself.
    val colors = getColorsForState(interactionSource, colorTokens)
    // Any size other than Regular falls back to the dense tokens.
    val sizeTokens = if (size == DlsButtonSize.Regular) tokens.size.regular else tokens.size.dense
    DlsButton(
        modifier = modifier
            .testTag("buttonWithStringText")
            .conditional(label == null) {
                // Without a label the height is fixed to the token height. With a label it stays
                // flexible so wrapped text can grow it.
                height(sizeTokens.height)
            },
        onClick = onClick,
        variant = variant,
        size = size,
        inverted = inverted,
        fullWidth = fullWidth,
        interactionSource = interactionSource,
        enabled = enabled,
        contentPadding = if (label == null && contentPadding == null) {
            // Icon-only buttons with no explicit padding get zero padding so the icon is centered
            // in the fixed height. Passing null here would make the other overload use the
            // size-token padding instead.
            PaddingValues(0.dp, 0.dp)
        } else {
            contentPadding
        }
    ) {
        // The spacing applies only when both the icon and the label are present.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(sizeTokens.textIconMargin)
        ) {
            if (iconId != null)
                DlsIcon(
                    size = tokens.size.icon.size,
                    id = iconId,
                    color = colors.content
                )
            if (label != null)
                Text(
                    text = label,
                    color = colors.content,
                    textAlign = TextAlign.Center,
                    style = tokens.typography.text
                )
        }
    }
}

/**
 * Displays a button with arbitrary [content], styled by [variant] and [size].
 * When [contentPadding] is null, the padding of the size tokens is used.
 */
@Suppress("LongParameterList")
@Composable
fun DlsButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    variant: DlsButtonVariant = DlsButtonVariant.Outline,
    size: DlsButtonSize = DlsButtonSize.Regular,
    inverted: Boolean = false,
    enabled: Boolean = true,
    fullWidth: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    contentPadding: PaddingValues? = null,
    content: @Composable () -> Unit
) {
    val tokens = LocalButtonTokens.current

    val disabledOpacity = ThemeAccessors.colors.defaultTokens.disabledOpacity

    val colorTokens = getColorVariantToken(inverted, tokens, variant)

    val colors = getColorsForState(interactionSource, colorTokens)

    val sizeTokens = if (size == DlsButtonSize.Regular) tokens.size.regular else tokens.size.dense

    val computedContentPadding = contentPadding ?: PaddingValues(
        horizontal = sizeTokens.padding.horizontal,
        vertical = sizeTokens.padding.vertical
    )

    val isFocused by interactionSource.collectIsFocusedAsState()

    Button(
        modifier = modifier
            .testTag("buttonWithContent")
            .wrapContentHeight(Alignment.CenterVertically)
            .defaultMinSize(
                minHeight = sizeTokens.height
            )
            .conditional(fullWidth) {
                fillMaxWidth()
            }
            .conditional(isFocused) {
                // Focus outline drawn around the button, leaving a gap to its border
                this.drawBehind {
                    // The gap is one and a half times the outline gap token, e.g. an outlineGap of
                    // 2.dp leaves 3.dp on each side.
                    val outlineGapWidth: Float =
                        (sizeTokens.outlineGap * 3 / 2).toPx()
                    // A square button, such as an icon-only one, uses the token height as its
                    // width so the ring stays circular; any other button uses its measured width.
                    // Either way the gap is added on both sides.
                    val padding = if (this.size.width == this.size.height) {
                        sizeTokens.height.toPx()
                    } else {
                        this.size.width
                    } + outlineGapWidth * 2
                    // Height comes from the size token, not the measured height, so the ring's
                    // height is the same for every button of a given size.
                    val paddingHeight = sizeTokens.height.toPx() + outlineGapWidth * 2
                    val outlineSize = Size(padding, paddingHeight)
                    // Centering on the draw area keeps the ring even around the button even though
                    // it is larger than the button's bounds.
                    val topLeft: Offset = center - Offset(padding / 2, paddingHeight / 2)
                    // A corner radius of half the height gives pill ends, and a stroke of
                    // outlineGap width draws the ring.
                    drawRoundRect(
                        color = if (inverted) tokens.color.inverted.outline else tokens.color.normal.outline,
                        topLeft = topLeft,
                        size = outlineSize,
                        cornerRadius = CornerRadius(outlineSize.height / 2),
                        style = Stroke(width = sizeTokens.outlineGap.toPx())
                    )
                }
            }
            .conditional(enabled.not()) {
                // Disabled buttons keep the default colors (see disabledContainerColor and
                // disabledContentColor below) and are dimmed only through this alpha.
                alpha(disabledOpacity)
            },
        enabled = enabled,
        shape = RoundedCornerShape(sizeTokens.cornerRadius),
        contentPadding = computedContentPadding,
        border = BorderStroke(sizeTokens.borderWidth, colors.border),
        colors = ButtonDefaults.buttonColors(
            containerColor = colors.background,
            contentColor = colors.content,
            disabledContainerColor = colorTokens.default.background,
            disabledContentColor = colorTokens.default.content
        ),
        elevation = null,
        onClick = onClick,
        interactionSource = interactionSource,
        content = { content() }
    )
}

@Composable
private fun getColorVariantToken(
    inverted: Boolean,
    tokens: DlsButtonTokens,
    variant: DlsButtonVariant
): DlsButtonVariantColorTokens {
    // Inverted buttons draw from the emphasis color set meant for emphasis backgrounds.
    val outlineOrEmphasisTokens =
        if (inverted.not()) tokens.color.normal else tokens.color.inverted
    return when (variant) {
        DlsButtonVariant.Primary -> outlineOrEmphasisTokens.primary
        // Outline maps to the secondary tokens, Quiet to tertiary and QuietOutline to emphasis.
        // The names do not match one to one.
        DlsButtonVariant.Outline -> outlineOrEmphasisTokens.secondary
        DlsButtonVariant.Quiet -> outlineOrEmphasisTokens.tertiary
        DlsButtonVariant.QuietOutline -> outlineOrEmphasisTokens.emphasis
    }
}

@Composable
private fun getColorsForState(
    interactionSource: InteractionSource,
    colorTokens: DlsButtonVariantColorTokens
): DlsButtonStateVariantColorTokens {
    val isPressed by interactionSource.collectIsPressedAsState()
    val isHovered by interactionSource.collectIsHoveredAsState()
    // Hover wins over press, so a pointer that is both hovering and pressing gets the hover
    // colors.
    val colors = when {
        isHovered -> colorTokens.hover
        isPressed -> colorTokens.active
        else -> colorTokens.default
    }
    return colors
}
