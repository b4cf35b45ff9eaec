/*
 * Converters between JSON, PRG error payloads and PPCError.
 */
package postpurchase.request

import com.google.gson.Gson
import com.philips.platform.postpurchasecaresdk.error.PPCError
import com.philips.platform.postpurchasecaresdk.error.PPCPRGError
import org.json.JSONObject

/**
 * Serializes to text and parses it with a new Gson; any exception yields null.
 */
fun <T> JSONObject.toModel(classOfT: Class<T>): T? {
    return try {
        Gson().fromJson(this.toString(), classOfT)
    } catch (e: Exception) {
        null
    }
}

/**
 * Maps the first PRG error to a [PPCError]; unknown error codes map to 0.
 */
fun PPCPRGError.toPpcError(): PPCError {

    var errorCode = 0
    var errorDescription = ""

    // An empty list gives code 0 and an empty description; otherwise only the first error counts,
    // e.g. MISSING_AUTHORIZATION titled T gives PPCError(3026, T).
    if (this.errors?.isEmpty() != true) {
        with(this.errors[0]) {
            errorCode = when (this.code) {
                "INVALID_AUTHORIZATION" -> {
                    3025
                }
                "MISSING_AUTHORIZATION" -> {
                    3026
                }
                else -> {
                    0
                }
            }
            errorDescription = this.title ?: ""
        }

    }

    return PPCError(errorCode, errorDescription)
}
