/*
 * Reads a PHExchangeTokenExchange from JSON with Moshi's streaming reader and refuses to write
 * one. fromJson walks the object once, storing each known field in a nullable local and skipping
 * unknown names. Only after endObject does it check that all three fields appeared. When a name
 * repeats, the last value is kept.
 */
package com.philips.platform.authsatk.client.ph

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

// Code, that adapts from Json to PHExchangeTokenExchange.
@Suppress("unused")
internal class PHExchangeTokenExchangeJsonAdapter(moshi: Moshi) : JsonAdapter<PHExchangeTokenExchange>() {
    /**
     * selectName returns a name's position in this list, 0 to 2, which the when branches rely on;
     * -1 stands for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "refreshToken", "user")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accessToken")
    private val userAdapter: JsonAdapter<PHUser> = moshi.adapter(PHUser::class.java, emptySet(), "user")

    override fun fromJson(reader: JsonReader): PHExchangeTokenExchange {
        var accessToken: String? = null
        var refreshToken: String? = null
        var user: PHUser? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a known field fails at once, before the missing-field
                // checks.
                0 -> accessToken = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("accessToken", "accessToken", reader)
                1 -> refreshToken = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("refreshToken", "refreshToken", reader)
                2 -> user = userAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("user", "user", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, an object holding only accessToken and user ends here with a missing
        // refreshToken error.
        if (accessToken == null)
            throw JsonErrors.missingProperty("accessToken", "accessToken", reader)
        if (refreshToken == null)
            throw JsonErrors.missingProperty("refreshToken", "refreshToken", reader)
        if (user == null)
            throw JsonErrors.missingProperty("user", "user", reader)

        return PHExchangeTokenExchange(accessToken, refreshToken, user)
    }

    override fun toJson(writer: JsonWriter, value: PHExchangeTokenExchange?) {
        throw UnsupportedOperationException("PHExchangeTokenExchange is only read")
    }
}
