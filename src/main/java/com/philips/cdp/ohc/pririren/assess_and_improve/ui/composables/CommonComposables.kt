/*
 * Shared Compose pieces for the assess-and-improve summary screens. DrawCommonSummaryDetails shows
 * a summary type's title and an insight string picked by its behaviour pattern, shrinking the
 * insight until it fits a fixed-height box. DrawSummaryColumn gives a white, shadowed,
 * fixed-height card column that runs caller content, and DrawContentWithAnimation slides and fades
 * its content in once after it first appears. The functions share no state; each keeps its own
 * remembered values.
 */
package com.philips.cdp.ohc.pririren.assess_and_improve.ui.composables

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.philips.cdp.ohc.pririren.assess_and_improve.BehaviourPattern
import com.philips.cdp.ohc.pririren.assess_and_improve.SummaryTypes
import com.philips.filament.themes.ThemeAccessors

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun DrawCommonSummaryDetails(context: Context, summaryTypes: SummaryTypes) {
    Text(
        text = context.getString(summaryTypes.titleResId),
        modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight()
            .semantics {
                // The tag joins a fixed prefix with the lowercased summary type name, so each
                // summary type gets its own id. testTagsAsResourceId exposes these tags as
                // resource ids to UI automation tools.
                testTag = "firstPrivaNexTitle:" + summaryTypes.name.lowercase()
                testTagsAsResourceId = true
            },
        color = colorResource(com.philips.cdp.ohc.pririren.R.color.black_primary),
        textAlign = TextAlign.Center,
        style = ThemeAccessors.typography.headlineSmall
    )

    Spacer(modifier = Modifier.size(dimensionResource(com.philips.cdp.ohc.pririren.R.dimen.dimen_4dp)))

    // The fixed height is what lets the insight text overflow, so that didOverflowHeight below can
    // report it.
    Box(
        modifier = Modifier
            .wrapContentWidth()
            .height(dimensionResource(com.philips.cdp.ohc.pririren.R.dimen.first_brushing_135dp)),
        contentAlignment = Alignment.Center
    ) {
        val bodyStyle = ThemeAccessors.typography.bodyMedium
        // The style is remembered state. Each change to it triggers recomposition and a new
        // layout, which runs onTextLayout again; this repeats the shrink step until the text fits
        // or reaches the minimum.
        var textStyle by remember {
            mutableStateOf(bodyStyle)
        }
        val minTextSize = dimensionResource(com.philips.cdp.ohc.pririren.R.dimen.onboarding_14dp).value.sp

        Text(
            text = when (summaryTypes.behaviourPattern) {
                // The when has no else branch, so adding a BehaviourPattern value will not compile
                // until a matching insight resource is handled here.
                BehaviourPattern.FAIR -> context.getString(summaryTypes.fairInsightResId)
                BehaviourPattern.GOOD -> context.getString(summaryTypes.goodInsightResId)
                BehaviourPattern.GREAT -> context.getString(summaryTypes.greatInsightResId)
            },
            modifier = Modifier.semantics {
                testTag = "firstPrivaNexInsight:" + summaryTypes.name.lowercase()
                testTagsAsResourceId = true
            },
            color = colorResource(com.philips.cdp.ohc.pririren.R.color.black_secondary),
            overflow = TextOverflow.Ellipsis,
            onTextLayout = { textLayoutResult ->
                // Shrink the text by 5% per layout pass while it overflows and is not below the minimum size
                if (textLayoutResult.didOverflowHeight) {
                    // The minimum is checked before shrinking, so the last step can go below it.
                    // For example, with a 16sp start and a 14sp minimum, the size goes 16 → 15.2 →
                    // 14.44 → 13.718 and then stops.
                    if (textStyle.fontSize >= minTextSize) {
                        textStyle = textStyle.copy(
                            fontSize = textStyle.fontSize * 0.95
                        )
                    }
                }
            },
            style = textStyle
        )
    }
}


@Composable
fun DrawContentWithAnimation(
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    // This starts false and is set true only inside the LaunchedEffect, which runs once after the
    // first composition. AnimatedVisibility therefore sees a false-to-true change and plays the
    // enter animation; starting at true would show the content without any animation.
    var canAnimateContent by remember {
        mutableStateOf(false)
    }

    // The density is captured so the 8dp slide offset can be turned into the pixel value that
    // initialOffsetY needs.
    val density = LocalDensity.current

    LaunchedEffect(key1 = Unit) {
        canAnimateContent = true
    }

    // The slide and the fade run together over 800 ms. The content starts 8dp below its final
    // place, fully transparent.
    AnimatedVisibility(
        visible = canAnimateContent,
        enter = slideInVertically(
            animationSpec = tween(durationMillis = 800),
            initialOffsetY = {
                with(density) { 8.dp.roundToPx() }
            }
        ) + fadeIn(
            animationSpec = tween(durationMillis = 800),
            initialAlpha =  0f
        ), content = content
    )
}


@Composable
fun DrawSummaryColumn(summaryContent: @Composable ColumnScope.() -> Unit) {
    // The shadow and the rounded white background are drawn behind the column, giving the card
    // look around the caller's content.
    Box(
        modifier = Modifier
            .shadow(
                elevation = dimensionResource(com.philips.cdp.ohc.pririren.R.dimen.mouth_map_17)
            )
            .background(
                color = Color.White,
                shape = RoundedCornerShape(dimensionResource(com.philips.cdp.ohc.pririren.R.dimen.onboarding_14dp))
            ),
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(com.philips.cdp.ohc.pririren.R.dimen.first_brushing_416dp))
                .padding(
                    horizontal = dimensionResource(com.philips.cdp.ohc.pririren.R.dimen.reg_dimen_16dp),
                    vertical = dimensionResource(com.philips.cdp.ohc.pririren.R.dimen.reg_dimen_24dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The content runs with ColumnScope as its receiver, so callers can use column
            // modifiers such as weight inside the padded, fixed-height column.
            summaryContent()
        }
    }
}
