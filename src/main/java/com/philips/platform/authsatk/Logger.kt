/*
 * Single-method logging callback, so a lambda can implement it.
 */
package com.philips.platform.authsatk

fun interface Logger {
    fun log(level: LogLevel, tag: String, message: String)
}
