/*
 * Draws an on/off switch as a padded, rounded track that holds a circular thumb. The track
 * modifier is built in stages: disabled fade, fixed token size, optional focus ring, background,
 * click handling, then inner padding. Colors are picked in two steps: first by `isOn`, then by the
 * hover and press state read from the shared `interactionSource`. Inside the Row, the thumb slides
 * between the start and end of the padded area through an animated offset. It can show a checkmark
 * icon. All sizes and colors come from `LocalToggleSwitchTokens`, so the active theme decides how
 * the switch looks.
 */
package com.philips.filament.components.toggleswitch

import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.resources3.DrawableIds
import com.philips.filament.components.icon.DlsIcon
import com.philips.filament.themes.ThemeAccessors
import ui.compose.conditional

@Suppress(
    "kotlin:S3776", // Suppressed: Cognitive Complexity
)
@Composable
fun DlsToggleSwitch(
    isOn: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    thumbIconShape: Boolean = false,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Every size and color below is read from this one token object.
    val tokens = LocalToggleSwitchTokens.current
    val disabledStateOpacity = ThemeAccessors.colors.defaultTokens.disabledOpacity
    val checkStateColorTokens =
        if (isOn) tokens.color.on else tokens.color.off
    val isHovered by interactionSource.collectIsHoveredAsState()
    val isFocused by interactionSource.collectIsFocusedAsState()
    val isPressed by interactionSource.collectIsPressedAsState()
    // Hover is checked before press, so a switch that is both hovered and pressed uses hover
    // colors. Focus does not change colors here; it only adds the ring drawn further down.
    val tokenColors =
        when {
            isHovered -> checkStateColorTokens.hover
            isPressed -> checkStateColorTokens.active
            else -> checkStateColorTokens.default
        }

    // The alpha layer wraps the whole chain, including the caller's modifier. So when disabled,
    // the track, thumb, icon and focus ring all fade together.
    val switchBoxScaleModifier =
        modifier
            .conditional(!enabled) { graphicsLayer(alpha = disabledStateOpacity) }

    val thumbDimensionModifier =
        switchBoxScaleModifier
            .size(
                width = tokens.size.width,
                height = tokens.size.height,
            )

    val thumbAndBorderFocusShadowModifier =
        thumbDimensionModifier
            .conditional(isFocused) {
                // Focus ring drawn around the track, centered on it
                drawBehind {
                    // The ring sits half of three gaps outside the track. For example, a gap of
                    // 2.dp gives a radius of 6.dp and a spread of 3.dp on every side.
                    val groupBoxShadowRadiusValue = tokens.size.focus.gap * 3
                    val shadowSpreadPx = (groupBoxShadowRadiusValue / 2).toPx()
                    // Width comes from the measured draw size, but height comes from the height
                    // token. With the fixed `size` modifier above, both describe the same track
                    // box.
                    val focusWidth = size.width + shadowSpreadPx * 2
                    val focusHeight = tokens.size.height.toPx() + shadowSpreadPx * 2
                    val focusSize = Size(focusWidth, focusHeight)
                    // The rectangle is centered on the track, and a corner radius of half its
                    // height gives pill ends. The stroke straddles that outline.
                    drawRoundRect(
                        color = tokens.color.focus.outline,
                        topLeft = center - Offset(focusWidth / 2, focusHeight / 2),
                        size = focusSize,
                        cornerRadius = CornerRadius(focusSize.height / 2),
                        style = Stroke(width = tokens.size.focus.outline.toPx()),
                    )
                }
            }

    val thumbAndBorderShapeModifier =
        thumbAndBorderFocusShadowModifier
            .background(tokenColors.background, shape = RoundedCornerShape(tokens.size.cornerRadius))

    // Both handlers share the same `interactionSource` and `onClick`. Only `selectable` draws an
    // indication. Padding comes after them, so the whole track, padding included, reacts to input.
    val groupBoxModifier =
        thumbAndBorderShapeModifier
            .selectable(
                selected = isOn,
                onClick = onClick,
                enabled = enabled,
                role = Role.Switch,
                interactionSource = interactionSource,
                indication = LocalIndication.current,
            ).clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Switch,
                onClick = onClick,
            ).padding(tokens.size.padding)
    Row(
        modifier = groupBoxModifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Thumb diameter is the track height minus padding on both sides. For example, height
        // 24.dp and padding 2.dp give a 20.dp thumb.
        val thumbSize = tokens.size.height - (tokens.size.padding * 2)
        // The transition is keyed on `isOn`, so each change animates the thumb from its current
        // offset.
        val transition = updateTransition(isOn, "on state")
        val animatedOffset by
            transition.animateDp({ tween(durationMillis = 150) }, label = "thumb offset") {
                if (it) {
                    // The end offset puts the thumb flush with the inner right edge. For example,
                    // width 44.dp, thumb 20.dp and padding 2.dp leave a 40.dp content area, so the
                    // offset is 20.dp.
                    tokens.size.width - thumbSize - (tokens.size.padding * 2)
                } else {
                    0.dp
                }
            }

        // `offset` moves the thumb only when drawn, so the Row still lays it out at the start.
        Surface(
            modifier =
                Modifier
                    .size(thumbSize)
                    .offset(x = animatedOffset),
            shape = CircleShape,
            color = tokenColors.thumb,
            content = {
                if (thumbIconShape) {
                    // The icon appears only when `thumbIconShape` is true. It is tinted with the
                    // icon color for the current state.
                    DlsIcon(
                        size = tokens.size.icon.size,
                        id = DrawableIds.icon_checkmark_bold,
                        color = tokenColors.icon,
                    )
                }
            },
        )
    }
}
