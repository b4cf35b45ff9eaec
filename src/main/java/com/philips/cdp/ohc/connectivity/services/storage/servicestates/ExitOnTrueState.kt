/*
 * A service state that calls onExit each time the resume flag is reported true, and ignores false.
 */
package com.philips.cdp.ohc.connectivity.services.storage.servicestates

/**
 * Exits on the resumed true.
 */
class ExitOnTrueState(
    private val onExit: () -> Unit,
) : ServiceState() {
    override fun onResumeChanged(resumed: Boolean) {
        if (resumed) {
            fireExit()
        }
    }

    fun fireExit() {
        onExit()
    }
}
