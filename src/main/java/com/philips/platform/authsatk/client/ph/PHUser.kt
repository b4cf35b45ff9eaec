package com.philips.platform.authsatk.client.ph

import com.squareup.moshi.JsonClass

/**
 * Defines information about the user as contained in the PH exchange Json.
 */
@Suppress("Unused")
@JsonClass(generateAdapter = true)
internal data class PHUser (
    val loginId: String,
    val userUUID: String
)
