/*
 * POST request that registers a product: the authorized headers come from AuthorizedRequest, the
 * body is the registration model as JSON, and the reply is parsed into PPCRegistrationResponse.
 */
package postpurchase.request

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.philips.platform.postpurchasecaresdk.error.PPCError
import com.philips.platform.postpurchasecaresdk.model.request.PPCRegistrationRequestModel
import com.philips.platform.postpurchasecaresdk.model.response.PPCRegistrationResponse
import com.philips.platform.postpurchasecaresdk.model.response.PPCResponseData
import com.philips.platform.postpurchasecaresdk.network.request.PPCRequestType

class RegisterProductRequest(accessToken: String, isOidcToken: Boolean, private val productRegistrationBody: PPCRegistrationRequestModel) : AuthorizedRequest(accessToken, isOidcToken) {

    override fun requestType(): Int {
        return PPCRequestType.POST.method()
    }

    /**
     * Serialized with a new Gson on each call, so the model is read when the body is requested,
     * not at construction.
     */
    override fun body(): String? {
        return Gson().toJson(productRegistrationBody)
    }

    override fun parseResponse(response: JsonObject): PPCResponseData {
        return PPCRegistrationResponse().parseJsonResponseData(response)
    }

    /**
     * Failures use code 3017 and keep the underlying message.
     */
    override fun createError(underlyingError: String): PPCError {
        return PPCError(3017, "Registering product request failed", underlyingError)
    }
}
