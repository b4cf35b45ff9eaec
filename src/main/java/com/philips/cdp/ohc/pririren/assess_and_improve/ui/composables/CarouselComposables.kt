/*
 * Builds a horizontally paged summary carousel with a row of previous and next buttons and a page
 * indicator. DrawCarouselWithPageIndicators builds the list of page composables from the view
 * model and creates the pager state. It reports every page change back to the view model and
 * renders the pager. It then passes the same pager state and page list to
 * DrawCarouselPageIndicators. That function reads currentPage to select the indicator and enable
 * the buttons, and scrolls the shared state when a button is tapped.
 * DrawNavigationButtonsWithAnimation wraps each button so it slides and fades in once after first
 * composition.
 */
package com.philips.cdp.ohc.pririren.assess_and_improve.ui.composables

import android.app.Activity
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.dimensionResource
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.assess_and_improve.view_models.FirstPrivaNexViewModel
import com.philips.cdp.ohc.pririren.utils.NumberLocaleUtils
import com.philips.filament.components.button.DlsButton
import com.philips.filament.components.button.DlsButtonVariant
import com.philips.filament.components.pageindicator.DlsPageIndicator
import ui.compose.pxToDp
import kotlinx.coroutines.launch
import kotlin.math.abs

@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
private fun DrawCarouselPageIndicators(
	pagerState: PagerState,
	summaryPages: ArrayList<@Composable () -> Unit>,
) {

	// Starts false and is set true only after first composition, so AnimatedVisibility sees a
	// change from false to true and plays its enter animation. Starting true would show the
	// buttons at once with no animation.
	var canAnimateContent by remember { mutableStateOf(false) }

	LaunchedEffect(Unit) {
		canAnimateContent = true
	}

	Row(modifier = Modifier
		.fillMaxWidth()
		.wrapContentHeight(), horizontalArrangement = Arrangement.SpaceBetween) {
		// In right-to-left layouts the chevron icons are swapped, so the previous button points
		// right and the next button points left.
		val isRightToLeftLayout: Boolean = NumberLocaleUtils.isRightToLeftLayout()
		val scope = rememberCoroutineScope()

		// Previous Button
		DrawNavigationButtonsWithAnimation(canAnimateContent) {
			DlsButton(
				onClick = {
					scope.launch {
						// The button is enabled only while currentPage is above 0, so the target
						// page is never negative.
						pagerState.animateScrollToPage(pagerState.currentPage - 1)
					}
				},
				modifier = Modifier
					.size(dimensionResource(id = R.dimen.reg_dimen_40dp))
					.semantics {
						testTag = "firstPrivaNexPreviousButton"
						testTagsAsResourceId = true
					},
				variant = DlsButtonVariant.Outline,
				iconId = if (isRightToLeftLayout) R.drawable.icon_chevron_right else R.drawable.icon_chevron_left,
				enabled = pagerState.currentPage > 0
			)
		}


		DlsPageIndicator(
			itemCount = summaryPages.size,
			selected = pagerState.currentPage,
			modifier = Modifier
				.align(Alignment.CenterVertically)
				.padding(horizontal = dimensionResource(id = R.dimen.reg_dimen_16dp)),
		)

		// Next Button
		DrawNavigationButtonsWithAnimation(canAnimateContent) {
			DlsButton(
				onClick = {
					scope.launch {
						// The button is enabled only below the last index. For example, with four
						// pages, tapping on page 2 scrolls to 3, and the button is then disabled.
						pagerState.animateScrollToPage(pagerState.currentPage + 1)
					}
				},
				modifier = Modifier
					.size(dimensionResource(id = R.dimen.reg_dimen_40dp))
					.semantics {
						testTag = "firstPrivaNexNextButton"
						testTagsAsResourceId = true
					},
				variant = DlsButtonVariant.Outline,
				iconId = if (isRightToLeftLayout) R.drawable.icon_chevron_left else R.drawable.icon_chevron_right,
				enabled = pagerState.currentPage < summaryPages.size - 1
			)
		}
	}
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DrawCarouselWithPageIndicators(
	context: Context,
	firstPrivaNexViewModel: FirstPrivaNexViewModel,
) {

	// Define summary pages
	val summaryPages = ArrayList<@Composable () -> Unit>().apply {
		// The page order is duration, then coverage and scrubbing only when sub-segments are
		// enabled, then pressure. This gives either two pages or four.
		add { DrawDurationSummaryPage(context, firstPrivaNexViewModel.getCurrentScore()) }
		if (firstPrivaNexViewModel.getSubSegmentsEnabled()) {
			add { DrawCoverageSummaryPage(context, firstPrivaNexViewModel) }
			add { DrawScrubbingSummaryPage(context, firstPrivaNexViewModel) }
		}
		add { DrawPressureSummaryPage(context, firstPrivaNexViewModel) }
	}

	// The page count comes from a lambda that reads summaryPages.size.
	val pagerState = rememberPagerState(pageCount = { summaryPages.size })
	val isIMUSupported = firstPrivaNexViewModel.getSubSegmentsEnabled()

	// Track the current page
	LaunchedEffect(pagerState.currentPage) {
		// Keyed on currentPage, so it runs once on the first composition for page 0 and again each
		// time the current page changes.
		firstPrivaNexViewModel.trackPage(pagerState.currentPage, isIMUSupported)
	}

	// The cast requires the context to be an Activity and throws ClassCastException otherwise. The
	// window width in pixels sizes the pages below.
	val windowManager = (context as Activity).windowManager
	val bounds = windowManager.currentWindowMetrics.bounds
	val w = bounds.width()

	// The first page gets a smaller start inset. End padding is added only on the last page; every
	// other page has none.
	val paddingStart =
		if (pagerState.currentPage == 0) dimensionResource(id = R.dimen.reg_dimen_24dp)
		else dimensionResource(id = R.dimen.reg_32dp)
	val paddingTop = dimensionResource(id = R.dimen.reg_dimen_16dp)
	val paddingEnd =
		if (pagerState.currentPage == summaryPages.size - 1) dimensionResource(id = R.dimen.reg_dimen_24dp) else 0.dp
	val paddingBottom = dimensionResource(id = R.dimen.reg_dimen_16dp)

	HorizontalPager(
		state = pagerState,
		contentPadding = PaddingValues(
			start = paddingStart,
			top = paddingTop,
			end = paddingEnd,
			bottom = paddingBottom
		),
		pageSize = PageSize.Fixed(pxToDp(w) - dimensionResource(id = R.dimen.first_brushing_64dp)),
		pageSpacing = dimensionResource(id = R.dimen.reg_dimen_16dp),
	) { page ->
		if (abs(page - pagerState.currentPage) < 2) {
			summaryPages[page].invoke()
		}
	}
	// Placed after the pager and given the same state, so button taps and swipes stay in sync.
	DrawCarouselPageIndicators(pagerState, summaryPages)
}

@Composable
private fun DrawNavigationButtonsWithAnimation(
	canAnimateContent: Boolean,
	content: @Composable AnimatedVisibilityScope.() -> Unit
) {
	val density = LocalDensity.current

	AnimatedVisibility(
		visible = canAnimateContent,
		enter = slideInVertically(
			animationSpec = tween(800),
			initialOffsetY = remember(density) { { _: Int -> with(density) { 8.dp.roundToPx() } } }
		) + fadeIn(animationSpec = tween(800)),
		content = content
	)
}
