/*
 * Renders up to two full-width buttons stacked in a column: a primary one for the positive action
 * and a quiet one for the negative action. Each button is drawn only when its ActionButton is
 * non-null, and takes its label and click callback from it. Each button's accessibility
 * description comes from a string resource read through the current context. With both actions
 * null, the column is empty but keeps its padding.
 */
package app.error

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import com.philips.filament.components.button.DlsButton
import com.philips.filament.components.button.DlsButtonVariant

@Composable
fun ActionButtons(modifier: Modifier, positive: ActionButton?, negative: ActionButton?) {
    val context = LocalContext.current

    // Side insets are 32dp and the bottom inset is 40dp. The 8dp spacing applies only between
    // children, so a single button gets no gap.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 32.dp, top = 0.dp, end = 32.dp, bottom = 40.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        positive?.let { action ->
            DlsButton(
                onClick = action.onClick,
                modifier = Modifier.semantics {
                    // The spoken description comes from a fixed string resource rather than from
                    // action.label, so it stays the same whatever label the caller passes.
                    contentDescription = context.getString(StringResources.positive_action_btn)
                    stateDescription = ""
                },
                variant = DlsButtonVariant.Primary,
                label = action.label,
                fullWidth = true,
            )
        }
        
        negative?.let { action ->
            DlsButton(
                onClick = action.onClick,
                modifier = Modifier.semantics {
                    contentDescription = context.getString(StringResources.negative_action_btn)
                    stateDescription = ""
                },
                variant = DlsButtonVariant.Quiet,
                label = action.label,
                fullWidth = true,
            )
        }
    }
}
