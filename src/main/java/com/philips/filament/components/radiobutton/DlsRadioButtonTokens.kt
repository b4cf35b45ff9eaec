/*
 * Supplies radio button tokens to DlsRadioButton through a composition local. Its fallback is a
 * token set of Unspecified colors and Dp values plus the default text style. A theme supplies real
 * values by providing a DlsRadioButtonTokens through localRadioButtonTokens higher in the tree.
 */
package com.philips.filament.components.radiobutton

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * compositionLocalOf tracks readers, so only composables that read the tokens recompose when a
 * different set is provided.
 */
private val LocalRadioButtonTokens = compositionLocalOf {
  defaultTokens
}

/**
 * Exposes the private local within the module so components can both read it and provide their own
 * tokens.
 */
internal val localRadioButtonTokens: ProvidableCompositionLocal<DlsRadioButtonTokens>
  get() = LocalRadioButtonTokens

// Fallback tokens with unspecified values, used when no radio button tokens are provided.
internal val defaultTokens = DlsRadioButtonTokens(
    color = DlsRadioButtonColorTokens(
      outline = Color.Unspecified,
      selected = createCheckStateTokens(),
      unselected = createCheckStateTokens(),
      label = DlsRadioButtonLabelColorTokens(
        enabled = Color.Unspecified
      )
    ),
    size = DlsRadioButtonSizeTokens(
      width = Dp.Unspecified,
      height = Dp.Unspecified,
      border = Dp.Unspecified,
      cornerRadius = Dp.Unspecified,
      dot = Dp.Unspecified,
      gap = Dp.Unspecified,
      outline = DlsRadioButtonOutlineSizeTokens(
        width = Dp.Unspecified,
        gap = Dp.Unspecified
      )
    ),
    typography = DlsRadioButtonTypographyTokens(
      textStyle = TextStyle.Default
    )
  )

/**
 * Selected and unselected each get their own instance, though all are equal by value because every
 * color is Unspecified.
 */
private fun createCheckStateTokens() = DlsRadioButtonCheckStateColorTokens(
  default = createInteractionStateColors(),
  hover = createInteractionStateColors(),
  active = createInteractionStateColors(),
)

private fun createInteractionStateColors() = DlsRadioButtonInteractionStateColorTokens(
  background = Color.Unspecified,
  border = Color.Unspecified,
  dot = Color.Unspecified
)

/**
 * Bundles the color, size and typography tokens that together define one radio button look.
 */
data class DlsRadioButtonTokens(
    val color: DlsRadioButtonColorTokens,
    val size: DlsRadioButtonSizeTokens,
    val typography: DlsRadioButtonTypographyTokens
)
