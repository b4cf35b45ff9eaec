/*
 * Federates a user's identity by forwarding the user, config holder and callbacks to
 * UserUpdater.federate. As a suspend function it must be called from a coroutine, and results come
 * only through onSuccess or onError.
 */
package com.philips.ohc.multiplatform.repositories

import account.network.UserUpdater
import app.oblania.DartConfigHolder
import app.oblania.NetworkError
import app.oblania.User

public class IamFederationRepository(
    private val hsdpIamFederation: UserUpdater
) {
    public suspend fun federateIam(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onError: (NetworkError) -> Unit
    ) {
        hsdpIamFederation.federate(
            user,
            config,
            onSuccess,
            onError
        )
    }
}
