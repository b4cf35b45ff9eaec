/*
 * Models pressure feedback as off (state 0) or on (state 1); PressureFeedbackSettings reads these
 * defaults to turn a settings bit into 0 or 1.
 */
package com.philips.cdp.ohc.pririren.handle_controls.settings

 sealed class PressureFeedback  {
    data class PressureFeedbackOff(
        val state:Int = 0
    ) : PressureFeedback() {
        override fun toString(): String {
            return "PressureFeedbackOff(state=$state)"
        }
    }

    data class PressureFeedbackOn(
        val state:Int = 1
    ) : PressureFeedback() {
        override fun toString(): String {
            return "PressureFeedbackOn(state=$state)"
        }
    }
}
