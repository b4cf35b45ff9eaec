/*
 * Draws one day cell of a dental diary week strip: an optional weekday name, the day number, and a
 * circle that shows a brushing icon, arcs for the selected routines, and a crossfade for a
 * completed day. DailyHabitTrackerComposable decides whether the day is the selected one, and
 * WeekDay routes to DrawSelectedDay, which reads live counts from the view model's flows, or to
 * DrawUnSelectedDay, which reads counts stored in ManualData. Both pass DrawRoutines a Triple of
 * total brushing count, completion flag and accessibility summary, plus a lambda that draws the
 * arcs. The arc functions place each routine's arc by the number of selected routines, so up to
 * three arcs share one circle with equal gaps.
 */
package com.philips.cdp.ohc.pririren.dental_diary.ui.composables

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.dental_diary.view_models.DentalDiaryViewModel
import com.philips.cdp.ohc.pririren.utils.DateTimeUtils
import com.philips.filament.components.icon.DlsIcon
import com.philips.filament.themes.ThemeAccessors

import app.manualdata.ManualData
import app.dimensions.DlsFixedSize
import brushing.format.DateFormatter

import java.util.Date
import java.util.Locale

/**
 * The cell counts as selected when DateTimeUtils.isSameDay matches its dateTime with the view
 * model's selectedDayData2. Only then is it wrapped in HabitTrackerCard, with manualData.show
 * passed on; other days get a plain Box.
 */
@Composable
@Suppress("ParameterWrapping")
fun DailyHabitTrackerComposable(
    dentalDiaryViewModel: DentalDiaryViewModel,
    manualData: ManualData,
    firstWeek: Boolean = true,
    onDaySelect: (ManualData) -> Unit,
) {
    // Remembered with no keys, so the lambda keeps one identity across recompositions and keeps
    // calling the onDaySelect received in the first composition.
    val onClick: (ManualData) -> Unit = remember { { onDaySelect(it) } }

    // Collecting this flow recomposes every cell whenever the selected day changes, which moves
    // the card from one cell to another.
    val selectedManualData by dentalDiaryViewModel.selectedDayData2.collectAsState()

    if (DateTimeUtils.isSameDay(manualData.dateTime, selectedManualData.dateTime)) {
        // In the Pair, first tells WeekDay to use the taller first-week layout with the weekday
        // name, and second marks the cell as selected.
        HabitTrackerCard(
            show = manualData.show,
            content = {
                WeekDay(
                    manualData = manualData,
                    onClick = onClick,
                    viewModel = dentalDiaryViewModel,
                    Pair(firstWeek, true),
                )
            },
        )
    } else {
        Box {
            WeekDay(
                manualData = manualData,
                onClick = onClick,
                viewModel = dentalDiaryViewModel,
                Pair(firstWeek, false),
            )
        }
    }
}

/**
 * Lays out a clickable column of a top spacer, the weekday name (first week only), the two-digit
 * day of month, and the habit circle for the selected or unselected case.
 */
