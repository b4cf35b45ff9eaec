/*
 * Dp sizes for a text bubble: corner radius, border width, outer padding and separate padding
 * around the text.
 */
package app.tokens

import androidx.compose.ui.unit.Dp

internal data class DlsTextBubbleSizeTokens(
    val radius: Dp,
    val border: Dp,
    val paddingLeft: Dp,
    val paddingRight: Dp,
    val paddingTop: Dp,
    val paddingBottom: Dp,
    val paddingTextLeft: Dp,
    val paddingTextRight: Dp,
    val paddingTextTop: Dp,
    val paddingTextBottom: Dp,
)
