/*
 * Sends the user's IAM auth token as a form-encoded POST to the OAuth2 introspect path under the
 * configured IAM base URL. On an OK or Accepted reply, it passes onSuccess a copy of the user
 * whose iamGUID is the returned hsdpId. Results go only through the two callbacks. Other statuses
 * are handed to handleFailure, and thrown exceptions to handleException, both inherited from
 * BaseApiImpl.
 */
package com.philips.ohc.multiplatform.backendcommunication

import account.network.UserUpdater
import app.oblania.DartConfigHolder
import app.oblania.NetworkError
import app.oblania.User
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import logging.Logger
import responsemodels.ConnectIotHsdpResponse

class HSDPIAMFederationImpl(private var httpClient: HttpClient) : BaseApiImpl(), UserUpdater {

    override suspend fun federate(
        user: User,
        dartConfig: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        try {
            // If the config chain or iamBaseUrl is null, onFailure receives genericException and
            // no request is made.
            val baseUrl =
                dartConfig.dartConfig?.dartUrlConfig?.iamBaseUrl ?: return onFailure(NetworkError.genericException)
            val url = buildIntrospectUrl(baseUrl)

            // Token introspection request sent as a form body
            val response = httpClient.request(url) {
                headers {
                    for ((key, value) in createHeaders(dartConfig)) {
                        // Null header values, such as a missing iamHeaderId, are left out rather
                        // than sent empty.
                        if (value != null) {
                            append(key, value)
                        }
                    }
                }
                setBody(FormDataContent(Parameters.build {
                    // A null iamAuthToken leaves the form body empty, yet the request is still
                    // sent.
                    user.iamAuthToken?.let { append("token", it) }
                }))
                Logger.debug("KMMDART", "HSDPIAMFederationImpl : request body federate $body")
                method = HttpMethod.Post
            }
            when (response.status) {
                HttpStatusCode.OK, HttpStatusCode.Accepted -> {
                    Logger.debug("KMMDART", "HSDPIAMFederationImpl : Response body federate : success : ${response.body<HttpResponse>()}")
                    Logger.debug("KMMDART", "HSDPIAMFederationImpl : Response body federate : success : ${response.body<ConnectIotHsdpResponse>()}")
                    val bodyResponse: ConnectIotHsdpResponse = response.body()
                    // Only hsdpId is taken from the reply; copy keeps every other user field
                    // unchanged.
                    onSuccess.invoke(user.copy(iamGUID = bodyResponse.hsdpId))
                }

                else -> handleFailure(response.body<HttpResponse>(), "HSDPIAMFederationImpl: federate", onFailure)
            }
        } catch (e: Exception) {
            handleException(e, "HSDPIAMFederationImpl: federate", onFailure)
        }
    }

    /**
     * The path is appended as-is, so a baseUrl ending in a slash produces a doubled slash.
     */
    private fun buildIntrospectUrl(baseUrl: String): String = baseUrl + "/authorize/oauth2/introspect"

    /**
     * Values stay nullable so that federate can drop missing ones.
     */
    private fun createHeaders(dartConfig: DartConfigHolder): List<Pair<String, String?>> = listOf(
        HttpHeaders.Authorization to dartConfig.dartConfig?.dartAppConfig?.iamHeaderId,
        "api-version" to "4"
    )

    companion object
}