@Composable
fun WeekDay(
    manualData: ManualData,
    onClick: (ManualData) -> Unit,
    viewModel: DentalDiaryViewModel,
    firstWeekIsSelectedPair: Pair<Boolean, Boolean>,
) {
    // When this state is true, the selected day takes its routine list from the view model's
    // habits flow instead of the list stored in manualData.
    val isToday: Boolean by viewModel.todaySelectedState
    // The height is dental_diary_91dp for the first week, which leaves room for the weekday name
    // row, and dental_diary_76dp otherwise. Clicks are enabled only when manualData.show is true,
    // so hidden cells ignore taps.
    val baseMod =
        Modifier.size(
            width = dimensionResource(R.dimen.reg_dimen_48dp),
            height =
                dimensionResource(
                    if (firstWeekIsSelectedPair.first) {
                        R.dimen.dental_diary_91dp
                    } else {
                        R.dimen.dental_diary_76dp
                    },
                ),
        ).clickable(manualData.show) { onClick(manualData) }
    Column(
        modifier = baseMod,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.reg_dimen_10dp)))
        // Highlighting compares the two millisecond values for exact equality rather than by
        // calendar day, so only a record whose dateTime equals viewModel.today.time.time gets the
        // primary color and bodyMedium style.
        val (colorVal, textStyle) =
            getTextFontsBasedOnSelection(isSelected = manualData.dateTime == viewModel.today.time.time)
        if (firstWeekIsSelectedPair.first) {
            Text(
                text = DateFormatter.getShortDayName(manualData.dateTime, Locale.getDefault()),
                textAlign = TextAlign.Center,
                color = colorVal,
                style = textStyle,
                modifier = Modifier.fillMaxWidth(),
            )
        }

        // The day number always takes its 16dp slot; on hidden days its alpha is 0, so the column
        // keeps its size and stays aligned with its neighbours.
        Text(
            text = DateFormatter.formatDate(manualData.dateTime, "dd"),
            color = colorVal,
            style = textStyle,
            modifier =
                Modifier
                    .height(dimensionResource(R.dimen.reg_dimen_16dp))
                    .semantics {}
                    .alpha(if (manualData.show) 1f else 0f),
        )

        // The second element of the pair is the selection flag set by DailyHabitTrackerComposable.
        if (firstWeekIsSelectedPair.second) {
            val selectedRoutinePreferences = if (isToday) {
                viewModel.habits.collectAsState().value
            } else {
                manualData.habits
            }
            DrawSelectedDay(
                manualData = manualData,
                viewModel = viewModel,
                selectedRoutinePreferences = selectedRoutinePreferences
            )
        } else {
            DrawUnSelectedDay(
                manualData = manualData,
                dentalDiaryViewModel = viewModel,
            )
        }
    }
}

/**
 * Derives the selected day's state from six view model flows. Brushing and tongue cleaning each
 * add a connected count to a manual count. The previous counts and the completion flag let arcs
 * and the sparkle animate only on real changes.
 */
