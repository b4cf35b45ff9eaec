/*
 * Base for token-authorized requests to the PRG request service; subclasses pass the token and its
 * kind and inherit the headers built here.
 */
package postpurchase.request

import gartavik.AppInfraHolder
import com.philips.platform.postpurchasecaresdk.utils.PPCServiceKeys
import com.philips.platform.postpurchasecaresdk.utils.PRGRequestConstant

abstract class AuthorizedRequest (private val accessToken: String, private val isOidcToken: Boolean): BaseRequest() {

    override fun serviceId(): String {
        return PPCServiceKeys.PRG_REQUEST_SERVICE_ID.serviceId()
    }

    /**
     * Built fresh on each call; apiKey and authProvider are getters, so both are re-read every
     * time. Authorization is the bearer constant, a space, then the token.
     */
    override fun headers(): Map<String, String>? {
        return HashMap<String, String>().also {
            it[PRGRequestConstant.API_KEY.value()] = apiKey
            it[PRGRequestConstant.API_VERSION.value()] = "1"
            it[PRGRequestConstant.AUTHORIZATION_PROVIDER.value()] = authProvider
            it[PRGRequestConstant.AUTHORIZATION.value()] = "${PRGRequestConstant.BEARER.value()} $accessToken"
            it[PRGRequestConstant.CONTENT_TYPE.value()] = "application/json"
            it[PRGRequestConstant.CONTENT_ACCEPT.value()] = "application/json"
        }
    }

    /**
     * isOidcToken true sends OIDC-EU, false sends JANRAIN-EU.
     */
    private val authProvider: String
        get() = if (isOidcToken) {
            "OIDC-EU"
        } else {
            "JANRAIN-EU"
        }

    private val apiKey: String
        get() = AppInfraHolder.getInstance().getApiKey()
}
