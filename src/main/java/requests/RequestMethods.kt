package requests

import com.android.volley.Request

object RequestMethods {
    /**
     * The HTTP name of a Volley request method, as it is signed.
     */
    fun nameOf(method: Int): String = when (method) {
        Request.Method.GET -> "GET"
        Request.Method.POST -> "POST"
        Request.Method.PUT -> "PUT"
        Request.Method.DELETE -> "DELETE"
        Request.Method.HEAD -> "HEAD"
        Request.Method.OPTIONS -> "OPTIONS"
        Request.Method.TRACE -> "TRACE"
        Request.Method.PATCH -> "PATCH"
        else -> throw IllegalArgumentException("Unknown request method $method")
    }
}
