/*
 * Builds a full-screen Compose teaser inside a fragment: a close-and-logo header, a sub-header,
 * three illustrated steps with a promotion text, a sign-up button, a how-it-works link and a
 * privacy notice, stacked top to bottom. renderPageContent lays out the header and DrawMainBody,
 * which calls the section composables in screen order. DrawStepsUI shares the view model's
 * promotionText LiveData: it clears it, then requests the promotion and writes the result back
 * into it, and the change recomposes into an Android TextView that carries a clickable terms span.
 * Navigation goes through homeNavigation: the close icon goes back and the how-it-works link
 * pushes DartTeaserExpandedFragment.
 */
package com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.teaser.old

import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.amazondart.ui.DartSetUpBaseFragment
import com.philips.cdp.ohc.pririren.amazondart.ui.DartStepsOrientation
import com.philips.cdp.ohc.pririren.amazondart.ui.DartTestTag
import com.philips.cdp.ohc.pririren.amazondart.ui.DrawHtmlText
import com.philips.cdp.ohc.pririren.amazondart.ui.DrawPrivacyNotice
import com.philips.cdp.ohc.pririren.views.jetpackutils.FontProvider
import com.philips.cdp.ohc.pririren.views.jetpackutils.JetPackUiUtil
import com.philips.cdp.ohc.utility.log.PririrenLog
import app.bullet.setHtmlText
import app.systembar.SystemBarStyle
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import com.philips.cdp.ohc.pririren.amazondart.ui.drawImageView
import com.philips.cdp.ohc.pririren.amazondart.ui.drawTextView

/**
 * Declared open, with navigateBack also open, so a subclass can change what the close icon does
 * and reuse the whole layout.
 */
open class DartTeaserFragment : DartSetUpBaseFragment() {

    @Composable
    override fun renderPageContent() {
        // Padding is applied before background, so the white fill covers only the area inside the
        // vertical padding and not the bands above and below it.
        Column(
            modifier = Modifier.fillMaxWidth().fillMaxHeight()
                .padding(vertical = dimensionResource(R.dimen.dart_teaser_22dp))
                .background(color = Color.White)
        ) {
            // The header receives a lambda rather than a direct call, so a click invokes
            // navigateBack at click time, including any subclass override.
            val navigateToMenuItem = { navigateBack() }
            DrawHeader(navigateToMenuItem)
            DrawMainBody()
        }
        InitOpenUrl()

        // Tracked in an effect, once per visit rather than on every recomposition.
        LaunchedEffect(Unit) {
            trackEvent("Dart Teaser Screen")
        }
    }

