/*
 * Declares six log severities; ordinals and comparisons follow this declaration order.
 */
package com.philips.connectivity.logging

enum class LogLevel { TRACE, VERBOSE, INFO, DEBUG, WARN, ERROR }
