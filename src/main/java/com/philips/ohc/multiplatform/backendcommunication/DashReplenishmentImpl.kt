/*
 * Reads a user's subscription state from an Alexa replenishment service over a Ktor HttpClient and
 * looks up the Alexa endpoint id that this service needs. getSubscriptions calls getReplenishment,
 * which takes its base URL from the config and its endpoint id from the user's first subscription,
 * then copies the returned isSubscribed onto that same User object. getAlexaEndpointId queries the
 * endpoints list and, through handleEndpointIdResponse, re-runs itself after a delay while no
 * result comes back, counting attempts in the instance field retryCount. Results go to
 * onSuccess/onFailure callbacks, not return values, and all non-200 responses and exceptions are
 * passed to the inherited handleFailure and handleException.
 */
package com.philips.ohc.multiplatform.backendcommunication

import responsemodels.AlexaEndPointIdResponse
import responsemodels.ReplenishmentResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.delay
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import logging.AppLogger
import app.oblania.DartConfigHolder
import app.oblania.NetworkError
import app.oblania.User
import account.network.UserService

/**
 * Every request is sent through the injected httpClient, and all three requests built here carry
 * the same headers from buildHeaders.
 */
class DashReplenishmentImpl(
    private var httpClient: HttpClient
) : BaseApiImpl(), UserService {

    /**
     * Counts the requests of the current endpoint lookup. It starts at 1, so the first request plus
     * at most two retries makes three requests before endpointIdNotFound is reported.
     */
    private var retryCount = 1

    override suspend fun getSubscriptions(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        getReplenishment(
            user,
            config,
            { response ->
                user.subscriptions?.get(0)?.products?.isSubscribed = response.properties?.get(0)?.value?.subscriptions?.get(0)?.isSubscribed
                onSuccess(user)
            },
            onFailure = { error ->
                // On a 5002/5003 error the subscription state is derived from its creation date
                if (isMissingEndpointError(error, user)) {
                    user.subscriptions?.get(0)?.products?.isSubscribed = isCreatedBeforeCutoff(
                        user.subscriptions?.get(0)?.createdDate
                    )
                    onSuccess(user)
                } else {
                    onFailure(error)
                }
            },
            propertyType = "subscriptions"
        )
    }

    // ============================================================================
    // REPLENISHMENT API METHODS
    // ============================================================================

    private suspend fun getReplenishment(
        user: User,
        config: DartConfigHolder,
        onSuccess: (ReplenishmentResponse) -> Unit,
        onFailure: (NetworkError) -> Unit,
        propertyType: String
    ) {

        val baseUrl = config.dartConfig?.dartUrlConfig?.alexaServiceUrl
        if (baseUrl == null) {
            onFailure(NetworkError.baseUrlMissing)
            return
        }

        // This method does not look the endpoint id up itself; without a stored id it fails with
        // endpointIdMissing before any request is sent.
        val alexaEndpointId = user.subscriptions?.get(0)?.products?.alexaEndPointId
        if (alexaEndpointId == null) {
            onFailure(NetworkError.endpointIdMissing)
            return
        }

        try {
            val url = buildReplenishmentUrl(baseUrl = baseUrl, alexaEndpointId = alexaEndpointId)
            val requestBuilder = HttpRequestBuilder().apply {
                url(url)
                headers {
                    buildHeaders(user).forEach { (key, value) ->
                        append(key, value)
                    }
                }
                // Ktor's parameter() adds nothing for a null value, so a missing skill id leaves
                // skillId out of the query instead of sending the text null.
                parameter(
                    "skillId",
                    config.dartConfig?.dartAppConfig?.alexaSkillId
                )
                parameter("propertyType", propertyType)
            }
            AppLogger.logger.log(TAG, "DashReplenishmentImpl : request body Replenishment api: $propertyType ${requestBuilder.build()}")
            val response = httpClient.get(requestBuilder)
            // Only 200 counts as success; any other status, including other 2xx codes, goes to
            // handleFailure.
            if (response.status == HttpStatusCode.OK) {
                AppLogger.logger.log(TAG, "DashReplenishmentImpl : Response body Replenishment api : $propertyType : success ${response.status}")
                val data: ReplenishmentResponse = response.body()
                AppLogger.logger.log(TAG, "DashReplenishmentImpl : Response body Replenishment api : $propertyType : success $data")
                onSuccess(data)
            } else {
                handleFailure(response.body<HttpResponse>(), "DashReplenishmentImpl: Replenishment api $propertyType", onFailure)
            }
        } catch (e: Exception) {
            // Catches failures from URL and header building, the network call, body
            // deserialization and the onSuccess callback alike.
            handleException(e, "DashReplenishmentImpl: Replenishment api $propertyType", onFailure)
        }
    }

    private fun buildReplenishmentUrl(
        baseUrl: String,
        alexaEndpointId: String
    ): String {
        // For base "svc" and id "E1" this gives "svc/alexa/endpoints/E1/interfaces/replenishment";
        // a trailing slash on the base would produce a double slash.
        return "$baseUrl/alexa/endpoints/$alexaEndpointId/interfaces/replenishment"
    }

    // ============================================================================
    // ALEXA ENDPOINT API METHODS
    // ============================================================================

    override suspend fun getAlexaEndpointId(
        user: User,
        config: DartConfigHolder,
        onSuccess: (String) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        val baseUrl = config.dartConfig?.dartUrlConfig?.alexaServiceUrl
        if (baseUrl == null) {
            onFailure(NetworkError.baseUrlMissing)
            return
        }

        try {
            val url = buildEndpointsUrl(baseUrl)
            val requestBuilder = HttpRequestBuilder().apply {
                url(url)
                headers {
                    buildHeaders(user).forEach { (key, value) ->
                        append(key, value)
                    }
                }
                parameter("owner", "~caller")
                parameter(
                    "skillId",
                    config.dartConfig?.dartAppConfig?.alexaSkillId
                )
                // The product's productDartName is sent as reportedEndPointId; if it is null the
                // parameter is omitted.
                parameter(
                    "reportedEndPointId",
                    user.subscriptions?.get(0)?.products?.productDartName
                )
            }
            AppLogger.logger.log(TAG, "DashReplenishmentImpl : request body Endpoint api ${requestBuilder.build()}")
            val response = httpClient.get(requestBuilder)
            if (response.status == HttpStatusCode.OK) {
                val data: AlexaEndPointIdResponse = response.body()
                AppLogger.logger.log(TAG, "DashReplenishmentImpl : Response body Endpoint api : success $data}")
                // An empty results list is not treated as an error here; handleEndpointIdResponse
                // decides whether to retry or fail.
                handleEndpointIdResponse(data, onSuccess, user, config, onFailure)
            } else {
                handleFailure(response.body<HttpResponse>(), "DashReplenishmentImpl : Endpoint api", onFailure)
            }
        } catch (e: Exception) {
            handleException(e, "DashReplenishmentImpl : Endpoint api", onFailure)
        }
    }

    private fun buildEndpointsUrl(baseUrl: String): String {
        return "$baseUrl/alexa/endpoints"
    }

    private suspend fun handleEndpointIdResponse(
        response: AlexaEndPointIdResponse,
        onSuccess: (String) -> Unit,
        user: User,
        config: DartConfigHolder,
        onFailure: (NetworkError) -> Unit
    ) {
        when {
            response.results.isNotEmpty() -> {
                // Only the first result is used, even if several endpoints are returned.
                val alexaEndPointId = response.results[0].alexaEndPointId
                AppLogger.logger.log(TAG, "DashReplenishmentImpl : Response body Endpoint api : success $alexaEndPointId}")
                onSuccess(alexaEndPointId)
            }

            // Retry up to three times, two seconds apart, while no endpoint is returned
            retryCount < 3 -> {
                // The counter is raised before the delay, so the third empty response finds
                // retryCount at 3 and fails.
                retryCount++
                delay(2000L)
                // The retry repeats the whole lookup, including the base URL check, and passes on
                // the same callbacks, so its result reaches the original caller.
                getAlexaEndpointId(user, config, onSuccess, onFailure)
                // The lookup has ended (found, not found or failed), so the next one counts from 1.
                retryCount = 1
            }

            else -> {
                // Reached when the response is empty and the earlier attempts of this lookup have
                // used up the count.
                onFailure(NetworkError.endpointIdNotFound)
            }
        }
    }

    // ============================================================================
    // SHARED HELPER METHODS
    // ============================================================================

    /**
     * Builds common headers used across all API calls
     */
    private fun buildHeaders(user: User): List<Pair<String, String>> {
        return listOf(
            HttpHeaders.Accept to "application/json",
            HttpHeaders.Authorization to "Bearer " + user.iamAccessToken,
            "Tenant-Id" to "zalvoria",
            "api-version" to "2"
        )
    }

    /**
     * Checks if the error is a missing endpoint error (5002/5003 with 401 Unauthorized)
     * for a subscription that has a creation date
     */
    private fun isMissingEndpointError(error: NetworkError, user: User): Boolean {
        // Compares the numeric error code with 401.
        if (error.errorCode != HttpStatusCode.Unauthorized.value) return false

        // A null description counts as not an endpoint error.
        val isEndpointError = error.errorDescription?.let { desc ->
            desc.contains("5002") || desc.contains("5003")
        } ?: false

        // A null chain to createdDate counts as empty, so the error is then not treated as a
        // missing endpoint.
        return isEndpointError && !user.subscriptions?.get(0)?.createdDate.isNullOrEmpty()
    }

    /**
     * Checks if the subscription was created before the 2023-09-15 (UTC) cutoff date
     */
    private fun isCreatedBeforeCutoff(createdDateString: String?): Boolean {
        if (createdDateString == null) return false
        // A date that cannot be parsed gives 0 from parseCreatedDateMs, which is below the cutoff,
        // so such a subscription counts as created before it.
        return parseCreatedDateMs(createdDateString) < 1694736000000L
    }

    /**
     * Converts createdDate String to MilliSeconds, or 0 if it cannot be parsed
     */
    private fun parseCreatedDateMs(createdDate: String): Long {
        var createdDateMs = 0L
        try {
            // With no "T", indexOf returns -1, substring(0, -1) throws and the method returns 0.
            val separatorIndex = createdDate.indexOf("T")
            val datePart = createdDate.substring(0, separatorIndex)
            // Drops the last character, such as a trailing "Z": "2023-01-10T08:30:00Z" gives date
            // "2023-01-10" and time "08:30:00". An offset such as "+01:00" would leave "+01:0" in
            // the time, which fails to parse, so the result is 0.
            val timePart = createdDate.substring(separatorIndex + 1, createdDate.length - 1)
            val localDate = LocalDate.parse(datePart)
            val localTime = LocalTime.parse(timePart)
            // The parsed wall-clock time is read as UTC, so the same string gives the same
            // milliseconds on every device.
            createdDateMs = LocalDateTime(localDate, localTime).toInstant(TimeZone.UTC)
                .toEpochMilliseconds()
            AppLogger.logger.log(TAG, "getCreatedDateInMs $createdDateMs")
        } catch (e: Exception) {
            AppLogger.logger.log(TAG, "getCreatedDateInMs exception ${e.message}")
        }
        return createdDateMs
    }

    companion object {
        /**
         * Shared tag for every log line written by this class.
         */
        private const val TAG = "KMMDART"
    }
}