    @Composable
    private fun DrawStepsUI() {
        // The state is null at first and whenever the LiveData holds null, and the TextView update
        // below does nothing in that case.
        val offerInformation by viewModel.promotionText.observeAsState()
        // This effect is launched before the fetch effect at the end of this function, so a value
        // left from an earlier visit is cleared before the new request can set one.
        LaunchedEffect(Unit) { viewModel.promotionText.value = null }
        // Resolved here because colorResource is composable and cannot be called inside the
        // AndroidView factory, which runs outside composition.
        val secondaryTextColor = colorResource(R.color.secondary_text_color)
        // The scroll area is capped at 60% of the available height, so the steps scroll while the
        // divider, button and links below stay visible.
        JetPackUiUtil.DrawScrollableView(
            modifier = Modifier
                .fillMaxHeight(0.6f)
                .semantics { testTag = "scrollableId" },
            content = {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top,
                ) {

                    // Step one takes the default orientation and a right arrow. Step two is
                    // RIGHT_ORIENTED with a left arrow, so the layout zigzags. Step three passes
                    // no direction icon.
                    ShowSingleStep(
                        DartTeaserSteps(
                            R.drawable.dart_step_1,
                            R.string.DART_STEP_1_DESC,
                            R.drawable.dart_right_arrow,
                            dartTestTag = DartTestTag("dartImageStepOne", "dartTextStepOne")
                        )
                    )

                    ShowSingleStep(
                        DartTeaserSteps(
                            R.drawable.dart_step_2,
                            R.string.DART_STEP_2_DESC,
                            R.drawable.dart_left_arrow,
                            orientation = DartStepsOrientation.RIGHT_ORIENTED,
                            dartTestTag = DartTestTag("dartImageStepTwo", "dartTextStepTwo")
                        )
                    )

                    ShowSingleStep(
                        DartTeaserSteps(
                            R.drawable.dart_step_3,
                            R.string.DART_STEP_3_DESC,
                            dartTestTag = DartTestTag("dartImageStepThree", "dartTextStepThree")
                        )
                    )

                    val offerMarginTop = dimensionResource(R.dimen.dart_teaser_10dp)
                    val offerMarginSides = dimensionResource(R.dimen.dart_teaser_52dp)

                    val modifier = Modifier.padding(horizontal = offerMarginSides, vertical = offerMarginTop)
                        .semantics { testTag = "dartOfferText" }

                    // An Android TextView is used because the offer text is HTML with a
                    // ClickableSpan. The factory runs once, and update reruns when
                    // offerInformation changes, because the lambda reads that state.
                    AndroidView(factory = { context ->
                        TextView(context).apply {
                            // Both linksClickable and the LinkMovementMethod set below are needed,
                            // because without a movement method a TextView does not deliver
                            // touches to ClickableSpan.onClick.
                            linksClickable = true
                            setTextColor(secondaryTextColor.toArgb())
                            // The plain float setter interprets the value in sp, so this follows
                            // the user's font scale.
                            textSize = 14f
                            setLinkTextColor(secondaryTextColor.toArgb())
                            movementMethod = LinkMovementMethod.getInstance()
                        }
                    }, modifier, update =
                        { textView ->
                            offerInformation?.let { unconformedOfferInfo ->
                                val span = object : ClickableSpan() {
                                    override fun onClick(widget: View) {
                                        PririrenLog.d("DART", "on clicked")
                                        // The span calls the fragment's fetchUrl with the terms
                                        // service id. Since the span is rebuilt on every update,
                                        // it always targets this fragment.
                                        this@DartTeaserFragment.fetchUrl("dart.promotion.terms.apply", 0, "")
                                    }
                                }
                                // Only a non-null offer replaces the text. Until the fetch
                                // delivers one, the TextView keeps the empty text it was created
                                // with.
                                textView.setHtmlText(unconformedOfferInfo, span)
                            }
                        })

                }
            })
        LaunchedEffect(Unit) {
            // The callback writes into the same LiveData that is observed above. That triggers
            // recomposition and the update block, which renders the HTML.
            viewModel.fetchDartTeaserPromotion(fun (d: String) { viewModel.promotionText.value = d })
        }
    }

    @Composable
    private fun DrawMainBody() {

        // The children are drawn in this order: sub-header, steps, divider, sign-up button,
        // how-it-works link, privacy notice. The sub-header adds its own divider, so two dividers
        // frame the steps.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .semantics { testTag = "mainBodyUi" }
        ) {

            DrawSubHeader()

            DrawStepsUI()

            DrawDivider()

            val sideMargin = dimensionResource(R.dimen.dart_teaser_16dp)
            val marginStartTop = dimensionResource(R.dimen.dart_teaser_6dp)
            val marginBottom = dimensionResource(R.dimen.dart_teaser_10dp)

            // DrawSignUpButton is defined outside this class. This call only adds spacing, a test
            // tag and button semantics around it.
            DrawSignUpButton(
                Modifier.padding(start = sideMargin, top = marginStartTop, end = sideMargin, bottom = marginBottom)
                    .semantics {
                        testTag = "dartTeaderSignUpButton"
                        role = Role.Button
                    }
            )

            val toolTip = stringResource(R.string.DART_HOW_IT_WORKS)

            // The sp dimension is read as Dp and converted back with toSp. For example, 16sp at
            // font scale 1.3 reads as 20.8.dp, then 20.8 / 1.3 gives 16.sp, so the scale is
            // applied only once when rendered.
            val style = FontProvider.bodyTextStyle(LocalContext.current)
                .copy(fontSize = with(LocalDensity.current) { dimensionResource(R.dimen.dart_teaser_16sp).toSp() })

            val modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.dart_teaser_30dp))
                .semantics { testTag = "howitWorksText" }

            // Tapping the link calls openHowItWorks, which this class overrides to push the
            // expanded teaser.
            DrawHtmlText(label = toolTip, style = style, modifier = modifier) {
                openHowItWorks()
            }

            val margin = dimensionResource(R.dimen.dart_teaser_24dp)

            // The privacy link opens a service page by id, titled with the privacy-notice string.
            DrawPrivacyNotice(modifier = Modifier
                .padding(start = sideMargin, top = margin, end = sideMargin),
                onPrivacyClicked = {
                    this@DartTeaserFragment.openServiceLink(serviceID = "privacy.notice", titleId = R.string.ABT_PRIVACY_NOTICE)
                })
        }
    }

    /**
     * The Nothing? return type allows only null, so no title resource is supplied.
     */
    override fun getTitleResId(): Nothing? {
        return null
    }

    /**
     * The toolbar is hidden because DrawHeader draws its own close icon and logo.
     */
    override fun shouldShowToolbar(): Boolean {
        return false
    }

    open fun navigateBack() {
        homeNavigation.goBack()
    }

    /**
     * Each call pushes a new DartTeaserExpandedFragment instance onto the navigation.
     */
    override fun openHowItWorks() {
        homeNavigation.navigateTo(DartTeaserExpandedFragment())
    }

    /**
     * The status bar is white and flagged as light, matching the white page background.
     */
    override fun getSystemBarStyle() = SystemBarStyle(statusBarColor = R.color.white, isStatusBarColorLight = true)

    override fun getPageName(): String = "DART Skill Setup L1"

    @Composable
    fun DrawDivider() {
        // Called twice per screen, once from DrawSubHeader and once from DrawMainBody after the
        // steps.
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
        // The Box's contentAlignment is CenterEnd, but each image sets its own align, so the close
        // icon sits at the end and the logo at the start.
        Box(
          modifier = Modifier
              .fillMaxWidth()
              .padding(horizontal = dimensionResource(id = R.dimen.dart_teaser_28dp))
              .semantics { contentDescription = "headerBox" },
            contentAlignment = Alignment.CenterEnd
        ) {

            // The indication is null, so the tap shows no ripple. The remembered
            // MutableInteractionSource keeps one source across recompositions instead of creating
            // a new one each time.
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
                    this.contentDescription = "dartCancel"
                        this.role = Role.Button
                    },
            )

            // Padding comes after size, so it is taken from inside the fixed width-by-height box
            // rather than enlarging it. ContentScale.Fit keeps the logo's aspect ratio within what
            // remains.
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
    private fun ShowSingleStep(stepData: DartTeaserSteps) {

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
            // When the image comes first, the text's fillMaxWidth(1f) takes all the width left
            // after the image and spacer.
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
                drawTextView(
                    stepData.description,
                    Modifier.fillMaxWidth(1f),
                    textTestTag = stepData.dartTestTag.textTag
                )
            } else {
                // When the text comes first, it is measured against the full row width, so 0.75 of
                // it goes to the text and the spacer and image share the remaining quarter.
                drawTextView(
                    stepData.description,
                    Modifier.fillMaxWidth(0.75f),
                    textTestTag = stepData.dartTestTag.textTag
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
                    this.contentDescription = "singleStepNextDirectionUi"
                },
            )
        }

    }

    @Composable
    fun DrawSubHeader() {

        // The bold title uses the same sp-to-Dp-to-sp conversion as the how-it-works text, so the
        // font scale is applied once.
        Text(
            text = stringResource(R.string.DART_TSR_BH_ORDERING_SERVICE),
            style = FontProvider.boldStyle(LocalContext.current).copy(
                color = colorResource(id = R.color.textPrimaryColor),
                fontSize = with(LocalDensity.current) { dimensionResource(id = R.dimen.dart_teaser_20sp).toSp() },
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

        Text(
            text = stringResource(R.string.DART_SETUP_IS_SIMPLE),
            style =
            FontProvider.bookStyle(LocalContext.current).copy(
                color = colorResource(id = R.color.textPrimaryColor),
                fontSize = with(LocalDensity.current) { dimensionResource(id = R.dimen.dart_teaser_16sp).toSp() },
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

        // This divider separates the titles from the steps, and DrawMainBody adds a second one
        // after the steps.
        DrawDivider()

    }
}
