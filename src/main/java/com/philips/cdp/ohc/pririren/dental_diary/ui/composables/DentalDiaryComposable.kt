/*
 * Builds the dental diary screen from a header, a weekly habit tracker with a manual brushing
 * card, a monthly calendar that expands over them when toggled, and optional flossing,
 * tongue-cleaning and mouth-rinse cards. DentalDiaryComposable creates the week and month pager
 * states and a saveable calendar flag once, and hands the same objects to the header and both
 * trackers so they stay in step. Routine choices flow from SelectRoutineViewModel into
 * DentalDiaryViewModel and, together with the selected day, decide which habit cards appear. Two
 * observers at the bottom react to a day change or to an offline sync status of 2 by asking the
 * diary view model to reload data.
 */
package com.philips.cdp.ohc.pririren.dental_diary.ui.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics

import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.blehome.BleActivityViewModel
import com.philips.cdp.ohc.pririren.dental_diary.view_models.DentalDiaryViewModel
import com.philips.cdp.ohc.pririren.dental_diary.view_models.SelectRoutineViewModel

@Composable
fun DentalDiaryComposable(
    dentalDiaryViewModel: DentalDiaryViewModel,
    bleActivityViewModel: BleActivityViewModel,
    selectRoutineViewModel: SelectRoutineViewModel
) {
    // Twenty-five week pages, starting at the page the view model holds;
    // observeOfflineSessionSyncStatus treats 24 as the last index, so the two must change
    // together.
    val weekPagerState = rememberPagerState(
        initialPage = dentalDiaryViewModel.viewPage,
        pageCount = { 25 },
    )
    // Seven month pages, starting at the month page the view model holds.
    val monthPagerState = rememberPagerState(
        initialPage = dentalDiaryViewModel.monthPage,
        pageCount = { 7 },
    )

    // Kept across configuration changes; the header and monthly tracker get this same
    // MutableState, so either can open or close the calendar.
    val calendarViewSelected = rememberSaveable {
        mutableStateOf(false)
    }
    val updatedRoutines by selectRoutineViewModel.routinesFlow.collectAsState()

    // Keyed on the list, so the diary view model receives routines again only when the collected
    // list changes.
    LaunchedEffect(updatedRoutines) {
        dentalDiaryViewModel.setRoutines(updatedRoutines)
    }
    val selectedDayData by dentalDiaryViewModel.selectedDayData2.collectAsState()
    // Seeded from the selected day so the first frame already has routines. Later changes of day
    // or of the chosen routines are applied by the effect below, not by this initializer.
    var selectedRoutines by remember {
        // getRoutinesForTime uses the selected day's dateTime, so different days can show
        // different routine sets.
        mutableStateOf(selectRoutineViewModel.getRoutinesForTime(selectedDayData.dateTime))
    }
    // Rekeyed on both inputs: picking another day or editing routines recomputes the list, while
    // the remember above runs only once.
    LaunchedEffect(selectedDayData, updatedRoutines) {
        selectedRoutines =
            selectRoutineViewModel.getRoutinesForTime(selectedDayData.dateTime)
    }

    Column(
        modifier = Modifier.semantics { isTraversalGroup = true },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HeaderComposable(
            dentalDiaryViewModel,
            weekPagerState,
            monthPagerState,
            calendarViewSelected
        )

        // Center-aligned Box stacks the monthly calendar column on top of the weekly tracker and
        // brushing card instead of below them.
        Box(
            contentAlignment = Alignment.Center
        ) {
            Column {
                WeeklyHabitTrackerComposable(
                    dentalDiaryViewModel,
                    weekPagerState,
                    monthPagerState
                )

                // The brushing card shows whatever routines are chosen; only the three cards below
                // depend on them.
                CardComposable {
                    ManualBrushingComposable(
                        dentalDiaryViewModel,
                        bleActivityViewModel,
                    )
                    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.reg_dimen_8dp)))
                }
            }

            Column {
                AnimatedVisibility(
                    visible = calendarViewSelected.value,
                    enter = expandVertically(),
                    exit = shrinkVertically()
                ) {
                    MonthlyHabitTrackerComposable(
                        dentalDiaryViewModel,
                        weekPagerState,
                        monthPagerState,
                        calendarViewSelected
                    )
                }
            }
        }

        // The habit cards are removed while the calendar is open and return when it closes.
        if (!calendarViewSelected.value) {
            DrawHabitsSectionsIfApplicable(
                selectedRoutinePreferences = selectedRoutines,
                dentalDiaryViewModel
            )
        }

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dimen_4dp)))
        ObserveDayChangeAndRefresh(dentalDiaryViewModel)
        observeOfflineSessionSyncStatus(
            weekPagerState,
            bleActivityViewModel,
            dentalDiaryViewModel
        )
    }
}