@Composable
fun DrawSelectedDay(
    manualData: ManualData,
    viewModel: DentalDiaryViewModel,
    selectedRoutinePreferences: List<String>
) {
    val connectedBrushingCount by viewModel.totalCount.collectAsState()
    val manualBrushingCount by viewModel.brushingCount2.collectAsState()
    val flossingCount by viewModel.flossCount2.collectAsState()
    val connectedTongueCleaningCount by viewModel.score.collectAsState()
    val manualTongueCleaningCount by viewModel.tongueCount2.collectAsState()
    val mouthRinseCount by viewModel.rinseCount2.collectAsState()

    // Keyed on dateTime, so showing another day resets these to that day's counts. The
    // LaunchedEffects below update them only after composition, so in the composition where a
    // count changes they still hold the old value. For example, if flossing goes from 0 to 1,
    // DrawSelectedRoutineArc still sees 0 as the old count and animates; the effect then stores 1.
    var previousFlossingCount by remember(manualData.dateTime) { mutableIntStateOf(flossingCount) }
    var previousTongueCleanCount by remember(manualData.dateTime) {
        mutableIntStateOf(connectedTongueCleaningCount + manualTongueCleaningCount)
    }
    var previousMouthRinseCount by remember(manualData.dateTime) { mutableIntStateOf(mouthRinseCount) }
    LaunchedEffect(flossingCount) {
        previousFlossingCount = flossingCount
    }
    LaunchedEffect(connectedTongueCleaningCount, manualTongueCleaningCount) {
        previousTongueCleanCount = connectedTongueCleaningCount + manualTongueCleaningCount
    }
    LaunchedEffect(mouthRinseCount) {
        previousMouthRinseCount = mouthRinseCount
    }
    val isFlossingSelected = selectedRoutinePreferences.containsFlossing
    val isTongueCleaningSelected = selectedRoutinePreferences.containsTongueCleaning
    val isMouthRinseSelected = selectedRoutinePreferences.containsMouthRinse
    // A routine that is not in the preferences counts as done, so only selected routines can block
    // completion. For example, with preferences ["Flossing"], 2 brushings and 0 flossing give
    // false, and 1 flossing gives true.
    var hasCompletedStreak by remember {
        mutableStateOf(
            isStreakCompleted(
                Habits(
                    brushingCount = connectedBrushingCount + manualBrushingCount,
                    isFlossingDone = (!isFlossingSelected) || (flossingCount > 0),
                    isTongueCleaningDone =
                    (!isTongueCleaningSelected) || (connectedTongueCleaningCount + manualTongueCleaningCount > 0),
                    isMouthRinseDone = (!isMouthRinseSelected) || (mouthRinseCount > 0)
                )
            )
        )
    }
    // Recomputes the completion flag after any input changes. It also runs once on first
    // composition, where it yields the same value as the remembered initial one.
    LaunchedEffect(
        selectedRoutinePreferences,
        connectedBrushingCount,
        manualBrushingCount,
        flossingCount,
        connectedTongueCleaningCount,
        manualTongueCleaningCount,
        mouthRinseCount,
    ) {
        hasCompletedStreak = isStreakCompleted(
            Habits(
                brushingCount = connectedBrushingCount + manualBrushingCount,
                isFlossingDone = (!isFlossingSelected) || (flossingCount > 0),
                isTongueCleaningDone =
                (!isTongueCleaningSelected) || (connectedTongueCleaningCount + manualTongueCleaningCount > 0),
                isMouthRinseDone = (!isMouthRinseSelected) || (mouthRinseCount > 0)
            )
        )
    }
    val totalBrushingCount = connectedBrushingCount + manualBrushingCount

    // The summary's Habits uses the raw done flags, unlike the streak check. This is consistent
    // because buildHabitSummary mentions only routines in the preferences. Each
    // DrawSelectedRoutineArc draws nothing when its routine is not selected, and its geometry
    // depends on the size of the preference list.
    DrawRoutines(
        manualData = manualData,
        selectedRoutinePreferences = selectedRoutinePreferences,
        dentalDiaryViewModel = viewModel,
        tripleData = Triple(
            totalBrushingCount,
            hasCompletedStreak,
            buildHabitSummary(
                selectedRoutinePreferences,
                Habits(
                    brushingCount = totalBrushingCount,
                    isFlossingDone = flossingCount > 0,
                    isTongueCleaningDone = connectedTongueCleaningCount + manualTongueCleaningCount > 0,
                    isMouthRinseDone = mouthRinseCount > 0
                )
            )
        ),
        drawRoutineArcs = {
            DrawSelectedRoutineArc(
                isRoutineEnabledOldCount = Pair(isFlossingSelected, previousFlossingCount),
                arcData = getFlossingArcData(Pair(selectedRoutinePreferences.size, flossingCount))
            )
            DrawSelectedRoutineArc(
                isRoutineEnabledOldCount = Pair(isTongueCleaningSelected, previousTongueCleanCount),
                arcData = getTongueArcData(
                    selectedRoutinePreferences.size,
                    selectedRoutinePreferences.containsFlossing,
                    connectedTongueCleaningCount + manualTongueCleaningCount
                )
            )
            DrawSelectedRoutineArc(
                isRoutineEnabledOldCount = Pair(isMouthRinseSelected, previousMouthRinseCount),
                arcData = getMouthRinseArcData(Pair(selectedRoutinePreferences.size, mouthRinseCount))
            )
        }
    )
}

/**
 * Uses only stored data. Brushing is connectedBrushingCount plus the number of manual sessions,
 * and completion comes from isFullyComplete rather than the two-brushing rule used for the
 * selected day.
 */
