/*
 * Keeps the String-to-String HashMap type at runtime for Gson's fromJson.
 */
package com.philips.cdp.ohc.pririren.dental_diary.view_models

import com.google.gson.reflect.TypeToken

class RoutineMapTypeToken : TypeToken<HashMap<String, String>>()
