/*
 * Turns port properties into a plain map. The properties are serialized to a JSON tree using the
 * given type, and that tree is read back as Map<String, Any?> through UntypedJsonDeserializer.
 * Keys whose values are null are then dropped.
 */
@file:JvmName("PortPropertiesConverter")

package com.philips.connectivity.condor.core.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.philips.connectivity.condor.core.port.CondorPortProperties
import java.lang.reflect.Type

fun <K, V> Map<K, V?>.withoutNullValues() = mapNotNull { (key, value) ->
    value?.let { key to it }
}.toMap()

fun <P : CondorPortProperties> toPropertiesMap(properties: P, propertiesType: Type, gson: Gson): Map<String, Any> {
    val propertiesTree = gson.toJsonTree(properties, propertiesType)

    return object : TypeToken<Map<String, Any?>>() {}.type.run {
        // The adapter is registered only on a copy of the given Gson, which stays unchanged.
        gson.newBuilder().registerTypeAdapter(this, UntypedJsonDeserializer()).create().fromJson<Map<String, Any?>>(propertiesTree, this)!!
    }.withoutNullValues()
}
