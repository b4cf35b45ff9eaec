/*
 * Builds the Compose introduction screen: a scaffold whose top bar shows a cross icon, and a
 * centered lazy column holding a header and a continue button. The system back press and the cross
 * icon both call onClose, while onContinue is called only from the continue button. A page
 * analytics event is sent once when the screen first enters composition. The header's description
 * comes from the current launch state when that state supplies one, and otherwise from a default
 * localized text. Text alignment in the header follows the alignment in the shared launch
 * configuration.
 */
package com.philips.c2me.dataact.introduction.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.download.LaunchController
import app.download.OnboardingState
import app.error.ActionButton
import app.error.ActionButtons
import app.error.ErrorIds
import app.error.GenericError
import app.error.NavigationIconData
import app.error.isPortrait
import app.resources3.DrawableIds
import com.philips.c2me.dataact.AppStrings
import com.philips.c2me.dataact.util.bottomBarHeight
import com.philips.c2me.dataact.util.focusClearable
import com.philips.c2me.dataact.util.toComposeAlignment
import com.philips.c2me.dataact.util.toTextAlignment
import com.philips.c2me.dataact.util.topBarHeight
import com.philips.filament.themes.ThemeAccessors

@Composable
fun IntroductionScreen(onClose: () -> Unit, onContinue: () -> Unit) {
    // System back is routed to onClose, so it behaves the same as tapping the cross icon.
    BackHandler(onBack = { onClose() })
    // Keyed on Unit, this runs once when the screen enters composition and not on recomposition,
    // so the page event is not sent again on every redraw.
    LaunchedEffect(Unit) {
        LaunchController.configuration.analytics.trackPageEvent("Data Extract Intro", null, HashMap())
    }
    Scaffold(
        modifier = Modifier
            .background(color = ThemeAccessors.colors.defaultTokens.surface.main)
            .fillMaxSize(),
        topBar = {
            GenericError(
                leadingIcon = NavigationIconData(
                    dlsIconId = DrawableIds.icon_cross_bold,
                    onClick = { onClose() },
                ),
            )
        },
    ) { safeArea ->
        ShowIntroductionList(safeArea, onContinue)
    }
}

@Composable
private fun ShowIntroductionHeader() {
    val isPortrait = LocalConfiguration.current.isPortrait()
    val context = LocalContext.current
    // The horizontal inset reuses the top bar height value. Vertical padding is zero because the
    // list's 16dp item spacing separates the header from the button.
    Box(
        modifier = Modifier.padding(
            horizontal = topBarHeight(),
            vertical = 0.dp,
        ),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = toComposeAlignment(
                LaunchController.configuration.alignment,
            ),
        ) {
            // In landscape, the image and its 24dp spacer are skipped, leaving only the title and
            // the description.
            if (isPortrait) {
                Image(
                    painter = painterResource(ErrorIds.invalid_credential),
                    contentDescription = stringResource(AppStrings.intro_screen_description),
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics {
                            // The semantics block is not composable, so stringResource cannot be
                            // called here; the same string is read through the context instead.
                            contentDescription = context.getString(AppStrings.intro_screen_description)
                        },
                    contentScale = ContentScale.Fit,
                )
                Spacer(modifier = Modifier.height(24.dp))
            }

            Text(
                text = stringResource(AppStrings.introduction_screen_title_text),
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(stringResource(AppStrings.introduction_screen_title_text)),
                color = ThemeAccessors.colors.defaultTokens.text.primary,
                textAlign = toTextAlignment(
                    LaunchController.configuration.alignment,
                ),
                style = ThemeAccessors.typography.headlineMedium,
            )
            Spacer(modifier = Modifier.height(10.dp))
            LaunchStateContent()
        }
    }
}

@Composable
private fun LaunchStateContent() {
    // This requires the launch state to be OnboardingState.Introduction. Any other state makes the
    // cast throw a ClassCastException during composition.
    val launchState = LaunchController.launchState as OnboardingState.Introduction
    val introDesc = launchState.introScreenDesc

    // When introScreenDesc is null, the default localized description is shown. Otherwise, the
    // supplied composable renders inside the header column in its place.
    if (introDesc == null) {
        IntroductionDescription()
    } else {
        introDesc.invoke()
    }
}

@Composable
private fun IntroductionDescription() {
    val localizedDescription = stringResource(AppStrings.introduction_screen_desc_text)

    Text(
        text = localizedDescription,
        color = ThemeAccessors.colors.defaultTokens.text.secondary,
        textAlign = toTextAlignment(
            LaunchController.configuration.alignment,
        ),
        style = ThemeAccessors.typography.bodyMedium,
    )
}

@Composable
private fun ShowIntroductionList(padding: PaddingValues, onContinue: () -> Unit) {
    // The interaction source is remembered so that the same instance survives recompositions. It
    // is passed, together with the current focus manager, to focusClearable.
    val interactionSource = remember { MutableInteractionSource() }
    val focusManager = LocalFocusManager.current

    Box(
        modifier = Modifier
            .padding(padding)
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        LazyColumn(
            modifier = Modifier
                .focusClearable(interactionSource, focusManager),
            verticalArrangement = remember { Arrangement.spacedBy(16.dp) },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The list has two items, the header and the button, which are spaced 16dp apart.
            item { ShowIntroductionHeader() }

            item {
                ContinueButton(onContinue)
            }
        }
    }
}

@Composable
private fun ContinueButton(onContinue: () -> Unit) {
    // The horizontal inset reuses the bottom bar height value.
    Column(
        modifier = Modifier.padding(
            horizontal = bottomBarHeight(),
            vertical = 0.dp,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only a positive action is given, and negative is null, so the screen shows a single
        // full-width continue button.
        ActionButtons(
            modifier = Modifier.fillMaxWidth(),
            positive =
                ActionButton(
                    label = stringResource(AppStrings.continue_text),
                    onClick = { onContinue() },
                ),
            negative = null,
        )
    }
}
