/*
 * Builds the Compose pieces of a teaser onboarding screen: a header with a close button and a
 * logo, a promotion row whose HTML text comes from a view model, a centred subheading with a
 * divider under it, and a list of "how it works" items. In the promotion row, the composable
 * clears the view model's promotionText LiveData and then starts a fetch whose callback writes the
 * result back. The observed value then reaches a classic TextView through AndroidView. Clicks on
 * links in that text are forwarded to the caller's onClick. The step items are returned as
 * composable lambdas, which resolve their strings only when the caller invokes them inside
 * composition.
 */
package com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.teaser.new_

import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.dimensions.DlsFixedSize
import app.typography.TypographyScale
import app.bullet.setHtmlText
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.amazondart.ui.DartHowItWorksStep
import com.philips.cdp.ohc.pririren.amazondart.ui.DartTeaserViewModel
import com.philips.cdp.ohc.pririren.amazondart.ui.drawHorizontalDivider
import com.philips.filament.components.button.DlsButton
import com.philips.filament.components.button.DlsButtonSize
import com.philips.filament.components.button.DlsButtonVariant
import com.philips.filament.components.icon.DlsIcon
import com.philips.filament.components.list.DlsListItem

/**
 * Draws the top bar, and onCrossClicked runs when the close button is tapped.
 */
@Composable
fun DrawHeader(onCrossClicked:() -> Unit) {

    // Both columns are aligned inside one Box rather than placed in a Row, so the logo stays
    // centred across the full width whatever the button's width, and the two can overlap on narrow
    // screens.
    Box(
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = dimensionResource(id = R.dimen.dart_teaser_20dp),
                vertical = 0.dp)
            .semantics { testTag="headerBox" }
    ) {
        //Cross Icon
        Column(modifier = Modifier.align(Alignment.CenterStart),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
            ) {
            // A smaller top gap than the logo's spacer below, so the button and the logo start at
            // different heights.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dart_teaser_6dp)))
            DlsButton(
                { onCrossClicked() },
                modifier = Modifier
                    .semantics {
                        // These semantics give UI tests a stable tag and description for the close
                        // button, independent of the localized label.
                        contentDescription = "dartCancel"
                        testTag ="dartCancel"
                        role = Role.Button
                    },
                label = stringResource(id = R.string.DART_TEASER_CLOSE),
                iconId = R.drawable.icon_cross,
                variant = DlsButtonVariant.QuietOutline,
                size = DlsButtonSize.Dense
        )}
        //Amazon Logo
        Column(modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A larger top gap than the button's spacer, offsetting the logo further down.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dart_teaser_16dp)))
            Image(
            painter = painterResource(id = R.drawable.amazon_logo_new),
            contentDescription = null,
            modifier = Modifier
                .size(
                    dimensionResource(id = R.dimen.dart_teaser_113dp),
                    dimensionResource(id = R.dimen.dart_teaser_34dp)
                )
                .semantics { testTag ="dartAmazonBanner"
                    role = Role.Button},
            contentScale = ContentScale.Fit)
        }
    }
}

/**
 * Shows the promotion image and link-capable text, and onClick is forwarded from link clicks in
 * that text.
 */
