/*
 * Links, unlinks and checks a user's Alexa skill against a backend service, reporting each outcome
 * through callbacks instead of return values. Each of the three suspend methods reads the service
 * base URL from the config and fails fast with genericException when it is absent. Otherwise it
 * POSTs to a path under "/alexa/" with the headers from getHeaders and a skillId query parameter.
 * It then maps the status code either to onSuccess with a User or to handleFailure. Any thrown
 * exception goes to handleException. The only state held is the injected HttpClient, so calls need
 * no particular order.
 */
package com.philips.ohc.multiplatform.backendcommunication

import responsemodels.SubscriptionResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import logging.Logger
import app.oblania.DartConfigHolder
import app.oblania.NetworkError
import app.oblania.SubscriptionDetails
import app.oblania.User
import backend.models.SubscriptionRequestBody
import account.network.UserSynchronizer

/**
 * Serves as the UserSynchronizer implementation, so callers work through that interface and
 * receive results only via the supplied callbacks.
 */
internal class SubscriptionImpl internal constructor(private val httpClient: HttpClient) : BaseApiImpl(),
    UserSynchronizer {
    override suspend fun fetchSubscription(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit,
    ) {
        // A missing URL at any level of the config chain reports genericException and returns
        // before any request is built, so no network call happens.
        val baseUrl = config.dartConfig?.dartUrlConfig?.alexaServiceUrl ?: run {
            onFailure(NetworkError.genericException)
            return
        }
        try {
            val httpResponse: HttpResponse = httpClient.post {
                url(skillStatusUrl(baseUrl))
                headers {
                    // Fetching asks for api-version "3", while enable and disable use the default
                    // "2" from getHeaders.
                    getHeaders(user, "3").forEach { append(it.first, it.second) }
                }
                // Ktor's parameter skips null values, so a missing skill id sends the request
                // without a skillId query parameter rather than failing here.
                parameter("skillId", config.dartConfig?.dartAppConfig?.alexaSkillId)
            }
            // Only 200 counts as success here; any other status, including other 2xx codes, goes
            // to handleFailure.
            if (httpResponse.status == HttpStatusCode.OK) {
                Logger.log("KMMDART", "SubscriptionImpl : Response body fetchSubscription : success ${httpResponse.body<SubscriptionResponse>()}}")
                val response = httpResponse.body<SubscriptionResponse>()
                // The enabled flag is the negation of isDisabled(), the products come from the
                // user's first existing subscription (null if there is none), and the created date
                // comes from the response meta.
                val subscriptionDetails = SubscriptionDetails(
                    !response.isDisabled(),
                    user.subscriptions?.firstOrNull()?.products,
                    response.meta?.createdDate
                )
                // The user is copied rather than mutated, and its whole subscriptions list is
                // replaced by this single entry, dropping any further entries.
                onSuccess(user.copy(subscriptions = listOf(subscriptionDetails)))
            } else {
                // The failed response and a tag naming this method are handed over, so the failure
                // handling decides which NetworkError reaches onFailure.
                handleFailure(
                    httpResponse.body<HttpResponse>(),
                    "SubscriptionImpl: fetchSubscription",
                    onFailure
                )
            }
        } catch (e: Exception) {
            // Transport errors and body-parsing errors both end up here, so onFailure is still
            // called when the request never completes.
            handleException(e, "SubscriptionImpl: fetchSubscription", onFailure)
        }
    }

    companion object {}

    override suspend fun disableSubscription(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        val baseUrl = config.dartConfig?.dartUrlConfig?.alexaServiceUrl ?: run {
            onFailure(NetworkError.genericException)
            return
        }
        try {
            val httpResponse: HttpResponse = httpClient.post {
                url(disableSkillUrl(baseUrl))
                headers {
                    getHeaders(user)
                        .forEach { append(it.first, it.second) }
                }
                parameter("skillId", config.dartConfig?.dartAppConfig?.alexaSkillId)
            }
            // Disabling treats 202 or 204 as success, and because no body is expected, the user is
            // passed back unchanged with its subscription state not updated.
            if (httpResponse.status == HttpStatusCode.Accepted || httpResponse.status == HttpStatusCode.NoContent) {
                Logger.log("KMMDART", "SubscriptionImpl : Response body disableSubscription : success }")
                onSuccess(user)
            } else {
                handleFailure(
                    httpResponse.body<HttpResponse>(),
                    "SubscriptionImpl: disableSubscription",
                    onFailure
                )
            }
        } catch (e: Exception) {
            handleException(e, "SubscriptionImpl: disableSubscription", onFailure)
        }
    }

    override suspend fun enableSubscription(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        val baseUrl = config.dartConfig?.dartUrlConfig?.alexaServiceUrl ?: run {
            onFailure(NetworkError.genericException)
            return
        }
        try {
            val httpResponse: HttpResponse = httpClient.post {
                url(enableSkillUrl(baseUrl))
                parameter("skillId", config.dartConfig?.dartAppConfig?.alexaSkillId)
                headers {
                    getHeaders(user)
                        .forEach { append(it.first, it.second) }
                }
                // The five linking values come partly from the config and partly from the user,
                // and all must be non-null for a body to be built.
                val skillStage = config.dartConfig?.dartAppConfig?.skillStage
                val amazonAuthCode = user.amazonAuthCode
                val accountLinkingUrl = config.dartConfig?.dartAppConfig?.accountLinkingUrl
                val iamAuthToken = user.iamAuthToken
                val redirectUrl = config.dartConfig?.dartUrlConfig?.iamRedirectionUrl
                // Without all linking values the request is sent with an empty body.
                val requestBody: SubscriptionRequestBody? =
                    if (skillStage != null && amazonAuthCode != null && accountLinkingUrl != null && iamAuthToken != null && redirectUrl != null)
                        SubscriptionRequestBody(
                            skillStage = skillStage,
                            alexaAuthorizationCode = amazonAuthCode,
                            alexaRedirectUri = accountLinkingUrl,
                            iamAuthorizationCode = iamAuthToken,
                            iamRedirectUri = redirectUrl,
                        ) else null

                setBody(requestBody).also {
                    Logger.log("KMMDART", "SubscriptionImpl : request body enableSubscription $body")
                }
            }
            // Enabling accepts either 201 or 200 as success.
            if (httpResponse.status == HttpStatusCode.Created || httpResponse.status == HttpStatusCode.OK) {
                Logger.log("KMMDART", "SubscriptionImpl : Response body enableSubscription : success }")
                httpResponse.body<SubscriptionResponse>().run {
                    Logger.log("KMMDART", "SubscriptionImpl : Response body enableSubscription : success : $this")
                }
                val response = httpResponse.body<SubscriptionResponse>()
                // Unlike fetchSubscription, no created date is passed here, so the new entry holds
                // only the enabled flag and the carried-over products.
                val subscriptionDetails: SubscriptionDetails = SubscriptionDetails(!response.isDisabled(),user.subscriptions?.firstOrNull()?.products)
                onSuccess(user.copy(subscriptions = listOf(subscriptionDetails)))
            } else {
                handleFailure(
                    httpResponse.body<HttpResponse>(),
                    "SubscriptionImpl: enableSubscription",
                    onFailure
                )
            }
        } catch (e: Exception) {
            handleException(e, "SubscriptionImpl: enableSubscription", onFailure)
        }
    }

    private fun disableSkillUrl(baseUrl: String): String {
        return "$baseUrl/alexa/\$disableSkill"
    }

    private fun skillStatusUrl(baseUrl: String): String {
        return "$baseUrl/alexa/\$getSkillStatus"
    }

    /**
     * Every request carries a JSON content type, the user's IAM access token as a bearer token and
     * the fixed tenant "zalvoria".
     */
    private fun getHeaders(user: User, apiVersion: String = "2"): List<Pair<String, String>> {
        // The api-version value defaults to "2"; only fetchSubscription passes "3".
        return listOf(
            HttpHeaders.ContentType to "application/json",
            HttpHeaders.Authorization to "Bearer ${user.iamAccessToken}",
            "Tenant-Id" to "zalvoria",
            "api-version" to apiVersion
        )
    }

    private fun enableSkillUrl(baseUrl: String): String {
        return "$baseUrl/alexa/\$enableSkill"
    }
}
