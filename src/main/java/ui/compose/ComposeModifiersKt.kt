/*
 * When condition is true, the lambda runs on an empty Modifier and its result is appended with
 * then; otherwise the receiver is returned unchanged.
 */
package ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun Modifier.conditional(condition: Boolean, modifier: @Composable Modifier.() -> Modifier,): Modifier {
    return if (condition) {
        then(modifier(Modifier))
    } else {
        this
    }
}