@Composable
fun DrawPromotionText(viewModel: DartTeaserViewModel, onClick:() -> Unit) {
    // Reads the LiveData's current value and recomposes this function on every later change.
    val offerInformation by viewModel.promotionText.observeAsState()
    // Keyed on Unit, so it runs once when the composable enters composition and not on
    // recompositions; it clears any earlier promotion value.
    LaunchedEffect(Unit) {
        viewModel.promotionText.value = null
    }

    // Resolved here because colorResource is composable and cannot be called inside the
    // non-composable factory lambda below.
    val colorLinkHtmlText = colorResource(id = R.color.black)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(R.dimen.dart_teaser_52dp),
                top = dimensionResource(R.dimen.dart_teaser_16dp),
                end = dimensionResource(R.dimen.dart_teaser_52dp),
                bottom = dimensionResource(R.dimen.dart_teaser_8dp)
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Image(
            painter = painterResource(id = R.drawable.brush_head_icon),
            contentDescription = null,
            modifier = Modifier
                .semantics {
                    testTag = ""
                    role = Role.Button
                }
                .size(
                    dimensionResource(R.dimen.dart_teaser_102dp),
                    dimensionResource(R.dimen.dart_teaser_102dp)
                ),
            contentScale = ContentScale.Crop
        )
        Spacer(Modifier.width(dimensionResource(id = R.dimen.dart_teaser_17dp)))

        // A TextView is used because the HTML links rely on spans and a movement method that
        // Compose Text does not provide. factory runs once per view, while update runs again
        // whenever offerInformation changes.
        AndroidView(
            factory = { context ->
                TextView(context).apply {
                    setTextAppearance(R.style.DartPromotionStyle)
                    linksClickable = true
                    setLinkTextColor(colorLinkHtmlText.toArgb())
                    // Without LinkMovementMethod the TextView does not dispatch taps to
                    // ClickableSpan, and the links would do nothing.
                    movementMethod = LinkMovementMethod.getInstance()
                }
            },
            modifier = Modifier
                .padding(0.dp)
                .semantics { testTag = "dartOfferText" },
            update = { view ->
                offerInformation?.let {
                    // The ClickableSpan passed here forwards its onClick to the caller's onClick,
                    // so the view model stays unaware of navigation.
                    view.setHtmlText(it, object : ClickableSpan(){
                        override fun onClick(view: View) {
                            onClick()
                        }
                    })
                }
            }
        )

        // Also keyed on Unit, so one fetch is started per entry into composition. Its callback
        // stores the result in promotionText, which the observer above picks up, triggering
        // update.
        LaunchedEffect(Unit) {
            viewModel.fetchDartTeaserPromotion {
                viewModel.promotionText.value = it
            }
        }
    }

}

/**
 * Draws the centred subscription title and then a divider as a separate sibling in the caller's
 * layout.
 */
@Composable
fun DrawSubHeader() {

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(id = R.string.DART_BRUSH_HEAD_SUBSCRIPTION),
            modifier = Modifier.padding(
                0.dp,
                dimensionResource(id = R.dimen.dart_teaser_8dp),
                0.dp,
                dimensionResource(id = R.dimen.dart_teaser_8dp)
            ).semantics {
                    testTag ="elviVikReorderingTitle"
            },
            style = TypographyScale(1.0).headlineSmall,
            )
    }
    // The divider is outside the Box, so it is laid out by whatever container calls DrawSubHeader.
    // Its horizontal inset comes from the dimension resource, with no vertical padding.
    drawHorizontalDivider(
        Modifier.padding(
            dimensionResource(id = R.dimen.dart_teaser_34dp),
            0.dp
        )
    )
}

/**
 * Builds a fresh list on each call, with three steps in display order, each pairing a title string
 * id with a description string id.
 */
private fun dartHowItWorksSteps() = listOf(
    DartHowItWorksStep(titleID = R.string.DART_EASY_SETUP, descriptionID = R.string.DART_EASY_SETUP_DESC),
    DartHowItWorksStep(titleID = R.string.DART_HASSLE_FREE, descriptionID = R.string.DART_HASSLE_FREE_DESC),
    DartHowItWorksStep(
        titleID = R.string.DART_AUTOMATIC_DELIVERY,
        descriptionID = R.string.DART_AUTOMATIC_DELIVERY_DESC
    )
)

/**
 * Returns lambdas instead of drawing directly, so the caller decides where each item goes. The
 * function itself is not composable, and stringResource is evaluated only when a lambda is invoked
 * in composition.
 */
fun getHowItWorksComposableList(): ArrayList<@Composable () -> Unit> {
    val resultList = ArrayList<@Composable () -> Unit>()

    // The index is captured per lambda, so, for example, the third step (index 2) gets the tag
    // "stepImageUi2" and the description "How It works checkmark 2".
    dartHowItWorksSteps().forEachIndexed { index, step ->
        resultList.add {
            DlsListItem(
                headline = stringResource(id = step.titleID),
                leading = {
                    DlsIcon(
                        size = DlsFixedSize.Regular(24.dp),
                        id = R.drawable.icon_checkmark,
                        color = colorResource(R.color.black),
                        modifier = Modifier
                            .semantics {
                                contentDescription = "How It works checkmark $index"
                                testTag = "stepImageUi$index"
                                role = Role.Button
                            }
                    )
                },
                supportingText = stringResource(id = step.descriptionID)
            )
        }
    }
    // The list has one entry per step, in the same order as dartHowItWorksSteps.
    return resultList
}
