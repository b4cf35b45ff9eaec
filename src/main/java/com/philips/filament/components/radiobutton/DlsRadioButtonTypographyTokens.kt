/*
 * Wraps the single text style used to render a radio button.
 */
package com.philips.filament.components.radiobutton

import androidx.compose.ui.text.TextStyle

data class DlsRadioButtonTypographyTokens(val textStyle: TextStyle)
