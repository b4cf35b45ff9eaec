/*
 * Builds the brushing-duration summary page: shared summary details, a fixed 2:00 target label
 * with a short marker line, and a ring whose arc fills as brushing time nears 120 seconds, with
 * the elapsed time printed in its centre. DrawDurationSummaryPage lays out the header pieces and
 * passes brushingTime to DrawDurationDonutView. That view stacks DonutProgressBar under the
 * centred time text in a Box. DonutProgressBar layers same-sized Canvases: a grey track, the main
 * arc, and either a closing cap arc at exactly 120 seconds or an overflow arc past 120. Each arc
 * animates from zero, started by a LaunchedEffect that flips a remembered flag.
 */
package com.philips.cdp.ohc.pririren.assess_and_improve.ui.composables

import android.content.Context
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.assess_and_improve.SummaryTypes
import com.philips.filament.themes.ThemeAccessors
import app.typography.AboutPageFonts

import java.util.Locale

import kotlinx.coroutines.delay

/**
 * Every layer uses the size radius * 2, so the Canvases overlap exactly. The branches hardcode
 * 120, so they match only the default totalTimeInSeconds.
 */
@Composable
private fun DonutProgressBar(
    totalTimeInSeconds: Int = 120,
    currentTimeInSeconds: Int,
    radius: Dp = dimensionResource(R.dimen.onboarding_80dp),
    strokeWidthEmpty: Dp = dimensionResource(R.dimen.mouth_map_6),
    strokeWidth: Dp = dimensionResource(R.dimen.reg_dimen_12dp),
    animDuration: Int = 3000,
    animDelay: Int = 0,
) {
    val density = LocalDensity.current
    // Starts false so the first target is 0f. The effect below sets it true after composition, so
    // animateFloatAsState runs from 0 to the real fraction instead of jumping straight there.
    val animationState = remember { mutableStateOf(false) }
    val greyProgress = Color(0xFFE8E8E8)
    LaunchedEffect(true) {
        animationState.value = true
    }

    // Fraction of the target reached: 90 s of 120 gives 0.75, swept as 270 degrees. Above 120 s it
    // exceeds 1.
    val curPercentage = currentTimeInSeconds / totalTimeInSeconds.toFloat()
    // Above the target the main arc animates in 1500 ms instead of animDuration, and the overflow
    // arc's delay below is measured from this value.
    val durationMillis = if (currentTimeInSeconds > 120) 1500 else animDuration
    val percentageAnimation =
        animateFloatAsState(
            targetValue = if (animationState.value) curPercentage else 0f,
            animationSpec = tween(
                durationMillis = durationMillis,
                delayMillis = animDelay,
            ), label = ""
        )

    Canvas(
        modifier = Modifier.size(radius * 2)
    ) {
        // Full grey circle drawn first as the track, using the thinner strokeWidthEmpty.
        drawArc(
            color = greyProgress,
            startAngle = 0f,
            sweepAngle = 360f,
            useCenter = false,
            style = Stroke(width = with(density) { strokeWidthEmpty.toPx() }, cap = StrokeCap.Round)
        )
    }

    val sweepGradient: Brush
    // Below the target the arc is solid orange; at or above it, a green sweep gradient is used.
    if (currentTimeInSeconds < 120) {
        sweepGradient = SolidColor(Color(0xFFFF7F0F))
    } else {
        sweepGradient = Brush.sweepGradient(listOf(Color(0xFF04582A), Color(0xFF13B969)))
    }
    Canvas(
        modifier = Modifier.size(radius * 2)
    ) {
        var progressMax = 360f
        // At exactly 120 s the sweep stops 0.1 degree short of a full turn. The cap arc drawn
        // below, starting at 359.9 degrees, covers that end.
        if (currentTimeInSeconds == 120) progressMax = 359.9f
        // Rotating by -90 degrees around the centre moves angle 0 from three o'clock to twelve
        // o'clock, so the arc starts near the top, offset by the 3.5-degree startAngle.
        rotate(degrees = -90f) {
            drawArc(
                brush = sweepGradient,
                startAngle = 3.5f,
                sweepAngle = (progressMax * percentageAnimation.value),
                useCenter = false,
                style = Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Round),
            )
        }

    }
    // Draws a short cap arc at the end of a full circle.
    if (currentTimeInSeconds == 120) {
        // Remembered inside the branch, so this state exists only while the time equals 120. It is
        // created anew whenever the branch is entered again.
        val animationState = remember { mutableStateOf(false) }
        LaunchedEffect(true) {
            // Waits durationMillis minus 500, which is 2500 ms with the default 3000 ms, so the
            // cap grows as the main arc's animation nears its end.
            delay((durationMillis - 500).toLong())
            animationState.value = true
        }
        val percentageAnimation =
            animateFloatAsState(
                targetValue = if (animationState.value) 0.1f else 0f,
                animationSpec = tween(
                    durationMillis = 1500,
                    delayMillis = 0,
                    easing = FastOutSlowInEasing
                ), label = ""
            )
        Canvas(
            modifier = Modifier.size(radius * 2)
        ) {
            rotate(degrees = -90f) {
                drawArc(
                    color = Color(0xFF13B969),
                    startAngle = 359.9f,
                    sweepAngle = percentageAnimation.value,
                    useCenter = false,
                    style = Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Round),
                )
            }
        }
    }
    if (currentTimeInSeconds > 120) {
        val animationState = remember { mutableStateOf(false) }
        LaunchedEffect(true) {
            // Int minus Long yields a Long. With durationMillis at 1500, the overflow arc waits
            // 1025 ms, while the main arc is still filling.
            delay(durationMillis - 475.toLong())
            animationState.value = true
        }
        // Only the part past 120 s counts: 150 s gives 30 / 120 = 0.25, drawn as a 90-degree arc
        // from the top.
        val curPercentage = (currentTimeInSeconds - 120) / totalTimeInSeconds.toFloat()
        val percentageAnimation =
            animateFloatAsState(
                targetValue = if (animationState.value) curPercentage else 0f,
                animationSpec = tween(
                    durationMillis = animDuration,
                    delayMillis = animDelay,
                    easing = FastOutSlowInEasing
                ), label = ""
            )
        // Skips this Canvas while the animated value is still 0, before the delayed flag flips.
        if (percentageAnimation.value > 0f) {
            Canvas(
                modifier = Modifier.size(radius * 2)
            ) {
                val arcAngle = 360 * percentageAnimation.value
                rotate(degrees = -90f) {
                    drawArc(
                        brush = Brush.sweepGradient(listOf(Color(0xFF22C375), Color(0xFF13B969))),
                        startAngle = 0f,
                        sweepAngle = arcAngle,
                        useCenter = false,
                        style = Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Round),
                    )
                }
            }
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun DrawBrushingDurationTime(brushingTime: Int) {
    // 125 seconds gives minutes 2 and seconds 5, printed as 2:05. %02d pads seconds to two digits,
    // and Locale.ENGLISH keeps the digits the same whatever the device locale.
    val minutes = brushingTime / 60
    val seconds = brushingTime % 60
    val time = String.format(Locale.ENGLISH, "%d:%02d", minutes, seconds)

    Text(
        modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight()
            .semantics {
                testTag = "firstPrivaNexText:duration"
                // Exposes the test tag as a resource id so UI Automator tests can find this text.
                testTagsAsResourceId = true
            },
        text = time,
        color = colorResource(R.color.black_primary),
        fontSize = dimensionResource(R.dimen.reg_36dp).value.sp,
        fontWeight = AboutPageFonts.regularWeight,
        fontFamily = AboutPageFonts.fontFamily,
        textAlign = TextAlign.Center,
        lineHeight = dimensionResource(R.dimen.reg_dimen_40dp).value.sp,
    )
}

@Composable
private fun DrawDurationDonutView(brushingTime: Int) {
    // Box centres both children, so the time text drawn second sits in the middle of the ring.
    Box(contentAlignment = Alignment.Center) {
        DonutProgressBar(
            currentTimeInSeconds = brushingTime,
        )
        DrawBrushingDurationTime(brushingTime)
    }
}

@Composable
fun DrawDurationSummaryPage(context: Context, brushingTime: Int) {
    com.philips.cdp.ohc.pririren.assess_and_improve.ui.composables.DrawSummaryColumn {
        DrawCommonSummaryDetails(
            context,
            summaryTypes = SummaryTypes.DURATION
        )
        Spacer(modifier = Modifier.size(dimensionResource(R.dimen.reg_dimen_12dp)))
        // Always shows the 120-second target as 2:00, whatever brushingTime is.
        Text(
            text = String.format(Locale.ENGLISH, "%d:%02d", 2, 0),
            color = colorResource(R.color.black_secondary),
            textAlign = TextAlign.Center,
            style = ThemeAccessors.typography.labelMedium,
        )
        // A thin coloured spacer drawn as a short marker line between the target label and the
        // ring.
        Spacer(modifier = Modifier
            .width(dimensionResource(R.dimen.dart_teaser_1dp))
            .height(dimensionResource(R.dimen.mouth_map_6))
            .background(colorResource(R.color.first_brushing_duration_line))
        )
        Spacer(modifier = Modifier.size(dimensionResource(R.dimen.mouth_map_7)))
        DrawDurationDonutView(brushingTime = brushingTime)
    }
}
