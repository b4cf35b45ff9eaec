/*
 * Renders an expanded "how it works" page. Its top part scrolls and holds a title, four
 * illustrated steps, a gap and a tinted "points to remember" panel. Below that sits a fixed white
 * footer with the sign-up button and a span text whose click opens the privacy notice link. Two
 * builder methods return fixed lists of image and text resource pairs. Each list is walked with
 * its index and drawn row by row through DrawStepWithImage, and the index becomes part of each
 * row's test tags. The other overrides turn the toolbar on and supply the toolbar title and page
 * name.
 */
package com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.teaser.old

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.amazondart.ui.DartHowItWorksStep
import com.philips.cdp.ohc.pririren.amazondart.ui.DartSetUpBaseFragment
import com.philips.cdp.ohc.pririren.amazondart.ui.DartTestTag
import com.philips.cdp.ohc.pririren.amazondart.ui.DrawDartTeaserSpanAbleText
import com.philips.cdp.ohc.pririren.views.jetpackutils.FontProvider
import com.philips.cdp.ohc.pririren.views.jetpackutils.JetPackUiUtil

/**
 * This class displays the complete how it works expanded view
 */
open class DartTeaserExpandedFragment : DartSetUpBaseFragment() {
    /**
     * Drawing the 'How it works' steps
     */
    @Composable
    private fun DrawHowItWorksSteps() {
        // Each step is drawn through DrawStepWithImage with 24dp start, top and end padding and no
        // bottom padding. Every row shares the tag "stepUi", but the index makes the image and
        // text tags unique: the third step gets stepImageUi2 and stepTextUi2.
        buildHowItWorksSteps().forEachIndexed { index, dartHowItWorksStep ->
            DrawStepWithImage(
                dartHowItWorksStep.imageID, dartHowItWorksStep.descriptionID,
                Modifier
                    .padding(
                        dimensionResource(R.dimen.dart_teaser_24dp),
                        dimensionResource(R.dimen.dart_teaser_24dp),
                        dimensionResource(R.dimen.dart_teaser_24dp), 0.dp
                    )
                    .semantics { testTag = "stepUi" }, textColor = Color(0xFF555555),
                textModifier = Modifier, imageModifier = Modifier,
                dartTestTag = DartTestTag("stepImageUi$index","stepTextUi$index"))
        }
    }

