package com.philips.platform.mec.utils

import com.philips.platform.appinfra.AppInfra
import com.philips.platform.ecs.microService.model.config.ECSPILConfig
import com.philips.platform.ecs.microService.model.config.ECSConfig
import com.philips.platform.ecs.microService.model.oauth.ECSOAuthData
import com.philips.platform.pif.DataInterface.USR.UserDataInterface
import ecs.discovery.EcsCallback
import error.ECSError
import model.OAuthData
import services.EcsServices

/**
 * What the shop's screens share for one launch: the e-commerce service, the signed-in user, the
 * shop's configuration, and the container the screens are shown in.
 */
object MECDataHolder {

    lateinit var appInfra: AppInfra
    lateinit var ecsServices: EcsServices
    var userDataInterface: UserDataInterface? = null
    var userInfo = UserInfo()

    /** The shop's country, when the configuration gives no default one. */
    var country: String? = null
    var pilConfig: ECSPILConfig? = null

    /** The shop's configuration (its payment methods, as the order summary names them). */
    val config: ECSPILConfig? get() = pilConfig
    var containerId: Int = 0

    /** Whether the cart offers its voucher field (the cart screen always has one). */
    var isVoucherEnabled = true

    /** Set once the shop session is open (configured, the user authenticated, configuration read). */
    private var ready = false

    fun init(appInfra: AppInfra, userDataInterface: UserDataInterface, containerId: Int) {
        this.appInfra = appInfra
        this.userDataInterface = userDataInterface
        this.containerId = containerId
        ecsServices = EcsServices(appInfra)
        country = appInfra.serviceDiscovery?.homeCountry
        val details = userDataInterface.getUserDetails(arrayListOf(ACCESS_TOKEN, GIVEN_NAME, FAMILY_NAME))
        userInfo = UserInfo(details[GIVEN_NAME] as? String ?: "", details[FAMILY_NAME] as? String ?: "")
        ready = false
    }

    /**
     * Opens the shop session before the first call: the service's site, the user's token exchanged
     * for a shop session, then the shop's configuration. [done] gets null when all went through.
     */
    fun prepare(done: (ECSError?) -> Unit) {
        if (ready) {
            done(null)
            return
        }
        val shop = ecsServices.microServices
        shop.configureECS(step<ECSConfig>(done) {
            val token = userDataInterface?.getUserDetails(arrayListOf(ACCESS_TOKEN))?.get(ACCESS_TOKEN) as? String
            if (token.isNullOrEmpty()) {
                done(ECSError("No signed-in user", null, null))
                return@step
            }
            shop.authenticate(OAuthData(token), step<ECSOAuthData>(done) {
                shop.fetchConfiguration(step<ECSPILConfig>(done) {
                    pilConfig = it
                    ready = true
                    done(null)
                })
            })
        })
    }

    private fun <T> step(done: (ECSError?) -> Unit, next: (T) -> Unit) = object : EcsCallback<T, ECSError> {
        override fun onResponse(result: T) = next(result)
        override fun onFailure(ecsError: ECSError) = done(ecsError)
    }

    private const val ACCESS_TOKEN = "access_token"
    private const val GIVEN_NAME = "given_name"
    private const val FAMILY_NAME = "family_name"
}
