/*
 * Shows a modal dialog whose card holds a scrolling list, driven entirely by one
 * AlertDialogWithDescriptionData: a title, an optional subtitle, at most one button description, a
 * primary button and an optional quiet second button. AlertDialogWithDescription builds the
 * dialog, card and list and hands the text block to AlertDialogTexts. Button taps run the matching
 * ActionButton's onClick. The only state kept here is the list's scroll position.
 */
package app.dialog

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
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

@Composable
fun AlertDialogWithDescription(
    dialogData: AlertDialogWithDescriptionData,
    properties: DialogProperties = DialogProperties(),
){
    // The list state is created outside the Dialog content, so the scroll position is kept when
    // that content recomposes.
    val scrollableState = rememberLazyListState()

    Dialog(
       onDismissRequest = ::dismiss,
        properties = properties,
    ) {
        // Landscape screens are short, so vertical card padding drops from 100dp to 20dp to leave
        // room for the content.
        val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
        Box(contentAlignment = Alignment.Center) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 20.dp,
                        vertical = if (isLandscape) 20.dp else 100.dp
                    )
                    .clickable(enabled = false, onClick = {}),
                shape = RoundedCornerShape(12.dp)
            ) {
                // The arrangement is remembered, so it is created once rather than on every
                // recomposition of the card.
                val arrangement = remember {
                    Arrangement.spacedBy(8.dp)
                }
                // Content taller than the padded card scrolls inside this list instead of being
                // clipped.
                LazyColumn(
                    modifier = Modifier
                        .background(ThemeAccessors.colors.defaultTokens.surface.main)
                        .fillMaxWidth()
                        .padding(32.dp),
                    state = scrollableState,
                    verticalArrangement = arrangement
                ){
                    // The texts and the buttons are two separate list items, so the 8dp item
                    // spacing applies only between these two blocks.
                    item {
                        AlertDialogTexts(dialogData)
                    }


                    item {
                        // This spacer adds to the 8dp item spacing, giving a 16dp gap above the
                        // primary button.
                        Spacer(Modifier.size(8.dp))
                        DlsButton(
                            { dialogData.positiveButton.onClick() },
                            label = dialogData.positiveButton.label,
                            variant = DlsButtonVariant.Primary,
                            fullWidth = true,
                        )
                        // The second button is drawn only when the data supplies one, and it sits
                        // directly under the primary button.
                        dialogData.negativeButton?.let { negativeButton ->
                            DlsButton(
                                { negativeButton.onClick() },
                                label = negativeButton.label,
                                variant = DlsButtonVariant.Quiet,
                                fullWidth = true,
                            )
                        }
                    }
                }
            }
        }

    }
}


private fun dismiss(){

}

@Composable
fun AlertDialogTexts(dialogData: AlertDialogWithDescriptionData){
    // Shows the title, then the subtitle if present, then one description: positiveBtnDescription
    // wins, and negativeBtnDescription is used only when that is null. Texts size to their
    // content, so TextAlign.Center is visible only on wrapped lines.
    Column(
        modifier = Modifier
            .background(ThemeAccessors.colors.defaultTokens.surface.main)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
        horizontalAlignment = Alignment.Start
    ) {
        // A null title still produces a Text, with empty content.
        Text(
            text = dialogData.title.orEmpty(),
            color = ThemeAccessors.colors.defaultTokens.text.primary,
            textAlign = TextAlign.Center,
            style = ThemeAccessors.typography.titleLarge
        )
        dialogData.subtitle?.let {  description ->
            Text(
                text = description,
                color = ThemeAccessors.colors.defaultTokens.text.secondary,
                textAlign = TextAlign.Center,
                style = ThemeAccessors.typography.bodyMedium,
            )
        }
        (dialogData.positiveBtnDescription ?: dialogData.negativeBtnDescription)?.let {  annotatedMessage ->
            Text(
                text = annotatedMessage,
                textAlign = TextAlign.Center,
                style = ThemeAccessors.typography.bodyMedium,
            )
        }
    }
}
