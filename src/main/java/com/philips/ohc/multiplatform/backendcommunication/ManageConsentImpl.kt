/*
 * Sends a Consent JSON resource to a configured consent endpoint and reports the outcome through
 * callbacks rather than return values. Both signIn and register delegate to updateConsent,
 * differing only in the status string they pass. updateConsent reads the base URL from the config
 * holder, attaches the headers from buildHeaders and builds the body from the user's idpGUID. On a
 * 200 or 201 response it hands onSuccess a copy of the user holding one Coaching consent. Other
 * statuses go to handleFailure and thrown exceptions go to handleException, both inherited from
 * BaseApiImpl.
 */
package com.philips.ohc.multiplatform.backendcommunication

import account.network.UserAuthService
import com.philips.ohc.multiplatform.data.ConsentStatus
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import logging.Logger
import app.oblania.Consent2
import app.oblania.DartConfigHolder
import app.oblania.NetworkError
import app.oblania.User

class ManageConsentImpl(
    private val httpClient: HttpClient
) : BaseApiImpl(), UserAuthService {

    /**
     * The tenant value is read through nullable config fields and then passed through toString, so
     * this header is always present, carrying the text "null" when any link in the chain is
     * absent.
     */
    private fun buildHeaders(user: User, config: DartConfigHolder): List<Pair<String, String>> =
        listOf(
            "api-version" to "1",
            HttpHeaders.Authorization to "Bearer ${user.idpAccessToken}",
            HttpHeaders.ContentType to "application/json",
            "performerId" to user.idpGUID.toString(),
            "zalvoria" to config.dartConfig?.dartAppConfig?.iamTenantId.toString()
        )

    /**
     * For example, a base of "api/v1" gives "api/v1/consent".
     */
    private fun consentUrl(baseUrl: String): String = "$baseUrl/consent"

    private suspend fun updateConsent(
        user: User,
        config: DartConfigHolder,
        status: String,                     // "active" / "rejected"
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        val TAG = "KMMDART"
        // A missing consentUrl ends the call with baseUrlMissing before any request is made.
        val baseUrl = config.dartConfig?.dartUrlConfig?.consentUrl
        if (baseUrl == null) {
            onFailure(NetworkError.baseUrlMissing)
            return
        }

        try {
            val response: HttpResponse = httpClient.post(urlString = consentUrl(baseUrl)) {
                headers { buildHeaders(user, config).forEach { (key, value) -> append(key, value) } }

                // --- Begin JSON body
                val json = user.idpGUID?.let { sub ->
                    val policyRule = "urn:com.example.consent:coaching/IN/1/ExampleProp/Example"
                    // The body is built only when the user has an idpGUID, and language may become
                    // a JSON null primitive if the config lacks it.
                    buildJsonObject {
                        put("resourceType", JsonPrimitive("Consent"))
                        put("language", JsonPrimitive(config.dartConfig?.dartAppConfig?.language))
                        put("status", JsonPrimitive(status))
                        put("subject", JsonPrimitive(sub))
                        put("policyRule", JsonPrimitive(policyRule))
                    }.toString()
                }

                // json is null when the user has no idpGUID.
                setBody(json)
                // --- End JSON body

                Logger.log(TAG, "ManageConsentImpl : request body updateConsent $body")
            }

            // Both 201 Created and 200 OK count as success.
            if (response.status == HttpStatusCode.Created || response.status == HttpStatusCode.OK) {
                val responseBody = response.body<HttpResponse>()
                Logger.log(TAG, "ManageConsentImpl : Response body updateConsent: success : $responseBody")
                // The copied user's consents list is replaced, not merged: "active" maps to
                // ACCEPTED and any other status to REJECTED.
                onSuccess(
                    user.copy(
                        consents = listOf(
                            Consent2(
                                type = "Coaching",
                                status = if (status == "active") ConsentStatus.ACCEPTED else ConsentStatus.REJECTED
                            )
                        )
                    )
                )
            } else {
                val failureResponse = response.body<HttpResponse>()
                handleFailure(
                    response = failureResponse,
                    onFailure = onFailure,
                    tag = "ManageConsentImpl: updateConsent"
                )
            }
        } catch (e: Exception) {
            // Any exception from the request or the body read is routed here instead of
            // propagating to the caller.
            handleException(e, "ManageConsentImpl: updateConsent", onFailure)
        }
    }

    /**
     * signIn records the consent as active, while register below records it as rejected.
     */
    override suspend fun signIn(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) = updateConsent(user, config, "active", onSuccess, onFailure)

    override suspend fun register(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) = updateConsent(user, config, "rejected", onSuccess, onFailure)

    companion object {

    }
}
