/*
 * A service state that calls onExit each time the resume flag is reported false, and ignores true.
 */
package com.philips.cdp.ohc.connectivity.services.storage.servicestates

/**
 * Exits on the resumed false.
 */
class ExitOnFalseState(
    private val onExit: () -> Unit,
) : ServiceState() {

    override fun onResumeChanged(resumed: Boolean) {
        if (!resumed) {
            fireExit()
        }
    }

    fun fireExit() {
        onExit()
    }
}
