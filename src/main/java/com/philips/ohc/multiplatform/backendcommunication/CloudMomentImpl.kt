/*
 * Fetches a user's moments over HTTP with the injected Ktor client and reports the outcome through
 * callbacks instead of a return value. fetchMoments builds the URL and headers from the
 * ApiCredentials and sends a GET. It decodes a 200 reply as MomentResponse2 for onSuccess and
 * routes any other status, or a thrown exception, to the BaseApiImpl handlers, which call
 * onFailure. An exception thrown by onSuccess is also caught, so onFailure can follow it.
 */
package com.philips.ohc.multiplatform.backendcommunication

import account.network.RequestHandler
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import logging.Logger
import app.oblania.ApiCredentials
import app.oblania.NetworkError
import responsemodels.MomentResponse2

class CloudMomentImpl(private var httpClient: HttpClient) : BaseApiImpl(), RequestHandler {

    /**
     * These headers go on every fetch; the bearer token and performerId come from the same
     * credentials that build the URL.
     */
    private fun buildHeaders(request: ApiCredentials): List<Pair<String, String>> {
        return listOf(
            HttpHeaders.ContentType to "application/json",
            HttpHeaders.Authorization to "Bearer ${request.accessToken}",
            "performerId" to request.performerId,
            "api-version" to "16"
        )
    }

    private fun buildUrl(request: ApiCredentials): String {
        // For example, baseUrl base, performerId p1 and type t give
        // base/api/users/p1/moments?type=t, with the values inserted unencoded.
        return "${request.baseUrl}/api/users/${request.performerId}/moments?type=${request.type}"
    }

    override suspend fun fetchMoments(
        request: ApiCredentials,
        onSuccess: (MomentResponse2) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        try {
            val url = buildUrl(request)
            val httpResponse: HttpResponse = httpClient.get(url) {
                headers {
                    buildHeaders(request).forEach { (key, value) -> append(key, value) }
                }
                // This log runs while the request is still being built, before it is sent.
                Logger.log(
                    "CLOUD_MOMENT",
                    "CloudMomentImpl : request body fetchMoments ${this.body}"
                )
            }

            when (httpResponse.status) {
                HttpStatusCode.OK -> {
                    val data = httpResponse.call.body<MomentResponse2>()
                    Logger.log("KMMDART", "CloudMomentImpl : Response body fetchMoments : success $data")
                    onSuccess(data)
                }

                else -> {
                    val error = httpResponse.call.body<HttpResponse>()
                    handleFailure(error, "CloudMomentImpl : fetchMoments api", onFailure)
                }
            }

        } catch (e: Exception) {
            handleException(e, "CloudMomentImpl: fetchMoments ${e.message}", onFailure)
        }
    }

    companion object
}
