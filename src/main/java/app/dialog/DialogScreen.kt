/*
 * Shows an error as a full-screen dialog built on a Scaffold. The top bar is a GenericError that
 * gets a close icon only when a dismiss callback is given. The body is a LazyColumn holding the
 * error card and then the action buttons. A back press is routed to the same optional dismiss
 * callback.
 */
package app.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.error.ActionButtons
import app.error.ErrorInfoCard
import app.error.GenericError
import app.error.NavigationIconData
import app.error.isPortrait
import app.resources3.DrawableIds
import com.philips.filament.themes.ThemeAccessors

@Composable
@Suppress(
    "LongMethod",
    "MagicNumber",
    "NestedScopeFunctions",
    "NoLambdaInComposable",
    "NullCheckToWhen",
    "UnusedParameter",
    "TrailingCommaOnCallSite",
    "TrailingCommaOnDeclarationSite",
)
fun showDialog(
    modifier: Modifier = Modifier,
    dialogModel: GenericErrorDialogModel,
    onDismiss: (() -> Unit)?,
) {

    // BackHandler is enabled by default, so back presses are consumed even when onDismiss is null;
    // in that case nothing happens.
    BackHandler(onBack = { invokeAction(onDismiss) },)

    // The same surface colour is also painted on the inner Box and the LazyColumn, so no layer
    // shows a different background.
    val bgColor = ThemeAccessors.colors.defaultTokens.surface.main

    Scaffold(
        modifier = modifier.background(color = bgColor).fillMaxSize(),
        content = { innerPadding ->
            val contentModifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)

            Box(
                modifier = contentModifier.background(
                    color = ThemeAccessors.colors.defaultTokens.surface.main,
                ),
            ) {
                val config = LocalConfiguration.current
                // In landscape the list gets 56dp of horizontal padding on each side; in portrait
                // it gets none.
                val isPortrait = config.isPortrait()
                // Kept with remember so the same spacing object is reused across recompositions;
                // it puts 16dp between the card and the buttons.
                val verticalArrangement =
                    remember { Arrangement.spacedBy(16.dp) }

                // The caller's modifier is applied only on the Scaffold, so any size or padding it
                // carries is not repeated here.
                LazyColumn(
                    modifier =
                        Modifier
                            .fillMaxHeight()
                            .padding(horizontal = if (!isPortrait) 56.dp else 0.dp)
                            .background(color = ThemeAccessors.colors.defaultTokens.surface.main),
                    verticalArrangement = verticalArrangement,
                ) {
                    // The plain Modifier passed here is what ActionButtons receives.
                    populateItems(dialogModel, Modifier, this)
                }
            }
        },
        topBar = {
            if (onDismiss != null) {
                // The close icon appears only when onDismiss is non-null, and tapping it calls
                // onDismiss directly.
                GenericError(
                    leadingIcon =
                        NavigationIconData(
                            dlsIconId = DrawableIds.icon_cross_bold,
                            contentDescription = dialogModel.navIconLabel,
                            accessibilityRole = dialogModel.navIconRole,
                            onClick = { onDismiss() },
                        ),
                )
            } else {
                // With no dismiss callback, the top bar is drawn with GenericError's defaults and
                // no leading icon.
                GenericError()
            }
        },
    )
}

private fun invokeAction(action: (() -> Unit)?) {
    action?.invoke()
}

@Suppress(
    "TrailingCommaOnDeclarationSite",
    "NoLambdaInComposable",
)
/**
 * Adds exactly two list items in a fixed order: first the error card, then the buttons.
 */
private fun populateItems(
    dialogModel: GenericErrorDialogModel,
    modifier: Modifier,
    lazyListScope: LazyListScope
) {
    lazyListScope.item {
        // Fills the row width so the card sits centred at the top.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
            ErrorInfoCard(dialogModel.errorInfoData)
        }
    }
    lazyListScope.item {
        // Adds 8dp below the buttons, on top of the 16dp item spacing.
        Box(
            modifier = Modifier.padding(bottom = 8.dp),
        ) {
            ActionButtons(
                modifier = modifier,
                positive = dialogModel.positiveButton,
                negative = dialogModel.negativeButton,
            )
        }
    }
}
