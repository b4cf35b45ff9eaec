package com.philips.cdp.ohc.pririren.payers.home

// Work launched by the sync listener: refreshes the greeting panel tracker.
internal suspend fun PayersHomeViewModel.handleSyncListener() {
    // Any value returned by getStatus is discarded.
    greetingPanelTracker.getStatus()
}
