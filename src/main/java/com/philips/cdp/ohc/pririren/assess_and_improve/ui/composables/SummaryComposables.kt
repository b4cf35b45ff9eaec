/*
 * Builds the after-brushing summary screen in Compose. DrawSummaryComposable stacks an optional
 * pause banner above a scrollable body with a title, a check-in message and the results. On the
 * first-brushing path, the results are hidden behind a spinner for 2500 ms before
 * DrawSummaryResults shows the carousel and a Finish button. The banner and the Finish path share
 * the view model's can-animate-progress-bar flag: the banner is shown only while the flag is true,
 * and the countdown, the cancel icon and the first-brushing Finish each set it false. Finish also
 * clears the session manager's state listener before navigating forward or back.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package com.philips.cdp.ohc.pririren.assess_and_improve.ui.composables

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.assess_and_improve.ui.fragments.GuidedBrushingUnlockedJetPackFragment
import com.philips.cdp.ohc.pririren.assess_and_improve.view_models.FirstPrivaNexViewModel
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.views.jetpackutils.JetPackUiUtil
import com.philips.filament.components.button.DlsButtonVariant
import com.philips.filament.components.button.DlsButton
import com.philips.filament.components.icon.DlsIcon
import com.philips.filament.components.progressbar.DlsSpinner
import com.philips.filament.themes.ThemeAccessors
import app.brushing.SessionManager2
import app.dimensions.DlsFixedSize
import kotlinx.coroutines.delay

@Composable
private fun DrawPauseAnimationIfApplicable(context: Context, firstPrivaNexViewModel: FirstPrivaNexViewModel) {
    // The progress value is remembered for the life of this composable, so it is not reset to 1
    // when the flag turns true again. It keeps whatever value the last countdown or cancel left.
    var progress by remember { mutableFloatStateOf(1f) }
    // Collecting the view model's flag as state recomposes this function on every change. That
    // also restarts the LaunchedEffect below, which is keyed on the flag.
    val canAnimateProgressBar by firstPrivaNexViewModel.getCanAnimateProgressBar().collectAsState()

    // Because the effect is keyed on the flag, any change cancels the running countdown coroutine
    // and launches a new one. The new loop reads the flag value captured at that launch.
    LaunchedEffect(canAnimateProgressBar) {
        // Each pass waits at least 15 ms and removes 0.001, so a full bar needs about 1000 passes,
        // at least 15 seconds. The check is `> 0` and not `== 0` because float steps of 0.001f do
        // not land exactly on zero.
        while (canAnimateProgressBar && progress > 0) {
            delay(15) // Update at smooth intervals
            progress -= 0.001f // Update progress incrementally
            // The `<= 0` test catches the step that goes slightly negative. It also catches a step
            // that lands a little above zero on the next pass.
            if (progress <= 0) {
                // Writing false changes the effect key, which cancels this loop and removes the
                // banner on the next recomposition.
                firstPrivaNexViewModel.updateCanAnimateProgressBar(false)
            }
        }
    }
    // The banner, including its progress bar, exists in the layout only while the flag is true.
    // When the flag is false, nothing is drawn and no space is taken.
    if (canAnimateProgressBar) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.first_brushing_63dp))
                .background(colorResource(R.color.first_brushing_pause_background))
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.mouth_map_59))
                    .padding(
                        start = dimensionResource(id = R.dimen.reg_dimen_8dp),
                        top = dimensionResource(id = R.dimen.reg_dimen_8dp),
                        end = dimensionResource(id = R.dimen.reg_dimen_8dp)
                    )
            ) {
                // The title fills the height of the box and keeps 24 dp clear at its end, leaving
                // room for the cancel icon.
                Text(
                    text = context.getString(R.string.POST_BRUSHING_TOAST_TITLE),
                    modifier = Modifier
                        .wrapContentWidth()
                        .fillMaxHeight()
                        .padding(end = dimensionResource(id = R.dimen.reg_dimen_24dp))
                        .semantics {
                            testTag = "firstPrivaNexPauseText"
                            testTagsAsResourceId = true
                        },
                    color = colorResource(id = R.color.first_brushing_pause_text),
                    style = ThemeAccessors.typography.labelMedium
                )

                // The cancel icon is centred in the same box as the title.
                DlsIcon(
                    size = DlsFixedSize.Auto,
                    id = R.drawable.icon_cross_circle,
                    color = Color.Unspecified,
                    modifier = Modifier
                        .size(dimensionResource(id = R.dimen.reg_dimen_16dp))
                        .align(Alignment.Center)
                        .semantics {
                            testTag = "firstPrivaNexPauseCancelButton"
                            testTagsAsResourceId = true
                        }
                        .clickable(onClick = {

                            firstPrivaNexViewModel.updateCanAnimateProgressBar(false)
                        })

                )
            }
            // The lambda form of progress reads the state at draw time, so each decrement redraws
            // the bar without recomposing the whole banner.
            LinearProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth(),
                progress = { progress },
                trackColor = colorResource(id = R.color.first_brushing_progress_background),
                color = colorResource(id = R.color.first_brushing_progress_color),
                strokeCap = StrokeCap.Butt,
            )
        }
    }
}

@Composable
fun DrawProgressSpinnerFor2500ms(
    context: Context,
    isFirstBrushingOngoing: Boolean,
    sessionManager: SessionManager2,
    homeNavigation: HomeNavigation,
    firstPrivaNexViewModel: FirstPrivaNexViewModel
) {
    // The spinner starts shown and is remembered, so recompositions during the wait do not restart
    // the 2500 ms delay.
    var isSummaryBeingBuilt by remember { mutableStateOf(true) }
    // This runs once at first composition. When the flag flips to false, the changed key restarts
    // the effect one more time, but that run only writes false again.
    LaunchedEffect(isSummaryBeingBuilt) {
        delay(2500)
        isSummaryBeingBuilt = false
    }
    if (isSummaryBeingBuilt) {
        DlsSpinner (modifier = Modifier.padding(top = dimensionResource(id = R.dimen.reward_gradiant_radius)))
    } else {
        // After the wait, the same arguments are passed through unchanged, so the Finish button
        // still knows this is the first-brushing path.
        DrawSummaryResults(context, isFirstBrushingOngoing,sessionManager,homeNavigation,firstPrivaNexViewModel)
    }
}

@Composable
fun DrawSummaryComposable(
    sessionManager: SessionManager2,
    homeNavigation: HomeNavigation,
    firstPrivaNexViewModel: FirstPrivaNexViewModel,
    isFirstBrushingOngoing: Boolean
) {
    // The context from LocalContext is passed down to the other composables here, which use it for
    // every getString call.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(color = Color.White)
            .padding(top = dimensionResource(R.dimen.reg_dimen_15dp))
    ) {
        // The banner sits outside the scrollable view, so it stays pinned at the top while the
        // summary content scrolls beneath it.
        DrawPauseAnimationIfApplicable(context,firstPrivaNexViewModel)
        // Both the body and the results are wrapped in DrawContentWithAnimation. On the spinner
        // path, the results therefore get their own wrapper when they appear after the delay.
        JetPackUiUtil.DrawScrollableView(modifier = Modifier.fillMaxWidth().fillMaxHeight(), content = {
            com.philips.cdp.ohc.pririren.assess_and_improve.ui.composables.DrawContentWithAnimation {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .padding(
                            top = dimensionResource(id = R.dimen.reg_dimen_24dp),
                            bottom = dimensionResource(id = R.dimen.reg_dimen_24dp)
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = context.getString(R.string.HOW_YOU_DID),
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .padding(
                                start = dimensionResource(id = R.dimen.reg_dimen_24dp),
                                end = dimensionResource(id = R.dimen.reg_dimen_24dp)
                            )
                            .semantics {
                                testTag = "firstPrivaNexTitle"
                                testTagsAsResourceId = true
                            },
                        color = colorResource(id = R.color.black_primary),
                        textAlign = TextAlign.Center,
                        style = ThemeAccessors.typography.titleLarge
                    )
                    // The spacers use size rather than height, so they reserve the dimension in
                    // both directions within the centred column.
                    Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen.reg_dimen_24dp)))
                    Text(
                        text = context.getString(R.string.CHECK_IN_COMPLETE),
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .padding(
                                start = dimensionResource(id = R.dimen.reg_dimen_24dp),
                                end = dimensionResource(id = R.dimen.reg_dimen_24dp)
                            )
                            .semantics {
                                testTag = "firstPrivaNexMessage"
                                testTagsAsResourceId = true
                            },
                        color = colorResource(id = R.color.black_secondary),
                        style = ThemeAccessors.typography.bodyMedium
                    )

                    Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen.reg_dimen_16dp)))
                    // The boolean chosen here decides both whether the results wait behind the
                    // spinner and where Finish navigates later. For example, true gives the
                    // spinner, then results, then the guided-brushing fragment; false gives
                    // immediate results, then back navigation.
                    if(isFirstBrushingOngoing){
                        DrawProgressSpinnerFor2500ms(context,true,sessionManager,homeNavigation,firstPrivaNexViewModel)
                    }else{
                        DrawSummaryResults(context,false,sessionManager,homeNavigation,firstPrivaNexViewModel)
                    }
                }
            }
        })

    }
}

@Composable
fun DrawSummaryResults(context: Context, isFirstBrushingOngoing: Boolean, sessionManager: SessionManager2, homeNavigation: HomeNavigation, firstPrivaNexViewModel: FirstPrivaNexViewModel){
    com.philips.cdp.ohc.pririren.assess_and_improve.ui.composables.DrawContentWithAnimation {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
        ) {
            // The carousel receives the view model and context and is placed above the Finish
            // button.
            com.philips.cdp.ohc.pririren.assess_and_improve.ui.composables.DrawCarouselWithPageIndicators(
                context,
                firstPrivaNexViewModel
            )
            Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen.reg_dimen_24dp)))
            DlsButton(
                onClick = {
                    sessionManager.setStateListener(null)
                    navigateAfterSummary(homeNavigation, isFirstBrushingOngoing,firstPrivaNexViewModel)
                },
                modifier = Modifier
                    .width(dimensionResource(id = R.dimen.first_brushing_295dp))
                    .align(Alignment.CenterHorizontally),
                variant = DlsButtonVariant.Primary

            ) {
                // The test tag sits on the button's text, not on the DlsButton itself, so UI tests
                // locate the label to trigger Finish.
                Text(
                    text = context.getString(R.string.FINISH),
                    modifier = Modifier
                        .semantics {
                            testTag = "firstPrivaNexFinishButton"
                            testTagsAsResourceId = true
                              },
                    color = Color.White,
                    style = ThemeAccessors.typography.labelLarge
                )
            }
        }
    }

}

/**
 * This is an expression body whose two branches both yield Unit. It decides the destination from
 * the flag passed down from DrawSummaryComposable.
 */
private fun navigateAfterSummary(
    homeNavigation: HomeNavigation,
    isFirstBrushingOngoing: Boolean,
    firstPrivaNexViewModel: FirstPrivaNexViewModel
) =
    if (isFirstBrushingOngoing) {
        // On the first-brushing path, a new GuidedBrushingUnlockedJetPackFragment instance is
        // handed to the navigation, and only afterwards is the pause flag cleared. That stops the
        // countdown and hides the banner if the summary is still composed.
        homeNavigation.navigateToFragment(GuidedBrushingUnlockedJetPackFragment())
        firstPrivaNexViewModel.updateCanAnimateProgressBar(false)
    } else {
        // Off the first-brushing path, the screen simply pops back, and the pause flag is left at
        // whatever value it currently holds.
        homeNavigation.navigateBack()
    }
