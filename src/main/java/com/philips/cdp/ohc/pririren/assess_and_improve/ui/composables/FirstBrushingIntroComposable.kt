/*
 * Draws a brushing check-in intro screen on a cyan background, with a title, a description, a
 * picture, a prompt to switch on the toothbrush and a button labelled with BACK_TO_HOME. Two
 * boolean flows on the view model drive the screen. sessionResetMessage controls a modal bottom
 * sheet with an overlay message, and exitBrushingWarning controls a confirmation dialog. The
 * screen button and the sheet button only raise the dialog flag. The dialog's OK and Back buttons
 * clear both flags, and only OK also navigates home. All state lives in the view model; these
 * composables read its flows and call its update methods.
 */
package com.philips.cdp.ohc.pririren.assess_and_improve.ui.composables

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.assess_and_improve.view_models.FirstBrushingIntroViewModel
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.views.jetpackutils.JetPackUiUtil
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker
import com.philips.filament.components.alertdialog.DlsAlertDialog
import com.philips.filament.components.button.DlsButtonVariant
import com.philips.filament.components.button.DlsButton
import com.philips.filament.components.icon.DlsIcon
import com.philips.filament.themes.ThemeAccessors
import app.dimensions.DlsFixedSize

/**
 * Recomposes whenever either view model flow emits. The dialog and the sheet are separate
 * composables, so both can be up at once: the sheet's button raises the dialog flag while the
 * session flag is still true.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterial3Api::class)
@Composable
fun DrawFirstBrushingIntroComposable(firstBrushingIntroViewModel: FirstBrushingIntroViewModel, homeNavigation: HomeNavigation) {
    // Each helper composable gets this context and resolves its strings with getString on every
    // recomposition.
    val context = LocalContext.current
    // With skipPartiallyExpanded set to false, the sheet can rest at a partially expanded height
    // as well as fully expanded. The state is remembered, so a running show or hide animation
    // survives recomposition.
    val bottomSheetState =
        rememberModalBottomSheetState(skipPartiallyExpanded = false)
    // The no-argument collectAsState reads a StateFlow's current value, so the first frame already
    // has the right flag. Reading it through the delegate makes this composable recompose on each
    // change.
    val showSessionResetMessage by firstBrushingIntroViewModel.sessionResetMessage.collectAsState()
    // Show or hide the bottom sheet whenever the session reset flag changes
    LaunchedEffect(showSessionResetMessage) {
        // show and hide are suspending animations. Because the effect is keyed on the flag, a flip
        // during an animation cancels the running coroutine and starts the other one. For example,
        // true then false before the sheet finishes opening cancels show and runs hide.
        if (showSessionResetMessage) {
            bottomSheetState.show()
        } else {
            bottomSheetState.hide()
        }
    }
    JetPackUiUtil.DrawScrollableView(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(colorResource(R.color.cyan)),
        content = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(
                    dimensionResource(R.dimen.reg_dimen_24dp),
                    dimensionResource(R.dimen.dart_teaser_47dp),
                    dimensionResource(R.dimen.reg_dimen_24dp),
                    dimensionResource(R.dimen.reg_dimen_24dp)
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            val title = context.getString(R.string.BRUSHING_CHECK_IN)
            Text(
                text = title,
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .semantics(mergeDescendants = false) {
                        // testTagsAsResourceId exposes the test tag as a resource id, so UI
                        // automation outside Compose can find the view. Every tagged node below
                        // does the same.
                        testTag = "firstBrushingIntroTitle"
                        testTagsAsResourceId = true
                    },
                color = colorResource(R.color.black_primary),
                textAlign = TextAlign.Center,
                style = ThemeAccessors.typography.headlineMedium,
            )

            // The top padding uses dart_teaser_47dp while the other three sides use
            // reg_dimen_24dp, so spacing below the title is set here and not by the column.
            Spacer(
                modifier = Modifier
                    .height(dimensionResource(R.dimen.reg_dimen_24dp))
            )

            val subTitle = context.getString(R.string.BRUSHING_CHECK_IN_DESC)
            Text(
                text = subTitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .semantics(mergeDescendants = false) {
                        testTag = "firstBrushingIntroSubTitle"
                        testTagsAsResourceId = true
                    },
                color = colorResource(R.color.black_secondary),
                textAlign = TextAlign.Center,
                style = ThemeAccessors.typography.bodyMedium,
            )
            Spacer(
                modifier = Modifier
                    .height(dimensionResource(R.dimen.dart_teaser_6dp))
            )

            DlsIcon(
                DlsFixedSize.Auto,
                R.drawable.first_pre_brushing_image,
                Color.Unspecified
            )

            val message = context.getString(R.string.TURN_ON_TOOTHBRUSH)
            Text(
                text = message,
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .padding(dimensionResource(R.dimen.reg_dimen_8dp))
                    .semantics(mergeDescendants = false) {
                        testTag = "firstBrushingIntroMessage"
                        testTagsAsResourceId = true
                    },
                color = colorResource(R.color.black_primary),
                textAlign = TextAlign.Center,
                style = ThemeAccessors.typography.labelMedium,
            )

            Spacer(
                modifier = Modifier
                    .height(dimensionResource(R.dimen.reg_dimen_16dp))
            )

            // This button does not navigate. It only raises the warning dialog flag, so leaving
            // the screen always passes through the dialog's OK button.
            DlsButton(onClick = {
                firstBrushingIntroViewModel.updateShowExitBrushingWarningDialog(true)
            },
                variant = DlsButtonVariant.Quiet,
                modifier = Modifier
                    .semantics(mergeDescendants = false) {
                        testTag = "firstBrushingIntroButton"
                        testTagsAsResourceId = true
                    }
            ) {
                Text(
                    text = context.getString(R.string.BACK_TO_HOME),
                    color = Color.Unspecified,
                    style = ThemeAccessors.typography.labelLarge
                )
            }

            // The sheet is composed only while the flag is true. The shared bottomSheetState is
            // what the effect above animates. The dialog's buttons clear this flag.
            if (showSessionResetMessage) {
                // Swiping the sheet or tapping the scrim clears the flag, as do the dialog's OK or
                // Back buttons.
                ModalBottomSheet(
                    onDismissRequest = {
                        firstBrushingIntroViewModel.updateShowSessionResetMessage(false)
                    },
                    content = {
                        BottomSheetContent(context, firstBrushingIntroViewModel)
                    },
                    sheetState = bottomSheetState,
                    shape = RoundedCornerShape(dimensionResource(R.dimen.reg_dimen_12dp)),
                    scrimColor = colorResource(R.color.cyan_scrim)
                )
            }
        }
    }
    )

    // Unlike the session flag, this flow is collected inline, and reading .value subscribes this
    // composable to it. The block sits outside the scroll view content, so it does not depend on
    // the sheet being shown.
    if (firstBrushingIntroViewModel.exitBrushingWarning.collectAsState().value) {
        // This sits in an effect, so it runs once each time the dialog enters the composition.
        LaunchedEffect(Unit) {
            // Logged each time the dialog opens, from the main screen button or from the sheet
            // button. The dialog's OK and Back buttons log their own suffixed labels.
            AnalyticsTracker.trackAction("sendData", "inAppNotification", "FirstBrushingIntroBackDialog")
        }
        ShowExitBrushingWarningDialog(context, homeNavigation, firstBrushingIntroViewModel)
    }
}

/**
 * Sheet body: the overlay message and a button. The button leaves the session flag untouched, so
 * the sheet stays up behind the dialog until one of the dialog's buttons clears it.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun BottomSheetContent(context: Context, model: FirstBrushingIntroViewModel) {
    Column(
        modifier = Modifier
            .padding(
                dimensionResource(R.dimen.reg_dimen_20dp)
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        val message = context.getString(R.string.PREBRUSHING_OVERLAY)
        Text(
            text = message,
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .semantics(mergeDescendants = false) {
                    testTag = "firstBrushingIntroBottomSheetContent"
                    testTagsAsResourceId = true
                },
            color = colorResource(R.color.black_secondary),
            textAlign = TextAlign.Center,
            style = ThemeAccessors.typography.bodyMedium,
        )
        Spacer(
            modifier = Modifier
                .height(dimensionResource(R.dimen.reg_dimen_12dp))
        )
        // Same action as the main screen button: it raises the dialog flag only.
        DlsButton(onClick = {
            model.updateShowExitBrushingWarningDialog(true)
        },
            variant = DlsButtonVariant.Quiet,
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    testTag = "firstBrushingIntroBottomSheetButton"
                    testTagsAsResourceId = true
                }
        ) {
            Text(
                text = context.getString(R.string.BACK_TO_HOME),
                color = colorResource(R.color.black_primary),
                style = ThemeAccessors.typography.labelLarge
            )
        }
    }
}

/**
 * Confirmation dialog shown while exitBrushingWarning is true. Dismissing it without a button,
 * through onDismiss, clears only the dialog flag. If the sheet was open, it stays open. Both
 * buttons clear the session flag as well.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun ShowExitBrushingWarningDialog(
    context: Context,
    homeNavigation: HomeNavigation,
    firstBrushingIntroViewModel: FirstBrushingIntroViewModel
) {
    DlsAlertDialog(
        onDismiss = { firstBrushingIntroViewModel.updateShowExitBrushingWarningDialog(false) },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(R.dimen.onboarding_30dp)),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                val title = context.getString(R.string.BACK_TO_HOME_DIALOG_TITLE)
                Text(
                    text = title,
                    modifier = Modifier
                        .semantics(mergeDescendants = false) {
                            testTag = "firstBrushingIntroDialogTitle"
                            testTagsAsResourceId = true
                        },
                    color = colorResource(R.color.black_primary),
                    textAlign = TextAlign.Center,
                    style = ThemeAccessors.typography.titleLarge,
                )
                Spacer(
                    modifier = Modifier
                        .height(dimensionResource(R.dimen.reg_dimen_16dp))
                )
                val description = context.getString(R.string.BACK_TO_HOME_DIALOG_DESC)
                Text(
                    text = description,
                    modifier = Modifier
                        .semantics(mergeDescendants = false) {
                            testTag = "firstBrushingIntroDialogText"
                            testTagsAsResourceId = true
                        },
                    color = colorResource(R.color.black_secondary),
                    textAlign = TextAlign.Center,
                    style = ThemeAccessors.typography.bodyMedium,
                )
                Spacer(
                    modifier = Modifier
                        .height(dimensionResource(R.dimen.reg_32dp))
                )
                // Order: log the choice, clear the dialog flag and the sheet flag, then navigate.
                // Clearing both flags first means a view model that outlives this screen no longer
                // holds either overlay as shown.
                DlsButton(onClick = {
                    AnalyticsTracker.trackAction("sendData", "inAppNotification", "FirstBrushingIntroBackDialog:Ok")
                    firstBrushingIntroViewModel.updateShowExitBrushingWarningDialog(false)
                    firstBrushingIntroViewModel.updateShowSessionResetMessage(false)
                    homeNavigation.navigateToHome()
                },
                    variant = DlsButtonVariant.Primary,
                ) {
                    Text(
                        text = context.getString(R.string.OK),
                        modifier = Modifier
                            .semantics(mergeDescendants = false) {
                                testTag = "firstBrushingIntroDialogButtonPositive"
                                testTagsAsResourceId = true
                            },
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        style = ThemeAccessors.typography.labelLarge
                    )
                }
                Spacer(
                    modifier = Modifier
                        .height(dimensionResource(R.dimen.reg_dimen_8dp))
                )
                // Back clears the same two flags as OK but does not navigate. The user stays on
                // the check-in screen with the sheet closed too, which differs from onDismiss,
                // where the sheet stays open.
                DlsButton(onClick = {
                    AnalyticsTracker.trackAction("sendData", "inAppNotification", "FirstBrushingIntroBackDialog:Back")
                    firstBrushingIntroViewModel.updateShowExitBrushingWarningDialog(false)
                    firstBrushingIntroViewModel.updateShowSessionResetMessage(false)
                },
                    variant = DlsButtonVariant.Quiet,
                ) {
                    Text(
                        text = context.getString(R.string.BACK_TO_BRUSHING_CHECK_IN),
                        modifier = Modifier
                            .semantics(mergeDescendants = false) {
                                testTag = "firstBrushingIntroDialogButtonNegative"
                                testTagsAsResourceId = true
                            },
                        color = colorResource(R.color.black_primary),
                        textAlign = TextAlign.Center,
                        style = ThemeAccessors.typography.labelLarge
                    )
                }
            }
        }
    )
}