@Composable
fun DrawUnSelectedDay(
    manualData: ManualData,
    dentalDiaryViewModel: DentalDiaryViewModel,
) {
    val isFlossingSelected = manualData.habits.containsFlossing
    val isTongueCleaningSelected = manualData.habits.containsTongueCleaning
    val isMouthRinseSelected = manualData.habits.containsMouthRinse
    val isDayComplete = isFullyComplete(manualData)
    val totalBrushingCount =
        manualData.connectedBrushingCount +
            manualData.manualBrushingSessions.size
    DrawRoutines(
        manualData = manualData,
        selectedRoutinePreferences = manualData.habits,
        dentalDiaryViewModel = dentalDiaryViewModel,
        tripleData = Triple(
            totalBrushingCount,
            isDayComplete,
            buildHabitSummary(
                manualData.habits,
                Habits(
                    brushingCount = totalBrushingCount,
                    isFlossingDone = manualData.hasFlossing(),
                    isTongueCleaningDone = manualData.hasTongueCleaning(),
                    isMouthRinseDone = manualData.hasMouthRinse(),
                )
            )
        ),
        drawRoutineArcs = {
            Box(
                modifier = Modifier.fillMaxSize(),
            ) {
                // The flossing arc counts only manualFlossingIds; tongue cleaning below adds the
                // connected count to the manual ids, and mouth rinse counts only manual ids.
                DrawUnSelectedRoutineArc(
                    isRoutineEnabledArcData = Pair(
                        isFlossingSelected,
                        getFlossingArcData(
                            Pair(
                                manualData.habits.size,
                                manualData.manualFlossingIds.size,
                            )
                        )
                    ),
                )
                DrawUnSelectedRoutineArc(
                    isRoutineEnabledArcData = Pair(
                        isTongueCleaningSelected,
                        getTongueArcData(
                            manualData.habits.size,
                            isFlossingSelected,
                            manualData.connectedTongueCleanCount +
                                manualData.manualTongueCleaningIds.size
                        )
                    )
                )
                DrawUnSelectedRoutineArc(
                    isRoutineEnabledArcData = Pair(
                        isMouthRinseSelected,
                        getMouthRinseArcData(
                            Pair(
                                manualData.habits.size,
                                manualData.manualMouthRinseIds.size,
                            )
                        )
                    ),
                )
            }
        }
    )
}

/**
 * Composes the 48dp circle: alpha by date range, a brushing icon sized by the number of routines,
 * the arcs from drawRoutineArcs drawn over the icon, and the completion crossfade in the top end
 * corner.
 */
@Composable
fun DrawRoutines(
    manualData: ManualData,
    selectedRoutinePreferences: List<String>,
    dentalDiaryViewModel: DentalDiaryViewModel,
    tripleData: Triple<Int, Boolean, String>,
    drawRoutineArcs: @Composable () -> Unit
) {
    // Icon size and icon are remembered and then refreshed by LaunchedEffects. A key change
    // therefore shows up one recomposition after the effect writes the new resource id.
    var brushingIconSize by remember {
        mutableIntStateOf(getBrushingIconSizeDimen(selectedRoutinePreferences.size))
    }
    var brushingIcon by remember {
        mutableIntStateOf(getBrushingIconResource(tripleData.first))
    }
    // Lags one composition behind dateTime. In the composition where the day changes, the two
    // differ, so isBlinkVisible is false; the effect then catches up and later changes animate
    // again.
    var previousDate by remember {
        mutableLongStateOf(manualData.dateTime)
    }
    // Only animate the streak while the shown day has not just changed
    val isBlinkVisible = manualData.dateTime == previousDate

    LaunchedEffect(manualData.dateTime) {
        previousDate = manualData.dateTime
    }
    LaunchedEffect(selectedRoutinePreferences.size) {
        brushingIconSize = getBrushingIconSizeDimen(selectedRoutinePreferences.size)
    }
    LaunchedEffect(tripleData.first) {
        brushingIcon = getBrushingIconResource(tripleData.first)
    }
    // Hidden days are fully transparent. Shown days are opaque when recordTime lies in the
    // inclusive range from the first week's start to the current time, and dimmed to 0.3
    // otherwise, for example a record dated tomorrow.
    val alpha = if (manualData.show) {
        val firstWeekStart = dentalDiaryViewModel.getFirstWeekStart()
        val today = Date().time
        val recordTime = manualData.dateTime
        if (recordTime in firstWeekStart..today) {
            1f
        } else {
            0.3f
        }
    } else {
        0f
    }
    // The test tag and the habit summary are attached to the whole circle, so accessibility
    // services read it as one described element.
    Box(
        modifier =
            Modifier
                .alpha(alpha)
                .size(dimensionResource(id = R.dimen.reg_dimen_48dp))
                .padding(bottom = dimensionResource(id = R.dimen.rag_dimen_2dp))
                .semantics {
                    testTag = "dentalDiaryHabitTrackerCircle"
                    contentDescription = tripleData.third
                },
    ) {
        // The icon is centred in the 36dp inner box, and the arc Spacers fill the same box, so the
        // arcs ring the icon.
        Box(
            modifier = Modifier
                .size(dimensionResource(id = R.dimen.reg_36dp))
                .align(Alignment.BottomCenter),
        ) {
            DlsIcon(
                size = DlsFixedSize.Wide(dimensionResource(id = brushingIconSize)),
                id = brushingIcon,
                color = Color.Unspecified,
                modifier = Modifier.align(Alignment.Center),
            )
            drawRoutineArcs()
        }
        DrawStreakSparkleIfApplicable(
            modifier = Modifier.align(Alignment.TopEnd),
            animateStreak = isBlinkVisible,
            hasCompletedStreak = tripleData.second,
        )
    }
}

