/*
 * Sends a JSON body to a PH endpoint through Volley, adding signed headers, and turns the reply
 * into a PHResponse<T> or an error. getHeaders builds the header map once: fixed headers, an
 * optional access token, then an Authorization signature from HSDPPHSApiSigning over method, path,
 * query, headers and body. parseNetworkResponse first checks the HTTP status, then parses the body
 * with a Moshi adapter for exchangeClass, then checks the body's responseCode. Only when all three
 * pass does successListener get the result.
 */
package com.philips.platform.authsatk.client.ph

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.philips.platform.appinfra.apisigning.HSDPPHSApiSigning
import com.philips.platform.authsatk.AuthSatKApiVersion
import com.philips.platform.authsatk.LogLevel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.philips.platform.authsatk.Logger

import java.io.IOException
import java.net.URL
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

import requests.RequestMethods
import signing.SignedDate

/**
 * The specific request for the PH service. Most of the logic here is about building the signature, so that
 * the service knows that the request is authorized.
 */
internal open class PHRequest<T : Any> constructor(
    private val logger: Logger,
    private val exchangeClass: Class<T>,
    method: Int,
    private val url: URL,
    private val apiVersion: AuthSatKApiVersion,
    private val signer: HSDPPHSApiSigning,
    private val openIdAccessToken: String? = null,
    private val requestBody: String,
    private val successListener: Response.Listener<PHResponse<T>>,
    errorListener: Response.ErrorListener?
) : Request<PHResponse<T>>(method, url.toString(), errorListener) {

    /** Parsing logic, re-used for all responses of this request. */
    private val responseAdapter: JsonAdapter<PHResponse<T>> = createResponseAdapter()

    /** Signed headers, built once on first use and re-used afterwards. */
    private val _headers: LinkedHashMap<String, String> by lazy {
        // Runs on the first getHeaders call only; every later call gets the same map, with the
        // same SignedDate and Authorization values.
        buildSignedHeaders()
    }

    /**
     * Body bytes and the declared charset both come from paramsEncoding (UTF-8), so they always
     * agree.
     */
    override fun getBody(): ByteArray = requestBody.toByteArray(Charset.forName(paramsEncoding))

    override fun getBodyContentType(): String = "application/json; charset=$paramsEncoding"

    override fun getHeaders(): Map<String, String> = _headers

    override fun getParamsEncoding(): String = StandardCharsets.UTF_8.name()

    override fun deliverResponse(response: PHResponse<T>?) {
        successListener.onResponse(response)
    }

    override fun parseNetworkError(volleyError: VolleyError?): VolleyError {
        logger.log(
            LogLevel.VERBOSE,
            "PH Request",
            "Sending request failed with volley error: [message=${volleyError?.message}]"
        )
        // Every network-level failure is wrapped in PHNetworkError, so error listeners see that
        // type and not the raw VolleyError.
        return PHNetworkError(volleyError)
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<PHResponse<T>> {
        val code = response.statusCode

        logger.log(LogLevel.DEBUG, "PH Request parsing", "Parsing request [statusCode=$code]")

        // Only exactly 200 is parsed; any other status, 201 or 204 included, becomes a PHHttpError
        // carrying the raw body text.
        return if (code != 200) {
            httpErrorResponse(response)
        } else {
            try {
                val parsed = responseAdapter.fromJson(String(response.data))

                // fromJson returns null when the body is the JSON literal null, which is reported
                // as a parse failure.
                if (parsed == null) {
                    parseErrorResponse(ParseException("Json parser returned null"))
                } else if ("200" == parsed.responseCode) {
                    successResponse(response, parsed)
                } else {
                    // The body's own code decides here; for example HTTP 200 with responseCode
                    // "401" gives a PHServiceError with statusCode 200.
                    serviceErrorResponse(response, parsed)
                }
            } catch (exception: JsonDataException) {
                parseErrorResponse(exception)
            } catch (exception: IOException) {
                parseErrorResponse(exception)
            }
        }
    }

    private fun httpErrorResponse(response: NetworkResponse): Response<PHResponse<T>> {
        val message = "PH responded with status code ${response.statusCode}"
        return Response.error(
            PHHttpError(
                message,
                response.statusCode,
                String(response.data)
            )
        )
    }

    private fun parseErrorResponse(throwable: Throwable): Response<PHResponse<T>> {
        return Response.error(ParseError(throwable))
    }

    private fun serviceErrorResponse(
        response: NetworkResponse,
        parsedResponse: PHResponse<T>
    ): Response<PHResponse<T>> {
        val message = "PH responded with response code ${parsedResponse.responseCode}"
        return Response.error(
            PHServiceError(
                message,
                response.statusCode,
                parsedResponse.responseCode,
                parsedResponse.responseMessage
            )
        )
    }

    private fun successResponse(
        response: NetworkResponse,
        parsedResponse: PHResponse<T>
    ): Response<PHResponse<T>> {
        // Cache metadata is taken from the response headers, so Volley's cache handling applies to
        // the parsed result.
        return Response.success(
            parsedResponse,
            HttpHeaderParser.parseCacheHeaders(response)
        )
    }

    private fun buildSignedHeaders(): LinkedHashMap<String, String> {
        // linkedMapOf keeps insertion order: Accept, Api-version, SignedDate, then accessToken if
        // present. The signer sees this map before Authorization is added.
        val headers = linkedMapOf(
            Pair("Accept", "application/json"),
            Pair("Api-version", apiVersion.version),
            Pair("SignedDate", SignedDate.generateFreshSignedDate())
        )

        val openIdAccessToken = openIdAccessToken

        // With no OpenID token the accessToken header is left out, so it is neither sent nor
        // signed.
        if (openIdAccessToken != null) {
            headers["accessToken"] = openIdAccessToken
        }

        val requestMethod = RequestMethods.nameOf(method)
        // The signer gets the URL path without host or query; the query goes separately and is an
        // empty string when the URL has none.
        val dhpUrl = requestUrl
        val queryString = requestQueryString
        val requestBody = requestBody

        // The access token is masked so that it does not end up in the log.
        val loggedHeaders = headers.mapValues { (key, value) -> if (key == "accessToken") "***" else value }

        logger.log(
            LogLevel.VERBOSE, "PH Token Request Signing", "Signing request" +
                    " [requestMethod=$requestMethod, dhpUrl=$dhpUrl, queryString=$queryString" +
                    ", headers=$loggedHeaders, requestBody=$requestBody]"
        )

        val signature: String = signer.createSignature(
            requestMethod,
            queryString,
            headers,
            dhpUrl,
            requestBody
        )

        // Added only after signing, so Authorization is not among the headers it signs; whitespace
        // around the signer's output is trimmed.
        headers["Authorization"] = signature.trim()

        return headers
    }

    private fun createResponseAdapter(): JsonAdapter<PHResponse<T>> = Moshi
        .Builder()
        .build().adapter(
            Types.newParameterizedType(
                PHResponse::class.java,
                exchangeClass
            )
        )

    private val requestUrl: String get() = url.path

    private val requestQueryString: String get() = url.query ?: ""
}
