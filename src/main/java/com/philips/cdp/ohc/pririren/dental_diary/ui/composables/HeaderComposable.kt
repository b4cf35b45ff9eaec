/*
 * Draws the dental diary header: a fixed title, a subtitle that switches between the month title,
 * a "last 7 days" label and the week range, and a row of actions. HeaderComposable collects the
 * week and month titles from the view model. It passes the same pager states and calendar toggle
 * to HeaderActions, which sits beside the title or on its own row. Both functions work out "last
 * page" the same way, so the subtitle label and the hidden Today button change together. The
 * calendar icon flips the shared MutableState, which also decides whether the subtitle shows the
 * month title.
 */
package com.philips.cdp.ohc.pririren.dental_diary.ui.composables

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.dental_diary.view_models.DentalDiaryViewModel
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.filament.components.button.DlsButton
import com.philips.filament.components.button.DlsButtonSize
import com.philips.filament.components.button.DlsButtonVariant
import com.philips.filament.components.icon.DlsIcon
import com.philips.filament.themes.ThemeAccessors
import app.dimensions.DlsFixedSize
import kotlinx.coroutines.launch

@Composable
@Suppress("LongParameterList")
fun HeaderComposable(
    dentalDiaryViewModel: DentalDiaryViewModel,
    pagerState: PagerState,
    monthPagerState: PagerState,
    calendarViewSelected: MutableState<Boolean>
) {
    // collectAsState turns each title stream into Compose state, so a new title from the view
    // model recomposes the subtitle.
    val weekTitle = dentalDiaryViewModel.weekTitle.collectAsState()
    val monthTitle = dentalDiaryViewModel.monthTitle.collectAsState()
    // True only when the week pager shows its final page and the view model's monthPage is the
    // month pager's final index. For example, with 10 week pages, currentPage 9 passes the first
    // half.
    val lastPage =
        pagerState.currentPage == pagerState.pageCount - 1 && dentalDiaryViewModel.monthPage == monthPagerState.pageCount - 1
    val title = stringResource(id = R.string.DENTAL_DIARY)
    // The check is on character count, so a 17-character translation of the title counts as long
    // and moves the actions below it.
    val isLongTitle = title.length > 16

    Row(
        modifier = Modifier.height(IntrinsicSize.Min)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = dimensionResource(id = R.dimen.reg_dimen_56dp))
                .padding(
                    start = dimensionResource(id = R.dimen.reg_dimen_8dp),
                    end = dimensionResource(id = R.dimen.reg_dimen_8dp),
                    top = dimensionResource(id = R.dimen.reg_dimen_8dp),
                )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = dimensionResource(id = R.dimen.reg_dimen_8dp)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = title,
                        color = ThemeAccessors.colors.defaultTokens.text.primary,
                        style = ThemeAccessors.typography.titleLarge,
                        modifier = Modifier.semantics {
                            testTag = "dentalDiaryTitle"
                        }
                    )
                    // The calendar view is checked before the last page, so an open calendar
                    // always shows the month title, even on the last week page.
                    Text(
                        text = getText(
                            calendarViewSelected.value,
                            lastPage,
                            getMonthTitle(monthTitle),
                            getWeekRange(weekTitle)
                        ),
                        color = ThemeAccessors.colors.defaultTokens.text.secondary,
                        style = ThemeAccessors.typography.bodyMedium,
                        modifier = Modifier
                            .fillMaxWidth()
                            .semantics {
                                testTag = "dentalDiaryWeekRange"
                            }

                    )
                }
                // For a short title, the actions sit in the same row, right of the weighted title
                // column.
                if (!isLongTitle) {
                    HeaderActions(pagerState, dentalDiaryViewModel, monthPagerState, calendarViewSelected)
                }
            }
            // A long title moves the actions to their own row below it
            if (isLongTitle) {
                Row(
                    horizontalArrangement = Arrangement.End,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    HeaderActions(pagerState, dentalDiaryViewModel, monthPagerState, calendarViewSelected)
                }
            }
        }
    }
}

