/*
 * Tracks whether the user still needs insurance validation, using a stored VALIDATE_USER flag and
 * a stored validated insurance ID. checkIsUserValid returns true at once when an ID is stored.
 * Otherwise it checks the offline insurance against insurance moments from DataCoreManager and
 * clears the flag based on the result. validateUser fetches payer status, stores the insurance and
 * consent through InsuranceManager, then records the ID and clears the flag.
 * setValidationIdExpired later checks moments again and reports that stored ID as "Expired" to the
 * payers API.
 */
package com.philips.cdp.ohc.pririren.backend.communication.onvz

import app.analytics3.AnalyticsSender
import android.content.Context
import com.google.gson.Gson
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.MomentResponse
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Moments
import com.philips.cdp.ohc.pririren.payers.PayersResponse
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.utility.datamodel.model.insurance.Insurance
import com.philips.cdp.ohc.utility.helper.PreferenceStorage
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import com.philips.platform.pif.chi.datamodel.ConsentStates
import insurance.InsuranceValidator
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.CompositeDisposable

class PayersValidationHandler(
    var context: Context, val sharedPreferencesHelper: SharedPreferencesHelper,
    val dataCoreManager: DataCoreManager,
    private val insuranceManager: InsuranceManager,
    private val payersApiRequest: PayersApiRequest
) {
    /**
     * Same storage the companion reaches through SharedPreferencesHelper.getInstance, so both
     * sides see the same VALIDATE_USER key.
     */
    private val preferenceStorage: PreferenceStorage =
        sharedPreferencesHelper.getPreferenceStorage()
    /**
     * Holds the subscription from setValidationIdExpired. Once disposeDisposables runs, RxJava
     * disposes anything added later right away.
     */
    private val disposable: CompositeDisposable = CompositeDisposable()


    companion object {

        const val VALIDATE_USER: String = "validateUser"
        const val VALIDATED_USER_ID: String = "validatedUserId"
        const val TAG = "PayersValidationHandler"


        private fun getPrefStorage(context: Context): PreferenceStorage {
            val sharedPreferencesHelper =
                SharedPreferencesHelper.getInstance(context)
            return sharedPreferencesHelper.getPreferenceStorage()
        }

        // Reads false when the flag was never set or was removed by disableValidation.
        fun isRequiredValidation(context: Context): Boolean {
            return getPrefStorage(context).getBoolean(VALIDATE_USER, false)
        }

        fun setValidationRequired(context: Context) {
            getPrefStorage(context).putBoolean(VALIDATE_USER, true)
        }
    }


    /**
     * Moments are queried only with a non-null insurance and a logged-in token. The emitted
     * Boolean is the moment check result passed through unchanged; doOnNext only updates the flag.
     */
    private fun checkIsUserValidFromInsurance(insurance: Insurance?): Observable<Boolean> {
        PririrenLog.v(TAG, "checkIsUserValidFromFromInsurance:..")
        return if (insurance != null && PririrenUtils.isUserLoggedInWithToken()) {
            isExistingInsurance(insurance).toObservable()
                .doOnNext { aBoolean: Boolean ->
                    val isValidUser = aBoolean != true && insurance.insuranceId == null
                    PririrenLog.v(
                        TAG,
                        "checkIsUserValid : $isValidUser "
                    )
                    disableValidation(!isValidUser)
                }
        } else {
            // Offline or without insurance, the result is just whether an insurance ID is present.
            // A null insurance gives false and leaves the flag in place.
            disableValidation(insurance?.insuranceId != null)
            Observable.just(insurance?.insuranceId != null)
        }

    }

    /**
     * Only ever removes the flag; passing false changes nothing.
     */
    fun disableValidation(isValidUser: Boolean) {
        if (isValidUser) {
            preferenceStorage.remove(VALIDATE_USER)
        }
    }


    /**
     * Returns null unless both provider and ID are non-empty. The first property becomes
     * subGroup1, and a second one, if present, becomes subGroup2; with a single property subGroup2
     * stays null.
     */
    private fun extractDetailsFromResponse(response: PayersResponse?): Insurance? {

        if (response == null || response.insuranceProvider.isNullOrEmpty() || response.insuranceId.isNullOrEmpty()) {
            return null
        } else {

            val insurance = Insurance()
            insurance.insuranceId = (response.insuranceId)
            insurance.insuranceName = (response.insuranceProvider)
            insurance.programCode = (response.programCode)
            if (!response.properties.isNullOrEmpty()) {
                insurance.subGroup1 = (response.properties!![0].value)
                insurance.subGroup2 = (response.properties!!.getOrNull(1)?.value)
            }
            return insurance
        }
    }


    /**
     * True as soon as any one moment matches; an empty moment list gives false.
     */
    fun isInsuranceIdExists(insurance: Insurance, obj: MomentResponse): Boolean {
        val moments = obj.moments
        for (moment in moments) {
            if (hasValidInsuranceId(moment, insurance)) {
                return true
            }
        }
        return false
    }

    /**
     * All three checks must hold within the details of one moment, in any order. The "id" detail
     * only has to be non-null and is not compared with the insurance ID. Company is compared
     * ignoring case; programCode is compared exactly, so null matches null.
     */
    private fun hasValidInsuranceId(moment: Moments, insurance: Insurance): Boolean {
        var hasValidCompany = false
        var hasValidIdCode = false
        var hasValidProgramCode = false
        for (detail in moment.details.orEmpty()) {
            if (detail.type == "company" && detail.value.equals(
                    insurance.insuranceName,
                    ignoreCase = true
                )
            ) {
                hasValidCompany = true
            }
            if ((detail.type == "id") && detail.value != null) {
                hasValidIdCode = true
            }
            if (detail.type == "programCode" && detail.value == insurance.programCode) {
                hasValidProgramCode = true
            }
        }
        return hasValidIdCode && hasValidCompany && hasValidProgramCode
    }


    /**
     * Emits only when the HTTP listener responds. A non-200 status, an empty body or a parse
     * failure all become an error reading "no moment".
     */
    private fun isExistingInsurance(insurance: Insurance): Single<Boolean> {
        return Single.create { singleEmitter: SingleEmitter<Boolean> ->
            dataCoreManager.sendInsuranceMoment(object : HttpResponseListener(null) {
                override fun onResponse(statusCode: Int, response: String) {
                    if (statusCode == 200 && response.isNotEmpty()) {
                        try {
                            val gson = Gson()
                            val momentResponse =
                                gson.fromJson(response, MomentResponse::class.java)
                            val moments = momentResponse.moments
                            val isInsuranceExists =
                                if (moments.size == 0) null else isInsuranceIdExists(
                                    insurance,
                                    momentResponse
                                )
                            singleEmitter.onSuccess(
                                isInsuranceExists == true
                            )
                        } catch (e: Exception) {
                            singleEmitter.onError(Exception("no moment"))
                        }
                    } else {
                        singleEmitter.onError(Exception("no moment"))
                    }
                }
            })
        }
    }


    /**
     * Sends the "Expired" status for this insurance. VALIDATED_USER_ID is removed only when the
     * request emits, so on failure the stored ID stays and an analytics error action is sent. It
     * uses its own local CompositeDisposable, disposed in both callbacks.
     */
    private fun setUserValidated(insurance: Insurance?) {
        PririrenLog.d(TAG, " setUserValidate : ${insurance?.insuranceId} ")
        val disposable = CompositeDisposable()
        val body = PayersApiRequest.StatusBody("Expired")
        val cancelableRequest = payersApiRequest.setUserStatus(insurance, body)
            .doOnNext {
                preferenceStorage.remove(VALIDATED_USER_ID)
            }
            ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            ?.subscribe({
                PririrenLog.d(TAG, "setUserValidated: user validated successfully ")
                disposable.dispose()

            }, {
                PririrenLog.d(TAG, "setUserValidated: user validated failed  ")
                AnalyticsSender.sendAction(
                    "sendData",
                    "error",
                    "Participant acknowledgement failure"
                )
                disposable.dispose()

            })
        if (cancelableRequest != null) {
            disposable.add(cancelableRequest)
        }

    }

    /**
     * A stored validated ID short-circuits to true and clears the flag, with no network call.
     */
    fun checkIsUserValid(): Observable<Boolean> {
        val offlineParams = InsuranceValidator.getOfflineParams(context)
        val insurance = offlineParams?.insurance
        val insuranceId = preferenceStorage.getString(VALIDATED_USER_ID, null)
        PririrenLog.v(TAG, "checkIsUserValid: $insuranceId")
        return if (insuranceId == null) {
            checkIsUserValidFromInsurance(insurance)
        } else {
            disableValidation(true)
            Observable.just(true)
        }
    }

    fun disposeDisposables() {
        disposable.dispose()
    }

    /**
     * Copies the stored validated ID into the offline insurance and runs only when that ID exists.
     */
    fun setValidationIdExpired() {
        val offlineParams = InsuranceValidator.getOfflineParams(context)
        val insurance = offlineParams?.insurance
        insurance?.insuranceId = preferenceStorage.getString(VALIDATED_USER_ID, null)
        PririrenLog.d(TAG, " setValidationIdExpired : ${insurance?.insuranceName} ")
        if (insurance != null && insurance.insuranceId != null) {
            disposable.add(isExistingInsurance(
                insurance
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe({
                    setUserValidated(insurance)
                    // clear() drops every subscription in the shared composite, not just this one.
                    disposable.clear()
                }) { disposable.clear() })
        }
    }

    /**
     * Returns null when there is no offline insurance. The request uses the passed ID, not the one
     * stored offline.
     */
    fun validateUser(insuranceId: String): Observable<Insurance>? {
        val offlineParams = InsuranceValidator.getOfflineParams(context)
        val insurance = offlineParams?.insurance
        insurance?.insuranceId = insuranceId
        PririrenLog.d(TAG, "validateUser :  insurance_id ${insurance?.insuranceId} ")
        return insurance?.let { insurance ->
            payersApiRequest.getUserStatus(
                insurance
            ).flatMap { payersResponse: PayersResponse ->
                PririrenLog.v(TAG, "validateUser : baseUrl  $payersResponse")
                // Consent counts as active only when the first offline consent state equals the
                // ordinal of ConsentStates.active. A null consent list gives false.
                insuranceManager.storeInsuranceAndUpdateConsent(
                    extractDetailsFromResponse(payersResponse),
                    (offlineParams?.consentState?.get(
                        0
                    ) == ConsentStates.active.ordinal
                            )
                )
            }?.doOnNext { response: Insurance? ->
                PririrenLog.d(TAG, "validateUser :  success ")
                // Reached only after the insurance is stored. The flag is cleared and the ID saved
                // so later checkIsUserValid calls return true.
                preferenceStorage.remove(VALIDATE_USER)
                preferenceStorage.putString(VALIDATED_USER_ID, insuranceId)
            }
        }
    }

}
