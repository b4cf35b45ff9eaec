/*
 * Describes one HTTP request as overridable hooks: subclasses must give a service id, an error
 * factory and a JSON parser, while method, URL rewrite, parameters, headers and body default to
 * GET, the unchanged URL and null.
 */
package postpurchase.request

import com.google.gson.JsonObject
import com.philips.platform.postpurchasecaresdk.error.PPCError
import com.philips.platform.postpurchasecaresdk.model.response.PPCResponseData
import com.philips.platform.postpurchasecaresdk.network.request.PPCRequestType

abstract class BaseRequest {

    open fun requestType(): Int {
        return PPCRequestType.GET.method()
    }

    open fun transformUrl(url: String): String {
        return url
    }

    abstract fun serviceId(): String

    open fun queryParams(): Map<String, String>? {
        return null
    }

    open fun formParams(): Map<String, String>? {
        return null
    }

    open fun headers(): Map<String, String>? {
        return null
    }

    open fun body(): String? {
        return null
    }

    /**
     * Wraps a failure message into a request-specific PPCError.
     */
    abstract fun createError(underlyingError: String): PPCError

    abstract fun parseResponse(response: JsonObject): PPCResponseData
}
