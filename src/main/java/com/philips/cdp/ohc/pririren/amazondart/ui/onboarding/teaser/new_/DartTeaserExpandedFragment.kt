/*
 * Builds the expanded "how it works" teaser page as Compose content for a DartSetUpBaseFragment
 * subclass. renderPageContent stacks a scrolling area above a divider and the bottom section: the
 * area holds a header, a section title, the step rows and a shaded notes panel. The step list from
 * createSteps and the notes from getNotes both go through drawStepWithImage, which draws one
 * image-and-text row and tags both parts for tests by index. The header's back button calls
 * goBack, which passes the press to the hosting activity's back dispatcher.
 */
package com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.teaser.new_

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.amazondart.ui.DartSetUpBaseFragment
import com.philips.cdp.ohc.pririren.amazondart.ui.DartTestTag
import com.philips.cdp.ohc.pririren.amazondart.ui.DartHowItWorksStep
import com.philips.cdp.ohc.pririren.utils.NumberLocaleUtils
import com.philips.cdp.ohc.pririren.views.jetpackutils.JetPackUiUtil
import com.philips.filament.components.button.DlsButton
import com.philips.filament.components.button.DlsButtonSize
import com.philips.filament.components.button.DlsButtonVariant
import com.philips.filament.components.divider.DlsDivider
import app.typography.TypographyScale
import app.systembar.SystemBarStyle

open class DartTeaserExpandedFragment : DartSetUpBaseFragment() {

