/*
 * Renders a horizontally paged strip of weeks, where each page is one week index whose day cells
 * come from the view model's sessions map keyed by that index. A page that enters composition asks
 * the view model to fetch its week, and the row fills in when the collected map gains that key.
 * Tapping a day sends its dateTime back to the view model. Page changes drive the week title
 * immediately, the month pager's state on one specific page, and onWeekPageChanged once scrolling
 * settles.
 */
package com.philips.cdp.ohc.pririren.dental_diary.ui.composables

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import app.manualdata.ManualData
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.dental_diary.view_models.DentalDiaryViewModel
import kotlin.math.abs

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun WeeklyHabitTrackerComposable(
    dentalDiaryViewModel: DentalDiaryViewModel,
    weekPagerState: PagerState,
    monthPagerState: PagerState,
) {

    HorizontalPager(
        state = weekPagerState,
        modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen.rag_dimen_4dp)),
        beyondViewportPageCount = 1
    ) { page ->

        // Only compose the content of pages next to the current one
        if (abs(page - weekPagerState.currentPage) < 2) {

            // Starts from an empty map, so a page shows no days until the flow emits.
            val weekData by dentalDiaryViewModel.sessions
                .collectAsState(initial = HashMap())

            // Keyed on page, so the fetch reruns only when a page leaves composition and comes
            // back.
            LaunchedEffect(page) {
                dentalDiaryViewModel.fetchWeekData(page)
            }


                // Scrolling is disabled because week changes come from the pager, not this row.
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics { testTag = "dentalDiaryWeekView" },
                    contentPadding = PaddingValues(
                        horizontal = dimensionResource(id = R.dimen.reg_dimen_16dp)
                    ),
                    horizontalArrangement = Arrangement.Start,
                    userScrollEnabled = false,
                ) {

                    // A week with no entry yet in the map shows an empty row.
                    val list: List<ManualData> = weekData[page] ?: emptyList()

                    items(list) { item ->
                        DailyHabitTrackerComposable(
                            dentalDiaryViewModel, item
                        ) { mData ->
                            dentalDiaryViewModel.updateSelectedDay(mData.dateTime)
                        }
                    }
                }
            }

        LaunchedEffect(weekPagerState.currentPage) {
            val weekPage = weekPagerState.currentPage
            dentalDiaryViewModel.setCurrentWeekRangeTitle(weekPage)

            // On week page 24 the month pager's last index goes to onPageChanged; with 12 month
            // pages, that index is 11.
            if (weekPage == 24) {
                val monthPagerPage = monthPagerState.pageCount - 1
                dentalDiaryViewModel.onPageChanged(monthPagerPage)
            }
        }


        // settledPage changes only after a swipe finishes, while currentPage can change mid-swipe,
        // so this call trails the title update.
        LaunchedEffect(weekPagerState.settledPage) {
            val page = weekPagerState.settledPage
            dentalDiaryViewModel.onWeekPageChanged(page)
        }
    }

}
