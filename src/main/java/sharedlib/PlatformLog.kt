/*
 * Sends one message naming Android and the configuration's text to the shared logger.
 */
package sharedlib

import logging.SharedLibLogger

internal fun logInit(configuration: SharedLibConfiguration) {
    SharedLibLogger.log("sharedLib", "platformInit : Android $configuration")
}
