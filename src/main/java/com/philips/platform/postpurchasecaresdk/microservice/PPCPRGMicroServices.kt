/*
 * Talks to the product-registration backend for the current user. It reads the access token and
 * the email-marketing consent once at construction. It then runs FetchProductsRequest or
 * RegisterProductRequest through PPCRequestManager. Success payloads are cast to the expected
 * response model. Failures go through getPPCError, which prefers an error parsed from the server
 * body and otherwise falls back to a fixed code for each operation: 3016 for fetch and 3017 for
 * register. The token is captured once, so only a new instance picks up a different token.
 */
package com.philips.platform.postpurchasecaresdk.microservice

import gartavik.AppInfraHolder
import com.philips.platform.appinfra.logging.LoggingInterface
import com.philips.platform.pif.DataInterface.USR.UserDataInterface
import com.philips.platform.postpurchasecaresdk.error.PPCError
import com.philips.platform.postpurchasecaresdk.error.PPCPRGError
import com.philips.platform.postpurchasecaresdk.model.request.PPCRegistrationConfiguration
import com.philips.platform.postpurchasecaresdk.model.request.PPCRegistrationRequestModel
import com.philips.platform.postpurchasecaresdk.model.request.PPCUserProfile
import com.philips.platform.postpurchasecaresdk.model.response.PPCProductslistModel
import com.philips.platform.postpurchasecaresdk.model.response.PPCRegistrationResponse
import network.PPCRequestManager
import org.json.JSONObject
import postpurchase.request.FetchProductsRequest
import postpurchase.request.RegisterProductRequest
import postpurchase.request.toModel
import postpurchase.request.toPpcError

class PPCPRGMicroServices(private val userDataInterface: UserDataInterface) {

    private val logger = AppInfraHolder.getInstance().logging
    private val className = javaClass.simpleName

    /**
     * These keys are requested from the user data interface, and userDetails is read back with the
     * same strings.
     */
    private val detailsKey = ArrayList<String>()
    private val userDetails: HashMap<String, Any>
    private val accessToken: String

    init {
        detailsKey.add("access_token")
        detailsKey.add("consent_email_marketing.opted_in")
        userDetails = userDataInterface.getUserDetails(detailsKey)
        // If the details map lacks a String under this key, the cast throws and construction
        // fails.
        accessToken = userDetails["access_token"] as String
    }

    // Uses the error parsed from the server response when possible, otherwise the given code and description
    private fun getPPCError(errorCode: Int, errorDescription: String, errorListener: (error: PPCError) -> Unit): (error: PPCError) -> Unit {
        // Returns a wrapping lambda, so nothing is parsed until PPCRequestManager reports a
        // failure.
        return {
            logger?.log(LoggingInterface.LogLevel.DEBUG, className, "error")

            val ppcError = PPCError(errorCode, errorDescription)
            try {
                // When the underlying error is missing or cannot be turned into a PPCPRGError, the
                // caller gets the fallback ppcError, either through the elvis or through the catch
                // below.
                val error = JSONObject(it.underlyingError ?: "").toModel(PPCPRGError::class.java)?.toPpcError() ?: ppcError

                errorListener.invoke(error)
            } catch (e: Exception) {
                logger?.log(LoggingInterface.LogLevel.DEBUG, className, e.message)
                errorListener.invoke(ppcError)
            }
        }
    }

    fun fetchRegisteredProductsList(successListener: (productsList: PPCProductslistModel) -> Unit, errorListener: (error: PPCError) -> Unit) {
        // The OIDC flag is read on every call, while the token was fixed at construction.
        val oidToken = userDataInterface.isOIDCToken
        val fetchProductsRequest = FetchProductsRequest(accessToken, oidToken)
        PPCRequestManager(fetchProductsRequest, {
            logger?.log(LoggingInterface.LogLevel.DEBUG, className, "success")
            // The cast expects this request's success payload to be a PPCProductslistModel, and
            // any other type throws inside the callback.
            successListener.invoke(it as PPCProductslistModel)
        }, getPPCError(3016,
                "Fetching registered products request failed", errorListener)).execute()
    }

    fun registerProduct(product: PPCRegistrationConfiguration, successListener: (registeredProduct: PPCRegistrationResponse) -> Unit, errorListener: (error: PPCError) -> Unit) {
        // Consent comes from the snapshot taken at construction, and the cast throws if the value
        // is absent or not a Boolean.
        val isOptedIn: Boolean = userDetails["consent_email_marketing.opted_in"] as Boolean
        // Only the opt-in flag is sent in the profile, and the other nine fields stay null.
        val ppcUserProfile = PPCUserProfile(null, null, null, null, null, null,
                null, null, null, isOptedIn)
        // Missing optional fields are sent as empty strings instead of being left out of the
        // request.
        val catalog = product.catalog?.name ?: ""
        val appIdentity = AppInfraHolder.getInstance().appName
        val micrositeId = AppInfraHolder.getInstance().getMicrositeId()
        val ctn = product.ctn ?: ""
        val purchaseDate = product.purchaseDate ?: ""
        val sector = product.sector?.name ?: ""
        val serialNumber = product.serialNumber ?: ""
        val attributes = PPCRegistrationRequestModel.Attributes(
                catalog, appIdentity, micrositeId, ctn,
                purchaseDate, sector, serialNumber, ppcUserProfile)
        // sendEmail goes out in its string form, so true becomes "true".
        val pushImmediately = product.sendEmail.toString()
        val meta = PPCRegistrationRequestModel.Meta(pushImmediately)
        // The data type is always productRegistration for this request.
        val data = PPCRegistrationRequestModel.Data(attributes, "productRegistration")
        val registrationRequestModel = PPCRegistrationRequestModel(data, meta)
        val oidToken = userDataInterface.isOIDCToken
        val registerProductRequest = RegisterProductRequest(accessToken, oidToken, registrationRequestModel)
        PPCRequestManager(registerProductRequest, {
            logger?.log(LoggingInterface.LogLevel.DEBUG, className, "success")
            successListener.invoke(it as PPCRegistrationResponse)
        }, getPPCError(3017,
                "Registering product request failed", errorListener)).execute()
    }
}
