/*
 * Turns a JSON object into PHUser, needing loginId and userUUID as non-null strings; toJson always
 * throws. Names are matched through options, whose positions 0 and 1 pick the branch in fromJson.
 * Both fields are checked only after endObject, so their order in the JSON does not matter.
 */
package com.philips.platform.authsatk.client.ph

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

// Code, that adapts from Json to PHUser.
internal class PHUserJsonAdapter(moshi: Moshi) : JsonAdapter<PHUser>() {
    private val options: JsonReader.Options = JsonReader.Options.of("loginId", "userUUID")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "loginId")

    override fun fromJson(reader: JsonReader): PHUser {
        var loginId: String? = null
        var userUUID: String? = null
        reader.beginObject()
        // A repeated key overwrites the value read before it.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once as unexpectedNull; an absent key fails after
                // the loop as missingProperty.
                0 -> loginId =
                    stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "loginId",
                        "loginId",
                        reader
                    )
                1 -> userUUID =
                    stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "userUUID",
                        "userUUID",
                        reader
                    )
                -1 -> {
                    // An unmatched key yields -1, and its name and value are both skipped so
                    // reading can go on.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (loginId == null) {
            throw JsonErrors.missingProperty("loginId", "loginId", reader)
        }
        if (userUUID == null) {
            throw JsonErrors.missingProperty("userUUID", "userUUID", reader)
        }
        return PHUser(loginId, userUUID)
    }

    override fun toJson(writer: JsonWriter, value: PHUser?) {
        throw UnsupportedOperationException("PHUser is only read")
    }

    override fun toString(): String {
        // 28 is the exact length of the built string: 21 + 6 + 1.
        return StringBuilder(28)
            .append("GeneratedJsonAdapter(").append("PHUser").append(')')
            .toString()
    }
}
