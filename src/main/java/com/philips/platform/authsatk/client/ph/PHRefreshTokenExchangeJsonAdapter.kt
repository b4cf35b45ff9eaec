/*
 * Reads a JSON object into PHRefreshTokenExchange and refuses to write one. fromJson walks the
 * object once, storing each matched string by its index in options. Only after the closing brace
 * does it check that both accessToken and refreshToken were seen, so key order does not matter and
 * a repeated key keeps its last value.
 */
package com.philips.platform.authsatk.client.ph

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

// Code, that adapts from Json to PHRefreshTokenExchange.
@Suppress("unused")
internal class PHRefreshTokenExchangeJsonAdapter(moshi: Moshi) : JsonAdapter<PHRefreshTokenExchange>() {
    /**
     * Positions 0 and 1 here are the branch numbers in fromJson, so this list and the when cases
     * must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "refreshToken")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accessToken")

    override fun fromJson(reader: JsonReader): PHRefreshTokenExchange {
        var accessToken: String? = null
        var refreshToken: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accessToken = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("accessToken", "accessToken", reader)
                1 -> refreshToken = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("refreshToken", "refreshToken", reader)
                -1 -> {
                    // selectName gives -1 for an unknown name without consuming it, so the name
                    // and then its value are skipped to keep reading.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An explicit JSON null fails earlier as unexpectedNull; a key that never appears fails
        // here as missingProperty.
        if (accessToken == null)
            throw JsonErrors.missingProperty("accessToken", "accessToken", reader)

        if (refreshToken == null)
            throw JsonErrors.missingProperty("refreshToken", "refreshToken", reader)

        return PHRefreshTokenExchange(accessToken, refreshToken)
    }

    override fun toJson(writer: JsonWriter, value: PHRefreshTokenExchange?) {
        throw UnsupportedOperationException("PHRefreshTokenExchange is only read")
    }

    override fun toString(): String {
        // 44 is the exact length of the built text: 21 for the prefix, 22 for the class name, 1
        // for ')'.
        return StringBuilder(44)
            .append("GeneratedJsonAdapter(").append("PHRefreshTokenExchange").append(')')
            .toString()
    }
}
