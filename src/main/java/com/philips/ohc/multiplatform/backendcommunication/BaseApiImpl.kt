/*
 * Shared error handling for API classes. It turns a thrown exception or a non-success response
 * into a NetworkError for the caller's failure callback, and it logs each case first.
 */
package com.philips.ohc.multiplatform.backendcommunication

import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.statement.HttpResponse
import logging.Logger
import app.oblania.NetworkError

open class BaseApiImpl() {

    fun handleException(e: Exception, tag: String, onFailure: (NetworkError) -> Unit) {
        val errorMsg = e.message
        val reason = e.cause
        val causeMsg = e.cause?.message
        Logger.log("KMM", "Exception occurred in $tag : $errorMsg $reason $causeMsg")
        // Connect and socket timeouts, and causes whose text names a GaiException or
        // ConnectException, are all reported as connectTimeout. Any other exception becomes
        // genericException.
        when (e) {
            is ConnectTimeoutException,
            is SocketTimeoutException -> onFailure(NetworkError.connectTimeout)

            else -> {
                // A null cause prints as "null", so it matches neither name and falls through to
                // genericException.
                if ("${e.cause}".contains("android.system.GaiException") ||
                    "${e.cause}".contains("java.net.ConnectException")
                ) {
                    onFailure(NetworkError.connectTimeout)
                } else {
                    onFailure(NetworkError.genericException)
                }
            }
        }
    }

    suspend fun handleFailure(
        response: HttpResponse,
        tag: String,
        onFailure: (NetworkError) -> Unit
    ) {
        val httpResponseClass = response.status
        val res = response.call.body<Any?>()
        Logger.log("KMM", "Response body : $tag failure : $httpResponseClass  : $res")
        // The body is read twice: once as Any? for the log, and again as a String, which is paired
        // with the status code in the error.
        onFailure(NetworkError(response.status.value, response.call.body<String?>()))
    }
}
