/*
 * Declares suspending fetch, disable and enable operations on a user's subscription. Each takes
 * the user and a config holder and answers through a User success callback or a NetworkError
 * failure callback.
 */
package account.network

import app.oblania.DartConfigHolder
import app.oblania.NetworkError
import app.oblania.User

interface UserSynchronizer {
    suspend fun fetchSubscription(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    )
    suspend fun disableSubscription(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    )
    suspend fun enableSubscription(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    )
}
