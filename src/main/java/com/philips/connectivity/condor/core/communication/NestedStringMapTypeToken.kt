package com.philips.connectivity.condor.core.communication

import com.google.gson.reflect.TypeToken

/**
 * Gson type token for a map of string maps.
 */
class NestedStringMapTypeToken : TypeToken<Map<String, Map<String, String?>?>?>()
