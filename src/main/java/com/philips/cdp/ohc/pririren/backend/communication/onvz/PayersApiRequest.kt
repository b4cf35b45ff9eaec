/*
 * Reads and updates a user's status with an insurance backend through Retrofit, with each call
 * wrapped in an RxJava Observable. Every request first looks up the service URL from product
 * configuration, then builds a Retrofit interface and sends headers with the insurance name,
 * program code, bearer token and user id. If a request fails, retryWhen passes the error to
 * retryRefreshToken. That allows one token refresh on HTTP 401 and then resubscribes, while other
 * errors and any second failure end the stream. A null insurance or body fails at once.
 */
package com.philips.cdp.ohc.pririren.backend.communication.onvz

import auth.AccessTokenCallback
import com.google.gson.annotations.Expose
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.coco.plf.getErrorCode
import com.philips.cdp.ohc.pririren.dependancy.Module
import com.philips.cdp.ohc.pririren.payers.PayersResponse
import com.philips.cdp.ohc.pririren.productconfigutil.ProductConfigUtils
import com.philips.cdp.ohc.utility.datamodel.model.insurance.Insurance
import com.philips.cdp.ohc.utility.log.PririrenLog
import com.philips.platform.authsatk.AuthSatkException
import io.reactivex.Observable
import java.net.HttpURLConnection
import com.philips.cdp.ohc.pririren.backend.communication.auroracloud.retrofit.APIClient
import okhttp3.ResponseBody
import org.apache.commons.lang3.mutable.MutableInt
import retrofit2.HttpException

class PayersApiRequest(private val dataCoreManager: DataCoreManager) {

    companion object {
        /**
         * Message of the error returned when insurance or body is null, before any lookup or
         * network call starts.
         */
        private const val INVALID_REQUEST_ERROR = "invalid request"
        private const val TAG = "PayersApiRequest"
        /**
         * retryRefreshToken compares the shared counter with this value: the first error moves it
         * from 0 to 1 and may trigger a refresh, and any later error sees 1 and is passed on.
         */
        private const val MAX_RETRIES = 1
        private const val API_VERSION = "1"
    }

    data class StatusBody(@Expose val status: String)

    private fun coCoManager(): CoCoManager {
        return Module.dependencies.coCoManager
    }

    private fun getBaseUrl(): Observable<String> {
        // Each subscription asks ProductConfigUtils again for the insurance.backend URL; a null
        // result becomes an error with "No Service url".
        return Observable.create<String> { emitter ->
            ProductConfigUtils.getProductUrl("insurance.backend",
                    { result: String? ->
                        result?.let {
                            emitter.onNext(result)
                        } ?: emitter.onError(Throwable("No Service url"))
                    }, null)
        }
    }

    /**
     * Built anew for every request, so a request resubscribed after a token refresh carries the
     * fresh access token and user id.
     */
    internal fun getHeaders(insurance: Insurance): Map<String, String> {
        val headers = HashMap<String, String>()
        headers["insurance-provider"] = insurance.insuranceName
        headers["Program-Code"] = insurance.programCode
        headers["Authorization"] = "Bearer ${coCoManager().plfAuthSatk.accessToken}"
        headers["api-version"] = API_VERSION
        headers["userId"] = coCoManager().plfAuthSatk.userId
        headers["Content-Type"] = "application/json; charset=UTF-8"
        return headers
    }

    internal fun getRequest(baseUrl: String): PayersApiInterface =
        APIClient()
            .getRetrofitInstance(baseUrl)
            .create(PayersApiInterface::class.java)

    /**
     * Resolves the base URL, then sends the GET for the insurance id; a retry resubscribes this
     * whole chain, including the URL lookup.
     */
    private fun getUserStatusResponse(insurance: Insurance): Observable<PayersResponse> =
            getBaseUrl().flatMap { baseUrl ->
                PririrenLog.v(TAG, "getUserStatusResponse : baseUrl " + " $baseUrl")
                getRequest(baseUrl).getRequest(insurance.insuranceId, getHeaders(insurance))
            }

