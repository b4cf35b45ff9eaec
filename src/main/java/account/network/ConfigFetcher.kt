/*
 * Declares a suspending fetch of a config holder for a user, reported through success or failure
 * callbacks.
 */
package account.network

import app.oblania.DartConfigHolder
import app.oblania.NetworkError
import app.oblania.User

interface ConfigFetcher {
    suspend fun fetchConfig(
        user: User,
        config: DartConfigHolder,
        onSuccess: (DartConfigHolder) -> Unit,
        onFailure: (NetworkError) -> Unit
    )
}
