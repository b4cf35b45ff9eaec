package login

import com.philips.platform.pif.DataInterface.USR.enums.Error

/**
 * Told how a sign-in launched through PlfPim ended.
 */
interface PimLoginListener {
    fun onPimLoginSuccess()

    fun onPimLoginFailed(error: Error)
}
