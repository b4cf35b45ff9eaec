/*
 * Product card state prompting to connect a new brush, with a connection-help button whose click
 * passes straight to the caller's callback.
 */
package com.philips.cdp.ohc.pririren.home.product_card.states

import com.philips.cdp.ohc.pririren.R

class NavigationState(
    lastHandleSyncTimeStamp: Long,
    private val onClickNavigation: () -> Unit
) : LastSyncedState(lastHandleSyncTimeStamp) {
    private var titleRes = R.string.CONNECT_NEW_BRUSH
    override var buttonTextRes = R.string.CONNECTION_HELP
    override var buttonIconRes: Int = R.drawable.chevron

    override val titleResId get() = titleRes

    override fun onNavigationClick() {
        onClickNavigation()
    }
}
