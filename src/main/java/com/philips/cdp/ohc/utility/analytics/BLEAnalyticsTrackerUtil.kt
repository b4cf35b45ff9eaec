/*
 * Collects BLE connection and scan error descriptions in two mutable strings held in the companion
 * object, so they are shared across the process. Each new error is formatted by
 * AnalyticsTracker.getErrorString and appended to whatever is already stored. Nothing here clears
 * them.
 */
package com.philips.cdp.ohc.utility.analytics

class BLEAnalyticsTrackerUtil {
    companion object {
        var connectionError: String? = null
        var scanError: String? = null

        /**
         * For example, a previous "A" and a new "B" give "A, B"; a null previous gives just "B".
         */
        private fun errorString(error: String, previousError: String?): String =
                if (previousError != null) {
                    "$previousError, $error"
                } else {
                    error
                }

        fun collectConnectionTechnicalError(technicalError: String, vararg explanations: String) {
            connectionError =
                    errorString(
                            AnalyticsTracker.getErrorString(technicalError, *explanations),
                            connectionError
                    )
        }

        fun collectScanTechnicalError(technicalError: String, vararg explanations: String) {
            scanError =
                    errorString(
                            AnalyticsTracker.getErrorString(technicalError, *explanations),
                            scanError
                    )
        }
    }
}
