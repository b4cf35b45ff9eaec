package com.philips.connectivity.condor.core.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

/**
 * Deserializes JSON into plain lists, maps and primitives,
 * keeping whole numbers as [Int] and decimal numbers as [Double].
 */
internal class UntypedJsonDeserializer : JsonDeserializer<Any> {

    private fun parseNumber(number: Number) = when {
        // The type is chosen from the number's text: "3" gives Int 3 and "3.0" gives Double 3.0.
        // Whole numbers outside the Int range become Long, and exponent forms like "1e3" become Double.
        number.toString().toIntOrNull() != null -> number.toInt()
        number.toString().toLongOrNull() != null -> number.toLong()
        else -> number.toDouble()
    }

    private fun convertElement(jsonElement: JsonElement): Any? = when {

        // Arrays become mutable lists. JSON nulls inside them stay as null entries.
        jsonElement.isJsonArray -> jsonElement.asJsonArray.mapTo(mutableListOf()) { convertElement(it) }

        // A member whose value is JSON null is kept with a null value.
        jsonElement.isJsonObject -> jsonElement.asJsonObject.entrySet().associate { (key, value) ->
            key to convertElement(value)
        }

        jsonElement.isJsonPrimitive -> convertPrimitive(jsonElement.asJsonPrimitive)

        else -> null

    }

    private fun convertPrimitive(jsonPrimitive: JsonPrimitive) = when {

        jsonPrimitive.isBoolean -> jsonPrimitive.asBoolean

        jsonPrimitive.isString -> jsonPrimitive.asString

        jsonPrimitive.isNumber -> parseNumber(jsonPrimitive.asNumber)

        else -> null

    }

    /**
     * The requested type is ignored. The result's shape follows the JSON alone.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext) = convertElement(json)

}
