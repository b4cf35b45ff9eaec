/*
 * Lets Gson carry byte arrays as Base64 strings. serialize encodes with Android's Base64 using
 * NO_WRAP, so no line breaks enter the JSON, and deserialize decodes the string form.
 */
package com.philips.connectivity.condor.core.util

import android.util.Base64
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * byte[] port properties travel as Base64 strings in the port JSON.
 */
class ByteArrayGsonAdapter : JsonSerializer<ByteArray>, JsonDeserializer<ByteArray> {
    override fun serialize(src: ByteArray, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(Base64.encodeToString(src, Base64.NO_WRAP))

    /**
     * Input that is not valid Base64 makes Base64.decode throw IllegalArgumentException.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ByteArray =
        Base64.decode(json.asString, Base64.NO_WRAP)
}
