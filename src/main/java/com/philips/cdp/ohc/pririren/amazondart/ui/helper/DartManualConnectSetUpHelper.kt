package com.philips.cdp.ohc.pririren.amazondart.ui.helper

import app.oblania.User
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import usecase.DashReplenishmentUseCase
import usecase.DeRegisterDeviceSubscriptionUseCase
import usecase.HspIamFederationUseCase
import usecase.LoadConfigurationUseCase
import usecase.PhIamAuthorizationUseCase
import usecase.RegisterDeviceForSubscriptionUseCase

class DartManualConnectSetUpHelper(phIamAuthorizationUseCase: PhIamAuthorizationUseCase,
                                   registerDeviceForSubscriptionUseCase: RegisterDeviceForSubscriptionUseCase,
                                   hspIamFederationUseCase: HspIamFederationUseCase,
                                   loadConfigurationUseCase: LoadConfigurationUseCase,
                                   deRegisterDeviceSubscription: DeRegisterDeviceSubscriptionUseCase,
                                   dashReplenishmentUseCase: DashReplenishmentUseCase,
                                   private val sharedPreferencesHelper: SharedPreferencesHelper) :
    DartSetUpHelper(
        phIamAuthorizationUseCase = phIamAuthorizationUseCase,
        hspIamFederationUseCase = hspIamFederationUseCase,
        loadConfigurationUseCase = loadConfigurationUseCase,
        deRegisterDeviceSubscription = deRegisterDeviceSubscription,
        registerDeviceForSubscriptionUseCase = registerDeviceForSubscriptionUseCase,
        dashReplenishmentUseCase = dashReplenishmentUseCase,
        sharedPreferencesHelper = sharedPreferencesHelper
    ) {

    /**
     * You want to manually connect and de-register DART then proceed manually connect flow
     *
     * @param updatedUser we store the updated user as class variable
     * @param onSuccessCallback triggers when DART is de-registered and the stored DART data is cleared
     * @param onAccessTokenExpiredCallback triggers when access token failed
     * @param onFailureCallback required to handle failure from DART de-registration
     */
    suspend fun initManualConnectDartDeregisterDevice(updatedUser: User,
                                                      onSuccessCallback: () -> Unit,
                                                      onAccessTokenExpiredCallback : () -> Unit,
                                                      onFailureCallback: () -> Unit) {
        // Stores the user first because the steps below take no user argument and work from this
        // stored value.
        userUpdated = updatedUser
        fetchIAMAccessToken( onAccessTokenExpiredCallback, onFailureCallback)
        fetchIamUuid(onFailureCallback)
        fetchConfig(onFailureCallback)
        // Both callbacks are empty, so the result of this call is not acted on and the flow goes
        // on to deleteDeviceInfo once it returns.
        deRegisterProductFromConnectIoT(
            {
            },
            {
            })
        // Only a successful delete clears the stored DART data: relationship id, handle model and
        // Alexa endpoint id become null, both notification start times go to 0 and smart reorder
        // goes to false. onSuccessCallback runs after the clearing, so the caller sees the cleared
        // state. On failure the preferences are left as they were.
        deleteDeviceInfo( onSuccess =  {
            sharedPreferencesHelper.dartPreference.setLastDartConnectedHandleRelationShipId(null)
            sharedPreferencesHelper.dartPreference.setDartHandleModel(null)
            sharedPreferencesHelper.dartPreference.setDartNotificationStartTime(0)
            sharedPreferencesHelper.dartPreference.setDartOSNotificationStartTime(0)
            sharedPreferencesHelper.dartPreference.setSmartReorderSubscribed(false)
            sharedPreferencesHelper.dartPreference.setAlexaEndpointId(null)
            onSuccessCallback()
        },  onFailureCallback)

    }

    /**
     * You want to manually connect and enable DART then proceed manually connect flow
     *
     * @param updatedUser we store the updated user as class variable
     * @param onSuccessCallback triggers when registration and update are successful.
     * @param onAccessTokenExpiredCallback triggers when access token failed
     * @param onFailureCallback required to handle failure of a subscription
     */
    suspend fun initManualConnectDartEnable(
        updatedUser: User,
        onSuccessCallback: () -> Unit,
        onAccessTokenExpiredCallback : () -> Unit,
        onFailureCallback: () -> Unit
    ) {
        // The stored user is set before any step that may depend on it.
        userUpdated = updatedUser
        fetchIAMAccessToken( onAccessTokenExpiredCallback, onFailureCallback)
        fetchIamUuid(onFailureCallback)
        fetchConfig( onFailureCallback)
        // registerDevice has no success callback of its own. Success is reported only once
        // updateDevice completes.
        registerDevice(onFailureCallback)
        updateDevice(onSuccessCallback, onFailureCallback)
    }


}
