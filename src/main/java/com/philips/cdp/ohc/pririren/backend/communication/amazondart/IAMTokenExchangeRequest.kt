/*
 * Wraps REST calls for an IAM token exchange, Alexa skill enable, status and disable, an HSDP id
 * lookup, and pairing and device endpoints, and exposes each one as an Observable. Inside each
 * Observable.create block, the code first resolves one or two base URLs through product-config
 * service discovery. It then builds a Retrofit interface on that URL through ApiClient, stores the
 * resulting Call in a field for that endpoint, and enqueues it. The enqueued callback forwards the
 * outcome to the emitter. The callbacks read those same stored fields to stay silent once
 * cancelRequest has cancelled them. Each new request of a kind overwrites its field, so
 * cancellation reaches only the latest call of each kind.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondart

import com.philips.cdp.ohc.pririren.amazondart.util.DartUtils
import com.philips.cdp.ohc.pririren.backend.communication.amazondart.models.AlexaSkillEnableBody
import com.philips.cdp.ohc.pririren.backend.communication.amazondart.models.IAMModel
import com.philips.cdp.ohc.pririren.backend.communication.amazondart.models.PairingModel
import com.philips.cdp.ohc.pririren.backend.communication.amazondart.models.response.ConnectIotHsdpResponse
import com.philips.cdp.ohc.pririren.backend.communication.amazondart.models.response.ConnectIotPairingUrlResponse
import com.philips.cdp.ohc.pririren.backend.communication.amazondart.models.response.ConnectIotUpdateDeviceResponse
import com.philips.cdp.ohc.pririren.backend.communication.amazondart.models.response.IamTokenResponse
import com.philips.cdp.ohc.pririren.backend.communication.amazondart.models.response.SkillResponse
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.productconfigutil.ProductConfigUtils
import com.philips.cdp.ohc.utility.log.PririrenLog
import network.ApiClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import reactive.Observable
import reactive.ValueObserver

/**
 * apiClient supplies a Retrofit client for any base URL, and coCoManager supplies the id token
 * placed in IAM token requests.
 */
