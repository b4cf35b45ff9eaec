/*
 * GET request for registered products, using the inherited authorization headers and no body.
 */
package postpurchase.request

import com.google.gson.JsonObject
import com.philips.platform.postpurchasecaresdk.error.PPCError
import com.philips.platform.postpurchasecaresdk.model.response.PPCProductslistModel
import com.philips.platform.postpurchasecaresdk.model.response.PPCResponseData

class FetchProductsRequest(accessToken: String, isOidcToken: Boolean) : AuthorizedRequest(accessToken, isOidcToken) {
    /**
     * Failures carry code 3016, with the underlying message kept as the third argument.
     */
    override fun createError(underlyingError: String): PPCError {
        return PPCError(3016, "Fetching registered products request failed", underlyingError)
    }

    /**
     * Parses into a new PPCProductslistModel.
     */
    override fun parseResponse(response: JsonObject): PPCResponseData {
        return PPCProductslistModel().parseJsonResponseData(response)
    }
}
