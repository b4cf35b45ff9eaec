/*
 * Declares a suspending federate operation on a user, answered through User or NetworkError
 * callbacks.
 */
package account.network

import app.oblania.DartConfigHolder
import app.oblania.NetworkError
import app.oblania.User

interface UserUpdater {
    suspend fun federate(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    )
}
