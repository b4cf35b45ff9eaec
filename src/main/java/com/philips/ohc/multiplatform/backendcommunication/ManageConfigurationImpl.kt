/*
 * Fetches the discovery service configuration over HTTP and merges its first pairing URL into a
 * copy of the caller's config holder. fetchConfig reads the discovery base URL from the holder,
 * sends an authenticated GET, and on a 200 or 201 passes the updated copy to onSuccess. Missing
 * config goes to onFailure before any request. Other statuses and thrown exceptions go to the base
 * class's handleFailure and handleException.
 */
package com.philips.ohc.multiplatform.backendcommunication

import account.network.ConfigFetcher
import responsemodels.ConnectIotResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import logging.Logger
import app.oblania.DartConfigHolder
import app.oblania.NetworkError
import app.oblania.User

/**
 * Implementation of configuration-management endpoints via Ktor.
 *
 * Base URL: Not fixed; [fetchConfig] reads the discovery base URL from
 * [DartConfigHolder.dartConfig] per call, then builds a full discovery URL
 * (baseURL.plus("/core/discovery/Service")).
 *
 * UserToken:
 *  - fetchConfig:
 *    Authorization: Bearer <user.iamAccessToken>
 */
class ManageConfigurationImpl(private var httpClient: HttpClient) :
    BaseApiImpl(),
    ConfigFetcher {

    companion object {
        private const val TAG = "KMMDART"
    }

    /**
     * Each request carries the user's bearer token and a fixed api-version of 1.
     */
    private fun authHeaders(user: User): List<Pair<String, String>> =
        listOf(
            HttpHeaders.Authorization to "Bearer ${user.iamAccessToken}",
            "api-version" to "1"
        )

    private fun discoveryUrl(baseUrl: String): String = baseUrl.plus("/core/discovery/Service")

    override suspend fun fetchConfig(
        user: User,
        config: DartConfigHolder,
        onSuccess: (DartConfigHolder) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        val oldDartConfig = config.dartConfig
        val oldDartUrlConfig = oldDartConfig?.dartUrlConfig
        val baseUrl = oldDartUrlConfig?.discoverBaseUrl
        // The later non-null assertions on config.dartConfig and its dartUrlConfig rely on this
        // check.
        if (oldDartConfig == null || oldDartUrlConfig == null || baseUrl == null) {
            onFailure(NetworkError.baseUrlMissing)
            return
        }

        try {
            val statement: HttpStatement = httpClient.prepareGet(discoveryUrl(baseUrl)) {
                headers {
                    authHeaders(user).forEach { (k, v) -> append(k, v) }
                }
                Logger.log(TAG, "ManageConfigurationImpl : request body fetchConfig $body")
            }
            val response = statement.execute()

            // Both 200 and 201 count as success; every other status is treated as a failure.
            when {
                response.status == HttpStatusCode.Created ||
                    response.status == HttpStatusCode.OK -> {
                    val call = response.call
                    Logger.log(TAG,
                        "ManageConfigurationImpl : Response body : success fetchConfig : ${call.body<ConnectIotResponse>()}")

                    val connectIotResponse = call.body<ConnectIotResponse>()
                    // Only the first entry of each list is used, and a null anywhere gives a null
                    // pairingUrl that still reaches onSuccess; an empty list throws, which the
                    // catch below handles.
                    val pairingEndpoint = connectIotResponse.pairingUrlResponse?.get(0)?.resource?.pairingUrls?.get(0)

                    // Add pairingUrl from ConnectIot to dartUrlConfig
                    val  dartUrlConfig = config.dartConfig!!.dartUrlConfig!!.copy(pairingUrl = pairingEndpoint)
                    // The caller receives a new holder built with copy, and the holder passed in
                    // is left unchanged.
                    onSuccess(
                        config.copy(dartConfig = config.dartConfig!!.copy(dartUrlConfig = dartUrlConfig))
                    )
                    }
                else -> {
                    val call = response.call
                    val errorResponse = call.body<HttpResponse>()
                    handleFailure(errorResponse, "ManageConfigurationImpl: fetchConfig", onFailure = onFailure)
                }
            }
        } catch (e: Exception) {
            // Errors from sending the request, decoding a body or indexing an empty list all end
            // here.
            handleException(e, "ManageConfigurationImpl: fetchConfig", onFailure)
        }
    }
}
