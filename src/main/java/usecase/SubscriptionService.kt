/*
 * Reads, turns on and turns off the skill subscription by passing the user, configuration and
 * callbacks straight to the subscription repository. No method returns a value; the updated user
 * reaches onSuccess.
 */
package usecase

import app.oblania.DartConfigHolder
import app.oblania.NetworkError
import app.oblania.User
import com.philips.ohc.multiplatform.repositories.SubscriptionRepository

/**
 * The voice-assistant skill: its subscription is the user's first subscription.
 */
public class SubscriptionService(
    private val subscriptionRepository: SubscriptionRepository
) {
    /**
     * Calls the repository's getSubscriptions, so the status comes from the user's subscriptions,
     * the first of which is the skill's.
     */
    public suspend fun fetchSubscriptionStatus(
        user: User,
        subscriptionConfig: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        subscriptionRepository.getSubscriptions(user, subscriptionConfig, onSuccess, onFailure)
    }

    /**
     * Enabling and disabling map to the repository's subscribe and unsubscribe, with every
     * argument passed as given.
     */
    public suspend fun enableSubscription(
        user: User,
        configuration: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        subscriptionRepository.subscribe(user, configuration, onSuccess, onFailure)
    }

    public suspend fun disableSubscription(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        subscriptionRepository.unsubscribe(user, config, onSuccess, onFailure)
    }
}
