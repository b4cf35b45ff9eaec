/*
 * Wraps a set of DART use cases that register, update and remove a device subscription, fetch
 * tokens and IDs, and toggle consumption monitoring, reporting each outcome through plain
 * callbacks. Two pieces of shared state tie the steps together: `config`, built by
 * `startConfigPrepare` or replaced by `fetchConfig`, and `userUpdated`, which every successful
 * use-case callback overwrites so that later steps see the tokens and IDs earlier ones returned.
 * Both are `lateinit` and must be assigned before any suspend step runs; otherwise reading them
 * throws `UninitializedPropertyAccessException`. Values that must survive a restart, such as the
 * relationship ID, endpoint ID and IAM GUID, go to `SharedPreferencesHelper`, where
 * `createDartUser` reads them back.
 */
package com.philips.cdp.ohc.pririren.amazondart.ui.helper

import app.oblania.Consent2
import app.oblania.DartAppConfiguration
import app.oblania.DartConfigHolder
import app.oblania.DartConfiguration
import app.oblania.DartUrlConfiguration
import app.oblania.Product2
import app.oblania.SubscriptionDetails
import app.oblania.User
import com.philips.cdp.ohc.pririren.amazondart.util.DartUtils
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.productconfigutil.ProductConfigUtils
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import com.philips.ohc.multiplatform.data.ConsentStatus
import io.ktor.http.HttpStatusCode
import usecase.ConsumptionMonitoringUseCase
import usecase.DashReplenishmentUseCase
import usecase.DeRegisterDeviceSubscriptionUseCase
import usecase.HspIamFederationUseCase
import usecase.LoadConfigurationUseCase
import usecase.PhIamAuthorizationUseCase
import usecase.RegisterDeviceForSubscriptionUseCase
import usecase.SubscriptionService
import java.util.Locale

