/*
 * Helpers for building query strings, parsing JSON with Gson, reading a Volley error body as JSON
 * and filling %key% placeholders.
 */
package app.ecs

import android.util.Base64
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.philips.platform.appinfra.logging.LoggingInterface
import org.json.JSONException
import org.json.JSONObject

/**
 * Always adds "&", even when the string has no "?" yet.
 */
fun String.appendQueryParam(key: String, param: String): String = StringBuilder(this)
    .append("&").append((key)).append("=").append((param)).toString()

fun String.appendQueryParams(map: Map<String, String>): String {
    val result = StringBuilder(this)
    map.keys.forEach { key ->
        val params = if (result.contains('?')) "&" else "?"
        result.append(params).append(key).append("=").append(map[key] ?: "")
    }
    return result.toString()
}

/**
 * Any Gson failure yields null instead of throwing.
 */
fun <T> JSONObject.fromJsonObject(classOfT: Class<T>): T? = try {
    Gson().fromJson(toString(), classOfT)
} catch (e: Exception) {
    null
}

/**
 * Returns null when the response has no body or the body is not JSON; a parsed body is also logged
 * at debug level.
 */
fun VolleyError.parseErrorResponse(): JSONObject? {
    return networkResponse?.data?.let { data ->
        try {
            val base64Str = Base64.encodeToString(data, Base64.DEFAULT)
            val decoded = Base64.decode(base64Str, Base64.DEFAULT).toString(Charsets.UTF_8)
            JSONObject(decoded).also {
                EcsSettings.logger?.log(LoggingInterface.LogLevel.DEBUG, "ECSExtensions", decoded)
            }
        } catch (e: JSONException) {
            null
        }
    }
}
fun String.replacePlaceholders(replaceMap: Map<String, String>): String {
    var result = this

    replaceMap.forEach { (key, value) -> result = result.replace("%$key%", value) }

    return result
}
