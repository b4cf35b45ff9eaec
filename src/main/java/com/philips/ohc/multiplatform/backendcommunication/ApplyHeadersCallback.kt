/*
 * Adapts header building to a Ktor headers-builder lambda by appending each pair that
 * ProductRegistrationImpl.buildHeaders returns for the stored registration and user.
 */
package com.philips.ohc.multiplatform.backendcommunication

import io.ktor.http.HeadersBuilder
import app.oblania.User

private class ApplyHeadersCallback(
    private val registration: ProductRegistrationImpl,
    private val user: User
) : (HeadersBuilder) -> Unit {
    private fun applyHeaders(headersBuilder: HeadersBuilder) {
        val headers: List<Pair<String, String>> =
            ProductRegistrationImpl.buildHeaders(registration, user, "2")
        // append adds a value rather than replacing one, so a name that repeats in the list keeps
        // every value.
        for (header in headers) {
            headersBuilder.append(
                header.first,
                header.second
            )
        }
    }

    public override operator fun invoke(headersBuilder: HeadersBuilder) {
        applyHeaders(headersBuilder)
    }
}
