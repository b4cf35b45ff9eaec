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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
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
import app.bullet.HtmlTextUtils
import app.systembar.SystemBarStyle

/**
 * The class and navigateBack are open, so a subclass can change where the back action leads.
 */
open class DartTeaserFragment : DartSetUpBaseFragment() {

    @Composable
    override fun renderPageContent() {
        Column(
            modifier = Modifier.fillMaxWidth().fillMaxHeight()
                .padding(vertical = dimensionResource(R.dimen.dart_teaser_22dp))
                .background(color = Color.White)
        ) {
            // The header's back action goes through navigateBack so subclass overrides apply.
            val navigateToMenuItem = { navigateBack() }
            DrawHeader(navigateToMenuItem)
            DrawMainBody()
        }
        initOpenUrl()

        trackEvent("Dart Teaser Screen")
    }

    @Composable
    private fun DrawStepsUI() {
        val offerInformation by viewModel2.offerInformation.observeAsState()
        viewModel2.offerInformation.value = null
        val secondaryTextColor = colorResource(R.color.secondary_text_color)
        JetPackUiUtil.DrawScrollableView(
            modifier = Modifier
                .fillMaxHeight(0.6f)
                .semantics { testTag = "scrollableId" },
            content = {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top,
                ) {

                    ShowSingleStep(
                        DartTeaserSteps(
                            R.drawable.dart_step_1,
                            R.string.DART_STEP_1_DESC,
                            R.drawable.dart_right_arrow,
                            dartTestTag = DartTestTag(dartImageTestTagId = "dartImageStepOne", dartTextTestTagId = "dartTextStepOne")
                        )
                    )

                    ShowSingleStep(
                        DartTeaserSteps(
                            R.drawable.dart_step_2,
                            R.string.DART_STEP_2_DESC,
                            R.drawable.dart_left_arrow,
                            dartStepsOrientation = DartStepsOrientation.RIGHT_ORIENTED,
                            dartTestTag = DartTestTag(dartImageTestTagId = "dartImageStepTwo", dartTextTestTagId = "dartTextStepTwo")
                        )
                    )

                    // Step 3 passes no arrow drawable because it is the last step.
                    ShowSingleStep(
                        DartTeaserSteps(
                            R.drawable.dart_step_3,
                            R.string.DART_STEP_3_DESC,
                            dartTestTag = DartTestTag(dartImageTestTagId = "dartImageStepThree", dartTextTestTagId = "dartTextStepThree")
                        )
                    )

                    val offerMarginTop = dimensionResource(R.dimen.dart_teaser_10dp)
                    val offerMarginSides = dimensionResource(R.dimen.dart_teaser_52dp)

                    val modifier = Modifier.padding(horizontal = offerMarginSides, vertical = offerMarginTop)
                        .semantics { testTag = "dartOfferText" }

                    // The factory builds the TextView once. The update block runs again whenever
                    // offerInformation changes. While the offer is null, the TextView is left as
                    // it is.
                    AndroidView(factory = { context ->
                        TextView(context).apply {
                            linksClickable = true
                            setTextColor(secondaryTextColor.toArgb())
                            textSize = 14f
                            // The link uses the same colour as the body text, so the terms link is
                            // not set apart by colour.
                            setLinkTextColor(secondaryTextColor.toArgb())
                            // Taps on the ClickableSpan reach onClick only when LinkMovementMethod
                            // is set.
                            movementMethod = LinkMovementMethod.getInstance()
                        }
                    }, modifier, update =
                        { textView ->
                            offerInformation?.let { unconformedOfferInfo ->
                                val span = object : ClickableSpan() {
                                    override fun onClick(widget: View) {
                                        PririrenLog.d("DART", "on clicked")
                                        this@DartTeaserFragment.openUrl("dart.promotion.terms.apply", 0, "")
                                    }
                                }
                                HtmlTextUtils.setHtmlText(textView, unconformedOfferInfo, span)
                            }
                        })

                }
            })
        viewModel2.loadOfferInformation(fun (d: String) { viewModel2.offerInformation.value = d })
    }

    @Composable
    private fun DrawMainBody() {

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

            DrawSignUpButton(
                Modifier.padding(start = sideMargin, top = marginStartTop, end = sideMargin, bottom = marginBottom)
                    .semantics {
                        testTag = "dartTeaderSignUpButton"
                        role = Role.Button
                    }
            )

            val toolTip = stringResource(R.string.DART_HOW_IT_WORKS)

            val style = FontProvider.getTextStyle(LocalContext.current)
                .copy(fontSize = dimensionResource(R.dimen.dart_teaser_16sp).value.sp)

            val modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.dart_teaser_30dp))
                .semantics { testTag = "howitWorksText" }

            DrawHtmlText(label = toolTip, style = style, modifier = modifier) {
                openHowItWorks()
            }

            val margin = dimensionResource(R.dimen.dart_teaser_24dp)

            DrawPrivacyNotice(modifier = Modifier
                .padding(start = sideMargin, top = margin, end = sideMargin),
                onPrivacyClicked = {
                    this@DartTeaserFragment.openServiceLink(actionId = "privacy.notice", nameId = R.string.ABT_PRIVACY_NOTICE)
                })
        }
    }

    /**
     * No title is given because the toolbar is hidden and DrawHeader draws the top of the page.
     */
    override fun getTitleResId(): Nothing? {
        return null
    }

    override fun shouldShowToolbar(): Boolean {
        return false
    }

    open fun navigateBack() {
        homeNavigation.goBack()
    }

    override fun openHowItWorks() {
        homeNavigation.navigateTo(DartTeaserExpandedFragment())
    }

    /**
     * A white bar needs dark icons, or the status icons would not show against it.
     */
    override fun getSystemBarStyle() = SystemBarStyle(color = R.color.white, darkIcon = true)

    override fun getPageName(): String = "DART Skill Setup L1"
}
