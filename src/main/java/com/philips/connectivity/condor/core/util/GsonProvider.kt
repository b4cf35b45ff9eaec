package com.philips.connectivity.condor.core.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Provides a shared, reusable Gson instance.
 */
object GsonProvider {

    /**
     * Nulls are written out, and characters such as '<' and '=' stay unescaped.
     */
    @JvmStatic
    val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

    /**
     * An empty JSON object ('{}'), for messages that carry no properties.
     */
    @JvmField
    val EMPTY_JSON: String = gson.toJson(Any())

}
