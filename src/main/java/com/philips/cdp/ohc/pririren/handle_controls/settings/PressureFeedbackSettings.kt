/*
 * Extracts the pressure-feedback flag from a packed settings integer.
 */
package com.philips.cdp.ohc.pririren.handle_controls.settings

import com.philips.cdp.ohc.utility.log.PririrenLog

object PressureFeedbackSettings {

    fun pressureBitFrom(settings: Int): Int {
        PririrenLog.v("PressureFeedback", "Pressure Bit From Settings: $settings")

        // Infix and binds tighter than ==, so this tests bit 9: settings 515 masks to 512 and
        // returns 1, while 511 masks to 0 and returns 0.
        return if(settings and 512 == 512) {
            PressureFeedback.PressureFeedbackOn().state
        } else {
            PressureFeedback.PressureFeedbackOff().state
        }
    }
}
