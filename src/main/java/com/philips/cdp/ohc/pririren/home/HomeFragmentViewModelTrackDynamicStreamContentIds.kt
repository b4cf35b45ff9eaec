/*
 * After a delay, gathers the uid of each card and text model the view model holds and reports
 * them, with unread tutorials and in-app notifications, to HomeAnalyticsTracker.
 */
package com.philips.cdp.ohc.pririren.home

import kotlinx.coroutines.delay

internal suspend fun trackDynamicStreamContentIds(
    delayInMillis: Long,
    viewModel: HomeFragmentViewModel
) {
    // Values are read after the delay, so they reflect the state then; cancelling the coroutine
    // here skips tracking.
    delay(delayInMillis)
    val uniqueIds = mutableListOf<String>()
    viewModel.apply {
        // Null values or uids are skipped, so the list may be empty; order is greeting, header,
        // default, donut, other, plain text.
        greetingsLiveData.value?.uid?.let { uniqueIds.add(it) }
        headerCardLiveData.value?.uid?.let { uniqueIds.add(it) }
        defaultCardLiveData.value?.uid?.let { uniqueIds.add(it) }
        donutCardLiveData.value?.uid?.let { uniqueIds.add(it) }
        otherCardLiveData.value?.uid?.let { uniqueIds.add(it) }
        plainTextModel?.uid?.let { uniqueIds.add(it) }
    }
    HomeAnalyticsTracker.trackViewedContent(
        uniqueIds,
        viewModel.getUnreadTutorials(),
        viewModel.inAppNotificationsLiveData.value
    )
}