/**
 * A routine absent from manualData.habits never blocks completion; brushing must pass
 * hasEnoughBrushingSessions.
 */
private fun isFullyComplete(manualData: ManualData): Boolean = manualData.hasEnoughBrushingSessions() &&
    (!manualData.habits.containsFlossing || manualData.hasFlossing()) &&
    (!manualData.habits.containsTongueCleaning || manualData.hasTongueCleaning()) &&
    (!manualData.habits.containsMouthRinse || manualData.hasMouthRinse())

/**
 * Requires at least two brushings and every flag true; callers set the flag of an unselected
 * routine to true before calling.
 */
private fun isStreakCompleted(habits: Habits): Boolean = habits.brushingCount >= 2 && habits.isFlossingDone && habits.isTongueCleaningDone && habits.isMouthRinseDone

/**
 * Brushing is always listed, and selected routines follow in a fixed order whatever their order in
 * the list. For example, preferences [MouthRinse, Flossing], 1 brushing, flossing done and rinse
 * not done give "Brushing : half-filled; Flossing : filled; MouthRinse : empty". Any count other
 * than 0 or 1, negatives included, reads "filled".
 */
private fun buildHabitSummary(selectedRoutinePreferences: List<String>, habits: Habits): String {
    val summary = StringBuilder()
    summary.append(
        "Brushing : ${when (habits.brushingCount) {
            0 -> "empty"
            1 -> "half-filled"
            else -> "filled"
        }}"
    )
    if (selectedRoutinePreferences.containsFlossing) {
        summary.append("; Flossing : ${if (habits.isFlossingDone) "filled" else "empty"}")
    }
    if (selectedRoutinePreferences.containsTongueCleaning) {
        summary.append("; TongueCleaning : ${if (habits.isTongueCleaningDone) "filled" else "empty"}")
    }
    if (selectedRoutinePreferences.containsMouthRinse) {
        summary.append("; MouthRinse : ${if (habits.isMouthRinseDone) "filled" else "empty"}")
    }
    return summary.toString()
}

@Composable
fun DrawStreakSparkleIfApplicable(
    modifier: Modifier,
    animateStreak: Boolean,
    hasCompletedStreak: Boolean,
) {
    Box(
        modifier = modifier,
    ) {
        // Uses an 800 ms tween when animateStreak is true, and snap otherwise, so after a day
        // switch the completion state flips with no animation.
        androidx.compose.animation
            .Crossfade(
                targetState = hasCompletedStreak,
                animationSpec =
                    if (animateStreak) {
                        androidx.compose.animation.core
                            .tween(
                                durationMillis = 800,
                            )
                    } else {
                        androidx.compose.animation.core
                            .snap()
                    },
                label = "streak",
            ) {
            }
    }
}

/**
 * Exact, case-sensitive match on the routine name; the two properties below work the same way.
 */
val List<String>.containsFlossing
    get() = this.contains("Flossing")

val List<String>.containsTongueCleaning
    get() = this.contains("TongueCleaning")

val List<String>.containsMouthRinse
    get() = this.contains("MouthRinse")

/**
 * The first value is the number of selected routines. Angles are in degrees, clockwise from three
 * o'clock, as drawArc uses. With 3 routines, flossing covers -80 to 18, tongue 40 to 138 and rinse
 * 160 to 258, which leaves 22 degree gaps, including from 258 back to -80. Any size other than 1
 * or 2, including 0, gets the three-arc segment.
 */
private fun getFlossingArcData(arcsFlossingCountPair: Pair<Int, Int>): ArcData {
    return when (arcsFlossingCountPair.first) {
        1 -> getFullArcData(arcsFlossingCountPair.second)

        2 -> getShortArcData(arcsFlossingCountPair.second)

        else -> ArcData(
            startAngle = -80f,
            sweep = 98f,
            count = arcsFlossingCountPair.second,
            isSingle = false,
        )
    }
}

