/*
 * Turns logging on or off from the configuration, then logs the configuration.
 */
package sharedlib

import logging.SharedLibLogger

object PlatformInitializer {
    fun initialize(configuration: SharedLibConfiguration) {
        SharedLibLogger.setLogsEnabled(configuration.enableLogs)
        logInit(configuration)
    }
}
