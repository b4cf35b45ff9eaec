/*
 * Reads and updates replenishment state through one injected UserService. The two methods differ
 * in their success payload: the fetch hands a String to onSuccess, while the update yields a User.
 * Callers must therefore supply callbacks of the matching type for each method.
 */
package com.philips.ohc.multiplatform.repositories

import account.network.UserService
import app.oblania.DartConfigHolder
import app.oblania.NetworkError
import app.oblania.User

public class ReplenishmentRepository(
    private val dashReplenishment: UserService
) {
    public suspend fun fetchDashReplenishment(
        user: User,
        config: DartConfigHolder,
        onSuccess: (String) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        dashReplenishment.getAlexaEndpointId(
            user,
            config,
            onSuccess,
            onFailure
        )
    }

    /**
     * Delegates to the service's getSubscriptions call.
     */
    public suspend fun updateDashReplenishment(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        dashReplenishment.getSubscriptions(
            user,
            config,
            onSuccess,
            onFailure
        )
    }
}
