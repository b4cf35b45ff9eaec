/*
 * Implements AuthService against the PH authentication endpoints using Volley. Each of the three
 * operations builds a signed PHRequest, adds it to the queue, and then blocks the calling thread
 * on a shared CountDownLatch until the Volley success or error listener has run. Success listeners
 * turn a PHResponse into the caller's Result. Error listeners map Volley error subtypes onto this
 * package's exception types. The caller's listener runs before the latch is released, so the
 * outcome has been delivered by the time the operation returns.
 */
package com.philips.platform.authsatk.client.ph

import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.philips.platform.appinfra.apisigning.HSDPPHSApiSigning
import com.philips.platform.authsatk.AuthSatKApiVersion
import com.philips.platform.authsatk.LogLevel

import com.philips.platform.authsatk.Logger

import auth.AuthService
import auth.ExchangeTokenResponse
import auth.RefreshTokenResponse

import org.json.JSONObject

import java.net.URL
import java.util.concurrent.CountDownLatch

internal class PHAuthClient(
    private val logger: Logger,
    private val signer: HSDPPHSApiSigning,
    private val baseUrl: String,
    private val applicationName: String,
    private val apiVersion: AuthSatKApiVersion,
    private val requestQueue: RequestQueue = defaultRequestQueue(),
) : AuthService {

    /**
     * One latch is shared by all three operations, so they serve one request at a time. With a
     * count of one, the first countDown from either listener releases the waiting caller.
     */
    private var responseLatch = CountDownLatch(1)

    init {
        // Starts Volley's dispatcher threads. Without a started queue no request is sent, and
        // every await below would never return.
        requestQueue.start()
    }

    override fun exchangeToken(
        loginId: String?,
        openIdAccessToken: String?,
        listener: (Result<ExchangeTokenResponse>) -> Unit,
    ) {
        logger.log(LogLevel.DEBUG, "PH Exchange Token Request", "Creating exchange token request")
        // The loginId goes into the JSON body: "abc" gives {"loginId":"abc"}. With a null loginId,
        // org.json's put removes the key, so the body is {}.
        val request = PHRequest(
            logger,
            PHExchangeTokenExchange::class.java,
            Request.Method.POST,
            URL("$baseUrl/authentication/login/openid?applicationName=$applicationName"),
            apiVersion,
            signer,
            openIdAccessToken,
            JSONObject().put("loginId", loginId).toString(),
            successListener = exchangeResponseListener(listener),
            errorListener = exchangeErrorListener(listener)
        )

        logger.log(LogLevel.DEBUG, "PH Exchange Token Request", "Sending exchange token request")
        requestQueue.add(request)
        logger.log(LogLevel.VERBOSE, "Performing request", "Sending request [url=${request.url}]")
        // Blocks until one of the two listeners counts down. This must not run on the thread
        // Volley delivers responses on, which for a queue built with RequestQueue(cache, network)
        // is the main looper. Otherwise the countDown could never happen.
        responseLatch.await()
        // A released latch stays at zero, so it is replaced; otherwise the next operation's await
        // would return at once, before its response arrives.
        responseLatch = CountDownLatch(1)
    }

    private fun exchangeErrorListener(listener: (Result<ExchangeTokenResponse>) -> Unit) =
        Response.ErrorListener {
            handleExchangeError(listener, it)
            // Counting down after the handler means the Result has already reached the caller's
            // listener when exchangeToken returns.
            responseLatch.countDown()
        }

    private fun handleExchangeError(
        listener: (Result<ExchangeTokenResponse>) -> Unit,
        throwable: VolleyError,
    ) {
        // Picks the exception by the concrete VolleyError type. For example, a PHHttpError with
        // status 401 becomes HttpException(401, body, cause). Anything unrecognised falls to
        // GeneralException, and the original error is kept as the cause in every branch.
        val exception = when (throwable) {
            is PHHttpError -> HttpException(throwable.statusCode, throwable.responseBody, throwable)
            is PHServiceError -> ServiceException(
                throwable.statusCode,
                throwable.responseCode,
                throwable.responseMessage,
                throwable
            )
            is PHNetworkError -> NetworkException(throwable)
            is ParseError -> ParseException(
                "Failed to decode response body into PHExchangeTokenExchange",
                throwable
            )
            else -> GeneralException("Failed to exchange", throwable)
        }
        listener(Result.failure(exception))
    }

    private fun exchangeResponseListener(listener: (Result<ExchangeTokenResponse>) -> Unit) =
        Response.Listener<PHResponse<PHExchangeTokenExchange>> {
            handleExchangeResponse(listener, it)
            responseLatch.countDown()
        }

    private fun handleExchangeResponse(
        listener: (Result<ExchangeTokenResponse>) -> Unit,
        response: PHResponse<PHExchangeTokenExchange>,
    ) = if (null == response.exchange) {
        // A response that parsed but lacks exchange is reported as a ParseException rather than a
        // success. The escaped dollar keeps "$.exchange" literal instead of a string template.
        val exception =
            ParseException("Missing mandatory field in PH response: \$.exchange")
        listener(Result.failure(exception))
    } else {
        listener(Result.success(response.exchange.toExchangeTokenResponse()))
    }

    override fun revokeToken(
        userId: String,
        accessToken: String,
        listener: (Result<Unit>) -> Unit,
    ) {
        logger.log(LogLevel.DEBUG, "PH Logout Request", "Creating logout request")

        // The user id is inserted into the path unencoded. For example, baseUrl B, user "u1" and
        // application "A" give B/authentication/users/u1/logout?applicationName=A, sent as a PUT
        // with an empty body.
        val request = PHRequest(
            logger,
            PHLogoutExchange::class.java,
            Request.Method.PUT,
            URL("$baseUrl/authentication/users/$userId/logout?applicationName=$applicationName"),
            apiVersion,
            signer,
            accessToken,
            requestBody = "",
            successListener = logoutResponseListener(listener),
            errorListener = logoutErrorListener(listener)
        )

        logger.log(LogLevel.DEBUG, "PH Logout Request", "Sending logout request")
        requestQueue.add(request)
        logger.log(LogLevel.VERBOSE, "Performing request", "Sending request [url=${request.url}]")
        responseLatch.await()
        // Same wait-then-reset sequence as in exchangeToken, sharing the same latch.
        responseLatch = CountDownLatch(1)
    }

    private fun logoutErrorListener(listener: (Result<Unit>) -> Unit) =
        Response.ErrorListener {
            handleLogoutError(listener, it)
            responseLatch.countDown()
        }

    private fun handleLogoutError(
        listener: (Result<Unit>) -> Unit,
        throwable: VolleyError,
    ) {
        // Same mapping as for the exchange, differing only in the parse and fallback messages.
        val exception = when (throwable) {
            is PHHttpError -> HttpException(throwable.statusCode, throwable.responseBody, throwable)
            is PHServiceError -> ServiceException(
                throwable.statusCode,
                throwable.responseCode,
                throwable.responseMessage,
                throwable
            )
            is PHNetworkError -> NetworkException(throwable)
            is ParseError -> ParseException(
                "Failed to decode response body into PHLogoutExchange",
                throwable
            )
            else -> GeneralException("Failed to logout", throwable)
        }
        listener(Result.failure(exception))
    }

    private fun logoutResponseListener(listener: (Result<Unit>) -> Unit) =
        Response.Listener<PHResponse<PHLogoutExchange>> {
            handleLogoutResponse(listener, it)
            responseLatch.countDown()
        }

    /**
     * The parsed PHLogoutExchange carries nothing, so any response that reaches the success
     * listener counts as a successful logout.
     */
    private fun handleLogoutResponse(
        listener: (Result<Unit>) -> Unit,
        response: PHResponse<PHLogoutExchange>,
    ) = listener(Result.success(Unit))

    override fun refreshToken(
        userId: String,
        refreshToken: String,
        listener: (Result<RefreshTokenResponse>) -> Unit,
    ) {
        logger.log(LogLevel.DEBUG, "PH Refresh Token Request", "Creating refresh token request")

        // Unlike the other two requests, the token argument is left out here. The refresh token
        // travels only in the JSON body, as {"refreshToken":"..."}.
        val request = PHRequest(
            logger,
            PHRefreshTokenExchange::class.java,
            Request.Method.PUT,
            URL("$baseUrl/authentication/users/$userId/refreshToken?applicationName=$applicationName"),
            apiVersion,
            signer,
            requestBody = JSONObject().put("refreshToken", refreshToken).toString(),
            successListener = refreshResponseListener(listener),
            errorListener = refreshErrorListener(listener)
        )

        logger.log(LogLevel.DEBUG, "PH Refresh Token Request", "Sending refresh token request")
        requestQueue.add(request)
        logger.log(LogLevel.VERBOSE, "Performing request", "Sending request [url=${request.url}]")
        responseLatch.await()
        // Blocks and resets exactly as the other two operations do.
        responseLatch = CountDownLatch(1)
    }

    private fun refreshErrorListener(listener: (Result<RefreshTokenResponse>) -> Unit) =
        Response.ErrorListener {
            handleRefreshError(listener, it)
            responseLatch.countDown()
        }

    private fun handleRefreshError(
        listener: (Result<RefreshTokenResponse>) -> Unit,
        throwable: VolleyError,
    ) {
        // Same error mapping, with refresh-specific messages for the parse and fallback cases.
        val exception = when (throwable) {
            is PHHttpError -> HttpException(throwable.statusCode, throwable.responseBody, throwable)
            is PHServiceError -> ServiceException(
                throwable.statusCode,
                throwable.responseCode,
                throwable.responseMessage,
                throwable
            )
            is PHNetworkError -> NetworkException(throwable)
            is ParseError -> ParseException(
                "Failed to decode response body into PHRefreshTokenExchange",
                throwable
            )
            else -> GeneralException("Failed to refresh", throwable)
        }
        listener(Result.failure(exception))
    }

    private fun refreshResponseListener(listener: (Result<RefreshTokenResponse>) -> Unit) =
        Response.Listener<PHResponse<PHRefreshTokenExchange>> {
            handleRefreshResponse(listener, it)
            responseLatch.countDown()
        }

    private fun handleRefreshResponse(
        listener: (Result<RefreshTokenResponse>) -> Unit,
        response: PHResponse<PHRefreshTokenExchange>,
    ) = if (null == response.exchange) {
        // A missing exchange is treated as a parse failure, as in the token exchange.
        val exception =
            ParseException("Missing mandatory field in PH response: \$.exchange")
        listener(Result.failure(exception))
    } else {
        listener(Result.success(response.exchange.toRefreshTokenResponse()))
    }
}
