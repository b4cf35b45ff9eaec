/*
 * Collects formatted error strings for analytics into two shared, mutable companion fields,
 * appending each new error to what is already stored.
 */
package app.analytics.error

import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker

class ErrorTracker {
    companion object {
        var primaryError: String? = null
        var secondaryError: String? = null

        /**
         * Joins with a comma: a previous "a" plus "b" gives "a, b", and a null previous gives just
         * "b".
         */
        private fun appendError(error: String, previousError: String?): String {
            return previousError?.let { "$it, $error" } ?: error
        }

        fun reportError(technicalError: String, explanations: List<String>) {
            val error = AnalyticsTracker.getErrorString(technicalError, *explanations.toTypedArray())
            primaryError = appendError(error, primaryError)
        }

        /**
         * Unlike reportError, this appends to secondaryError rather than primaryError.
         */
        fun reportErrorArgs(technicalError: String, vararg explanations: String) {
            val error = AnalyticsTracker.getErrorString(technicalError, *explanations)
            secondaryError = appendError(error, secondaryError)
        }
    }
}
