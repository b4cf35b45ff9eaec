package error

import app.ecs.parseErrorResponse
import com.android.volley.VolleyError
import com.philips.platform.ecs.microService.error.ECSErrorType

/**
 * Turns a failed request into ECSErrors. The service answers errors as {"code", "error",
 * "description"}; without a body (or without an error at all) the error is ECSSomethingWentWrong.
 */
class EcsErrorFactory {

    fun createError(volleyError: VolleyError?): ECSError {
        val body = volleyError?.parseErrorResponse()
        val status = volleyError?.networkResponse?.statusCode
        val description = body?.optString("description")?.takeIf { it.isNotEmpty() }
            ?: body?.optString("error")?.takeIf { it.isNotEmpty() }
        if (description == null) {
            val type = ECSErrorType.ECSsomethingWentWrong
            return ECSError(volleyError?.message ?: type.message(), status ?: type.code(), type)
        }
        return ECSError(description, status, null)
    }

    fun createErrors(volleyError: VolleyError?): List<ECSError> = listOf(createError(volleyError))
}
