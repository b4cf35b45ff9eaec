/*
 * Gives Moshi a field-free target type for decoding the logout response.
 */
package com.philips.platform.authsatk.client.ph

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PHLogoutExchange