open class DartSetUpHelper constructor(
    private val phIamAuthorizationUseCase: PhIamAuthorizationUseCase,
    private val hspIamFederationUseCase: HspIamFederationUseCase,
    private val loadConfigurationUseCase: LoadConfigurationUseCase,
    private val deRegisterDeviceSubscription: DeRegisterDeviceSubscriptionUseCase,
    private val registerDeviceForSubscriptionUseCase: RegisterDeviceForSubscriptionUseCase,
    private val dashReplenishmentUseCase: DashReplenishmentUseCase,
    private val sharedPreferencesHelper: SharedPreferencesHelper
) {
    /**
     * Sent to every use case; `startConfigPrepare` builds it from product URLs and country values,
     * and `fetchConfig` swaps it wholesale for the loaded one.
     */
    protected lateinit var config: DartConfigHolder
    /**
     * Replaced by the user returned from most success callbacks, so the order of calls decides
     * which tokens and IDs the next request carries; `createDartUser` builds a candidate but does
     * not assign it here.
     */
    protected lateinit var userUpdated: User
    /**
     * Tri-state: null before a registration attempt, true only after a 409 from `registerProduct`;
     * it is never set back to false.
     */
    protected var conflictFlag: Boolean? = null

    companion object {}

    /**
     * Both steps always run: the endpoint fetch starts even if the device update failed. onFailure
     * reports a failure of either step and onSuccess only the endpoint step, so a caller can receive
     * both.
     */
    suspend fun updateDevice(onSuccess: () -> Unit, onFailure: () -> Unit) {
        updateDeviceInfo({}, onFailure)
        fetchEndpointId(onSuccess, onFailure)
    }

    /**
     * Only the first subscription is used; when `subscriptions` is non-null it must be non-empty,
     * since `get(0)` is guarded only against null.
     */
    private suspend fun updateDeviceInfo(onSuccess: () -> Unit, onFailure: () -> Unit) {
        registerDeviceForSubscriptionUseCase.updateDeviceInfo(
            userUpdated,
            config,
            onSuccess = { user ->
                logVerbose("updateDeviceInfoToAlexa success")
                userUpdated = user
                sharedPreferencesHelper.dartPreference
                    .setDartHandleModel(userUpdated.subscriptions?.get(0)?.products?.productDartName)
                onSuccess.invoke()
            },
            onFailure = { networkError ->
                logVerbose("updateDeviceInfoToAlexa failure ${networkError.errorDescription}")
                onFailure.invoke()
            }
        )
    }

    private fun logVerbose(message: String) {
        PririrenLog.v("KMMDART", message)
    }

    /**
     * Passes the looked-up value, possibly null, straight to `onUrlFetched`; `startConfigPrepare`
     * treats null as a failure.
     */
    private fun fetchProductUrl(serviceId: String, onUrlFetched: (String?) -> Unit) {
        ProductConfigUtils.getProductUrl(serviceId, { url ->
            onUrlFetched(url)
        }, null)
    }

    /**
     * Has no success callback, so `registerDevice` callers learn only of failure; on success both
     * the Dart name and the relationship ID are persisted, unlike `connectDeviceToIot`, which
     * persists only the relationship ID.
     */
    private suspend fun handleProductRegistrationConflict(onFailure: () -> Unit) {
        registerDeviceForSubscriptionUseCase.forceRegisterProduct(
            user = userUpdated,
            config = config,
            onSuccess = { user ->
                logVerbose("forceRegisterProducts success")
                userUpdated = user
                sharedPreferencesHelper.dartPreference
                    .setDartHandleModel(userUpdated.subscriptions?.get(0)?.products?.productDartName)
                sharedPreferencesHelper.dartPreference
                    .setLastDartConnectedHandleRelationShipId(userUpdated.subscriptions?.get(0)?.products?.relationshipId)
            },
            onFailure = { networkError ->
                logVerbose("forceRegisterProducts failure : ${networkError.errorDescription}")
                onFailure.invoke()
            }
        )
    }

    /**
     * On success the relationship ID of the first subscription's product is saved, and
     * `createDartUser` later reads it back into `Product2`.
     */
    private suspend fun connectDeviceToIot(onSuccess: () -> Unit, onFailure: () -> Unit) {
        registerDeviceForSubscriptionUseCase.registerProduct(
            user = userUpdated,
            config = config,
            onSuccess = { user ->
                userUpdated = user
                logVerbose("registerDevice to connect IoT success, relationshipId : ${userUpdated.subscriptions?.get(0)?.products?.relationshipId}")

                sharedPreferencesHelper.dartPreference
                    .setLastDartConnectedHandleRelationShipId(userUpdated.subscriptions?.get(0)?.products?.relationshipId)
                onSuccess.invoke()
            },
            onFailure = { networkError ->
                logVerbose("registerDevice to connect IoT failure ${networkError.errorDescription} ${networkError.errorCode}")
                when (networkError.errorCode) {
                    // A 409 does not reach `onFailure`, so the caller hears of a failure only if
                    // the forced registration that follows also fails.
                    HttpStatusCode.Conflict.value -> {
                        // registerDevice retries with a forced registration when this flag is set
                        conflictFlag = true
                    }

                    else -> {
                        onFailure.invoke()
                    }
                }
            }
        )
    }

    /**
     * The check after `connectDeviceToIot` sees the flag only if `registerProduct` has run its
     * failure callback by the time it returns.
     */
    suspend fun registerDevice(onFailure: () -> Unit) {
        // Cleared first so that a conflict left from an earlier call cannot trigger a forced
        // registration now.
        conflictFlag = null
        connectDeviceToIot(onSuccess = {}, onFailure = onFailure)
        if (conflictFlag == true)
            // Example: a 409 sets the flag and leads to `forceRegisterProduct`; a 500 calls
            // `onFailure` at once, leaves the flag null and makes no retry.
            handleProductRegistrationConflict(onFailure)
    }

    /**
     * Unlike the other failure paths, this one logs at info level; on success the returned user
     * replaces `userUpdated`.
     */
    suspend fun deRegisterProductFromConnectIoT(onSuccess: () -> Unit, onFailure: () -> Unit) {
        deRegisterDeviceSubscription.deRegisterProduct(
            userUpdated,
            config,
            onSuccess = { user ->
                logVerbose("deRegisterProduct success")
                userUpdated = user
                onSuccess.invoke()
            },
            onFailure = { networkError ->
                val errorCode = networkError.errorCode
                val errorDescription = networkError.errorDescription
                PririrenLog.i("KMMDART", "deRegisterProduct from connectIoT failure $errorCode $errorDescription")
                onFailure.invoke()
            }
        )
    }

    /**
     * The user returned on success is ignored, so `userUpdated` keeps its current subscriptions
     * after the delete.
     */
    suspend fun deleteDeviceInfo(onSuccess: () -> Unit, onFailure: () -> Unit) {
        deRegisterDeviceSubscription.deleteDeviceInfo(
            userUpdated,
            config,
            onSuccess = { user ->
                logVerbose("deleteDeviceInfo success")
                onSuccess.invoke()
            },
            onFailure = { networkError ->
                PririrenLog.v("KMMDART", "deleteDeviceInfo failure ${networkError.errorDescription}")
                onFailure.invoke()
            }
        )
    }

    /**
     * The use case is passed per call instead of injected; on success it clears both the coaching
     * consent and the skill-enabled flag locally, and no success callback is offered.
     */
    suspend fun disableConsumptionMonitoring(
        consumptionMonitoringUseCase: ConsumptionMonitoringUseCase,
        onFailure: () -> Unit,
        onAccessTokenExpired: () -> Unit
    ) {
        consumptionMonitoringUseCase.disableConsumptionMonitoring(
            user = userUpdated,
            config = config,
            onSuccess = { user ->
                logVerbose("disable consumption success : ${user.consents?.get(0)?.type} and status  ${user.consents?.get(0)?.status}")
                sharedPreferencesHelper.consentPreference.setCoachingConsentStatus(false)
                sharedPreferencesHelper.dartPreference.setAmazonDartSkillEnabledStatus(false)
                userUpdated = user
            },
            onFailure = { networkError ->
                val errorCode = networkError.errorCode
                val errorDescription = networkError.errorDescription
                logVerbose("disable consumption failure $errorCode $errorDescription")

                when (networkError.errorCode) {
                    // A 401 goes to `onAccessTokenExpired` and every other code to `onFailure`, so
                    // exactly one of them fires per failure.
                    HttpStatusCode.Unauthorized.value -> {
                        onAccessTokenExpired.invoke()
                    }

                    else -> {
                        onFailure.invoke()
                    }
                }
            }
        )
    }

    /**
     * The loaded configuration fully replaces `config`, including values `startConfigPrepare`
     * built; only failure is reported to the caller.
     */
    suspend fun fetchConfig(onFailure: () -> Unit) {
        loadConfigurationUseCase.loadConfiguration(
            user = userUpdated,
            config = config,
            onSuccess = { newConfig ->
                val pairingUrl = newConfig.dartConfig?.dartUrlConfig?.pairingUrl
                PririrenLog.v("KMMDART", "fetchConfig success, pairing url : $pairingUrl")
                config = newConfig
            },
            onFailure = { networkError ->
                PririrenLog.v("KMMDART", "fetchConfig failure ${networkError.errorDescription}")
                onFailure.invoke()
            }
        )
    }

    /**
     * With a null service no request is made and neither callback nor `onFailure` runs.
     */
    suspend fun fetchDartStatus(
        onFailure: () -> Unit,
        subscriptionService: SubscriptionService?
    ) {
        subscriptionService?.fetchSubscriptionStatus(
            userUpdated,
            config,
            onSuccess = { user ->
                userUpdated = user
                logVerbose("fetchDartStatus success")
            },
            onFailure = { networkError ->
                logVerbose("fetchDartStatus failure")
                onFailure.invoke()
            }
        )
    }

    /**
     * The endpoint ID is written both into the in-memory first product and into preferences, so a
     * user built later by `createDartUser` carries it too.
     */
    suspend fun fetchEndpointId(onSuccess: () -> Unit, onFailure: () -> Unit) {
        dashReplenishmentUseCase.fetchEndpointId(
            user = userUpdated,
            config = config,
            onSuccess = { endpointId ->
                logVerbose("fetchEndpointId success")
                userUpdated.subscriptions?.get(0)?.products?.alexaEndPointId = endpointId
                sharedPreferencesHelper.dartPreference.setAlexaEndpointId(endpointId)
                onSuccess.invoke()
            },
            onFailure = { networkError ->
                logVerbose("fetchEndpointId failure ${networkError.errorDescription}")
                onFailure.invoke()
            }
        )
    }

    /**
     * As in `disableConsumptionMonitoring`, a 401 is split off to `onAccessTokenExpired` so the
     * caller can renew the login rather than report a plain failure.
     */
    suspend fun fetchIAMAccessToken(onAccessTokenExpired: () -> Unit, onFailure: () -> Unit) {
        phIamAuthorizationUseCase.fetchAccessToken(
            user = userUpdated,
            config = config,
            onSuccess = { user ->
                logVerbose("fetchIAMAccessToken success")
                userUpdated = user
            },
            onFailure = { networkError ->
                logVerbose("fetchIAMAccessToken failure ${networkError.errorCode}")
                when (networkError.errorCode) {
                    HttpStatusCode.Unauthorized.value -> {
                        onAccessTokenExpired.invoke()
                    }

                    else -> {
                        onFailure.invoke()
                    }
                }
            }
        )
    }

    /**
     * The returned `iamGUID` is persisted as the HSDP UUID, which `createDartUser` reads into
     * `iamGUID` of the next user it builds.
     */
    suspend fun fetchIamUuid(onFailure: () -> Unit) {
        hspIamFederationUseCase.federate(
            user = userUpdated,
            config = config,
            onSuccess = { user ->
                PririrenLog.d("KMMDART", "hsdp id : ${user.iamGUID}")
                sharedPreferencesHelper.dartPreference.setHsdpUuid(user.iamGUID)
                userUpdated = user
            },
            onFailure = { networkError ->
                logVerbose("fetchIamUuid failure ${networkError.errorDescription}")
                onFailure.invoke()
            }
        )
    }

    /**
     * Assembles a user from the CoCo tokens and the stored DART preferences without touching
     * `userUpdated`; the IAM access and auth tokens start as null.
     */
    fun createDartUser(
        coCoManager: CoCoManager,
        productDartName: String?,
        amazonAuthCode: String? = null
    ): User {

        val accessToken = coCoManager.plfAuthSatk.accessToken
        val sub = coCoManager.plfAuthSatk.userId
        val idToken = coCoManager.plfPim.idToken
        val hsdpUUID = sharedPreferencesHelper.dartPreference.hsdpUuid

        val products = Product2(
            relationshipId = sharedPreferencesHelper.dartPreference.lastDartConnectedHandleRelationShipId,
            productDartName = productDartName,
            alexaEndPointId = sharedPreferencesHelper.dartPreference.alexaEndpointId,
        )

        // The subscription status mirrors the locally stored skill-enabled flag, which
        // `disableConsumptionMonitoring` sets to false on success.
        val isSkillEnabledState = sharedPreferencesHelper.dartPreference.isAmazonDartSkillEnabled
        val subscriptions = SubscriptionDetails(
            status = isSkillEnabledState,
            products = products
        )

        // The coaching consent is always sent as ACCEPTED, whatever consent status is stored
        // locally.
        val consents = Consent2(
            type = "Coaching",
            status = ConsentStatus.ACCEPTED
        )

        return User(
            idpGUID = sub,
            idpAccessToken = accessToken,
            idpIdToken = idToken,
            iamGUID = hsdpUUID,
            iamAccessToken = null,
            iamAuthToken = null,
            amazonAuthCode = amazonAuthCode,
            subscriptions = listOf(subscriptions),
            consents = listOf(consents)
        )

    }



    /**
     * The four lookups are nested, each starting inside the previous callback; the first null
     * calls `onFailure` once and stops the chain. For example, if "discovery.base.url" is null,
     * "alexa.service.url" is never looked up and `config` stays unchanged, while `onSuccess` fires
     * only after all four succeed and `config` is set.
     */
    fun startConfigPrepare(onSuccess: () -> Unit, onFailure: () -> Unit) {
        fetchProductUrl("iam.base.url") { iamBaseUrl ->
            iamBaseUrl ?: return@fetchProductUrl onFailure()

            fetchProductUrl("iam.redirect.uri") { iamRedirectUri ->
                iamRedirectUri ?: return@fetchProductUrl onFailure()

                fetchProductUrl("discovery.base.url") { discoveryBaseUrl ->
                    discoveryBaseUrl ?: return@fetchProductUrl onFailure()

                    fetchProductUrl("alexa.service.url") { amazonServiceBaseUrl ->
                        amazonServiceBaseUrl ?: return@fetchProductUrl onFailure()

                        // Arguments are positional, so their order must match the
                        // `DartUrlConfiguration` constructor; here the Alexa service URL comes
                        // before the discovery URL.
                        val dartUrlConfig = DartUrlConfiguration(
                            iamBaseUrl,
                            iamRedirectUri,
                            amazonServiceBaseUrl,
                            discoveryBaseUrl,
                            null,
                            DartUtils.getCountryConfigValue("consentUrl")
                        )

                        // Most values come from the country configuration by key, while the
                        // language is the device default locale as a BCP 47 tag, such as "en-US".
                        val dartAppConfig = DartAppConfiguration(
                            iamProvider = DartUtils.getCountryConfigValue("provider"),
                            iamHeaderId = DartUtils.getCountryConfigValue("headerId"),
                            iamResourceId = null,
                            iamTenantId = DartUtils.getCountryConfigValue("consentTenantId"),
                            alexaSkillId = DartUtils.getCountryConfigValue("skillId"),
                            clientId = null,
                            skillStage = DartUtils.getCountryConfigValue("skillStage"),
                            vendorCode = null,
                            accountLinkingUrl = DartUtils.getDartDeeplinkUrl(),
                            language = Locale.getDefault().toLanguageTag()
                        )

                        // Assigned before `onSuccess`, so callers can start use-case calls from
                        // inside that callback.
                        config = DartConfigHolder(
                            dartConfig = DartConfiguration(dartUrlConfig, dartAppConfig)
                        )

                        onSuccess.invoke()
                    }
                }
            }
        }
    }
}
