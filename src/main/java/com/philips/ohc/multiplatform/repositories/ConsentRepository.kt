/*
 * Provides accept and revoke consent operations backed by one UserAuthService. Each method passes
 * its arguments through unchanged and returns nothing, so success and failure are reported only by
 * the callbacks the service invokes.
 */
package com.philips.ohc.multiplatform.repositories

import account.network.UserAuthService
import app.oblania.DartConfigHolder
import app.oblania.NetworkError
import app.oblania.User

public class ConsentRepository(
    private val manageConsent: UserAuthService
) {
    public suspend fun acceptConsent(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        manageConsent.signIn(user, config, onSuccess, onFailure)

    }

    /**
     * Delegates to register on the same service that acceptConsent uses for signIn.
     */
    public suspend fun revokeConsent(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        manageConsent.register(user, config, onSuccess, onFailure)

    }
}
