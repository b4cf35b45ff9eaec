/*
 * Draws a radio button as a fixed-size box. Its border thickens when selected, and its border
 * color animates between token colors chosen by press, hover or idle state. One interactionSource
 * is shared: hoverable and selectable write interactions into it, and provideColor reads pressed
 * and hovered state back out, so input drives the color. Sizes and colors come from the
 * localRadioButtonTokens composition local.
 */
package com.philips.filament.components.radiobutton

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.Role
import com.philips.filament.themes.ThemeAccessors
import com.philips.filament.themes.animation.DlsAnimationSpeed
import com.philips.filament.themes.color.DlsThemeColor
import ui.compose.conditional

/**
 * Radio button drawn as a bordered box whose look follows the current radio button tokens.
 * A disabled button is drawn with the theme's disabled opacity.
 */
@Composable
fun DlsRadioButton(
  selected: Boolean,
  onClick: (() -> Unit)?,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
  // With no provided tokens this yields the fallback set, whose Unspecified sizes and colors leave
  // the box without real dimensions or visible border.
  val tokens = localRadioButtonTokens.current
  val opacity = ThemeAccessors.colors.defaultTokens.disabledOpacity
  // The border color tweens to whatever provideColor returns on each recomposition, so a hover or
  // press fades rather than snaps.
  val stateColor by animateColorAsState(
    targetValue = provideColor(
      selected = selected,
      colorTokens = tokens.color,
      interactionSource = interactionSource
    ),
    animationSpec = tween(durationMillis = DlsAnimationSpeed.Default.speedInMillis),
    label = ""
  )

  // Alpha comes first in the chain so the backgrounds and border are faded together when disabled.
  // A selected border is (width - dot) / 2 thick, for example (20dp - 8dp) / 2 = 6dp, which leaves
  // a dot-sized 8dp hole in the middle. A null onClick still leaves the box selectable, but a
  // click then does nothing.
  Box(
    modifier = modifier
      .conditional(!enabled) { graphicsLayer(alpha = opacity) }
      .size(tokens.size.width)
      .conditional(isSystemInDarkTheme() && selected) {
        // Backgrounds drawn earlier in the chain sit underneath, so if both this and the Lime case
        // apply, the black fill covers the white one.
        background(Color.White, RoundedCornerShape(tokens.size.cornerRadius))
      }
      .conditional(
        ThemeAccessors.colors.baseColor == DlsThemeColor.Lime && selected
      ) {
        // With a Lime base color a selected button gets a black fill behind its border, whatever
        // the system theme.
        background(Color.Black, RoundedCornerShape(tokens.size.cornerRadius))
      }
      .border(
        width = if (selected) ((tokens.size.width - tokens.size.dot) / 2) else tokens.size.border,
        color = stateColor,
        shape = RoundedCornerShape(tokens.size.cornerRadius)
      )
      .hoverable(interactionSource, enabled)
      .selectable(
        selected = selected,
        interactionSource = interactionSource,
        indication = LocalIndication.current,
        enabled = enabled,
        role = Role.RadioButton,
        onClick = { onClick?.invoke() }
      )
  )
}

/**
 * Border color for the current selection and interaction (pressed, hovered or idle) state.
 */
@Composable
private fun provideColor(
  selected: Boolean,
  colorTokens: DlsRadioButtonColorTokens,
  interactionSource: MutableInteractionSource
): Color {
  // Collecting as State makes the caller recompose when a press or hover starts or ends.
  val isPressed = interactionSource.collectIsPressedAsState()
  val isHovered = interactionSource.collectIsHoveredAsState()

  // Pressed wins over hovered: a pointer that hovers and presses at once gets the active color.
  return when {
    isPressed.value -> if (selected) colorTokens.selected.active.border
    else colorTokens.unselected.active.border

    isHovered.value -> if (selected) colorTokens.selected.hover.border
    else colorTokens.unselected.hover.border

    else -> if (selected) colorTokens.selected.default.border
    else colorTokens.unselected.default.border
  }
}
