/*
 * Shows the dental diary as a horizontal pager of month cards, each holding rows of day cells
 * built from the view model's month sessions. The sessions flow is collected as Compose state, so
 * each new emission recomposes the visible cards. Tapping a day in the current week switches to
 * the week view. The week pager then scrolls to the position the view model reports for that day.
 * Each page change is sent back to the view model.
 */
package com.philips.cdp.ohc.pririren.dental_diary.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.dental_diary.view_models.DentalDiaryViewModel
import app.manualdata.ManualData
import kotlinx.coroutines.launch
import kotlin.math.absoluteValue

@Composable
fun MonthlyHabitTrackerComposable(dentalDiaryViewModel: DentalDiaryViewModel, weekPagerState: PagerState, monthPagerState: PagerState, calendarViewSelected: MutableState<Boolean>) {
    // The state holds a map from row position to that row's list of day entries; it is read
    // through getMonthData further down.
    val monthSessionsFlowData = dentalDiaryViewModel.monthSessions.collectAsState()

    HorizontalPager(
        state = monthPagerState
    ) { index ->
        // Only pages next to the current one are composed
        val offset = (index - monthPagerState.currentPage).absoluteValue
        // For example, with currentPage 5, pages 4, 5 and 6 get a card, while page 3 (offset 2)
        // composes nothing.
        if (offset < 2) {
            Card(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(
                        horizontal = 0.dp,
                        vertical = dimensionResource(R.dimen.rag_dimen_2dp)
                    )
                    .semantics(mergeDescendants = false) {
                        this.testTag = "dentalDiaryMonthView"
                    },
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomEnd = dimensionResource(R.dimen.reg_dimen_12dp),
                    bottomStart = dimensionResource(R.dimen.reg_dimen_12dp)
                ),
                colors = CardDefaults.outlinedCardColors(containerColor = colorResource(id = R.color.progress_tab_text_color))
            ) {
                // Each map entry becomes one non-scrolling row in the map's iteration order; only
                // the entry with position 0 passes true as the third argument of
                // DailyHabitTrackerComposable.
                getMonthData(monthSessionsFlowData).forEach { (monthPosition, monthData) ->
                        LazyRow(
                            Modifier.fillMaxWidth(),
                            contentPadding = PaddingValues(
                                horizontal = dimensionResource(R.dimen.reg_dimen_16dp),
                                vertical = dimensionResource(R.dimen.dimen_4dp)
                            ),
                            horizontalArrangement = Arrangement.Start,
                            userScrollEnabled = false,
                        ) {
                            // LazyRow rejects duplicate keys, so dateTime values must be unique
                            // within a row.
                            items(monthData, key = { item -> item.dateTime }) { item ->
                                DailyHabitTrackerComposable(dentalDiaryViewModel, item, monthPosition == 0) { manualData ->
                                    if (dentalDiaryViewModel.isDateInCurrentWeek(manualData.dateTime)) {
                                        // Taps on days outside the current week do nothing; for
                                        // other days the calendar flag is cleared before the day
                                        // is selected.
                                        calendarViewSelected.value = false
                                        // scrollToPage suspends, so the scroll to the reported
                                        // position runs in a coroutine in viewModelScope rather
                                        // than inside the callback itself.
                                        dentalDiaryViewModel.selectDay(manualData.dateTime) { selectedDayPosition ->
                                            dentalDiaryViewModel.viewModelScope.launch {
                                                weekPagerState.scrollToPage(selectedDayPosition)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                }
            }
            // This effect is keyed on currentPage, so it runs when a page first composes and again
            // each time the current page changes; because it sits inside every composed page, it
            // can run once per composed page.
            LaunchedEffect(monthPagerState.currentPage) {
                dentalDiaryViewModel.onPageChanged(monthPagerState.currentPage)
            }
        }
    }
}

/**
 * Reading value during composition registers the read, so a new map emission recomposes the pager
 * content.
 */
private fun getMonthData(monthSessionsFlowData: State<Map<Int, List<ManualData>>>) = monthSessionsFlowData.value