    /**
     * Draws one row: an image sized only by imageModifier, a 16dp spacer, then the text. The
     * caller's modifier sets the padding and row tag, and fillMaxWidth is added after it. The
     * image has no content description, but it is still marked with the Image role.
     */
    @Composable
    private fun drawStepWithImage(
        imageID: Int,
        descriptionID: Int,
        modifier: Modifier,
        textModifier: Modifier,
        imageModifier: Modifier,
        dartTestTag: DartTestTag
    ) {
        Row(
            modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(imageID),
                contentDescription = null,
                modifier = imageModifier.semantics {
                    // The tag comes from the caller's DartTestTag, which carries the row index, so
                    // each image in a list gets its own tag.
                    testTag = dartTestTag.imageTag
                    role = Role.Image
                },
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.size(dimensionResource(R.dimen.dart_teaser_16dp)))
            Text(
                text = stringResource(descriptionID),
                modifier = textModifier.semantics {
                    testTag = dartTestTag.textTag
                },
                color = colorResource(R.color.dart_teaser_text1),
                style = TypographyScale(1.0).titleXLarge
            )
        }
    }

    @Composable
    override fun renderPageContent() {
        Column(
            modifier = Modifier
                .fillMaxHeight()
        ) {
            // The 0.8 height fraction gives the scrolling area 80% of the column's height, when
            // the helper applies this modifier. The divider and bottom section below then fit in
            // the rest and stay outside the scrolling content.
            JetPackUiUtil.DrawScrollableView({
                Column {
                    drawHeader()
                    Text(
                        text = stringResource(
                            R.string.DART_HOW_IT_WORKS_TITLE
                        ),
                        modifier = Modifier
                            .padding(
                                start = dimensionResource(R.dimen.dart_teaser_20dp),
                                top = dimensionResource(R.dimen.dart_teaser_24dp),
                                end = dimensionResource(R.dimen.dart_teaser_20dp)
                            )
                            .semantics { testTag = "expandedDescription" },
                        color = colorResource(R.color.dart_teaser_text1),
                        style = TypographyScale(1.0).titleXLarge
                    )
                    drawHowItWorksSteps()
                    Spacer(modifier = Modifier.size(dimensionResource(R.dimen.dart_teaser_36dp)))
                    drawPointsToRemember()
                }
            }, Modifier
                .fillMaxHeight(.8f)
                .fillMaxWidth()
                .semantics { testTag = "expandedScrollView" })
            DlsDivider()
            DartTeaserBottomSection()
        }
        // Called inside the page's composition after the Column, so it is composed again each time
        // this content recomposes.
        InitOpenUrl()
    }

    /**
     * The header draws its own back button, so the base toolbar is turned off.
     */
    override fun shouldShowToolbar(): Boolean {
        return false
    }

    /**
     * The two columns are overlaid in one Box rather than placed in a row. The back button sits at
     * the top start after a 28dp gap. The title is centred across the full width after a 39dp gap,
     * so it stays centred whatever the button's width.
     */
    @Composable
    fun drawHeader() {
        Box(
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.dart_teaser_20dp),
                    end = dimensionResource(R.dimen.dart_teaser_20dp)
                )
                .fillMaxWidth()
        ) {
            Column(modifier = Modifier.align(Alignment.TopStart)) {
                Spacer(modifier = Modifier.size(dimensionResource(R.dimen.dart_teaser_28dp)))
                DlsButton(
                    onClick = { goBack() },
                    modifier = Modifier.semantics {
                        // Screen readers announce this literal string, since it is the same value
                        // used as the test tag.
                        contentDescription = "dartBackButton"
                        testTag = "dartBackButton"
                        role = Role.Image
                    },
                    variant = DlsButtonVariant.QuietOutline,
                    size = DlsButtonSize.Dense,
                    iconId = if (NumberLocaleUtils.isRightToLeftLayout()) {
                        R.drawable.icon_arrow_tail_right
                    } else {
                        R.drawable.icon_arrow_tail_left
                    }
                )

            }
            Column(modifier = Modifier.align(Alignment.Center)) {
                Spacer(modifier = Modifier.size(dimensionResource(R.dimen.dart_teaser_39dp)))
                Text(
                    text = stringResource(R.string.DART_HOW_IT_WORKS),
                    modifier = Modifier.semantics { testTag = "dartHowItWorksTitle" },
                    style = TypographyScale(1.0).headlineMedium,
                )

            }
        }
    }

    /**
     * Loops over indices so each row's tags carry its position. For example, the third step gets
     * "stepImageUi2" and "stepTextUi2", while every row shares the tag "stepUi". The image is
     * 67x68dp. The text modifier adds no padding, so the gap between image and text is just the
     * 16dp spacer.
     */
    @Composable
    fun drawHowItWorksSteps() {
        val steps = createSteps()
        for (i: Int in steps.indices) {
            drawStepWithImage(
                steps[i].imageID, steps[i].descriptionID, Modifier
                    .padding(
                        start = dimensionResource(R.dimen.dart_teaser_32dp),
                        top = dimensionResource(R.dimen.dart_teaser_24dp),
                        end = dimensionResource(R.dimen.dart_teaser_32dp)
                    )
                    .semantics { testTag = "stepUi" },
                textModifier = Modifier,
                imageModifier = Modifier.size(
                    width = dimensionResource(R.dimen.dart_teaser_67dp),
                    height = dimensionResource(R.dimen.dart_teaser_68dp)
                ),
                dartTestTag = DartTestTag("stepImageUi$i", "stepTextUi$i")
            )
        }

    }

    @Composable
    fun drawPointsToRemember() {
        // The surface only supplies the panel's background colour. The inner column sets the 16dp
        // top and bottom padding around the heading and notes.
        Surface(
            modifier = Modifier.semantics { testTag = "pointsToRememberSurface" },
            color = colorResource(R.color.dart_points_to_remember_bg)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .padding(
                        top = dimensionResource(R.dimen.dart_teaser_16dp),
                        bottom = dimensionResource(R.dimen.dart_teaser_16dp)
                    )
                    .semantics { this.testTag = "pointsToRememberColumn" }
            ) {
                Text(
                    text = stringResource(R.string.DART_REMEMBER),
                    modifier = Modifier.padding(
                        start = dimensionResource(R.dimen.dart_teaser_20dp),
                        end = dimensionResource(R.dimen.dart_teaser_20dp)
                    ).semantics { this.testTag = "rememberText" },
                    color = Color.Black,
                    style = TypographyScale(1.0).bodyMedium,
                )

                // Note rows use smaller 33x33dp icons. The text also gets 8dp of start padding on
                // top of the row's 16dp spacer, so the gap is 24dp in total. Tags run from
                // "pointsToRememberImageStepUi0" to "...1", one per note.
                getNotes().forEachIndexed { index, note ->
                    drawStepWithImage(
                        imageID = note.imageID, descriptionID = note.descriptionID,
                        modifier = Modifier
                            .padding(
                                start = dimensionResource(R.dimen.dart_teaser_32dp),
                                top = dimensionResource(R.dimen.dart_teaser_24dp),
                                end = dimensionResource(R.dimen.dart_teaser_32dp)
                            )
                            .semantics { testTag = "pointsToRememberStepUi" },
                        textModifier = Modifier.padding(
                            start = dimensionResource(R.dimen.dart_teaser_8dp)
                        ),
                        imageModifier = Modifier.size(
                            width = dimensionResource(R.dimen.dart_teaser_33dp),
                            height = dimensionResource(R.dimen.dart_teaser_33dp)
                        ),
                        dartTestTag = DartTestTag(
                            "pointsToRememberImageStepUi$index", "pointsToRememberTextStepUi$index"
                        )
                    )
                }
            }
        }
    }

    /**
     * Open so subclasses can change what back does. If the fragment has no activity, the safe
     * calls turn this into a no-op.
     */
    open fun goBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * The return type Nothing? allows only null, so this page never supplies a title resource.
     */
    override fun getTitleResId(): Nothing? {
        return null
    }

    /**
     * A fixed name for this page, the same in every locale, unlike the strings shown on screen.
     */
    override fun getPageName(): String {
        return "Dart How it works"
    }

    /**
     * Rows appear in list order, not in the order of the numbers in the resource names. The first
     * row pairs dart_how_it_works_step5 with DART_HOW_IT_WORKS_STEP_4, and DART_INFO_CONTENT_00
     * comes second. A new list is built on each call, so once on every composition of
     * drawHowItWorksSteps.
     */
    private fun createSteps(): ArrayList<DartHowItWorksStep> {
        return arrayListOf(
            DartHowItWorksStep(R.drawable.dart_how_it_works_step5, descriptionID = R.string.DART_HOW_IT_WORKS_STEP_4),
            DartHowItWorksStep(R.drawable.dart_teaser_step1, descriptionID = R.string.DART_INFO_CONTENT_00),
            DartHowItWorksStep(R.drawable.dart_teaser_step2, descriptionID = R.string.DART_HOW_IT_WORKS_STEP_1),
            DartHowItWorksStep(R.drawable.dart_teaser_step3, descriptionID = R.string.DART_HOW_IT_WORKS_STEP_2),
            DartHowItWorksStep(R.drawable.dart_teaser_step4, descriptionID = R.string.DART_HOW_IT_WORKS_STEP_3),
        )
    }

    /**
     * Two entries, giving note indices 0 and 1. The list is rebuilt on every call, like
     * createSteps.
     */
    private fun getNotes(): List<DartHowItWorksStep> = listOf(
        DartHowItWorksStep(R.drawable.dart_cancel, descriptionID = R.string.DART_HOW_IT_WORKS_NOTE_1),
        DartHowItWorksStep(R.drawable.dart_settings, descriptionID = R.string.DART_HOW_IT_WORKS_NOTE_2),
    )

    /**
     * Gives the base class the white colour resource and the true flag as this page's system bar
     * style.
     */
    override fun getSystemBarStyle(): SystemBarStyle {
        return SystemBarStyle(R.color.white, true)
    }
}
