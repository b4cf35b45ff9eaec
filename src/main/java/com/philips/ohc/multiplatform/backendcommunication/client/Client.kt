/*
 * Builds the HTTP client for backend calls through createHttpClient, adding header-level logging
 * routed to AppLogger and JSON content negotiation.
 */
package com.philips.ohc.multiplatform.backendcommunication.client

import com.philips.ohc.multiplatform.createHttpClient
import logging.AppLogger
import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

object Client {

    /**
     * Each call returns a new client instance; nothing is cached here.
     */
    fun getClient(): HttpClient {
        return createHttpClient {

            install(Logging) {
                // HEADERS logs request and response lines and headers, but not bodies.
                level = LogLevel.HEADERS
                logger = object : Logger {
                    override fun log(message: String) {
                        AppLogger.log("HTTP Client", message)
                    }
                }
            }

            install(ContentNegotiation) {
                json(
                    Json {
                        // Response fields with no matching property are dropped instead of failing
                        // decoding, and isLenient also accepts relaxed JSON such as unquoted
                        // strings.
                        ignoreUnknownKeys = true
                        isLenient = true
                        prettyPrint = true
                    }
                )
            }
        }
    }

}
