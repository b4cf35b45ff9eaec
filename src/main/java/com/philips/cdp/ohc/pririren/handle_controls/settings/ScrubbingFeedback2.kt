/*
 * Models scrubbing feedback as on (state 1) or off (state 0), with toString giving the variant
 * name and its state for logs.
 */
package com.philips.cdp.ohc.pririren.handle_controls.settings

sealed class ScrubbingFeedback2 {
    data class ScrubbingFeedbackOn(
        val state:Int = 1
    ) : ScrubbingFeedback2() {
        override fun toString(): String {
            return "ScrubbingFeedbackOn(state=$state)"
        }
    }

    data class ScrubbingFeedbackOff(
        val state:Int = 0
    ) : ScrubbingFeedback2() {
        override fun toString(): String {
            return "ScrubbingFeedbackOff(state=$state)"
        }
    }
}
