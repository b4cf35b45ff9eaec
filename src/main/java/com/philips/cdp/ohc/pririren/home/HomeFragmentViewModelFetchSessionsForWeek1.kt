/*
 * Passes each received Long straight on to fetchCallback, unchanged.
 */
package com.philips.cdp.ohc.pririren.home

internal class HomeFragmentViewModelFetchSessionsForWeek1(
    val fetchCallback: (Long) -> Unit
) : (Long) -> Unit {
    override fun invoke(value: Long) {
        fetchCallback(value)
    }
}
