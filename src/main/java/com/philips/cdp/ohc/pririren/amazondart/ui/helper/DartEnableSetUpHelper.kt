/*
 * Enables the Dart feature for a user by running a fixed chain of suspend steps: IAM access token,
 * IAM auth token, UUID, configuration, Dart status, then consumption monitoring. Each step passes
 * the user's latest state through the inherited userUpdated field and reads the inherited config,
 * so later steps depend on earlier ones having updated them. When the first subscription is still
 * disabled, the chain registers the device, tries to enable the skill and handles failure. Success
 * and consent state are also written to SharedPreferencesHelper preferences, which the final
 * success check reads back.
 */
package com.philips.cdp.ohc.pririren.amazondart.ui.helper

import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import com.philips.ohc.multiplatform.data.ConsentStatus
import io.ktor.http.HttpStatusCode
import app.oblania.User
import usecase.ConsumptionMonitoringUseCase
import usecase.DashReplenishmentUseCase
import usecase.DeRegisterDeviceSubscriptionUseCase
import usecase.HspIamFederationUseCase
import usecase.LoadConfigurationUseCase
import usecase.PhIamAuthorizationUseCase
import usecase.RegisterDeviceForSubscriptionUseCase
import usecase.SubscriptionService

class DartEnableSetUpHelper(
    private val phIamAuthorizationUseCase: PhIamAuthorizationUseCase,
    hspIamFederationUseCase: HspIamFederationUseCase,
    registerDeviceForSubscriptionUseCase: RegisterDeviceForSubscriptionUseCase,
    private val subscriptionService: SubscriptionService,
    private val consumptionMonitoringUseCase: ConsumptionMonitoringUseCase,
    loadConfigurationUseCase: LoadConfigurationUseCase,
    deRegisterDeviceSubscription: DeRegisterDeviceSubscriptionUseCase,
    dashReplenishmentUseCase: DashReplenishmentUseCase,
    private val sharedPreferencesHelper: SharedPreferencesHelper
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
     * onSuccess fires only at the end, when the first subscription's status is true and the
     * coaching consent flag is set. Errors are reported through the passed callbacks, not by
     * throwing.
     */
    suspend fun initDartEnable(
        user: User,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
        onAccessTokenExpired: () -> Unit,
        onAuthSatkTokenExpired: () -> Unit
    ) {
        // Seeds the shared user that every following step reads and that their success callbacks
        // replace.
        userUpdated = user
        fetchIAMAccessToken(onAccessTokenExpired, onFailure)
        fetchIamAuthToken(onFailure)
        fetchIamUuid(onFailure)
        fetchConfig(onFailure)
        fetchDartStatus(onFailure, subscriptionService)
        // The SATK-expiry callback fills enableConsumption's onAccessTokenExpired parameter, so a
        // 401 there is reported as SATK expiry.
        enableConsumption(onFailure, onAuthSatkTokenExpired)
        // Skill not enabled yet: register the device and try to enable it
        if (userUpdated.subscriptions != null && userUpdated.subscriptions?.get(0) != null && userUpdated.subscriptions?.get(0)?.status == false) {
            registerDevice(onFailure)
            // The empty lambda means an enable failure only clears the stored handle data; whether
            // the skill failed is judged next from the subscription status.
            enableSkill {

            }
            handleEnableSkillFailure(onFailure)
        }
        updateDevice({

        }, {

        })
        // Reads the subscription as left by the enable and update steps, so a skill enabled in
        // this run counts.
        if (userUpdated.subscriptions != null && userUpdated.subscriptions?.get(0) != null && userUpdated.subscriptions?.get(0)?.status == true) {
            if (sharedPreferencesHelper.consentPreference.isCoachingConsentGiven) {
                onSuccess.invoke()
            }
        }
    }

    private suspend fun enableConsumption(onFailure: () -> Unit, onAccessTokenExpired: () -> Unit) {
        consumptionMonitoringUseCase.enableConsumptionMonitoring(
            user = userUpdated,
            configuration = config,
            onSuccess = { user ->
                val consent: String? = user.consents?.get(0)?.type
                val consentStatus: ConsentStatus? = user.consents?.get(0)?.status
                PririrenLog.v("KMMDART", "enable consumption: " + consent + " and status " + " " + consentStatus)
                sharedPreferencesHelper.consentPreference.setCoachingConsentStatus(true)
                userUpdated = user
            },
            onFailure = { networkError ->
                PririrenLog.i("KMMDART", "enableConsumption failure " + networkError.errorCode + " " + networkError.errorDescription)
                if (networkError.errorCode == HttpStatusCode.Unauthorized.value) {
                    onAccessTokenExpired.invoke()
                } else {
                    onFailure.invoke()
                }
            })
    }

    private suspend fun enableSkill(onFailure: () -> Unit) {
        subscriptionService.enableSubscription(
            user = userUpdated,
            configuration = config,
            onSuccess = { user ->
                val subscriptionDetails: Boolean? = user.subscriptions?.get(0)?.status
                PririrenLog.i("KMMDART", "enable subscription status " + " " + subscriptionDetails)
                userUpdated = user
                sharedPreferencesHelper.dartPreference.setAmazonDartSkillEnabledStatus(userUpdated.subscriptions?.get(0)?.status == true)
                sharedPreferencesHelper.dartPreference.setDartHandleModel(user.subscriptions?.get(0)?.products?.productDartName)
            },
            onFailure = { networkError ->
                PririrenLog.i("KMMDART", "enableSkill " + networkError.errorDescription)
                sharedPreferencesHelper.dartPreference.setDartHandleModel(null)
                sharedPreferencesHelper.dartPreference.setLastDartConnectedHandleRelationShipId(null)
                onFailure.invoke()

            })
    }

    private suspend fun fetchIamAuthToken(onFailure: () -> Unit) {
        phIamAuthorizationUseCase.authorize(
            user = userUpdated,
            configuration = config,
            onSuccess = { user ->
                PririrenLog.i("KMMDART", "fetchIamAuthToken success")
                userUpdated = user
            },
            onFailure = { networkError ->
                PririrenLog.i("KMMDART", networkError.errorCode.toString())
                PririrenLog.i("KMMDART", networkError.errorDescription.toString())
                onFailure.invoke()
            })
    }

    private suspend fun handleEnableSkillFailure(onFailure: () -> Unit) {
        // Repeats the caller's check, so it acts only if the skill is still disabled after the
        // enable attempt. Example: status false with consent given disables monitoring, then calls
        // onFailure.
        if (userUpdated.subscriptions != null && userUpdated.subscriptions?.get(0) != null && userUpdated.subscriptions?.get(0)?.status == false) {
            if (sharedPreferencesHelper.consentPreference.isCoachingConsentGiven) {
                // The empty callbacks mean errors while disabling monitoring are not passed on.
                disableConsumptionMonitoring(consumptionMonitoringUseCase, onFailure = {

                }, onAccessTokenExpired = {

                })
            }
            onFailure.invoke()
        }
    }
}
