/*
 * Reports whether an access-token request succeeded or failed with a toolkit error.
 */
package auth

import com.philips.platform.authsatk.AuthSatkException

interface AccessTokenCallback {
    fun onSuccess()

    fun onError(e: AuthSatkException)
}
