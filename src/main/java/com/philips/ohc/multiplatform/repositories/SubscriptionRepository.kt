/*
 * Offers subscribe, unsubscribe and lookup over a single UserSynchronizer, mapped in that order to
 * enableSubscription, disableSubscription and fetchSubscription. Every method has the same
 * signature and returns Unit. Callers see results only through onSuccess, which receives a User,
 * or through onFailure, which receives a NetworkError.
 */
package com.philips.ohc.multiplatform.repositories

import account.network.UserSynchronizer
import app.oblania.DartConfigHolder
import app.oblania.NetworkError
import app.oblania.User

public class SubscriptionRepository(
    private val subscription: UserSynchronizer
) {
    public suspend fun subscribe(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
            subscription.enableSubscription(user, config, onSuccess, onFailure)

    }

    public suspend fun unsubscribe(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
            subscription.disableSubscription(user, config, onSuccess, onFailure)

    }

    /**
     * The lookup result arrives as a User, not as a collection.
     */
    public suspend fun getSubscriptions(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
            subscription.fetchSubscription(user, config, onSuccess, onFailure)
    }
}