    /**
     * Drawing the parent column of points to remember
     */
    @Composable
    private fun DrawPointsToRemember() {
        // The panel's background colour is given to the Surface, so the title, both notes and the
        // trailing spacer all sit on this tint.
        val surfaceColor = Color(0xFFE8F1F6)
        Surface(
            modifier = Modifier.semantics { testTag = "pointsToRememberSurface" },
            color = surfaceColor
        ) {
            // Main layout of container screen
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .semantics { testTag = "pointsToRememberColumn" },
                verticalArrangement = Arrangement.Top
            ) {
                // dimensionResource returns Dp that already carries the font scale of an sp dimen,
                // and toSp takes it back out, so the text follows the user's font scale once.
                Text(
                    stringResource(id = R.string.DART_REMEMBER),
                    modifier = Modifier
                        .padding(
                            dimensionResource(R.dimen.dart_teaser_20dp),
                            dimensionResource(R.dimen.dart_teaser_26dp),
                            dimensionResource(R.dimen.dart_teaser_20dp),
                            0.dp
                        )
                        .semantics { testTag = "rememberText" }
                    , style = FontProvider.bodyTextStyle(
                        requireContext()
                    ).copy(
                        color = Color.Black,
                        fontSize = with(LocalDensity.current) { dimensionResource(id = R.dimen.dart_teaser_16sp).toSp() }
                    )
                )
                // Uses the same row drawing as the steps, with a wider start padding (30dp against
                // 24dp) and black text. The pointsToRemember prefix keeps these tags apart from
                // the step tags, so the second note is tagged pointsToRememberImageStepUi1 and
                // pointsToRememberTextStepUi1.
                buildPointsToRemember().forEachIndexed { index, dartHowItWorksStep ->
                    DrawStepWithImage(
                        dartHowItWorksStep.imageID, dartHowItWorksStep.descriptionID,
                        Modifier
                            .padding(
                                dimensionResource(R.dimen.dart_teaser_30dp),
                                dimensionResource(R.dimen.dart_teaser_24dp),
                                dimensionResource(R.dimen.dart_teaser_24dp), 0.dp
                            )
                            .semantics { testTag = "pointsToRememberStepUi" }, textColor = Color(0xFF000000),
                        textModifier = Modifier, imageModifier = Modifier,
                        dartTestTag = DartTestTag("pointsToRememberImageStepUi$index","pointsToRememberTextStepUi$index"))
                }
                // This 40dp spacer is the last child of the tinted column, so the tinted area
                // reaches 40dp past the last note.
                Spacer(Modifier.size(dimensionResource(id = R.dimen.dart_teaser_40dp)))
            }
        }
    }

    /**
     * Drawing a single step with image and text
     *
     * @param imageID Image ID of the step
     * @param descriptionID Text ID of the step
     * @param modifier modifier for the whole row
     * @param textColor color of the text
     * @param textModifier modifier for the text
     * @param imageModifier modifier for the image
     * @param dartTestTag test tags for the image and the text
     */
    @Composable
    private fun DrawStepWithImage(
        imageID: Int, descriptionID: Int, modifier: Modifier, textColor: Color,
        textModifier: Modifier, imageModifier: Modifier
        , dartTestTag : DartTestTag
    ) {
        // The caller's padding comes first in the chain, so fillMaxWidth fills only the width left
        // inside that padding. Both steps and notes rely on this for their indents.
        Row(
            modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null contentDescription the image has no spoken label, though it still gets
            // the Image role and a test tag. It is fixed to a 47dp square, and ContentScale.Fit
            // scales the drawable to fit inside that square while keeping its aspect ratio.
            Image(
                painterResource(id = imageID),
                contentDescription = null,
                modifier = imageModifier.size(
                    dimensionResource(id = R.dimen.dart_teaser_47dp),
                    dimensionResource(id = R.dimen.dart_teaser_47dp)
                ).semantics { 
                    testTag = dartTestTag.imageTag
                    role = Role.Image
                },
                contentScale = ContentScale.Fit
            )
            // The spacer sets both dimensions to 20dp, but inside a Row only its width matters,
            // giving a 20dp gap between the image and the text.
            Spacer(Modifier.size(dimensionResource(id = R.dimen.dart_teaser_20dp)))
            // The colour comes from the caller, grey for steps and black for notes. Weight 350
            // lies between light (300) and normal (400). The size uses the same 16sp dimen as the
            // page title and the panel heading.
            Text(
                stringResource(id = descriptionID),
                modifier = textModifier
                    .semantics { 
                         testTag = dartTestTag.textTag
                    }
                , style = FontProvider.bodyTextStyle(
                    requireContext()
                ).copy(
                    color = textColor,
                    fontWeight = FontWeight(350),
                    fontSize = with(LocalDensity.current) { dimensionResource(id = R.dimen.dart_teaser_16sp).toSp() }

                )
            )
        }
    }

    /**
     * This builds the points to remember, shown below the steps
     */
    private fun buildPointsToRemember(): List<DartHowItWorksStep> {
        // The list order sets both the display order and the index used in the notes' test tags,
        // so reordering these entries changes which tag each note gets.
        return listOf(
            DartHowItWorksStep(R.drawable.dart_cancel, descriptionID = R.string.DART_HOW_IT_WORKS_NOTE_1),
            DartHowItWorksStep(R.drawable.dart_settings, descriptionID = R.string.DART_HOW_IT_WORKS_NOTE_2)
        )
    }

    /**
     * The string numbering trails the drawable numbering by one. The first image is paired with
     * DART_INFO_CONTENT_00, then images 2 to 4 are paired with steps 1 to 3. Keep each pair
     * together when editing the list.
     */
    private fun buildHowItWorksSteps(): ArrayList<DartHowItWorksStep> {
        return arrayListOf(
            DartHowItWorksStep(R.drawable.dart_how_it_works_step1, descriptionID = R.string.DART_INFO_CONTENT_00),
            DartHowItWorksStep(R.drawable.dart_how_it_works_step2, descriptionID = R.string.DART_HOW_IT_WORKS_STEP_1),
            DartHowItWorksStep(R.drawable.dart_how_it_works_step3, descriptionID = R.string.DART_HOW_IT_WORKS_STEP_2),
            DartHowItWorksStep(R.drawable.dart_how_it_works_step4, descriptionID = R.string.DART_HOW_IT_WORKS_STEP_3)
        )
    }


    /**
     * The outer column stacks a scroll area and a footer. The scroll area is limited to 70% of the
     * height by fillMaxHeight(0.7f) and padded 50dp at the top. The footer follows it outside the
     * scroll, so the sign-up button and link stay put while the content above scrolls.
     */
    @androidx.compose.runtime.Composable
    override fun renderPageContent() {
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Top
        ) {
            // The content lambda and the sized, tagged modifier are both handed to
            // JetPackUiUtil.DrawScrollableView. The test tag "expandedScrollView" therefore goes
            // on whatever that helper builds from the modifier.
            JetPackUiUtil.DrawScrollableView(content = {
                // Main layout of container screen
                Column(
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        stringResource(id = R.string.DART_HOW_IT_WORKS_TITLE),
                        modifier = Modifier
                            .padding(
                                dimensionResource(R.dimen.dart_teaser_20dp),
                                dimensionResource(R.dimen.dart_teaser_22dp),
                                dimensionResource(R.dimen.dart_teaser_20dp),
                                0.dp
                            )
                            .semantics { testTag = "expandedDescription" }, style = FontProvider.bodyTextStyle(
                            requireContext()
                        ).copy(
                            color = Color(0xFF0D1E26),
                            fontWeight = FontWeight(350),
                            fontSize = with(LocalDensity.current) { dimensionResource(id = R.dimen.dart_teaser_16sp).toSp() }
                        )
                    )
                    // The steps come first, then a 52dp gap, then the tinted panel. Changing this
                    // order also changes where the panel's background begins.
                    DrawHowItWorksSteps()
                    Spacer(Modifier.size(dimensionResource(id = R.dimen.dart_teaser_52dp)))
                    DrawPointsToRemember()
                }
            },
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.7f)
                    .padding(top = dimensionResource(id = R.dimen.onboarding_50dp))
                    .semantics { testTag = "expandedScrollView" }
            )
            // The white background covers only the footer column, not the scroll area above it.
            Column(
                modifier = Modifier.background(color = Color.White),
                verticalArrangement = Arrangement.Top
            ) {
                // The button gets 16dp padding on the start, top and end sides but only 4dp at the
                // bottom, which keeps it close to the link text below.
                DrawSignUpButton(
                    Modifier.padding(
                        dimensionResource(R.dimen.dart_teaser_16dp),
                        dimensionResource(R.dimen.dart_teaser_16dp),
                        dimensionResource(R.dimen.dart_teaser_16dp),
                        dimensionResource(R.dimen.dart_teaser_4dp)
                    )
                )
                // Here this is the ColumnScope receiver of the enclosing lambda. The click lambda
                // is kept across recompositions and rebuilt only when that receiver instance
                // changes.
                val onClick: () -> Unit = remember(this) {
                    { openServiceLink("privacy.notice", R.string.ABT_PRIVACY_NOTICE) }
                }
                // The remembered lambda calls openServiceLink with the key "privacy.notice" and
                // the ABT_PRIVACY_NOTICE string when the span text reports a click.
                DrawDartTeaserSpanAbleText(
                    Modifier.padding(
                        dimensionResource(R.dimen.dart_teaser_16dp),
                        dimensionResource(R.dimen.dart_teaser_24dp),
                        dimensionResource(R.dimen.dart_teaser_16dp),
                        0.dp
                    ),
                    onClick = onClick
                )
            }
        }
        // Called on every composition of renderPageContent, after both columns have been emitted.
        InitOpenUrl()
    }

    /**
     * The toolbar is turned on, and its title comes from getTitleResId below.
     */
    override fun shouldShowToolbar(): Boolean = true

    /**
     * The return type is nullable, but this override always returns a resource. getPageName
     * likewise always returns the same fixed string.
     */
    override fun getTitleResId(): Int? = R.string.DART_HOW_IT_WORKS
    override fun getPageName(): String = "Dart How it works L1"
}
