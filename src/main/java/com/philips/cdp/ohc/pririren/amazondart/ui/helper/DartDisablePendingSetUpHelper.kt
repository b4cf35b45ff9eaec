/*
 * Decides whether a DART setup must be undone after the user or the connected handle changed, and
 * undoes it. initDartDisablePending stores the user in the inherited userUpdated, fetches an IAM
 * token and refreshes subscription status. It then compares the DART handle model held in dart
 * preferences with the last connected handle model from onboarding preferences. A disabled first
 * subscription resets DART status, while a removed or different handle deletes the DART handle
 * info and clears DART preferences through base-class methods.
 */
package com.philips.cdp.ohc.pririren.amazondart.ui.helper

import app.oblania.User
import com.philips.cdp.ohc.pririren.amazondart.util.DartUtils
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import usecase.ConsumptionMonitoringUseCase
import usecase.DashReplenishmentUseCase
import usecase.DeRegisterDeviceSubscriptionUseCase
import usecase.HspIamFederationUseCase
import usecase.LoadConfigurationUseCase
import usecase.PhIamAuthorizationUseCase
import usecase.RegisterDeviceForSubscriptionUseCase
import usecase.SubscriptionService

class DartDisablePendingSetUpHelper(
    phIamAuthorizationUseCase: PhIamAuthorizationUseCase,
    registerDeviceForSubscriptionUseCase: RegisterDeviceForSubscriptionUseCase,
    hspIamFederationUseCase: HspIamFederationUseCase,
    private val subscriptionService: SubscriptionService,
    consumptionMonitoringUseCase: ConsumptionMonitoringUseCase,
    deRegisterDeviceSubscription: DeRegisterDeviceSubscriptionUseCase,
    loadConfigurationUseCase: LoadConfigurationUseCase,
    dashReplenishmentUseCase: DashReplenishmentUseCase,
    private val sharedPreferencesHelper: SharedPreferencesHelper
) : DartDisableSetUpHelper(
    phIamAuthorizationUseCase = phIamAuthorizationUseCase,
    registerDeviceForSubscriptionUseCase = registerDeviceForSubscriptionUseCase,
    hspIamFederationUseCase = hspIamFederationUseCase,
    subscriptionService = subscriptionService,
    consumptionMonitoringUseCase = consumptionMonitoringUseCase,
    deRegisterDeviceSubscription = deRegisterDeviceSubscription,
    loadConfigurationUseCase = loadConfigurationUseCase,
    dashReplenishmentUseCase = dashReplenishmentUseCase,
    sharedPreferencesHelper = sharedPreferencesHelper
) {

    /**
     * True only when no handle is recorded as last connected while DART still holds a handle
     * model, e.g. stored "AB12" with connected null or empty.
     */
    private fun isHandleInfoDeleted(dartHandleModelNo: String?, connectedHandleModelNo: String?) =
        connectedHandleModelNo.isNullOrEmpty() && dartHandleModelNo.isNullOrEmpty().not()

    /**
     * True when a handle is connected and DART holds none, or holds a model string that does not
     * contain it: stored "AB12-1" with connected "AB12" gives false, and with connected "CD34"
     * gives true.
     */
    private fun isHandleInfoUpdated(dartHandleModelNo: String?, connectedHandleModelNo: String?) =
        connectedHandleModelNo.isNullOrEmpty().not() && (dartHandleModelNo.isNullOrEmpty() || dartHandleModelNo.contains(connectedHandleModelNo.orEmpty()).not())

    suspend fun initDartDisablePending(
        user: User,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
        onAccessTokenExpired: () -> Unit,
        updateProductInfo: (User) -> Unit,
    ) {
        userUpdated = user
        // With DART off, this returns before any callback runs, so neither onSuccess nor onFailure
        // fires.
        if (DartUtils.isDartEnabled().not()) return
        fetchIAMAccessToken(
            onAccessTokenExpired = onAccessTokenExpired,
            onFailure = onFailure
        )

        // The checks below read userUpdated after this call, so they use the refreshed user only
        // if this success callback has already run.
        subscriptionService.fetchSubscriptionStatus(
            user = userUpdated,
            subscriptionConfig = config,
            onSuccess = {
                userUpdated = it
                PririrenLog.v(
                    "KMMDART",
                    "initDartDisablePending fetchSubscriptionStatus success : ${it.subscriptions?.get(0)?.status}"
                )
            },
            onFailure = {
                onFailure()
                PririrenLog.v(
                    "KMMDART",
                    "initDartDisablePending fetchSubscriptionStatus failure, $it"
                )
            }
        )

        val dartHandleModel =
            sharedPreferencesHelper.dartPreference.dartHandleModel
        val lastConnectedHandleModelNo = sharedPreferencesHelper.onboardingPreference.lastConnectedHandleModelNo

        // Only the first subscription decides; a null status or null list skips this branch and
        // goes on to the handle checks.
        if (userUpdated.subscriptions?.get(0)?.status == false) {
            PririrenLog.v("KMMDART", "initDartDisablePending skill disabled")
            resetDartStatus()
            onSuccess()
        } else if (isHandleInfoDeleted(dartHandleModel, lastConnectedHandleModelNo)) {
            PririrenLog.v("KMMDART", "initDartDisablePending handle info deleted")
            deleteDartHandleInfo(
                onSuccess = {
                    clearDartPreferences()
                    onSuccess()
                },
                onFailure = onFailure
            )
        } else if (isHandleInfoUpdated(
                dartHandleModel,
                lastConnectedHandleModelNo
            )
        ) {
            PririrenLog.v("KMMDART", "initDartDisablePending handle info updated")
            // Unlike the deleted-handle branch, success here clears preferences without calling
            // onSuccess.
            deleteDartHandleInfo(
                onSuccess = {
                    clearDartPreferences()
                },
                onFailure = onFailure
            )
            // Runs once deleteDartHandleInfo returns, whatever outcome it reports; when no branch
            // matches, none of the callbacks run.
            updateProductInfo(userUpdated)
        }
    }
}
