/*
 * Passes user properties and named events straight through to ApptentiveHelper, unchanged.
 */
package analytics5

import apptentive.ApptentiveHelper

object Analytics2 {
    fun setProperty(key: String, value: String) {
        ApptentiveHelper.addPersonData(key, value)
    }

    fun trackEvent(event: String) {
        ApptentiveHelper.engageEvent(event)
    }
}
