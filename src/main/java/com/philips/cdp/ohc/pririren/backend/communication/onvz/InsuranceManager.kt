/*
 * Loads, stores and updates an Insurance record through the task handler's insurance container
 * helper, wrapping its callback-based calls in RxJava Singles. loadInsurance reads an Insurance
 * parcel from an intent, keeps it in the insurance field and looks up the stored record with the
 * same name and id. storeInsuranceAndUpdateConsent first stamps program code, consent fields and
 * profile id onto the given object, then updates the stored match or falls back to inserting it.
 * Each lookup, update and insert requires a non-null name and id, and fails with INVALID_OBJECT
 * otherwise.
 */
package com.philips.cdp.ohc.pririren.backend.communication.onvz

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import com.philips.cdp.ohc.pririren.payers.PayersConfig
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.CallerDataCallback
import com.philips.cdp.ohc.utility.datamodel.model.insurance.Insurance
import com.philips.cdp.ohc.utility.log.PririrenLog
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.util.Calendar

class InsuranceManager(val context: Context?) {

    /**
     * Holds whatever loadInsurance last read, including null when the intent had no usable parcel;
     * each call overwrites it.
     */
    var insurance: Insurance? = null

    companion object {
        const val INVALID_OBJECT = "invalid object"
        const val TAG = "InsuranceManager"
    }

