/*
 * Keeps the HashMap<String, Any> type through erasure for Gson deserialization.
 */
package com.philips.platform.ecs.microService.request

import com.google.gson.reflect.TypeToken

internal class HashMapTypeToken : TypeToken<HashMap<String, Any>>()
