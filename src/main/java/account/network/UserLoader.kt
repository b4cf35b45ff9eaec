/*
 * Declares a suspending authorization of a user against a config holder, answered through User or
 * NetworkError callbacks.
 */
package account.network

import app.oblania.DartConfigHolder
import app.oblania.NetworkError
import app.oblania.User

interface UserLoader {
    suspend fun authorize(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    )
}
