/*
 * PH reply envelope: a typed exchange payload plus the service's response code and message.
 */
package com.philips.platform.authsatk.client.ph

import com.squareup.moshi.JsonClass

@Suppress("Unused")
@JsonClass(generateAdapter = true)
internal data class PHResponse<out T>(
    val exchange: T,
    val responseCode: String,
    val responseMessage: String
)
