/*
 * Draws the in-progress screen for a first brushing session: a full-size cyan area with a title
 * near the top center and, below it, a column holding an image and a centered instruction line.
 * The Box stacks its children, so the title declared after the Column is painted over it and
 * placed by its own top padding. Strings are read through the composition's Context, and both
 * texts carry test tags exposed as resource ids for UI tests.
 */
package com.philips.cdp.ohc.pririren.assess_and_improve.ui.composables

import android.widget.ImageView

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource

import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.utils.loadImageWithError
import com.philips.cdp.ohc.pririren.views.jetpackutils.JetPackUiUtil
import com.philips.filament.themes.ThemeAccessors

/**
 * testTagsAsResourceId is an experimental Compose UI API, so the opt-in is required.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun DrawFirstBrushingComposable(){
    // Used only for getString; the ImageView factory receives its own Context.
    val context = LocalContext.current

    // Content and modifier are passed to DrawScrollableView; the modifier fills the available size
    // and paints it cyan.
    JetPackUiUtil.DrawScrollableView(
        content = {
            Box(
                Modifier
                    .padding(
                        start = dimensionResource(R.dimen.reg_dimen_15dp),
                        top = dimensionResource(R.dimen.reg_dimen_12dp),
                        end = dimensionResource(R.dimen.reg_dimen_15dp),
                        bottom = dimensionResource(id = R.dimen.reg_dimen_24dp),
                    ),
                contentAlignment = Alignment.TopStart
            ) {

                // The Column's width follows the fillMaxWidth Text, so horizontal centering puts
                // the fixed-size image in the middle.
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // AndroidView hosts a classic ImageView because loadImageWithError works on
                    // that view. The factory runs when the view is created, not on each
                    // recomposition, so the image loads once per view instance.
                    AndroidView(
                        factory = {
                            ImageView(it).apply {
                                // Inside apply, this is the ImageView and it is still the
                                // factory's Context.
                                loadImageWithError(
                                    it,
                                    R.drawable.first_brushing,
                                    R.raw.first_brushing
                                )
                            }
                        }, modifier = Modifier
                            .width(dimensionResource(R.dimen.first_brushing_343_56dp))
                            .height(dimensionResource(R.dimen.first_brushing_618dp))
                    )
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = dimensionResource(id = R.dimen.first_brushing_11_5dp))
                            .semantics {
                                // With testTagsAsResourceId, the tag is reported as the view
                                // resource id, which lets UiAutomator-based tests locate this
                                // text.
                                testTag = "firstBrushingText"
                                testTagsAsResourceId = true
                            },
                        text = context.getString(R.string.TURN_OFF_TOOTHBRUSH_SESSION_ENDS),
                        color = colorResource(id = R.color.black_primary),
                        textAlign = TextAlign.Center,
                        style = ThemeAccessors.typography.bodyMedium
                    )
                }
                // The title is aligned TopCenter in the Box, independent of the Column, so
                // changing the Column's layout does not move the title.
                Text(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .padding(top = dimensionResource(id = R.dimen.onboarding_35dp))
                        .align(Alignment.TopCenter)
                        .semantics {
                            testTag = "firstBrushingTitle"
                            testTagsAsResourceId = true
                        },
                    text = context.getString(R.string.BRUSHING_IN_PROGRESS),
                    color = colorResource(id = R.color.black_primary),
                    textAlign = TextAlign.Center,
                    style = ThemeAccessors.typography.titleLarge
                )
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(colorResource(id = R.color.cyan))
    )
}
