/*
 * Reads a PH reply envelope into PHResponse<T>, where T is the single Type given to the
 * constructor. The exchange field is read with an adapter for that type and may be null or absent.
 * responseCode and responseMessage must be non-null strings, and that they are present is checked
 * after the object closes. Unknown keys are skipped and writing is refused.
 */
package com.philips.platform.authsatk.client.ph

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

import java.lang.reflect.Type

// Code, that adapts from Json to PHResponse.
internal class PHResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<PHResponse<T>>() {
    init {
        // Exactly one type argument is expected; for PHResponse<PHUser>, types is [PHUser] and
        // types[0] picks the exchange adapter.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting ${1} type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("exchange", "responseCode", "responseMessage")
    private val nullableTNullableAnyAdapter: JsonAdapter<T> =
        moshi.adapter(types[0], emptySet(), "exchange")
    /**
     * One String adapter serves both responseCode and responseMessage.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "responseCode")

    override fun fromJson(reader: JsonReader): PHResponse<T> {
        var exchange: T? = null
        var responseCode: String? = null
        var responseMessage: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike the two strings, no null check is made here: a JSON null exchange is
                // stored as null.
                0 -> exchange = nullableTNullableAnyAdapter.fromJson(reader)
                1 -> responseCode = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("responseCode", "responseCode", reader)
                2 -> responseMessage = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("responseMessage", "responseMessage", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        if (responseCode == null)
            throw JsonErrors.missingProperty("responseCode", "responseCode", reader)

        if (responseMessage == null)
            throw JsonErrors.missingProperty("responseMessage", "responseMessage", reader)

        // If exchange never appeared or was null, the unchecked cast passes null through into
        // PHResponse.
        return PHResponse(exchange as T, responseCode, responseMessage)
    }

    override fun toJson(writer: JsonWriter, value: PHResponse<T>?) {
        throw UnsupportedOperationException("PHResponse is only read")
    }

    override fun toString(): String {
        // 32 is the exact length: 21 for the prefix, 10 for "PHResponse", 1 for ')'.
        return StringBuilder(32)
            .append("GeneratedJsonAdapter(").append("PHResponse").append(')')
            .toString()
    }
}