/**
 * A full ring starting at twelve o'clock, used when a routine is the only arc; isSingle selects
 * round caps.
 */
private fun getFullArcData(count: Int) = ArcData(
    startAngle = -90f,
    sweep = 360f,
    count = count,
    isSingle = true,
)

/**
 * Covers -80 to 78, the right half of a two-arc layout; with getPartialArcData's 100 to 258 it
 * leaves 22 degree gaps at top and bottom.
 */
private fun getShortArcData(count: Int) = ArcData(
    startAngle = -80f,
    sweep = 158f,
    count = count,
    isSingle = false,
)

/**
 * Covers 100 to 258, the left half of a two-arc layout.
 */
private fun getPartialArcData(count: Int) = ArcData(
    startAngle = 100f,
    sweep = 158f,
    count = count,
    isSingle = false,
)

/**
 * With two arcs, tongue cleaning takes the left half when flossing holds the right, and otherwise
 * takes the right half and leaves the left to mouth rinse. Any count other than 2 or 3, including
 * 0 and more than 3, gives a full ring.
 */
private fun getTongueArcData(
    numberOfArcs: Int,
    isFlossingSelected: Boolean,
    tongueCleaningCount: Int
): ArcData {
    return when (numberOfArcs) {
        2 -> {
            if (isFlossingSelected) {
                getPartialArcData(tongueCleaningCount)
            } else {
                getShortArcData(tongueCleaningCount)
            }
        }

        // The middle segment of three, 40 to 138 degrees.
        3 -> ArcData(
            startAngle = 40f,
            sweep = 98f,
            count = tongueCleaningCount,
            isSingle = false,
        )

        else -> getFullArcData(tongueCleaningCount)
    }
}

/**
 * With two arcs, mouth rinse always takes the left half, because in any pair that includes it the
 * other routine holds the right half.
 */
private fun getMouthRinseArcData(arcsRinseCountPair: Pair<Int, Int>): ArcData {
    return when (arcsRinseCountPair.first) {
        2 -> getPartialArcData(arcsRinseCountPair.second)

        3 -> ArcData(
            startAngle = 160.0f,
            sweep = 98.0f,
            count = arcsRinseCountPair.second,
            isSingle = false,
        )

        else -> getFullArcData(arcsRinseCountPair.second)
    }
}

/**
 * Primary color with bodyMedium marks the highlighted day; others get the secondary color with
 * bodySmall.
 */
@Composable
fun getTextFontsBasedOnSelection(isSelected: Boolean): Pair<Color, TextStyle> =
    if (isSelected) {
        ThemeAccessors.colors.defaultTokens.text.primary to ThemeAccessors.typography.bodyMedium
    } else {
        ThemeAccessors.colors.defaultTokens.text.secondary to ThemeAccessors.typography.bodySmall
    }

/**
 * Draws a base arc in an inactive color and an overlay in the completed color whose sweep can
 * animate. When the routine is disabled nothing is composed, so no remembered state exists for it.
 */
