/*
 * Open base exception with a message and an optional cause.
 */
package com.philips.platform.authsatk

open class AuthSatkException(message: String, cause: Throwable? = null) : Exception(message, cause)
