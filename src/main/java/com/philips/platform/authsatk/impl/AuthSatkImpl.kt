/*
 * Runs token exchange, refresh and logout as coroutines on one shared single-thread dispatcher,
 * and reports every outcome through an AccessTokenCallback rather than a return value. A
 * successful exchange writes the access token, user id and refresh token into TokenStorage. The
 * synchronous getters read those entries back and throw NoActiveExchangeException when one is
 * missing. Refresh and logout read the stored user id and tokens first, so they fail at once
 * unless an exchange has already stored them.
 */
package com.philips.platform.authsatk.impl

import com.philips.platform.authsatk.AuthSatkException
import com.philips.platform.authsatk.LogLevel
import com.philips.platform.authsatk.NoActiveExchangeException
import com.philips.platform.authsatk.StorageException
import com.philips.platform.authsatk.StorageKey

import auth.AccessTokenCallback
import com.philips.platform.authsatk.AuthSatk
import com.philips.platform.authsatk.Logger
import com.philips.platform.authsatk.TokenStorage
import com.philips.platform.authsatk.UserInfo

import auth.AuthService

import com.philips.platform.authsatk.ExchangeStorage

import java.util.concurrent.Executors

import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

internal class AuthSatkImpl(
    private val logger: Logger,
    private val tokenStorage: TokenStorage,
    private val client: AuthService) : AuthSatk {

    /**
     * The single thread means the launched request bodies never run at the same time and start in
     * the order they were queued.
     */
    private val dispatcher: ExecutorCoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    override fun exchangeToken(
        loginId: String,
        idTokenOrAccessToken: String,
        resultListener: AccessTokenCallback) {
        logger.log(LogLevel.INFO, "Exchange Token", "Exchange token queued")

        // launch returns at once, so the caller always learns the result through resultListener,
        // never from this method.
        GlobalScope.launch(dispatcher) {
            try {
                logger.log(LogLevel.INFO, "Exchange Token Request", "Exchange token request started")
                // The outer catch also sees exceptions thrown inside this callback, but only when
                // the client invokes it before client.exchangeToken returns.
                client.exchangeToken(loginId, idTokenOrAccessToken) { 
                    // On a failed Result, the failure is reported and return@exchangeToken leaves
                    // the callback, so nothing is written to storage.
                    val response = it.getOrElse {
                        logger.log(LogLevel.INFO, "Exchange Token", "Exchange token failed: ${it.message}")
                        return@exchangeToken resultListener.onError(AuthSatkException("Failed to exchange token", it))
                    }

                    try {
                        logger.log(LogLevel.INFO, "Exchange Token Request", "Exchange token request completed")
                        logger.log(LogLevel.DEBUG, "Exchange Token Storage", "Storing ${StorageKey.ACCESS_TOKEN} in storage")
                        // The three puts run in order. A StorageException on a later put leaves
                        // the earlier values written. A null field makes !! throw
                        // NullPointerException, which this catch does not handle because it is not
                        // a StorageException.
                        tokenStorage.put(StorageKey.ACCESS_TOKEN, response.accessToken!!)

                        logger.log(LogLevel.DEBUG, "Exchange Token Storage", "Storing ${StorageKey.USER_ID} in storage")
                        tokenStorage.put(com.philips.platform.authsatk.StorageKey.USER_ID, response.userId!!)

                        logger.log(LogLevel.DEBUG, "Exchange Token Storage", "Storing ${StorageKey.REFRESH_TOKEN} in storage")
                        tokenStorage.put(com.philips.platform.authsatk.StorageKey.REFRESH_TOKEN, response.refreshToken!!)

                        logger.log(LogLevel.INFO, "Exchange Token", "Exchange token succeeded")
                        resultListener.onSuccess()
                        // Returning here skips the failure log below, so that log runs only after
                        // a StorageException.
                        return@exchangeToken
                    } catch (e: StorageException) {
                        logger.log(LogLevel.ERROR, "Exchange Token Storage Failed", "Storing ${e.key} in storage failed: ${e.message}")
                        resultListener.onError(AuthSatkException("Failed to store exchange information", e))
                    }
                    logger.log(LogLevel.INFO, "Exchange Token", "Exchange token failed")
                }
            } catch (e: Throwable) {
                logger.log(LogLevel.INFO, "Exchange Token", "Exchange token failed: ${e.message}")
                resultListener.onError(AuthSatkException("Failed to exchange token", e))
            }
        }
    }

    override fun getAccessToken(): String {
        // An absent entry becomes NoActiveExchangeException, which is how callers tell that no
        // exchange has been stored.
        return tokenStorage[StorageKey.ACCESS_TOKEN] ?: throw NoActiveExchangeException()
    }

    override fun getUserInfo(): UserInfo {
        val userId = tokenStorage[StorageKey.USER_ID] ?: throw NoActiveExchangeException()
        return UserInfo(userId)
    }

    override fun refreshToken(resultListener: AccessTokenCallback) {
        logger.log(LogLevel.INFO, "Refresh Token", "Exchange token queued")
        GlobalScope.launch(dispatcher) {
            try {
                logger.log(LogLevel.INFO, "Refresh Token Request", "Refresh token request started")
                // With no stored exchange, getUserInfo or getRefreshToken throws here before any
                // request is sent. The outer catch then reports it as "Failed to refresh token".
                val userId = getUserInfo().userId
                val refreshToken = getRefreshToken()
                client.refreshToken(userId, refreshToken) {
                    val response = it.getOrElse {
                        logger.log(LogLevel.INFO, "Refresh Token", "Refresh token failed: ${it.message}")
                        return@refreshToken resultListener.onError(AuthSatkException("Failed to refresh token", it))
                    }

                    try {
                        logger.log(LogLevel.INFO, "Refresh Token Request", "Refresh token request completed")
                        logger.log(LogLevel.DEBUG, "Refresh Token Storage", "Storing ${StorageKey.ACCESS_TOKEN} in storage")
                        // Refresh rewrites only the two tokens. The user id stored by the exchange
                        // stays unchanged.
                        tokenStorage.put(StorageKey.ACCESS_TOKEN, response.accessToken!!)

                        logger.log(LogLevel.DEBUG, "Refresh Token Storage", "Storing ${StorageKey.REFRESH_TOKEN} in storage")
                        tokenStorage.put(com.philips.platform.authsatk.StorageKey.REFRESH_TOKEN, response.refreshToken!!)

                        logger.log(LogLevel.INFO, "Refresh Token", "Exchange token succeeded")
                        resultListener.onSuccess()
                        // As in exchangeToken, this return skips the trailing failure log.
                        return@refreshToken
                    } catch (e: StorageException) {
                        logger.log(LogLevel.ERROR, "Refresh Token Storage Failed", "Storing ${e.key} in storage failed: ${e.message}")
                        resultListener.onError(AuthSatkException("Failed to store refresh information", e))
                    }

                    logger.log(LogLevel.INFO, "Refresh Token", "Refresh token failed")
                }
            } catch (e: Throwable) {
                logger.log(LogLevel.INFO, "Refresh Token", "Refresh token failed: ${e.message}")
                resultListener.onError(AuthSatkException("Failed to refresh token", e))
            }
        }
    }

    override fun logout(resultListener: AccessTokenCallback) {
        requestLogout(false, resultListener)
    }

    override fun forceLogout(resultListener: AccessTokenCallback) {
        requestLogout(true, resultListener)
    }

    /**
     * force decides when storage is cleared. With force true, storage is cleared before
     * revocation, so the local session is gone even if revocation fails. With force false, storage
     * is cleared only after a successful revocation, so a failed logout leaves the stored session
     * usable.
     */
    private fun requestLogout(force: Boolean, resultListener: AccessTokenCallback) {
        logger.log(LogLevel.INFO, "Logout", "Logout request queued [force=$force]")
        GlobalScope.launch(dispatcher) {
            try {
                logger.log(LogLevel.INFO, "Logout Request", "Logout request started")
                // Both reads throw NoActiveExchangeException when nothing is stored. The catch
                // below then reports the error without contacting the client.
                val userId = getUserInfo().userId
                val accessToken = getAccessToken()
                if (force) {
                    logger.log(LogLevel.INFO, "Logout Clear Storage", "Clearing active exchange from storage [force=$force]")
                    ExchangeStorage.clearActiveExchange(tokenStorage);
                }

                // Revocation uses the access token read above, which is taken before any forced
                // clearing.
                client.revokeToken(userId, accessToken) {
                    if (it.isSuccess) {
                        logger.log(LogLevel.INFO, "Logout Request", "Logout request completed")
                        if (!force) {
                            logger.log(LogLevel.INFO, "Logout Clear Storage", "Clearing active exchange from storage [force=$force]")
                            ExchangeStorage.clearActiveExchange(tokenStorage);
                        }

                        logger.log(LogLevel.INFO, "Logout", "Logout succeeded [force=$force]")
                        resultListener.onSuccess()
                    } else {
                        logger.log(LogLevel.INFO, "Logout", "Logout failed [force=$force]: ${it.exceptionOrNull()?.message}")

                        // The failure cause is passed on as the AuthSatkException cause.
                        resultListener.onError(AuthSatkException("Failed to logout user", it.exceptionOrNull()))
                    }
                }
            } catch (e: Throwable) {
                logger.log(LogLevel.INFO, "Logout", "Logout failed [force=$force]: ${e.message}")
                resultListener.onError(AuthSatkException("Failed logout user", e))
            }
        }
    }

    /**
     * Same missing-entry rule as getAccessToken. refreshToken uses it to send the stored refresh
     * token.
     */
    fun getRefreshToken() = tokenStorage[StorageKey.REFRESH_TOKEN] ?: throw NoActiveExchangeException()
}
