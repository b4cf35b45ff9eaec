/*
 * Defines the checkbox's default token set and exposes it directly and as a static composition
 * local that defaults to it. Every colour and dimension is unspecified, the icon size is Auto and
 * text uses the default style. DlsCheckbox reads this local for colours, sizes and its focus
 * outline, so real values come only from a provided replacement.
 */
package com.philips.filament.components.checkbox

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.dimensions.DlsFixedSize

/**
 * Because the local is static, a new provided value recomposes everything under the provider. The
 * default lambda runs lazily, so it can name checkboxTokens, which is declared below.
 */
private val LocalCheckboxTokens = staticCompositionLocalOf { checkboxTokens }

private val checkboxTokens = DlsCheckboxTokens(
    color = DlsCheckboxColorTokens(
        unselected = createCheckColorTokens(),
        selectedIndeterminate = createCheckColorTokens(),
        label = DlsCheckboxLabelColorTokens(
            enabled = Color.Unspecified,
        ),
        outline = Color.Unspecified,
    ),
    size = DlsCheckboxSizeTokens(
        height = Dp.Unspecified,
        horizontalGap = Dp.Unspecified,
        cornerRadius = Dp.Unspecified,
        borderWidth = Dp.Unspecified,
        outline = DlsCheckboxOutlineSizeTokens(
            width = Dp.Unspecified,
            gap = Dp.Unspecified,
        ),
        padding = DlsCheckboxPaddingSizeTokens(
            nestedLeft = Dp.Unspecified,
        ),
        grouping = DlsCheckboxGroupingSizeTokens(
            verticalGap = Dp.Unspecified,
        ),
        icon = DlsCheckboxIconSizeTokens(
            size = DlsFixedSize.Auto,
        ),
    ),
    typography = DlsCheckboxTypographyTokens(
        textStyle = TextStyle.Default,
    ),
)

/**
 * Each call builds a new instance, so unselected and selectedIndeterminate are separate objects
 * that still compare equal through the hand-written equals.
 */
private fun createCheckColorTokens() = DlsCheckboxCheckColorTokens(
    default = createStateColorTokens(),
    hover = createStateColorTokens(),
    active = createStateColorTokens(),
)

private fun createStateColorTokens() = DlsCheckboxCheckStateColorTokens(
    background = Color.Unspecified,
    border = Color.Unspecified,
    checkmark = Color.Unspecified,
)

public fun getCheckboxTokens(): DlsCheckboxTokens = checkboxTokens
public fun getLocalCheckboxTokens(): ProvidableCompositionLocal<DlsCheckboxTokens> = LocalCheckboxTokens

/**
 * As a data class it gets value equality and copy, so one group can be replaced while the others
 * are kept.
 */
data class DlsCheckboxTokens(
    val color: DlsCheckboxColorTokens,
    val size: DlsCheckboxSizeTokens,
    val typography: DlsCheckboxTypographyTokens
)
