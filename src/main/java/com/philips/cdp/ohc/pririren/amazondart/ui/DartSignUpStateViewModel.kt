/*
 * Works out the Dart sign-up state each time it is asked, from connectivity and login status. The
 * network is checked first, so a logged-out user with no internet gets the network error rather
 * than the logged-out state.
 */
package com.philips.cdp.ohc.pririren.amazondart.ui

import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.DartError
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

class DartSignUpStateViewModel(
    private val sharedPreferencesHelper: SharedPreferencesHelper,
) : BaseViewModel() {

    /**
     * These are the three outcomes callers must handle; Error carries the DartError that caused
     * it.
     */
    sealed class DartSignUpState{
        object DartSignUpStateReady: DartSignUpState()
        object DartSignUpStateLoggedOut: DartSignUpState()
        data class Error(val dartError: DartError): DartSignUpState()
    }

    fun currentState(): DartSignUpState {
        return if(!isInternetAvailable){
            DartSignUpState.Error(DartError.NETWORK_ERROR)
        }else if (!PririrenUtils.isUserLoggedInWithToken()){
            DartSignUpState.DartSignUpStateLoggedOut
        }else{
            DartSignUpState.DartSignUpStateReady
        }
    }

}