    /**
     * On API 33 and later the typed getter filters by class; before that the untyped parcel is
     * checked with is, so a parcel of another type yields null rather than a cast error.
     */
    private fun extractDetailsFromDeepLink(intent: Intent?): Insurance? {
        if (intent == null) return null
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("insurance", Insurance::class.java)
        } else {
            val insurance = intent.getParcelableExtra<Parcelable>("insurance")
            if (insurance is Insurance) insurance else null
        }
    }

    /**
     * The returned Single emits the stored record found for the intent's name and id, not the
     * parceled object itself, and fails if nothing matches.
     */
    fun loadInsurance(intent: Intent?): Single<Insurance> {
        insurance = extractDetailsFromDeepLink(intent)
        PririrenLog.d(TAG, "loadInsurance " + insurance?.insuranceName + " " + insurance?.insuranceId)
        return getInsuranceByNameId(insurance)
    }

    /**
     * Only year, month and day are set, so the time of day comes from the moment of the call.
     */
    private fun getConsentEndDate(): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, 2018)
        calendar.set(Calendar.MONTH, Calendar.DECEMBER)
        calendar.set(Calendar.DAY_OF_MONTH, 31)
        return calendar.timeInMillis
    }

    private fun isValidInsurance(insurance: Insurance?) =
        insurance?.insuranceName != null && insurance.insuranceId != null

    /**
     * Nothing runs until subscription. A non-empty result list emits its first element; a null or
     * empty list fails with "no data", which storeInsurance takes as the cue to insert.
     */
    private fun getInsuranceByNameId(insurance: Insurance?) =
        Single.create { singleSubscriber: SingleEmitter<Insurance> ->
            if (!isValidInsurance(insurance)) {
                singleSubscriber.onError(Exception(INVALID_OBJECT))
                return@create
            }
            UtilityAppContext.getTaskHandler().insuranceContainerHelper
                .getInsuranceForNameId(
                    CallerDataCallback { _, result ->
                        if (result != null && (result as ArrayList<*>).isNotEmpty()) {
                            singleSubscriber.onSuccess(result[0] as Insurance)
                        } else {
                            singleSubscriber.onError(Exception("no data"))
                        }
                    }, context?.contentResolver,
                    insurance?.insuranceName, insurance?.insuranceId
                )
        }

    /**
     * Sets the cached profile's id, when there is one, then emits the object it was given once the
     * store callback fires, whatever the response data holds.
     */
    private fun createInsurance(insurance: Insurance?): Single<Insurance> {
        PririrenLog.v(TAG, "createInsurance " + insurance?.insuranceName + " " + insurance?.insuranceId)
        return Single.create { singleSubscriber: SingleEmitter<Insurance> ->
            if (!isValidInsurance(insurance)) {
                PririrenLog.v(TAG, "createInsurance not a valid insurance")
                singleSubscriber.onError(Exception(INVALID_OBJECT))
                return@create
            }
            PririrenLog.v(TAG, "createInsurance  valid insurance")
            val profile = context?.let {
                AppServices.getCache(it).profile
            }
            PririrenLog.v(TAG, "createInsurance  valid insurance profile id " + profile?.id)
            PririrenLog.v(TAG, "createInsurance " + profile?.id)
            profile?.let {
                insurance?.setProfileId(it.id)
            }
            UtilityAppContext.getTaskHandler().insuranceContainerHelper
                .storeInsurance(
                    insurance, CallerDataCallback { _, pResponseData ->
                        PririrenLog.i("Insurance", "Inserted :: $pResponseData")
                        singleSubscriber.onSuccess(insurance!!)
                    }, context?.contentResolver
                )
        }
    }

    /**
     * Mutates the passed object in place before storing; with null the stamping is skipped and
     * both the lookup and the fallback insert fail validation.
     */
    fun storeInsuranceAndUpdateConsent(insurance: Insurance?, isConsentGiven: Boolean): Observable<Insurance> {
        PririrenLog.d(TAG, "storeInsuranceAndUpdateConsent " + insurance?.insuranceName + " " + insurance?.insuranceId)

        insurance?.let {
            updateProgramCode(it)
            updateConsentDetails(it, isConsentGiven)
        }
        return storeInsurance(insurance)
    }

    /**
     * consentStart is filled only while it is still 0, whereas consentEdited and consentEnd are
     * rewritten on every call.
     */
    private fun updateConsentDetails(insurance: Insurance, isConsentGiven: Boolean): Insurance {
        insurance.consent = if (isConsentGiven) 1 else 0
        insurance.consentEdited = System.currentTimeMillis()
        insurance.consentStart = if (insurance.consentStart == 0L) System.currentTimeMillis() else insurance.consentStart
        insurance.consentEnd = getConsentEndDate()
        val profile = context?.let { AppServices.getCache(it).profile }
        profile?.let {
            insurance.profileId = it.id
        }
        return insurance
    }

    // Updates the matching stored insurance; on any error falls back to creating it.
    private fun storeInsurance(insurance: Insurance?): Observable<Insurance> {
        PririrenLog.d(TAG, "StoreInsurance : " + insurance?.insuranceName + " " + insurance?.programCode)
        // createInsurance is called here, so its log line appears on every store, but its body
        // runs only after the lookup or the update errors.
        return getInsuranceByNameId(insurance).toObservable()
            .flatMap { updateInsurance(it).toObservable() }
            .onErrorResumeNext(createInsurance(insurance).toObservable())
    }

    /**
     * Emits the same object once updateConsentEdit calls back; the callback's result is ignored.
     */
    private fun updateInsurance(insurance: Insurance) =
        Single.create { singleSubscriber: SingleEmitter<Insurance> ->
            if (!isValidInsurance(insurance)) {
                singleSubscriber.onError(Exception(INVALID_OBJECT))
                return@create
            }
            UtilityAppContext.getTaskHandler().insuranceContainerHelper
                .updateConsentEdit(
                    CallerDataCallback { _, _ ->
                        singleSubscriber.onSuccess(insurance)
                        PririrenLog.d(TAG, "updateInsurance : success" + insurance.insuranceName + " " + insurance.programCode)
                    }, context?.contentResolver, insurance
                )
        }

    /**
     * Does nothing when no payer configuration is enabled. The company name replaces only an empty
     * insuranceName; a null name stays null.
     */
    private fun updateProgramCode(insurance: Insurance?) {
        val enabledConfiguration = PayersConfig.enabledConfiguration
        PririrenLog.v(TAG, "Insurance updating programCode " + enabledConfiguration?.programCode + "   ")
        enabledConfiguration?.let {
            PririrenLog.v(TAG, "Insurance updating companyName " + it.companyName + "   ")
            insurance?.programCode = it.programCode
            if (insurance?.insuranceName?.isEmpty() == true)
                insurance?.insuranceName = it.companyName
        }
    }
}