/**
 * Card visibility depends on exact, case-sensitive names in the list. A list holding only other
 * names shows none of the three cards but still shows the bottom spacer.
 */
@Composable
private fun DrawHabitsSectionsIfApplicable(
    selectedRoutinePreferences: List<String>,
    dentalDiaryViewModel: DentalDiaryViewModel
) {
    CardComposable {
        AnimatedVisibility(
            visible = "Flossing" in selectedRoutinePreferences,
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            ManualFlossingComposable(
                dentalDiaryViewModel
            )
        }

        AnimatedVisibility(
            visible = "TongueCleaning" in selectedRoutinePreferences,
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            ManualTongueCleaningComposable(
                dentalDiaryViewModel
            )
        }

        AnimatedVisibility(
            visible = "MouthRinse" in selectedRoutinePreferences,
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            ManualMouthRinseComposable(
                dentalDiaryViewModel
            )
        }

        // Uses the default fade-and-expand animations, unlike the cards above, which only expand
        // and shrink vertically.
        AnimatedVisibility(visible = selectedRoutinePreferences.isNotEmpty()) {
            animatedSpacer()
        }
    }
}

/**
 * While dayChangeFlag reads true, each recomposition of this function calls setupTodayAndWeekData
 * directly during composition, not inside an effect.
 */
@Composable
private fun ObserveDayChangeAndRefresh(dentalDiaryViewModel: DentalDiaryViewModel) {
    val isNewDayAvailable = dentalDiaryViewModel.dayChangeFlag.observeAsState()
    if (isNewDayAvailable.value == true) {
        dentalDiaryViewModel.setupTodayAndWeekData()
    }
}

/**
 * Returns the observed sync status, or null before any sync data arrives.
 */
@Composable
private fun observeOfflineSessionSyncStatus(
    weekPagerState: PagerState,
    bleActivityViewModel: BleActivityViewModel,
    dentalDiaryViewModel: DentalDiaryViewModel
): Int? {
    val sessionSyncData =
        bleActivityViewModel.offlineSyncData.observeAsState()

    val syncStatus = sessionSyncData.value?.syncStatus

    // Keyed on the status value, so the block reruns only when the status changes, not when the
    // same status is posted again.
    LaunchedEffect(syncStatus) {
        if (syncStatus != null && syncStatus == 2) {
            val currentPage = weekPagerState.currentPage
            // Fetches the neighbours of the visible week inside the 0..24 range: on page 0 only
            // page 1 is fetched, and on page 24 only page 23.
            if (currentPage > 0) {
                dentalDiaryViewModel.fetchWeekData(currentPage - 1)
            }
            if (currentPage < 24) {
                dentalDiaryViewModel.fetchWeekData(currentPage + 1)
            }
        }
    }
    return syncStatus
}

/**
 * Bottom gap under the habit sections; it fades in and out with them.
 */
@Composable
private fun animatedSpacer() {
    // Height comes from a dimension resource, so it follows the resource value.
    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.reg_dimen_16dp)))
}
