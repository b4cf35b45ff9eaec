/*
 * Severity levels passed to Logger.log, from VERBOSE up to ERROR.
 */
package com.philips.platform.authsatk

enum class LogLevel {
    VERBOSE, DEBUG, INFO, ERROR
}