@Composable
fun DrawSelectedRoutineArc(
    isRoutineEnabledOldCount: Pair<Boolean, Int>,
    arcData: ArcData
) {
    if (isRoutineEnabledOldCount.first) {
        // Starts as the completed color when the count is above 0, and as the outline color
        // otherwise.
        var inactiveColor by remember {
            mutableIntStateOf(getArcColorResource(arcData))
        }
        val brushInActive = SolidColor(colorResource(id = inactiveColor))
        val brushActive = SolidColor(colorResource(id = R.color.dental_diary_vertical_divider))
        // The overlay's sweep is 0 except during the first-completion animation, so most of the
        // time only the base arc shows.
        val sweepAngle = remember { Animatable(0f) }
        val strokeWidth = dimensionResource(id = R.dimen.rag_dimen_4dp)
        // Only a full ring gets round caps; butt caps keep the gaps between segments at their
        // exact angles.
        val cap = if (arcData.isSingle) StrokeCap.Round else StrokeCap.Butt

        // Keeps the base color in step with the count whenever the count changes.
        LaunchedEffect(arcData.count) {
            inactiveColor = getArcColorResource(arcData)
        }

        // Only the first completion of a routine animates the arc; otherwise the inactive color shows the state
        LaunchedEffect(arcData) {
            // Animates only when the old count from DrawSelectedDay is 0 and the new count is 1.
            // The base is set to the outline color, and the overlay sweeps from 0 to arcData.sweep
            // over 300 ms. A change from 1 to 2, or a day first shown with a count of 1, where the
            // old count is also 1, goes to the branch below.
            if (isRoutineEnabledOldCount.second == 0 && arcData.count == 1) {
                inactiveColor = R.color.dental_diary_habit_tracker_selected_day_outline
                sweepAngle.snapTo(0f)
                sweepAngle.animateTo(
                    arcData.sweep,
                    animationSpec = tween(durationMillis = 300, easing = LinearEasing),
                )
            } else if (arcData.count > 0) {
                // Already completed: the base carries the completed color and the overlay stays
                // empty.
                inactiveColor = R.color.dental_diary_vertical_divider
                sweepAngle.snapTo(0f)
            } else {
                sweepAngle.snapTo(0f)
            }
        }

        Spacer(
            modifier =
                Modifier
                    .size(dimensionResource(id = R.dimen.reg_dimen_36dp))
                    .padding(dimensionResource(R.dimen.rag_dimen_2dp))
                    .drawBehind {
                        // The stroke is built inside the draw scope so that the dp width converts
                        // to pixels at the current density.
                        val stroke =
                            Stroke(width = strokeWidth.toPx(), cap = cap)
                        // The base arc always covers the full segment; the overlay below starts at
                        // the same angle and covers only the animated part.
                        drawArc(
                            brush = brushInActive,
                            startAngle = arcData.startAngle,
                            sweepAngle = arcData.sweep,
                            useCenter = false,
                            style = stroke,
                        )
                        drawArc(
                            brush = brushActive,
                            startAngle = arcData.startAngle,
                            sweepAngle = sweepAngle.value,
                            useCenter = false,
                            style = stroke,
                        )
                    },
        )
    }
}

/**
 * Draws a static arc for a day that is not selected, colored by whether its count is above 0;
 * nothing is drawn when the routine is disabled.
 */
@Composable
fun DrawUnSelectedRoutineArc(
    isRoutineEnabledArcData: Pair<Boolean, ArcData>
) {
    if (isRoutineEnabledArcData.first) {
        val arcData = isRoutineEnabledArcData.second
        val strokeColor = colorResource(id = getArcColorResource(arcData))
        val brush = SolidColor(strokeColor)
        val strokeWidth = dimensionResource(id = R.dimen.rag_dimen_4dp)
        val cap = if (arcData.isSingle) StrokeCap.Round else StrokeCap.Butt
        Spacer(
            modifier =
                Modifier
                    .size(dimensionResource(id = R.dimen.reg_dimen_36dp))
                    .padding(dimensionResource(R.dimen.rag_dimen_2dp))
                    .drawBehind {
                        val stroke = Stroke(width = strokeWidth.toPx(), cap = cap)
                        drawArc(
                            brush = brush,
                            startAngle = arcData.startAngle,
                            sweepAngle = arcData.sweep,
                            useCenter = false,
                            style = stroke,
                        )
                    },
        )
    }
}

/**
 * The icon shrinks to 24dp when at least one routine is selected, to leave room for the arcs, and
 * is 32dp when none is.
 */
private fun getBrushingIconSizeDimen(numberOfArcs: Int): Int = if (numberOfArcs > 0) {
    R.dimen.reg_dimen_24dp
} else {
    R.dimen.reg_32dp
}

/**
 * Callers pass the total of connected and manual brushings. Values other than 0 or 1, negatives
 * included, map to the two-brushing drawable.
 */
private fun getBrushingIconResource(manualBrushingCount: Int): Int = when (manualBrushingCount) {
    0 -> R.drawable.dental_diary_0_brushing
    1 -> R.drawable.dental_diary_1_brushing
    else -> R.drawable.dental_diary_2_brushing
}

/**
 * A count above 0 gives the completed color, and 0 or less gives the outline color; both arc
 * composables use this rule.
 */
private fun getArcColorResource(arcData: ArcData): Int = if (arcData.count > 0) {
    R.color.dental_diary_vertical_divider
} else {
    R.color.dental_diary_habit_tracker_selected_day_outline
}
