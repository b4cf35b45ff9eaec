/*
 * Open exception with a message and an optional cause, for parsing failures.
 */
package com.philips.platform.authsatk.client

open class AuthClientParsingException(message: String, cause: Throwable? = null) : Exception(message, cause)
