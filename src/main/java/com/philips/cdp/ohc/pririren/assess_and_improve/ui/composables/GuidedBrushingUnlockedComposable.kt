/*
 * Shows a white screen with a tick icon, a centred title, subtitle and message, and one button
 * that calls homeNavigation.navigateToHome() when tapped. The composable holds no state of its
 * own. Its text comes from string resources read through the current Context, and its spacing
 * comes from dimension resources. Each text node carries a test tag. The whole layout is passed as
 * the trailing lambda to DrawContentWithAnimation.
 */
package com.philips.cdp.ohc.pririren.assess_and_improve.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.filament.components.button.DlsButtonVariant
import com.philips.filament.components.button.DlsButton
import com.philips.filament.components.icon.DlsIcon
import com.philips.filament.themes.ThemeAccessors

import app.dimensions.DlsFixedSize

/**
 * The homeNavigation parameter is used only by the button's click handler, so this screen has
 * exactly one way out.
 */
@Composable
fun DrawPostFirstBrushingComposable(homeNavigation: HomeNavigation) {
    // The Context is read once per composition and reused for every getString call below.
    val context = LocalContext.current
    DrawContentWithAnimation {

        // The padding on this Box is 24dp-resource at the start, end and bottom, but zero at the
        // top, so the icon's own top padding alone sets its distance from the top edge.
        Box(
            modifier = androidx.compose.ui.Modifier
                .background(color = Color.White)
                .padding(
                    start = dimensionResource(id = R.dimen.reg_dimen_24dp),
                    top = 0.dp,
                    end = dimensionResource(id = R.dimen.reg_dimen_24dp),
                    bottom = dimensionResource(id = R.dimen.reg_dimen_24dp),
                ),
        ) {

            // The column stacks the icon and three texts top to bottom and fills the space the Box
            // allows.
            Column(
                modifier = Modifier.fillMaxSize(),
            ) {

                // Color.Unspecified applies no tint, so the drawable keeps its own colours; the
                // icon is centred horizontally within the column.
                DlsIcon(
                    size = DlsFixedSize.Auto,
                    id = R.drawable.first_brushing_tick,
                    color = Color.Unspecified,
                    modifier = Modifier
                        .padding(top = dimensionResource(id = R.dimen.first_brushing_109_19dp))
                        .align(Alignment.CenterHorizontally),
                )
                // The title, subtitle and message share fillMaxWidth with TextAlign.Center, so
                // each line centres across the padded width rather than wrapping to its text
                // length.
                Text(
                    text = context.getString(R.string.CONGRATULATIONS),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = dimensionResource(id = R.dimen.dart_teaser_39dp))
                        .semantics(mergeDescendants = false){
                            // With mergeDescendants false, the tag stays on this node, so UI tests
                            // can find the title by this exact string.
                            testTag = "firstBrushingCompleteTitle"
                        },
                    color = colorResource(id = R.color.black_primary),
                    textAlign = TextAlign.Center,
                    style = ThemeAccessors.typography.headlineSmall
                )

                // The subtitle sits below the title with the same 24dp-resource gap used for the
                // Box's side padding.
                Text(
                    text = context.getString(R.string.GUIDED_BRUSHING_UNLOCKED),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = dimensionResource(id = R.dimen.reg_dimen_24dp))
                        .semantics(mergeDescendants = false){
                            testTag = "firstBrushingCompleteSubTitle"
                        },
                    color = colorResource(id = R.color.black_primary),
                    textAlign = TextAlign.Center,
                    style = ThemeAccessors.typography.titleLarge
                )

                // Unlike the two texts above, which use black_primary, the message uses the
                // black_secondary colour and body typography.
                Text(
                    text = context.getString(R.string.BRUSHING_APP_GOOD_ORAL_HABITS),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = dimensionResource(id = R.dimen.reg_dimen_24dp))
                        .semantics(mergeDescendants = false){
                            testTag = "firstBrushingCompleteMessage"
                        },
                    color = colorResource(id = R.color.black_secondary),
                    textAlign = TextAlign.Center,
                    style = ThemeAccessors.typography.bodyMedium
                )
            }

            // The button is a later child of the Box than the column, so it is drawn over the
            // column and aligned to the Box's centre rather than placed after the message.
            DlsButton(
                onClick = { homeNavigation.navigateToHome() },
                modifier = Modifier
                    .width(dimensionResource(id= R.dimen.first_brushing_295dp))
                    .align(Alignment.Center),
            variant = DlsButtonVariant.Primary,
        ) {
            // The label is drawn in white on the Primary variant and carries its own tag for tests
            // that tap Done.
            Text(
                text = context.getString(R.string.TXT_DONE),
                modifier = Modifier.semantics(mergeDescendants = false) {
                    testTag = "firstBrushingCompleteDoneButton"
                },
                color = Color.White,
                style = ThemeAccessors.typography.labelLarge
            )
            }
        }
    }

}
