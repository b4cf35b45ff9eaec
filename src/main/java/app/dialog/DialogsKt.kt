/*
 * Shows a modal card built from an AlertDialogWithDescriptionData, with optional texts followed by
 * a primary button and, when present, a secondary one. DescriptionDialog opens the Dialog, picks a
 * vertical margin from the orientation and hosts a scrolling LazyColumn filled by buildItems.
 * buildItems puts DialogDataContent in the first row and the buttons in the second. The click
 * helpers forward taps to callbacks carried by the data.
 */
package app.dialog

import android.annotation.SuppressLint
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.philips.filament.components.button.DlsButton
import com.philips.filament.components.button.DlsButtonVariant
import com.philips.filament.themes.ThemeAccessors

@SuppressLint("ContextCastToActivity")
@Composable
fun DescriptionDialog(
    dialogDescriptionData: AlertDialogWithDescriptionData,
    dialogProperties: DialogProperties = DialogProperties()
) {
    // Created outside the Dialog lambda, so the scroll position belongs to DescriptionDialog's own
    // composition.
    val listState = rememberLazyListState()

    // The dismiss request is ignored, so back presses or outside taps reported through it leave
    // the dialog shown; it closes only when the caller stops composing it.
    Dialog(
        onDismissRequest = { },
        properties = dialogProperties,
    ) {
        // Only ORIENTATION_LANDSCAPE yields true; undefined or other values are treated like
        // portrait.
        val isLandscape =
            when (LocalConfiguration.current.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    false
                }

                Configuration.ORIENTATION_LANDSCAPE -> {
                    true
                }

                else -> {
                    false
                }
            }

        // Landscape gets 20dp above and below the card, where height is scarce; otherwise 100dp
        // each, 200dp in total.
        val paddingInsideVertical = when {
            isLandscape -> 20.dp
            else -> 100.dp
        }

        Box(Modifier, Alignment.Center) {


            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = paddingInsideVertical, horizontal = 0.dp)
                    .clickable(enabled = false, onClick = { }),
                shape = RoundedCornerShape(12.dp),
            ) {
                // Adds 8dp between the two list rows.
                val verticalSpacing = remember { Arrangement.spacedBy(8.dp) }
                LazyColumn(
                    modifier = Modifier
                        .background(ThemeAccessors.colors.defaultTokens.surface.main)
                        .fillMaxWidth()
                        .padding(vertical = 24.dp, horizontal = 32.dp),
                    state = listState,
                    verticalArrangement = verticalSpacing
                ) {
                    buildItems(dialogDescriptionData)
                }
            }
        }
    }
}

/**
 * Emits two rows: texts first, then the spacer and buttons as one block.
 */
private fun LazyListScope.buildItems(dialogDescriptionData: AlertDialogWithDescriptionData) {
    item {
        DialogDataContent(dialogDescriptionData)
    }
    item {
        // With the list's 8dp item spacing, this leaves 32dp between the texts and the primary
        // button.
        Spacer(Modifier.height(24.dp))
        DlsButton(
            onClick = {
                primaryClickAction(dialogDescriptionData)
            },
            variant = DlsButtonVariant.Primary,
            label = dialogDescriptionData.positiveButton.label,
            fullWidth = true
        )
        // The Quiet secondary button is drawn only when negativeButton is non-null.
        dialogDescriptionData.negativeButton?.let { secondaryButton ->
            DlsButton(
                onClick = {
                    secondaryClickAction(dialogDescriptionData)
                },
                variant = DlsButtonVariant.Quiet,
                label = secondaryButton.label,
                fullWidth = true
            )
        }
    }
}

private fun primaryClickAction(dialogDescriptionData: AlertDialogWithDescriptionData) {
    // positiveButton is read without a null check, so every tap reaches its callback.
    dialogDescriptionData.positiveButton.onClick()
}

private fun secondaryClickAction(dialogDescriptionData: AlertDialogWithDescriptionData) {
    // The safe calls make a tap do nothing when either the button or its callback is null.
    dialogDescriptionData.negativeButton?.onClick?.invoke()
}

@Composable
fun DialogDataContent(
    dialogData: AlertDialogWithDescriptionData,
) {

    // Absent fields add neither a Text nor a spacer, so all-null text fields give an empty column.
    Column(
        modifier = Modifier
            .background(ThemeAccessors.colors.defaultTokens.surface.main)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.Start,
    ) {
        // Each Text is only as wide as its content and the Column aligns it to the start, so
        // Center only shows on wrapped lines.
        dialogData.title?.let { title ->
            Text(
                text = title,
                color = ThemeAccessors.colors.defaultTokens.text.primary,
                textAlign = TextAlign.Center,
                style = ThemeAccessors.typography.titleLarge,
            )
        }
        dialogData.subtitle?.let { description ->
            Text(
                text = description,
                color = ThemeAccessors.colors.defaultTokens.text.secondary,
                style = ThemeAccessors.typography.headlineSmall,
                textAlign = TextAlign.Center,
            )
            // The Column's 8dp spacing applies on both sides of this spacer, so the gap below the
            // subtitle is 8 + 8 + 8 = 24dp.
            Spacer(Modifier.height(8.dp))
        }
        // The negative description comes before the positive one, the reverse of the button order.
        // When nothing follows, its spacer adds space at the bottom.
        dialogData.negativeBtnDescription?.let {
            Text(
                text = it,
                color = ThemeAccessors.colors.defaultTokens.text.secondary,
                style = ThemeAccessors.typography.bodyMedium,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(8.dp))
        }
        dialogData.positiveBtnDescription?.let {
            Text(
                text = it,
                color = ThemeAccessors.colors.defaultTokens.text.secondary,
                style = ThemeAccessors.typography.bodyMedium,
                textAlign = TextAlign.Center,
            )
        }
    }
}
