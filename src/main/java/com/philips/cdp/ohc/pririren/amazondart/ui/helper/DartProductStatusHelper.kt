/*
 * Prepares the product detail page by setting the shared user, requesting an IAM access token,
 * loading DART status through the subscription service and, only when the first subscription's
 * status is true, filling in a missing Alexa endpoint and fetching the replenishment subscription
 * status. The inherited fields userUpdated and config carry state between these steps, so the
 * calls run in order inside the one suspend function.
 */
package com.philips.cdp.ohc.pririren.amazondart.ui.helper

import app.oblania.User
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import usecase.DashReplenishmentUseCase
import usecase.DeRegisterDeviceSubscriptionUseCase
import usecase.HspIamFederationUseCase
import usecase.LoadConfigurationUseCase
import usecase.PhIamAuthorizationUseCase
import usecase.RegisterDeviceForSubscriptionUseCase
import usecase.SubscriptionService

class DartProductStatusHelper(phIamAuthorizationUseCase: PhIamAuthorizationUseCase,
                              hspIamFederationUseCase: HspIamFederationUseCase,
                              registerDeviceForSubscriptionUseCase: RegisterDeviceForSubscriptionUseCase,
                              subscriptionService: SubscriptionService,
                              loadConfigurationUseCase: LoadConfigurationUseCase,
                              deRegisterDeviceSubscription: DeRegisterDeviceSubscriptionUseCase,
                              dashReplenishmentUseCase: DashReplenishmentUseCase,
                              sharedPreferencesHelper: SharedPreferencesHelper) :
    DartSetUpHelper(
        phIamAuthorizationUseCase= phIamAuthorizationUseCase,
        hspIamFederationUseCase= hspIamFederationUseCase,
        loadConfigurationUseCase = loadConfigurationUseCase,
        deRegisterDeviceSubscription = deRegisterDeviceSubscription,
        registerDeviceForSubscriptionUseCase = registerDeviceForSubscriptionUseCase ,
        dashReplenishmentUseCase = dashReplenishmentUseCase,
        sharedPreferencesHelper = sharedPreferencesHelper)
    {

        /**
         * Kept as private fields because the superclass constructor receives no subscription
         * service, and the fetch below calls the replenishment use case directly.
         */
        private val subscriptionService:SubscriptionService = subscriptionService
        private val dashReplenishmentUseCase = dashReplenishmentUseCase

    private suspend fun fetchDartSubscriptionStatus(
        onSuccessCallback: (user: User) -> Unit,
        onFailureCallback: () -> Unit
    ) {
        // Reads the inherited userUpdated and config as set by the earlier steps of
        // initDartProductStatus.
        dashReplenishmentUseCase.fetchSubscriptionStatus(userUpdated,
            config,
            { user ->
                userUpdated = user
                PririrenLog.v("KMMDART","fetchDartSubscriptionStatus success")
                onSuccessCallback(user)
            },
            {
                PririrenLog.v("KMMDART","fetchDartSubscriptionStatus failure")
                onFailureCallback()
            }
        )
    }

    /**
     * The app needs to fetch the user's AccessToken and subscription information so that it can display the product detail page
     *
     * @param updatedUser we store the updated user as class variable
     * @param onSuccessCallback triggers when fetch is success
     * @param onAccessTokenExpiredCallback triggers when access token failed
     * @param onFailureCallback required to handle failure of a subscription
     */
     suspend fun initDartProductStatus(
        updatedUser: User,
        onSuccessCallback: (user: User) -> Unit,
        onFailureCallback: () -> Unit,
        onAccessTokenExpiredCallback : () -> Unit
    ) {
        // Stored first because every following helper call reads userUpdated.
        userUpdated = updatedUser
        fetchIAMAccessToken( onAccessTokenExpiredCallback,onFailureCallback)
        fetchDartStatus(onFailureCallback,subscriptionService)


        // A null subscription list, an empty list, a null status or false all end the flow here
        // without calling onSuccessCallback.
        if (userUpdated.subscriptions?.firstOrNull()?.status != true) {
            return
        }

        // get(0) finds an element because the check above passed only if a first subscription
        // exists.
        val alexaEndPoint =   userUpdated.subscriptions?.get(0)?.products?.alexaEndPointId
        if(alexaEndPoint.isNullOrEmpty()){
            // The success lambda is empty, so the subscription status fetch below runs after this
            // call returns, with no step waiting for a success signal.
            fetchEndpointId({
            }, onFailureCallback)
        }
        fetchDartSubscriptionStatus(onSuccessCallback,onFailureCallback)
    }

}
