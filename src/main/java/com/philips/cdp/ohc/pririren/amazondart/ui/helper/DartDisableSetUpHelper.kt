/*
 * Disables a user's Dart skill subscription and resets the stored Dart preferences to match.
 * dartDisableSkill prepares configuration, builds a user from the CoCoManager and launches
 * initDartDisable in the caller's scope. initDartDisable runs its steps in a fixed order: access
 * token, Dart status, IAM uuid, config, consumption monitoring, subscription disable, then
 * deregistration. It returns early when the first subscription is already off. The steps pass
 * state through userUpdated and config, which they share with the base helper. On a token-expiry
 * callback, the whole flow is re-run once DartUtils has handled the expiry.
 */
package com.philips.cdp.ohc.pririren.amazondart.ui.helper

import app.oblania.User
import com.philips.cdp.ohc.pririren.amazondart.util.DartUtils
import com.philips.cdp.ohc.pririren.coco.CoCoManager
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

open class DartDisableSetUpHelper(
    phIamAuthorizationUseCase: PhIamAuthorizationUseCase,
    registerDeviceForSubscriptionUseCase: RegisterDeviceForSubscriptionUseCase,
    hspIamFederationUseCase: HspIamFederationUseCase,
    private val subscriptionService: SubscriptionService,
    private val consumptionMonitoringUseCase: ConsumptionMonitoringUseCase,
    deRegisterDeviceSubscription: DeRegisterDeviceSubscriptionUseCase,
    loadConfigurationUseCase: LoadConfigurationUseCase,
    dashReplenishmentUseCase: DashReplenishmentUseCase,
    sharedPreferencesHelper: SharedPreferencesHelper
) : DartSetUpHelper(
    phIamAuthorizationUseCase,
    hspIamFederationUseCase,
    loadConfigurationUseCase,
    deRegisterDeviceSubscription,
    registerDeviceForSubscriptionUseCase,
    dashReplenishmentUseCase,
    sharedPreferencesHelper
) {
    /**
     * Keeps the constructor argument as this class's own field; every preference write in this
     * class goes through it.
     */
    private val sharedPreferencesHelper = sharedPreferencesHelper
    private suspend fun disableSkill(onFailure: () -> Unit) {
        subscriptionService.disableSubscription(userUpdated, config, {
            // Only the first subscription's status is read, and only for logging; it may be null.
            val disablestatus = it.subscriptions?.get(0)?.status
            PririrenLog.v("KMMDART", "disable subscription status  $disablestatus")
            // Replaces the shared user with the one the service returned, so userUpdated holds the
            // state after the disable.
            userUpdated = it
            sharedPreferencesHelper.dartPreference.setHsdpUuid(null)
            sharedPreferencesHelper.dartPreference.setAmazonDartSkillEnabledStatus(false)
            clearDartPreferences()
        }, {
            PririrenLog.v("KMMDART", "disableSkill failure, ${it.errorCode} ${it.errorDescription}")
            onFailure.invoke()
        })
    }


    fun clearDartPreferences() {
        sharedPreferencesHelper.dartPreference.setLastDartConnectedHandleRelationShipId(null)
        sharedPreferencesHelper.dartPreference.setDartHandleModel(null)
        sharedPreferencesHelper.dartPreference.setDartNotificationStartTime(0)
        sharedPreferencesHelper.dartPreference.setDartOSNotificationStartTime(0)
        sharedPreferencesHelper.dartPreference.setSmartReorderSubscribed(false)
        sharedPreferencesHelper.dartPreference.setAlexaEndpointId(null)
    }

    fun dartDisableSkill(
        scope: CoroutineScope,
        coCoManager: CoCoManager,
        productDartName: String?
    ) {
        // The user is built and the coroutine started only after config preparation succeeds; a
        // preparation failure is only logged and reaches no caller callback.
        startConfigPrepare({
            val dartUser = createDartUser(coCoManager, productDartName)
            // dartDisableSkill returns at once, and the disable work runs in the coroutine
            // launched on the given scope.
            scope.launch {
                initDartDisable(dartUser, {
                    PririrenLog.i("KMMDART", "deregisterDartSkill onSuccess")
                }, {
                    PririrenLog.i("KMMDART", "deregisterDartSkill onFailure")
                }, {
                    PririrenLog.i("KMMDART", "deregisterDartSkill onAccessTokenExpired")
                    DartUtils.handleAccessTokenExpiredError(coCoManager, {
                        // A retry re-enters dartDisableSkill from the top, repeating
                        // startConfigPrepare and createDartUser with the same arguments.
                        dartDisableSkill(
                            scope, coCoManager, productDartName
                        )
                    }, {
                        PririrenLog.i(
                            "KMMDART",
                            "deregisterDartSkill onAccessTokenExpired Failure"
                        )
                    })
                }, {
                    PririrenLog.i("KMMDART", "deregisterDartSkill onAuthSatkTokenExpired")
                    DartUtils.handleAuthSatkTokenExpiredError(coCoManager, {
                        dartDisableSkill(
                            scope, coCoManager, productDartName
                        )
                    }, {
                        PririrenLog.i(
                            "KMMDART",
                            "deregisterDartSkill onAuthSatkTokenExpired Failure"
                        )
                    })
                })
            }
        }, {
            PririrenLog.i("KMMDART", "deregisterDartSkill startConfigPrepare Failure")
        })

    }

    suspend fun initDartDisable(
        user: User,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
        onAccessTokenExpired: () -> Unit,
        onAuthSatkTokenExpired: () -> Unit
    ) {
        // Seeds the shared user that the fetch steps and disableSkill read from.
        userUpdated = user
        fetchIAMAccessToken(onAccessTokenExpired, onFailure)
        fetchDartStatus(onFailure, subscriptionService)
        // Checked after fetchDartStatus, so it sees the status that step left. For example, status
        // false means the skill is already off: only local state is reset and success is reported,
        // with no server disable. A status of null, or null subscriptions, makes the comparison
        // false, so the full path runs.
        if (userUpdated.subscriptions?.get(0)?.status == false) {
            resetDartStatus()
            onSuccess.invoke()
            return
        }
        fetchIamUuid(onFailure)
        fetchConfig(onFailure)
        // This is the only step that receives onAuthSatkTokenExpired, and it runs before the
        // subscription itself is disabled.
        disableConsumptionMonitoring(
            consumptionMonitoringUseCase,
            onFailure,
            onAuthSatkTokenExpired
        )
        // disableSkill reads userUpdated and config, so it comes after fetchIamUuid and
        // fetchConfig.
        disableSkill(onFailure)
        deRegisterProductFromConnectIoT(onSuccess, {
            // Deregistration failed: still a success if the skill is no longer enabled.
            if (sharedPreferencesHelper.dartPreference.isAmazonDartSkillEnabled) {
                onFailure.invoke()
            } else {
                onSuccess.invoke()
            }
        })
    }

    suspend fun deleteDartHandleInfo(
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        fetchIamUuid(onFailure)
        fetchConfig(onFailure)
        // The deregistration result is ignored here.
        deRegisterProductFromConnectIoT({}, {})
        // The caller's result here depends only on deleteDeviceInfo.
        deleteDeviceInfo(onSuccess, onFailure)
    }

    /**
     * Unlike clearDartPreferences, this also clears coaching consent and the skill-enabled flag.
     * The disableSkill success path never clears coaching consent.
     */
    fun resetDartStatus() {
        sharedPreferencesHelper.consentPreference.setCoachingConsentStatus(false)
        // These two writes match the disableSkill success path, so either route leaves the skill
        // flag false and the uuid null.
        sharedPreferencesHelper.dartPreference.setAmazonDartSkillEnabledStatus(false)
        sharedPreferencesHelper.dartPreference.setHsdpUuid(null)
        clearDartPreferences()
    }

}
