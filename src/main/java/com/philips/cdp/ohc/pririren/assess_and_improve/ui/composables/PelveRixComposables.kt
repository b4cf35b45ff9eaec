/*
 * Builds the coverage, pressure and scrubbing summary pages in Compose. Each public page function
 * wraps its content in DrawSummaryColumn, draws the common details for its SummaryTypes constant
 * and then adds a graphic below them. Coverage and scrubbing always use the mouth map, which hosts
 * an inflated SummaryPelveRixView through AndroidView and overlays either a tick icon or a centred
 * text. Pressure uses the mouth map only when the view model reports sub-segments as enabled, and
 * otherwise draws a quad pacer icon with an optional caption.
 */
package com.philips.cdp.ohc.pririren.assess_and_improve.ui.composables

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.assess_and_improve.BehaviourPattern
import com.philips.cdp.ohc.pririren.assess_and_improve.SummaryTypes
import com.philips.cdp.ohc.pririren.assess_and_improve.view_models.FirstPrivaNexViewModel
import com.philips.cdp.ohc.pririren.views.pelverix.SummaryPelveRixView
import com.philips.cdp.ohc.pririren.views.pelverix.SummaryType
import com.philips.filament.components.icon.DlsIcon
import com.philips.filament.themes.ThemeAccessors
import app.dimensions.DlsFixedSize

