/*
 * Exchanges a user's identity-provider token for IAM tokens over HTTP with Ktor. authorize takes
 * the base URL, redirect URL, provider and header id from the configuration holder and posts a
 * JSON body to the token exchange endpoint. It reports every outcome through the onSuccess or
 * onFailure callbacks and leaves non-success statuses and exceptions to handleFailure and
 * handleException.
 */
package com.philips.ohc.multiplatform.backendcommunication

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import logging.Logger
import app.oblania.DartConfigHolder
import app.oblania.NetworkError
import app.oblania.User
import account.network.UserLoader
import backend.models.IAMModel
import responsemodels.ErrorResponse
import responsemodels.IamTokenResponse

class PHAuthorizationImpl(
    private val httpClient: HttpClient
) : BaseApiImpl(), UserLoader {

    /**
     * The function returns Unit on every path, so callers must act on the result inside onSuccess
     * or onFailure.
     */
    override suspend fun authorize(
        user: User, dartConfig: DartConfigHolder,
        onSuccess: (user: User) -> Unit, onFailure: (error: NetworkError) -> Unit
    ) {
        val tag = "KMMDART"
        val iamBaseUrl = dartConfig.dartConfig?.dartUrlConfig?.iamBaseUrl
        // Without a base URL no request is made: onFailure receives baseUrlMissing and the
        // function returns at once.
        if (iamBaseUrl == null) {
            onFailure.invoke(NetworkError.baseUrlMissing)
            return
        }
        try {
            val response = httpClient.post {
                url(buildAuthorizeUrl(iamBaseUrl))
                headers {
                    getHeaders(dartConfig).forEach {
                        // Pairs with a null value are skipped, so the Authorization header is left
                        // out when iamHeaderId is absent.
                        it.second?.let { value ->
                            append(it.first, value)
                        }
                    }
                }

                // The token exchange body is only built when the IdP token, provider and redirect URL are all present
                val requestBody = user.idpIdToken?.let { idpToken ->
                    dartConfig.dartConfig!!.dartAppConfig!!.iamProvider?.let { iamProvider ->
                        dartConfig.dartConfig!!.dartUrlConfig!!.iamRedirectionUrl?.let { iamRedirect ->
                            IAMModel(
                                idpToken,
                                iamProvider,
                                iamRedirect,
                                user.iamAuthToken != null
                            )
                        }
                    }
                }
                setBody(requestBody)
                Logger.log(tag, "PHAuthorizationImpl : request authorize")
            }

            when(response.status) {
                // OK and Accepted both count as success, and any other status takes the failure
                // branch.
                HttpStatusCode.OK, HttpStatusCode.Accepted -> {
                    Logger.log(tag, "PHAuthorizationImpl : Response body authorize : success }")
                    val responseBody = response.body<IamTokenResponse>()
                    // A user with no IAM authorization token gets the returned access token. A
                    // user who already has one gets a new authorization token, which matches the
                    // flag sent in IAMModel.
                    val updatedUser = if (user.iamAuthToken == null) {
                        user.copy(iamAccessToken = responseBody.iamAccessToken)
                    } else {
                        user.copy(iamAuthToken = responseBody.iamAuthorizationToken)
                    }
                    onSuccess(updatedUser)
                }
                else -> {
                    val errorHttpResponse = response.body<HttpResponse>()
                    // If the body cannot be parsed as ErrorResponse, this gives null instead of
                    // throwing, so handleFailure still runs.
                    val errorResponse = runCatching { response.body<ErrorResponse>() }.getOrNull()
                    handleFailure(errorHttpResponse, " $errorResponse PHAuthorizationImpl: authorize ", onFailure)
                }
            }
        } catch (exception: Exception) {
            handleException(exception, "PHAuthorizationImpl: authorize", onFailure)
        }
    }

    private fun getHeaders(dartConfig: DartConfigHolder): List<Pair<String, String?>> {
        val headers = listOf(
            HttpHeaders.ContentType to "application/json",
            HttpHeaders.Authorization to dartConfig.dartConfig?.dartAppConfig?.iamHeaderId,
            "api-version" to "1"
        )
        return headers
    }

    private fun buildAuthorizeUrl(iamBaseUrl: String): String {
        // For a base X the result is X/authorize/oidc/token_exchange, and a trailing slash on X
        // produces a double slash.
        return "$iamBaseUrl/authorize/oidc/token_exchange"
    }

    companion object
}
