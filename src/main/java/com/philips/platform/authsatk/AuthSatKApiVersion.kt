package com.philips.platform.authsatk

/**
 * Sent as the Api-version header of each request.
 */
enum class AuthSatKApiVersion(val version: String) {
    V1("1")
}
