/*
 * Declares suspending sign-in and registration, each taking a user and a config holder and passing
 * a User to onSuccess or a NetworkError to onFailure.
 */
package account.network

import app.oblania.DartConfigHolder
import app.oblania.NetworkError
import app.oblania.User

interface UserAuthService {
    suspend fun signIn(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    )

    suspend fun register(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    )
}