    /**
     * Only an HttpException with code 401 leads to a token refresh, which emits true on success so
     * retryWhen resubscribes; every other error is re-emitted and ends the stream.
     */
    private fun refreshAccessToken(throwable: Throwable): Observable<Boolean> {

        PririrenLog.v(TAG, "refreshAccessToken : ... ")
        return Observable.create { emitter ->

            when (throwable) {
                is HttpException -> {
                    when (throwable.code()) {
                        HttpURLConnection.HTTP_UNAUTHORIZED -> {
                            PririrenLog.v(TAG, "refreshAccessToken : responseCode " + throwable.code() + " ")
                            dataCoreManager.refreshTokenWithHardFlag(object : AccessTokenCallback {
                                override fun onError(authSatkException: AuthSatkException) {
                                    PririrenLog.v(TAG, "refreshAccessToken : ... refreshSessionFailed ")
                                    emitter.onError(
                                            Exception(when (authSatkException.getErrorCode()) {
                                                // Refresh error code 1151 becomes an Exception with
                                                // message "error_user_logged_out"; other codes keep
                                                // the AuthSatkException message.
                                                1151 -> "error_user_logged_out"
                                                else -> authSatkException.message
                                            })
                                    )
                                }

                                override fun onSuccess() {
                                    PririrenLog.v(TAG, "refreshAccessToken : ... refreshSessionSuccess ")
                                    emitter.onNext(true)
                                }
                            }, true, TAG)
                            // Leaves the lambda so the onError below is not also called; the
                            // result arrives later through the callback.
                            return@create
                        }
                    }
                    emitter.onError(throwable)
                }
                else -> emitter.onError(throwable)
            }
        }
    }

    // Refreshes the token once; after that the original error is passed on.
    internal fun retryRefreshToken(retryCount: MutableInt, throwable: Throwable): Observable<Boolean> =
            if (retryCount.value != MAX_RETRIES) {
                // Set before refreshing, so a failed or non-401 first attempt still uses up the
                // single retry.
                retryCount.setValue(MAX_RETRIES)
                refreshAccessToken(throwable)
            } else {
                Observable.error(throwable)
            }


    private fun setUserStatusResponse(insurance: Insurance, body: StatusBody): Observable<ResponseBody> =
            getBaseUrl().flatMap { baseUrl ->
                PririrenLog.v(TAG, "setUserStatusResponse : body " + " $body")
                getRequest(baseUrl).putRequest(insurance.insuranceId, body, getHeaders(insurance))
            }

    fun getUserStatus(insurance: Insurance?): Observable<PayersResponse> {
        if (insurance == null) {
            return Observable.error(Throwable(INVALID_REQUEST_ERROR))
        } else {
            val retryCount = MutableInt(0)
            // A new counter for each call gives each call one refresh, shared by all
            // resubscriptions of this chain. Example: 401, refresh succeeds, GET retried, a second
            // 401 reaches the subscriber.
            return getUserStatusResponse(insurance).retryWhen { errorObservable -> errorObservable.flatMap { throwable -> retryRefreshToken(retryCount, throwable) } }
        }
    }


    fun setUserStatus(insurance: Insurance?, body: StatusBody?): Observable<ResponseBody> {
        // Either null argument fails fast with INVALID_REQUEST_ERROR; the body is checked only
        // once insurance is present.
        insurance ?: return Observable.error(Throwable(INVALID_REQUEST_ERROR))
        body ?: return Observable.error(Throwable(INVALID_REQUEST_ERROR))
        val retryCount = MutableInt(0)
        return setUserStatusResponse(insurance, body).retryWhen { errorObservable -> errorObservable.flatMap { throwable -> retryRefreshToken(retryCount, throwable) } }

    }
}
