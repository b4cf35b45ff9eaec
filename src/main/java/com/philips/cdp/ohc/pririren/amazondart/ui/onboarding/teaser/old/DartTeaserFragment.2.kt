package com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.teaser.old

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.amazondart.ui.DartStepsOrientation
import com.philips.cdp.ohc.pririren.amazondart.ui.drawImageView
import com.philips.cdp.ohc.pririren.amazondart.ui.drawTextView
import com.philips.cdp.ohc.pririren.views.jetpackutils.FontProvider

    @Composable
    fun DrawDivider() {
        Divider(
            thickness = dimensionResource(id = R.dimen.dart_teaser_1dp),
            color = colorResource(id = R.color.divider_color),
            modifier = Modifier
                .padding(
                    vertical = dimensionResource(id = R.dimen.dart_teaser_10dp),
                    horizontal = dimensionResource(id = R.dimen.dart_teaser_24dp)
                )
                .semantics {
                    this.contentDescription = "Divider"
                })
    }

    @Composable
    private fun DrawHeader(onCrossClicked: () -> Unit) {
        Box(
          modifier = Modifier
              .fillMaxWidth()
              .padding(horizontal = dimensionResource(id = R.dimen.dart_teaser_28dp))
              .semantics { contentDescription = "headerBox" },
            contentAlignment = Alignment.CenterEnd
        ) {

            // Setting indication to null removes the tap ripple. The remembered source keeps one
            // interaction source across recompositions.
            Image(
                painter = painterResource(id = R.drawable.dialog_cancel),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() }
                    ) { onCrossClicked.invoke() }
                    .semantics {
                    // The image passes null as its content description, so this label is the one
                    // the semantics tree exposes.
                    this.contentDescription = "dartCancel"
                        this.role = Role.Button
                    },
            )

            // The padding comes after the fixed 120x65dp size, so the logo is fitted into a
            // 120x49dp area and keeps its aspect ratio.
            Image(
                painter = painterResource(id = R.drawable.amazon_logo_new),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .size(
                        width = dimensionResource(id = R.dimen.dart_teaser_120dp),
                        height = dimensionResource(id = R.dimen.dart_teaser_65dp)
                    )
                    .padding(vertical = dimensionResource(id = R.dimen.dart_teaser_8dp))
                    .semantics {
                        this.contentDescription = "dartAmazonBanner"
                        this.role = Role.Button
                    },
                contentScale = ContentScale.Fit
            )
        }

    }

    @Composable
    private fun DrawSingleStep(stepData: DartTeaserSteps) {

        // show image and description
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(id = R.dimen.dart_teaser_38dp),
                    vertical = dimensionResource(id = R.dimen.dart_teaser_26dp)
                )
                .testTag("singleStepUi"),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Left-oriented steps put the image first and let the text take whatever width is
            // left; other steps put the text first and cap it so the image still fits on the
            // right.
            if (stepData.orientation == DartStepsOrientation.LEFT_ORIENTED) {
                drawImageView(
                    stepData.imageIcon,
                    Modifier,
                    imageTestTag = stepData.dartTestTag.imageTag
                )
                Spacer(
                    modifier = Modifier.width(
                        dimensionResource(id = R.dimen.dart_teaser_22dp)
                    )
                )
                // Coming after the image and spacer, a fraction of 1f here means all the width
                // they have not used.
                drawTextView(
                    stepData.description,
                    Modifier.fillMaxWidth(1f),
                    textViewTag = stepData.dartTestTag.textTag
                )
            } else {
                // A Row measures unweighted children in order with the space still free, so this
                // text gets 0.75 of the row's inner width. On a 300dp inner width the text gets
                // 225dp, leaving 75dp for the 22dp spacer and the image.
                drawTextView(
                    stepData.description,
                    Modifier.fillMaxWidth(0.75f),
                    textViewTag = stepData.dartTestTag.textTag
                )
                Spacer(
                    modifier = Modifier.width(
                        dimensionResource(id = R.dimen.dart_teaser_22dp)
                    )
                )
                drawImageView(
                    stepData.imageIcon,
                    Modifier,
                    imageTestTag = stepData.dartTestTag.imageTag
                )
            }
        }

        // show direction icon if not null

        stepData.nextStepDirectionIcon?.let { nextIcon ->
            Image(
                painter = painterResource(id = nextIcon),
                contentDescription = null,
                modifier = Modifier.semantics {
                    // This icon is emitted after the Row as a sibling in the caller's layout, not
                    // inside the Row. It is drawn only when the step has a next-direction icon.
                    this.contentDescription = "singleStepNextDirectionUi"
                },
            )
        }

    }

    @Composable
    fun DrawSubHeader() {

        // The dimension is read as a Dp and only its number is reused as sp, so a 20dp resource
        // gives 20.sp text.
        Text(
            text = stringResource(R.string.DART_TSR_BH_ORDERING_SERVICE),
            style = FontProvider.boldStyle(LocalContext.current).copy(
                color = colorResource(id = R.color.textPrimaryColor),
                fontSize = dimensionResource(id = R.dimen.dart_teaser_20sp).value.sp,
                textAlign = TextAlign.Center
            ),
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.dart_teaser_40dp),
                    top = dimensionResource(id = R.dimen.dart_teaser_14dp),
                    end = dimensionResource(id = R.dimen.dart_teaser_40dp),
                    bottom = dimensionResource(id = R.dimen.dart_teaser_5dp)
                ).semantics{
                    this.contentDescription="elviVikReorderingTitle"
                }
        )

        // This 5dp top padding adds to the 5dp bottom padding of the title above, giving a 10dp
        // gap between the two texts.
        Text(
            text = stringResource(R.string.DART_SETUP_IS_SIMPLE),
            style =
            FontProvider.regularStyle(LocalContext.current).copy(
                color = colorResource(id = R.color.textPrimaryColor),
                fontSize = dimensionResource(id = R.dimen.dart_teaser_16sp).value.sp,
                textAlign = TextAlign.Center
            ),
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(id = R.dimen.dart_teaser_40dp),
                    vertical = dimensionResource(id = R.dimen.dart_teaser_5dp)
                ).semantics{
                    this.contentDescription="dartSimpleTitle"
                }
        )

        // The divider is part of the sub-header, so every caller of DrawSubHeader gets it below
        // the texts.
        DrawDivider()

    }