class IAMTokenExchangeRequest(
    private val apiClient: ApiClient,
    internal val coCoManager: CoCoManager,
) {

    /**
     * Each of these seven fields holds the most recently created Call of its kind; callbacks
     * consult them for isCanceled, and cancelRequest cancels every one.
     */
    internal var connectIotHsdpResponseCall: Call<ConnectIotHsdpResponse>? = null
    /**
     * Shared by fetchIAMAuthorizationToken and fetchIAMAccessToken, so starting one replaces the
     * call the other stored.
     */
    internal var iamTokenResponseCall: Call<IamTokenResponse>? = null
    /**
     * Shared by enableSkill and getSkillStatus; the last one started is the one cancelRequest
     * reaches.
     */
    internal var skillResponseCall: Call<SkillResponse>? = null
    /**
     * Shared by getPairingUrl and getUpdatedDeviceInfo.
     */
    internal var connectIotPairingUrlResponseCall: Call<ConnectIotPairingUrlResponse>? = null
    private var connectIotUpdateDeviceResponseCall: Call<ConnectIotUpdateDeviceResponse>? = null
    internal var disableResponseCall: Call<ResponseBody>? = null
    private var deleteConnectIotDeviceResponseBody: Call<ResponseBody>? = null

    /**
     * Builds the IAM token callback: after cancellation nothing is emitted, not even the failure
     * that Retrofit reports for a cancelled call.
     */
    internal fun getIamResponseCallBack(emitter: ValueObserver<IamTokenResponse>): Callback<IamTokenResponse> =
        object : Callback<IamTokenResponse> {
            override fun onFailure(call: Call<IamTokenResponse>, t: Throwable) {
                // Transport errors such as no connection or a timeout arrive here and go to the
                // emitter unchanged.
                if (!iamTokenResponseCall?.isCanceled!!) {
                    emitter.onError(t)
                }
            }

            override fun onResponse(
                call: Call<IamTokenResponse>,
                response: Response<IamTokenResponse>,
            ) {
                // A value is emitted only for status 200 or 201 with a parsed body; Retrofit's
                // body() is null for non-2xx responses.
                if (!iamTokenResponseCall?.isCanceled!! && (response.code() == 200 || response.code() == 201)) {
                    response.body()?.let { emitter.onValue(it) }
                }
                // Any null body, whatever the status, becomes an error carrying
                // response.toString(). For example, a 401 lands here, while a 202 with a body
                // emits neither a value nor an error.
                if (!iamTokenResponseCall?.isCanceled!! &&
                    response.body() == null
                ) {
                    emitter.onError(Throwable(response.toString()))
                }
            }
        }

    /**
     * Builds a fresh Retrofit service on the given base URL for each request, so every endpoint
     * can live on a different discovered host.
     */
    internal fun getIamTokenExchangeInterface(baseUrl: String): IAMTokenExchangeInterface {
        return apiClient.getClient(baseUrl)
            .create(IAMTokenExchangeInterface::class.java)
    }

    /**
     * Same rules as the IAM callback: 200 or 201 with a body yields a value, a null body yields an
     * error, and a cancelled call stays silent.
     */
    internal fun getSkillResponseCallBack(emitter: ValueObserver<SkillResponse>): Callback<SkillResponse> =
        object : Callback<SkillResponse> {
            override fun onFailure(call: Call<SkillResponse>, t: Throwable) {
                if (!skillResponseCall?.isCanceled!!) {
                    emitter.onError(t)
                }
            }

            override fun onResponse(
                call: Call<SkillResponse>,
                response: Response<SkillResponse>,
            ) {
                if (!skillResponseCall?.isCanceled!! && (response.code() == 200 || response.code() == 201)) {
                    response.body()?.let { emitter.onValue(it) }
                }
                if (!skillResponseCall?.isCanceled!! &&
                    response.body() == null
                ) {
                    emitter.onError(Throwable(response.toString()))
                }
            }
        }

    /**
     * HSDP id callback with the same success and error rules as the IAM callback, keyed on
     * connectIotHsdpResponseCall.
     */
    internal fun getConnectIotHsdpResponseCallBack(emitter: ValueObserver<ConnectIotHsdpResponse>):
        Callback<ConnectIotHsdpResponse> =
        object : Callback<ConnectIotHsdpResponse> {
            override fun onFailure(call: Call<ConnectIotHsdpResponse>, t: Throwable) {
                if (!connectIotHsdpResponseCall?.isCanceled!!) {
                    emitter.onError(t)
                }
            }

            override fun onResponse(
                call: Call<ConnectIotHsdpResponse>,
                response: Response<ConnectIotHsdpResponse>,
            ) {
                if (!connectIotHsdpResponseCall?.isCanceled!! && (response.code() == 200 || response.code() == 201)) {
                    response.body()?.let { emitter.onValue(it) }
                }
                if (!connectIotHsdpResponseCall?.isCanceled!! &&
                    response.body() == null
                ) {
                    emitter.onError(Throwable(response.toString()))
                }
            }
        }

    /**
     * Pairing URL callback, used by both getPairingUrl and getUpdatedDeviceInfo, with the same
     * 200/201 and null-body rules.
     */
    internal fun getConnectIotPairingUrlResponseCallBack(emitter: ValueObserver<ConnectIotPairingUrlResponse>):
        Callback<ConnectIotPairingUrlResponse> =
        object : Callback<ConnectIotPairingUrlResponse> {
            override fun onFailure(call: Call<ConnectIotPairingUrlResponse>, t: Throwable) {
                if (!connectIotPairingUrlResponseCall?.isCanceled!!) {
                    emitter.onError(t)
                }
            }

            override fun onResponse(
                call: Call<ConnectIotPairingUrlResponse>,
                response: Response<ConnectIotPairingUrlResponse>,
            ) {
                if (!connectIotPairingUrlResponseCall?.isCanceled!! && (response.code() == 200 || response.code() == 201)) {
                    response.body()?.let { emitter.onValue(it) }
                }
                if (!connectIotPairingUrlResponseCall?.isCanceled!! &&
                    response.body() == null
                ) {
                    emitter.onError(Throwable(response.toString()))
                }
            }
        }

    /**
     * Device update callback: besides 200/201, it treats status 409 as a result rather than a
     * failure.
     */
    private fun getConnectIotUpdateDeviceResponseCallback(
        emitter: ValueObserver<ConnectIotUpdateDeviceResponse>,
    ): Callback<ConnectIotUpdateDeviceResponse> =
        object : Callback<ConnectIotUpdateDeviceResponse> {
            override fun onFailure(call: Call<ConnectIotUpdateDeviceResponse>, t: Throwable) {
                if (!connectIotUpdateDeviceResponseCall?.isCanceled!!) {
                    emitter.onError(t)
                }
            }

            override fun onResponse(
                call: Call<ConnectIotUpdateDeviceResponse>,
                response: Response<ConnectIotUpdateDeviceResponse>,
            ) {
                if (!connectIotUpdateDeviceResponseCall?.isCanceled!! && (response.code() == 200 || response.code() == 201)) {
                    response.body()?.let { emitter.onValue(it) }
                }
                // A 409 emits a fresh response object whose only set field is the conflict marker,
                // whatever the body holds.
                if (!connectIotUpdateDeviceResponseCall?.isCanceled!! &&
                    response.code() == 409
                ) {
                    // A conflict is reported as a result marked "conflict" instead of an error
                    emitter.onValue(ConnectIotUpdateDeviceResponse().apply {
                        stateOfUpdateDevice = "conflict"
                    })
                }
                // 409 is excluded here so that a conflict, which usually has a null body, is not
                // reported as both a value and an error.
                if (!connectIotUpdateDeviceResponseCall?.isCanceled!! &&
                    response.code() != 409 && response.body() == null
                ) {
                    emitter.onError(Throwable(response.toString()))
                }
            }
        }

    /**
     * Skill disable callback. The body is never read; the emitted value is the HTTP status itself.
     */
    internal fun getDisableResponseCallBack(emitter: ValueObserver<Int?>): Callback<ResponseBody> =
        object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                if (!disableResponseCall?.isCanceled!!) {
                    emitter.onError(t)
                }
            }

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>,
            ) {
                val responseCode = response.code()
                // Both 204 and 404 count as success, so disabling an already disabled skill still
                // yields a value (404). Any other status, for example 500, becomes an error.
                if (!disableResponseCall?.isCanceled!! && (responseCode == 204 ||
                    responseCode == 404)
                ) {
                    emitter.onValue(responseCode)
                } else if (!disableResponseCall?.isCanceled!!) {
                    emitter.onError(Throwable(response.toString()))
                }
            }
        }

    /**
     * Device deletion callback: only status 204 is success and emits 204; every other status
     * becomes an error.
     */
    private fun getDeleteDeviceCallBack(emitter: ValueObserver<Int>): Callback<ResponseBody> =
        object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                if (!deleteConnectIotDeviceResponseBody?.isCanceled!!) {
                    emitter.onError(t)
                }
            }

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>,
            ) {
                val responseCode = response.code()
                if (!deleteConnectIotDeviceResponseBody?.isCanceled!!) {
                    if (responseCode == 204) {
                        emitter.onValue(responseCode)
                    } else {
                        emitter.onError(Throwable(response.toString()))
                    }
                }
            }
        }

    /**
     * Returns a new map on each call, so callers such as enableSkill can add Tenant-Id without
     * affecting other requests. For example, getDefaultHeaders("Bearer t", false) yields only
     * Authorization and api-version.
     */
    internal fun getDefaultHeaders(authorization: String, includeContentType: Boolean = true): MutableMap<String, String> {
        return hashMapOf<String, String>().apply {
            if (includeContentType) put(HEADER_CONTENT_TYPE, HEADER_CONTENT_TYPE_VALUE)
            put(HEADER_AUTHORIZATION, authorization)
            // api-version is always sent as 1 on every request built here.
            put(HEADER_API_VERSION, "1")
        }
    }

    /**
     * Resolves the discovery base URL, then requests the pairing URL with a bearer token and no
     * Content-Type. If the URL resolves to null, only onServiceDiscoveryFailed runs and the
     * Observable never emits.
     */
    fun getPairingUrl(
        iamAccessToken: String,
        onServiceDiscoveryFailed: () -> Unit,
    ): Observable<ConnectIotPairingUrlResponse> =
        Observable.create { emitter ->
            getUrlsFromServiceDiscovery(DISCOVERY_SERVICE_ID) { discoveryUrl ->
                discoveryUrl?.let {
                    connectIotPairingUrlResponseCall =
                        getIamTokenExchangeInterface(discoveryUrl).getPairingUrl(getDefaultHeaders("Bearer $iamAccessToken", false))
                    connectIotPairingUrlResponseCall?.enqueue(getConnectIotPairingUrlResponseCallBack(emitter))
                } ?: onServiceDiscoveryFailed()
            }
        }

    /**
     * Needs two discovery lookups in sequence, the IAM base URL and then the redirect URI. A
     * failure of either calls onServiceDiscoveryFailed and leaves the Observable without any
     * emission.
     */
    fun fetchIAMAuthorizationToken(onServiceDiscoveryFailed: () -> Unit): Observable<IamTokenResponse> =
        Observable.create { emitter ->
            getUrlsFromServiceDiscovery(IAM_SERVICE_ID) { iamUrl ->
                iamUrl?.let {
                    getUrlsFromServiceDiscovery(IAM_REDIRECT_SERVICE_ID) { iamRedirectUrl ->
                        iamRedirectUrl?.let {
                            // The body carries the id token, the country "provider" value, the
                            // redirect URI and true. The Authorization header is the country
                            // "headerId" value, not a bearer token. The !! means a missing config
                            // key throws inside the create block.
                            iamTokenResponseCall = getIamTokenExchangeInterface(iamUrl).requestIAMAccessToken(IAMModel(
                                coCoManager.plfPim.idToken,
                                DartUtils.getCountryConfigValue("provider")!!,
                                iamRedirectUrl,
                                true
                            ),
                                getDefaultHeaders(
                                    DartUtils.getCountryConfigValue(
                                        "headerId"
                                    )!!
                                )
                            )
                            iamTokenResponseCall?.enqueue(getIamResponseCallBack(emitter))
                        } ?: onServiceDiscoveryFailed()
                    }
                } ?: onServiceDiscoveryFailed()
            }
        }

    /**
     * Identical flow to fetchIAMAuthorizationToken; the only difference is the false flag in
     * IAMModel.
     */
    fun fetchIAMAccessToken(onServiceDiscoveryFailed: () -> Unit): Observable<IamTokenResponse> =
        Observable.create { emitter ->
            getUrlsFromServiceDiscovery(IAM_SERVICE_ID) { iamUrl ->
                iamUrl?.let {
                    getUrlsFromServiceDiscovery(IAM_REDIRECT_SERVICE_ID) { iamRedirectUrl ->
                        iamRedirectUrl?.let {
                            iamTokenResponseCall = getIamTokenExchangeInterface(iamUrl).requestIAMAccessToken(IAMModel(
                                coCoManager.plfPim.idToken,
                                DartUtils.getCountryConfigValue("provider")!!,
                                iamRedirectUrl,
                                false
                            ),
                                getDefaultHeaders(
                                    DartUtils.getCountryConfigValue(
                                        "headerId"
                                    )!!
                                )
                            )
                            iamTokenResponseCall?.enqueue(getIamResponseCallBack(emitter))
                        } ?: onServiceDiscoveryFailed()
                    }
                } ?: onServiceDiscoveryFailed()
            }
        }

    /**
     * The headers are built once, before Observable.create, so every subscription to the returned
     * Observable shares this one map.
     */
    fun enableSkill(
        amazonAuthorizationCode: String, alexaRedirectUri: String,
        iamAccessToken: String, iamAuthorizationToken: String,
        onServiceDiscoveryFailed: () -> Unit,
    ): Observable<SkillResponse> {
        val headers = getDefaultHeaders("Bearer $iamAccessToken")
        // Each skill endpoint in this class adds the same Tenant-Id header.
        headers[TENANT_ID] = ZALVORIA_TENANT_ID
        // Needs the Alexa skill URL and then the IAM redirect URI; the skill id and stage come
        // from country config and must be present.
        return Observable.create { emitter ->
            getUrlsFromServiceDiscovery(ALEXA_SKILL_SERVICE_ID) { alexaUrl ->
                alexaUrl?.let {
                    getUrlsFromServiceDiscovery(IAM_REDIRECT_SERVICE_ID) { iamRedirectUrl ->
                        iamRedirectUrl?.let {
                            skillResponseCall = getIamTokenExchangeInterface(alexaUrl).enableSkill(
                                DartUtils.getCountryConfigValue("skillId")!!,
                                AlexaSkillEnableBody(
                                    DartUtils.getCountryConfigValue("skillStage")!!,
                                    amazonAuthorizationCode,
                                    alexaRedirectUri,
                                    iamAuthorizationToken,
                                    iamRedirectUrl
                                ), headers
                            )
                            skillResponseCall?.enqueue(getSkillResponseCallBack(emitter))
                        } ?: onServiceDiscoveryFailed()
                    }
                } ?: onServiceDiscoveryFailed()
            }
        }
    }

    /**
     * After a cancel, Retrofit still calls onFailure, but every callback checks isCanceled first,
     * so subscribers receive nothing.
     */
    fun cancelRequest() {
        PririrenLog.d("DART", " cancel the retrofit calls")
        iamTokenResponseCall?.cancel()
        skillResponseCall?.cancel()
        connectIotHsdpResponseCall?.cancel()
        connectIotPairingUrlResponseCall?.cancel()
        this.connectIotUpdateDeviceResponseCall?.cancel()
        this.disableResponseCall?.cancel()
        deleteConnectIotDeviceResponseBody?.cancel()
    }

    /**
     * The access token is passed to requestHSDPID as its own argument, while Authorization again
     * comes from the country "headerId" value and Content-Type is left out.
     */
    fun fetchHSDPID(
        accessToken: String,
        onServiceDiscoveryFailed: () -> Unit,
    ): Observable<ConnectIotHsdpResponse> =
        Observable.create { emitter ->
            getUrlsFromServiceDiscovery(IAM_SERVICE_ID) { iamUrl ->
                iamUrl?.let {
                    connectIotHsdpResponseCall =
                        getIamTokenExchangeInterface(iamUrl).requestHSDPID(
                            accessToken,
                            getDefaultHeaders(DartUtils.getCountryConfigValue("headerId")!!, false)
                        )
                    connectIotHsdpResponseCall?.enqueue(getConnectIotHsdpResponseCallBack(emitter))
                } ?: onServiceDiscoveryFailed()
            }
        }

    /**
     * Reuses the skill callback and the skillResponseCall field, so a status check replaces a
     * pending enableSkill call in cancelRequest's reach.
     */
    fun getSkillStatus(iamAccessToken: String, onServiceDiscoveryFailed: () -> Unit): Observable<SkillResponse> {
        val headers = getDefaultHeaders("Bearer $iamAccessToken")
        headers[TENANT_ID] = ZALVORIA_TENANT_ID
        return Observable.create { skillStatus ->
            getUrlsFromServiceDiscovery(ALEXA_SKILL_SERVICE_ID) { alexaUrl ->
                alexaUrl?.let {
                    skillResponseCall = getIamTokenExchangeInterface(alexaUrl).getSkillStatus(
                        DartUtils.getCountryConfigValue("skillId")!!,
                        headers
                    )
                    skillResponseCall?.enqueue(getSkillResponseCallBack(skillStatus))
                } ?: onServiceDiscoveryFailed()
            }
        }
    }

    /**
     * Emits 204 or 404 on success, as decided by getDisableResponseCallBack.
     */
    fun disableSkill(iamAccessToken: String, onServiceDiscoveryFailed: () -> Unit): Observable<Int?> {
        val headers = getDefaultHeaders("Bearer $iamAccessToken")
        headers[TENANT_ID] = ZALVORIA_TENANT_ID
        return Observable.create { skillStatus ->
            getUrlsFromServiceDiscovery(ALEXA_SKILL_SERVICE_ID) { alexaUrl ->
                alexaUrl?.let {
                    disableResponseCall = getIamTokenExchangeInterface(alexaUrl).disableSkill(
                        DartUtils.getCountryConfigValue("skillId")!!,
                        headers
                    )
                    disableResponseCall?.enqueue(getDisableResponseCallBack(skillStatus))
                } ?: onServiceDiscoveryFailed()
            }
        }
    }

    /**
     * Delegates to ProductConfigUtils.getProductUrl with null as the third argument. Every caller
     * treats a null URL passed to onUrlFetched as a discovery failure.
     */
    internal fun getUrlsFromServiceDiscovery(
        serviceId: String, onUrlFetched: (String?) -> Unit,
    ) {
        ProductConfigUtils.getProductUrl(serviceId,
            { onUrlFetched(it) },
            null
        )
    }


    /**
     * Skips discovery and uses pairingUrl directly as the base URL; the pairing model is posted
     * with a JSON Content-Type.
     */
    fun updateDeviceInfo(
        pairingUrl: String,
        accessToken: String,
        pairingModel: PairingModel,
    ): Observable<ConnectIotUpdateDeviceResponse> =
        Observable.create { emitter ->
            this.connectIotUpdateDeviceResponseCall =
                getIamTokenExchangeInterface(pairingUrl).postUpdateDeviceInfo(pairingModel,
                    getDefaultHeaders("Bearer $accessToken", true))
            // The callback returned here maps a 409 response to a "conflict" value instead of an
            // error.
            connectIotUpdateDeviceResponseCall?.enqueue(getConnectIotUpdateDeviceResponseCallback(
                emitter))
        }


    /**
     * Uses pairingUrl as the base and writes connectIotPairingUrlResponseCall, the same field that
     * getPairingUrl uses.
     */
    fun getUpdatedDeviceInfo(
        pairingUrl: String,
        accessToken: String,
    ): Observable<ConnectIotPairingUrlResponse> =
        Observable.create { emitter ->
            this.connectIotPairingUrlResponseCall =
                getIamTokenExchangeInterface(pairingUrl).getUpdateDeviceInfo(getDefaultHeaders("Bearer $accessToken", true))
            connectIotPairingUrlResponseCall?.enqueue(getConnectIotPairingUrlResponseCallBack(emitter))
        }

    /**
     * Deletes the device relationship identified by relationShipId on the pairing host.
     */
    fun deleteDeviceInfo(
        pairingUrl: String,
        accessToken: String,
        relationShipId: String?,
    ): Observable<Int> =
        Observable.create { emitter ->
            deleteConnectIotDeviceResponseBody = relationShipId?.let {
                // If relationShipId is null, the field is set to null and no request is enqueued,
                // so the Observable never emits.
                getIamTokenExchangeInterface(pairingUrl).deleteDeviceInfo(getDefaultHeaders("Bearer $accessToken", true),
                    it)
            }
            deleteConnectIotDeviceResponseBody?.enqueue(getDeleteDeviceCallBack(emitter))
        }

    /**
     * Header names plus the product-config keys passed to getUrlsFromServiceDiscovery to find each
     * service's base URL.
     */
    companion object {
        private const val HEADER_CONTENT_TYPE = "Content-Type"
        private const val HEADER_CONTENT_TYPE_VALUE = "application/json"
        private const val HEADER_AUTHORIZATION = "Authorization"
        private const val HEADER_API_VERSION = "api-version"

        /**
         * Resolves the host used by getPairingUrl.
         */
        private const val DISCOVERY_SERVICE_ID = "discovery.base.url"
        /**
         * Resolves the host used by enableSkill, getSkillStatus and disableSkill.
         */
        private const val ALEXA_SKILL_SERVICE_ID = "alexa.service.url"
        private const val IAM_SERVICE_ID = "iam.base.url"
        /**
         * The value for this key is sent as the redirect URI in both IAM token requests and in the
         * skill-enable body.
         */
        private const val IAM_REDIRECT_SERVICE_ID = "iam.redirect.uri"

        /**
         * Sent as the Tenant-Id header value on every skill request.
         */
        private const val ZALVORIA_TENANT_ID = "zalvoria"
        private const val TENANT_ID = "Tenant-Id"
    }
}