@Composable
fun DrawCoverageSummaryPage(
    context: Context,
    firstPrivaNexViewModel: FirstPrivaNexViewModel) {

    DrawSummaryColumn {
        // The constant chosen here sets the common details, the SummaryType given to the view, the
        // overlay branch and the test tags, so all of them follow from this one value.
        val types = SummaryTypes.COVERAGE
        DrawCommonSummaryDetails(context,types)
        DrawPelveRixView(context,types,firstPrivaNexViewModel)
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@SuppressLint("InflateParams")
@Composable
private fun DrawPelveRixView(
    context: Context,
    summaryTypes: SummaryTypes,
    firstPrivaNexViewModel: FirstPrivaNexViewModel,
) {
    // Drawn before the animated block, so the gap above the mouth map appears straight away while
    // the content inside DrawContentWithAnimation is wrapped by it.
    Spacer(modifier = Modifier.size(dimensionResource(R.dimen.reg_dimen_16dp)))
    DrawContentWithAnimation {
        // The Box has a fixed size and centres its children. Later children draw on top, so the
        // icon or text drawn after the AndroidView sits centred over the mouth map.
        Box(modifier = Modifier
            .width(dimensionResource(R.dimen.first_brushing_134dp))
            .height(dimensionResource(R.dimen.first_brushing_224dp)),
            contentAlignment = Alignment.Center 
        ){
            // The factory runs once, when the view is first created, so the sub-segments and
            // summary type are read at that point only; with no update block, later view model
            // changes don't reach the view. The null root ignores the layout's own size params, so
            // the modifiers below set the size, filling the Box. The layout's root must be a
            // SummaryPelveRixView or the cast throws.
            AndroidView(
                factory = { context ->
                    (LayoutInflater
                        .from(context)
                        .inflate(R.layout.summary_mouth_map,null) as SummaryPelveRixView)
                        .apply {
                            // All three sub-segment lists are passed whatever the page, and the
                            // summary type set next is the only per-page input the view gets.
                            setVisibleSubSegmentsForAll(
                                firstPrivaNexViewModel.getCoverageSubSegments(),
                                firstPrivaNexViewModel.getPressureSubSegments(),
                                firstPrivaNexViewModel.getScrubbingSubSegments(),
                            )
                            // The mapping goes by constant name, so SummaryTypes.SCRUBBING becomes
                            // SummaryType.SCRUBBING. A name with no match in SummaryType makes
                            // valueOf throw IllegalArgumentException when the view is created.
                            setSummaryType(SummaryType.valueOf(summaryTypes.name))
                        }
                },
                modifier = Modifier.fillMaxWidth().fillMaxHeight()
            )
            // Only GREAT shows the tick icon, and every other pattern falls to the text branch.
            when(summaryTypes.behaviourPattern){
                BehaviourPattern.GREAT -> {
                    DlsIcon(
                        size = DlsFixedSize.Auto,
                        id = R.drawable.first_brushing_tick,
                        modifier = Modifier
                            .width(dimensionResource(R.dimen.first_brushing_45_82dp))
                            .height(dimensionResource(R.dimen.mouth_map_44))
                            .semantics {
                                // The tag is built from the lowercased enum name, e.g. COVERAGE
                                // gives "firstPrivaNexIcon:coverage".
                                testTag =
                                    "firstPrivaNexIcon:${summaryTypes.name.lowercase()}"
                                // Exposes the test tag as a resource id for UI tests
                                testTagsAsResourceId = true
                        },
                        color = Color.Unspecified,
                    )
                }
                else -> {
                    // The label comes from the constant's centerTextResId, so it depends only on
                    // the summary type and not on view model data.
                    val text = context.getString(summaryTypes.centerTextResId)
                    // The fixed width followed by wrapContentWidth lets the text measure narrower
                    // than that width and centres it inside it. Longer labels wrap at that width,
                    // with automatic hyphenation.
                    Text(
                        text = text,
                        style = ThemeAccessors.typography.bodyMedium.copy(hyphens = Hyphens.Auto),
                        color = colorResource(R.color.black_primary),
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .width(dimensionResource(R.dimen.mouth_map_65))
                            .wrapContentWidth()
                            .semantics {
                                // For PRESSURE this gives "firstPrivaNexText:pressure", the
                                // same tag the quad pacer text sets, so tests find the text in
                                // both layouts.
                                testTag =
                                    "firstPrivaNexText:${summaryTypes.name.lowercase()}"
                                testTagsAsResourceId = true
                            }
                    )
                }
            }
        }
    }
}

@Composable
fun DrawPressureSummaryPage(
    context: Context,
    firstPrivaNexViewModel: FirstPrivaNexViewModel
) {

    // Pressure is the only page whose graphic depends on a view model flag.
    DrawSummaryColumn {
        val types = SummaryTypes.PRESSURE
        DrawCommonSummaryDetails(context,types)
        when{

            // When this flag is true, pressure reuses the mouth map exactly as coverage and
            // scrubbing do, including the overlay and test tags.
            firstPrivaNexViewModel.getSubSegmentsEnabled() -> {
                DrawPelveRixView(context,types,firstPrivaNexViewModel)
            }

            else -> {
                // The branch reads the pattern held by the PRESSURE constant, not anything from
                // the view model. With GREAT it shows the tick drawable and no text; any other
                // pattern shows the detected drawable captioned with PRESSURE_DETECTED.
                if (types.behaviourPattern === BehaviourPattern.GREAT)
                    DrawQuadPacerForPressure(
                        context,
                        R.drawable.first_brushing_pressure_tick
                    ) else DrawQuadPacerForPressure(
                    context,
                    R.drawable.first_brushing_pressure_detected,
                    R.string.PRESSURE_DETECTED
                )
            }
        }

    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun DrawQuadPacerForPressure(context: Context, vectorResourceId : Int, textResID: Int? = null) {
    DrawContentWithAnimation {
        // The top padding replaces the spacer used before the mouth map, and the Box stacks the
        // caption centred over the icon.
        Box(
            modifier = Modifier.padding(top = dimensionResource(R.dimen.reg_dimen_40dp)),
            contentAlignment = Alignment.Center
        ) {
            DlsIcon(
                size = DlsFixedSize.Auto,
                id = vectorResourceId,
                color = Color.Unspecified,
            )
            if (textResID != null) {
                val text =
                    context.getString(textResID)
                // The bottom padding lifts the caption above the icon's centre. The fixed width
                // followed by wrapContentWidth caps the line length and keeps the text centred.
                Text(
                    text = text,
                    modifier = Modifier
                        .width(dimensionResource(id = R.dimen.first_brushing_93dp))
                        .wrapContentWidth()
                        .padding(bottom = dimensionResource(R.dimen.reg_dimen_15dp))
                        .semantics {
                            // This tag is a fixed string rather than one built from a type,
                            // because this path only runs for pressure.
                            testTag = "firstPrivaNexText:pressure"
                            testTagsAsResourceId = true
                        },
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = ThemeAccessors.typography.captionMedium,
                )
            }
        }
    }
}

@Composable
fun DrawScrubbingSummaryPage(
    context: Context,
    firstPrivaNexViewModel: FirstPrivaNexViewModel
) {
    DrawSummaryColumn {
        val types = SummaryTypes.SCRUBBING
        DrawCommonSummaryDetails(context,types)
        // Scrubbing always uses the mouth map, with no check on the sub-segment flag, the same as
        // coverage.
        DrawPelveRixView(context,types,firstPrivaNexViewModel)
    }
}