@Composable
@Suppress("LongParameterList")
fun HeaderActions(
    pagerState: PagerState,
    dentalDiaryViewModel: DentalDiaryViewModel,
    monthPagerState: PagerState,
    calendarViewSelected: MutableState<Boolean>
) {
    // The scope is tied to this composable, so scrolls launched from the click handlers are
    // cancelled if the header leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    // remember keeps the state object read on first composition. Reading its value still tracks
    // changes, because it is a MutableState.
    val todaySelected = remember { dentalDiaryViewModel.todaySelectedState }
    val lastPage =
        pagerState.currentPage == pagerState.pageCount - 1 && dentalDiaryViewModel.monthPage == monthPagerState.pageCount - 1
    // Reaching the last page fades the button out at once over 300 ms. Leaving it waits 500 ms,
    // then fades in over 300 ms.
    val targetAlpha = if (lastPage) 0f else 1f
    val alpha by animateFloatAsState(
        targetValue = targetAlpha,
        animationSpec = tween(
            durationMillis = 300,
            delayMillis = if (lastPage) 0 else 500
        ),
        label = "todayButton"
    )
    Row(
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Disabled on the last page, so the faded-out button cannot be tapped. During the delayed
        // fade-in it is already enabled while still transparent.
        DlsButton(
            size = DlsButtonSize.Dense,
            enabled = !lastPage,
            onClick = {
                coroutineScope.launch {
                    // Today is selected and the view model is told about the last month page
                    // first. animateScrollToPage suspends until the animation ends, so the month
                    // pager jumps only after the week pager settles.
                    dentalDiaryViewModel.updateSelectedDay(PririrenDateUtils.getTodayStartMillis())
                    dentalDiaryViewModel.onPageChanged(monthPagerState.pageCount - 1)
                    pagerState.animateScrollToPage(pagerState.pageCount - 1)
                    monthPagerState.scrollToPage(monthPagerState.pageCount - 1)
                }
            },
            variant = DlsButtonVariant.QuietOutline,
            modifier = Modifier
                .padding(end = dimensionResource(R.dimen.reg_dimen_8dp))
                .alpha(alpha)
                .semantics {
                    testTag = "dentalDiaryTodayButton"
                },
            label = stringResource(R.string.TODAY)
        )
        DlsIcon(
            size = DlsFixedSize.Regular(dimensionResource(id = R.dimen.reg_dimen_48dp)),
            id = if (calendarViewSelected.value) R.drawable.dental_diary_icon_calendar_selected else R.drawable.dental_diary_icon_calendar,
            color = Color.Unspecified,
            modifier = Modifier.clickable {
                // The toggle flips at once, outside the coroutine. This switches both the icon
                // drawable and the subtitle on the next recomposition.
                calendarViewSelected.value = !calendarViewSelected.value
                coroutineScope.launch {
                    // Called inside the same coroutine, just before the programmatic month scroll,
                    // so the view model is told before the pager moves.
                    dentalDiaryViewModel.skipNextSwipeTracking()
                    // scroll to the month of the selected day
                    monthPagerState.scrollToPage(dentalDiaryViewModel.getMonthIndexOfSelected())
                }

                // Tracked on every tap with the same label, whether the calendar is being opened
                // or closed.
                dentalDiaryViewModel.trackDiaryAction("diaryMonthView")

            })
        // The filter icon is tappable and fully opaque only while todaySelected is true. Otherwise
        // clicks are ignored and it is drawn at 40% opacity.
        DlsIcon(
            size = DlsFixedSize.Regular(dimensionResource(id = R.dimen.reg_dimen_20dp)),
            id = R.drawable.dental_diary_icon_filter,
            color = Color.Unspecified,
            modifier = Modifier
                .padding(dimensionResource(id = R.dimen.reg_dimen_8dp))
                .clickable(enabled = isCalendarSelected(todaySelected)) {
                    dentalDiaryViewModel.openSelectRoutine()
                }
                .run {
                    alpha(if (!isCalendarSelected(todaySelected)) 0.4f else 1f)
                }
                .semantics {
                    testTag = "dentalDiarySelectRoutinesButton"
                })
    }
}

@Composable
private fun getText(
    isCalendarSelected: Boolean,
    isLast7Days: Boolean,
    monthTitle: String,
    weekRange: String
): String {
    return when {
        isCalendarSelected -> monthTitle
        isLast7Days -> stringResource(id = R.string.LAST_7_DAYS)
        else -> weekRange
    }
}

/**
 * Reading .value here, during HeaderComposable's composition, subscribes the header to week title
 * changes.
 */
private fun getWeekRange(weekTitle: State<String>) = weekTitle.value

private fun getMonthTitle(monthTitle: State<String>) = monthTitle.value

/**
 * Despite its name, this reads the view model's todaySelected state, not the calendar toggle.
 */
private fun isCalendarSelected(todaySelected: MutableState<Boolean>) = todaySelected.value
