/*
 * Builds an OkHttp-backed Ktor client and registers a DefaultRegistrant with Registry.
 */
@file:JvmName("HttpRequestApiaOSKt")

package com.philips.ohc.multiplatform

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import java.util.concurrent.TimeUnit
import registration.DefaultRegistrant
import registration.Registry

fun createHttpClient(config: (HttpClientConfig<*>.() -> Unit)): HttpClient =
    HttpClient(OkHttp) {
        // The caller's settings run first, and the OkHttp retry and five-second connect timeout
        // are added after them.
        config(this)

        engine {
            this.config {
                this.retryOnConnectionFailure(true)
                this.connectTimeout(5L, TimeUnit.SECONDS)
            }
        }
    }

fun setup() {
    Registry.register(DefaultRegistrant())
}
