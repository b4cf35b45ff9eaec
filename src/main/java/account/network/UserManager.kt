/*
 * Declares five suspending user operations (load, save, refresh, remove and verify) that share one
 * shape: a user and a config holder go in, and a User goes to onSuccess or a NetworkError to
 * onFailure. Every method returns Unit, so callers receive results only through the callbacks.
 */
package account.network

import app.oblania.DartConfigHolder
import app.oblania.NetworkError
import app.oblania.User

interface UserManager {
    suspend fun loadUser(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    )
    suspend fun saveUser(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    )
    suspend fun refreshUser(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    )
    suspend fun removeUser(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    )
    suspend fun verifyUser(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    )
}
