package com.philips.filament.components.checkbox

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.state.ToggleableState
import app.resources3.DrawableIds
import com.philips.filament.app.resources3.StringIds
import com.philips.filament.components.icon.DlsIcon
import com.philips.filament.themes.ThemeAccessors
import com.philips.filament.themes.animation.DlsAnimationSpeed
import ui.compose.conditional

/**
 * A checkbox is a form control that allows a user to switch between two mutually exclusive options.
 *
 * Checkboxes are helpful for displaying a list of multiple options and allowing a user to select one or more of
 * the options.
 * A checkbox can display up to three states: unchecked, indeterminate or checked. An indeterminate state visually
 * indicates you can select one or more child options to check the parent checkbox.
 * Usually, checkboxes are stacked in a vertical list and users can multi-select any number of options.
 *
 * @param checked Whether this checkbox is checked or not.
 * @param onClick called when this checkbox is clicked.
 * @param modifier the [Modifier] to be applied to this checkbox
 * @param enabled controls the enabled state of the checkbox, when `false`, this component will not respond to user
 * input, and it will appear visually disabled and disabled to accessibility services.
 * @param interactionSource the [MutableInteractionSource] representing the stream of [Interaction]s for this checkbox.
 * You can create and pass in your own `remember`ed instance to observe [Interaction]s and customize
 * the appearance / behavior of this checkbox for different [Interaction]s.
 * @param intermediate whether this Checkbox should be in indeterminate state. If true, this Checkbox will show an
 * `indeterminate` icon. False by default.
 * Indeterminate state is only visual it does not and should not impact the `checked` state of this component.
 */

@Composable
public fun DlsCheckbox(
    checked: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    intermediate: Boolean = false,
) {
    val context = LocalContext.current
    val tokens = getLocalCheckboxTokens().current
    // Indeterminate overrides checked for visuals and accessibility. The value of checked is
    // ignored while intermediate is true.
    val state = if (intermediate) ToggleableState.Indeterminate else ToggleableState(checked)

    val opacity = ThemeAccessors.colors.defaultTokens.disabledOpacity

    val isHovered by interactionSource.collectIsHoveredAsState()
    val isFocused by interactionSource.collectIsFocusedAsState()
    val isPressed by interactionSource.collectIsPressedAsState()

    // Checked and indeterminate share one palette. Only the icon tells them apart.
    val checkColorTokens = when (state) {
        ToggleableState.Off -> tokens.color.unselected
        else -> tokens.color.selectedIndeterminate
    }

    // Hover is tested before pressed, so a hovered press keeps hover colors. Focus never changes
    // colors; it only adds the outline below.
    val stateColors = when {
        isHovered -> checkColorTokens.hover
        isPressed -> checkColorTokens.active
        else -> checkColorTokens.default
    }

    val animationDuration = DlsAnimationSpeed.Default
    // All three colors use the same tween duration so background, border and checkmark change in
    // step.
    val iconColor = animateColorAsState(
        targetValue = stateColors.checkmark,
        animationSpec = tween(
            durationMillis = animationDuration.speedInMillis,
        ),
        label = "",
    )

    val backgroundColor = animateColorAsState(
        targetValue = stateColors.background,
        animationSpec = tween(
            durationMillis = animationDuration.speedInMillis,
        ),
        label = "",
    )

    val borderColor = animateColorAsState(
        targetValue = stateColors.border,
        animationSpec = tween(
            durationMillis = animationDuration.speedInMillis,
        ),
        label = "",
    )

    val componentSize = tokens.size.height

    val resolvedModifier = modifier
        .size(componentSize)
        .conditional(!enabled) { graphicsLayer(alpha = opacity) }
        .conditional(enabled) {
            // No ripple is drawn. Hover and press feedback come only from the animated colors.
            clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Checkbox,
                onClick = onClick,
            ).conditional(isFocused) {
                // Focus indicator: a rounded outline centered on the checkbox
                drawBehind {
                    // For example, height 24dp and nestedLeft 4dp give a half size of 16dp, so the
                    // ring is a 32dp square centered on the box. The stroke is centered on that
                    // edge, so a 4dp stroke leaves a 2dp gap from a 24dp box.
                    val focusedIndicatorHalfSize =
                        tokens.size.height.div(2)
                            .plus(tokens.size.padding.nestedLeft)
                    // This can extend past the node's bounds when the half size exceeds half of
                    // componentSize.
                    drawRoundRect(
                        color = tokens.color.outline,
                        topLeft = center - Offset(
                            focusedIndicatorHalfSize.toPx(),
                            focusedIndicatorHalfSize.toPx(),
                        ),
                        size = Size(
                            (focusedIndicatorHalfSize * 2).toPx(),
                            (focusedIndicatorHalfSize * 2).toPx(),
                        ),
                        cornerRadius = CornerRadius(tokens.size.cornerRadius.toPx()),
                        style = Stroke(
                            width = tokens.size.padding.nestedLeft.toPx(),
                        ),
                    )
                }
            }
        }
        .semantics(mergeDescendants = false) {
            // The spoken state follows the resolved state, so an intermediate checkbox is
            // announced as indeterminate even when checked is true.
            stateDescription =
                when (state) {
                    ToggleableState.Off -> context.getString(StringIds.dls_checkbox_unselected)
                    ToggleableState.On -> context.getString(StringIds.dls_checkbox_selected)
                    ToggleableState.Indeterminate -> context.getString(StringIds.dls_checkbox_indeterminate)
                }
        }

    // The shape uses the same cornerRadius as the focus ring so their corners match.
    Surface(
        modifier = resolvedModifier,
        shape = RoundedCornerShape(tokens.size.cornerRadius),
        color = backgroundColor.value,
        border = BorderStroke(tokens.size.borderWidth, borderColor.value),
    ) {
        // The unchecked state draws no icon, only the background and border.
        val icon = when (state) {
            ToggleableState.Off -> null
            ToggleableState.On -> DrawableIds.icon_checkmark_bold
            ToggleableState.Indeterminate -> DrawableIds.icon_minus_bold
        }
        if (icon != null) {
            DlsIcon(tokens.size.icon.size, icon, iconColor.value)
        }
    }
}
