/*
 * Gson TypeToken that describes a HashMap from String keys to values of any type.
 */
package com.philips.platform.ecs.microService.request

import com.google.gson.reflect.TypeToken

import java.util.HashMap

class StringObjectMapTypeTokenSecond internal constructor() : TypeToken<HashMap<String, Any>>()
