package com.philips.platform.postpurchasecaresdk.utils

/**
 * Header names and values of the product registration requests.
 */
enum class PRGRequestConstant(private val value: String) {
    API_KEY("x-api-key"),
    API_VERSION("api-version"),
    AUTHORIZATION_PROVIDER("authorizationProvider"),
    AUTHORIZATION("Authorization"),
    BEARER("Bearer"),
    CONTENT_TYPE("Content-Type"),
    CONTENT_ACCEPT("Accept");

    fun value(): String = value
}
