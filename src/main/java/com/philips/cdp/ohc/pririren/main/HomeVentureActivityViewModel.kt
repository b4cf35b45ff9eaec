/*
 * Coordinates the home screen's background upkeep for insurance partners, consents and the dart
 * handle, keeping its progress as flags in the shared preferences helper. At construction it
 * registers an upload listener; when an upload starts, the listener expires the payer validation
 * id on the injected dispatcher. The screen calls onHandleConnect to start the partner
 * handle-connect work and the dental user sync off the main thread. It calls checkPostRegistration
 * to notify each partner once per stored id, and checkConsentsOnResume to reconcile consents.
 */
package com.philips.cdp.ohc.pririren.main

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.splash.ConsentFlowCallback
import app.splash.DdPostRegisterSender
import app.splash.DdUserIdentifier
import app.splash.DeltaDentalHandleConnectHelper
import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.amazondart.ui.helper.DartDisableSetUpHelper
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.backend.communication.UploadListener
import com.philips.cdp.ohc.pririren.backend.communication.onvz.PayersValidationHandler
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager
import com.philips.cdp.ohc.pririren.payers.PayersConfig
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import partner.PartnerHandleConnectCallback
import partner.PartnerRegisterCallback
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class HomeVentureActivityViewModel(
    private val applicationCache: ApplicationCache,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val dataCoreManager: DataCoreManager,
    consentManger: ZalvoriaConsentManager,
    private val payersValidationHandler: PayersValidationHandler,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val coCoManager: CoCoManager,
    private val dartDisableSetUpHelper: DartDisableSetUpHelper
) :
    BaseViewModel() {
    private val consentManager: ZalvoriaConsentManager = consentManger

    /**
     * Registration happens once per instance, so each new view model adds another listener to the
     * data core manager.
     */
    init {
        registerUploadListener()
    }

    private fun notifyDeltaDentalCo(onCoNotified: () -> Unit) {
        val ddPostRegisterSender =
            DdPostRegisterSender(createCoNotifier(onCoNotified), Handler(Looper.getMainLooper()))
        ddPostRegisterSender.start()
    }

    private fun startDeltaDentalRegistration(context: Context) {
        val deltaDentalInsuranceId =
            sharedPreferencesHelper.insurancePreference.deltaDentalInsuranceId
        // Runs only for a non-empty stored id whose handle-connect status is still false; a null
        // or blank id skips the partner entirely.
        if ((!deltaDentalInsuranceId.isNullOrEmpty())
            && (!sharedPreferencesHelper.insurancePreference.getDeltaDentalHCStatus(
                deltaDentalInsuranceId
            ))
        ) {
            val ddHandleConnectCallback =
                DeltaDentalHandleConnectHelper(Handler(Looper.getMainLooper()))
            ddHandleConnectCallback.sendHandleConnect(context)
        }
    }

    private fun checkDeltaDentalPostRegistration(onCoNotified: () -> Unit) {
        logI("HOME..VenturePresenter", "checkForDdPostRegistration")
        val deltaDentalInsuranceId =
            sharedPreferencesHelper.insurancePreference.deltaDentalInsuranceId
        // A stored value of 0 means the notification is still pending for this id. The callback
        // below sets it to 1, so later calls skip the partner. If notification never succeeds, the
        // flag stays 0 and the next call tries again.
        if (sharedPreferencesHelper.insurancePreference.getDeltaDentalNeedCoCall(
                deltaDentalInsuranceId
            ) == 0
        ) {
            notifyDeltaDentalCo(onCoNotified = {
                sharedPreferencesHelper.insurancePreference.setDeltaDentalNeedCoCall(
                    deltaDentalInsuranceId, 1
                )
                onCoNotified.invoke()
            })
        }
    }

    private fun startHenryScheinRegistration(context: Context) {
        val henryScheinId =
            sharedPreferencesHelper.insurancePreference.henryScheinId
        if ((!henryScheinId.isNullOrEmpty()) && (!sharedPreferencesHelper.insurancePreference.getHsHCStatus(
                henryScheinId
            ))
        ) {
            val hsHandleConnectCallback =
                PartnerHandleConnectCallback(Handler(Looper.getMainLooper()))
            hsHandleConnectCallback.sendHandleConnect(context)
        }
    }

    /**
     * Works like the dental check: it sends only while the stored flag for the id is 0, and sets
     * the flag to 1 before running the caller's callback.
     */
    private fun checkHenryScheinPostRegistration(onCoNotified: () -> Unit) {
        logI("HOME..VenturePresenter", "checkForHsPostRegistration")
        val henryScheinId =
            sharedPreferencesHelper.insurancePreference.henryScheinId
        if (sharedPreferencesHelper.insurancePreference.getHsNeedUserDetailsCall(
                henryScheinId
            ) == 0
        ) {
            notifyHenryScheinCo(onCoNotified = {
                sharedPreferencesHelper.insurancePreference.setHsNeedUserDetailsCall(
                    henryScheinId, 1
                )
                onCoNotified.invoke()
            })
        }
    }

    private fun notifyHenryScheinCo(onCoNotified: () -> Unit) {
        val hsRegisterCallback = PartnerRegisterCallback(
            createCoNotifier(onCoNotified),
            Handler(Looper.getMainLooper())
        )
        hsRegisterCallback.start()
    }

    /**
     * Only onDecline runs the callback, and with it the flag update wrapped around it. onProceed
     * just logs, so the pending flag is left unchanged.
     */
    private fun createCoNotifier(onCoNotified: () -> Unit): ConsentFlowCallback {
        return object : ConsentFlowCallback {
            override fun onDecline() {
                logI("HOME..VenturePresenter", "Success to notify  CO.")
                onCoNotified.invoke()
            }

            override fun onProceed() {
                logI("HOME..VenturePresenter", "Failed to notify  CO.")
            }
        }
    }

    private fun checkRegistrations(context: Context) {
        startHenryScheinRegistration(context)
        startDeltaDentalRegistration(context)
    }

    /**
     * Consent is rechecked only under fast consent or when the dart skill is enabled. A mismatch
     * is then reported only if the stored coaching consent is missing.
     */
    private fun checkCoachingConsent() {
        val refreshConsent: Boolean =
            PayersConfig.isFastConsent || sharedPreferencesHelper.dartPreference.isAmazonDartSkillEnabled
        if (refreshConsent) {
            if (!sharedPreferencesHelper.consentPreference.isCoachingConsentGiven) {
                consentManager.handleMismatchedConsent("coaching")
            }
        }
    }

    private fun checkOnvzConsent() {
        val onvzConsentState = sharedPreferencesHelper.consentPreference.onvzConsentState
        // Any stored state other than -1 is handed to the consent manager for reconciliation.
        if (onvzConsentState != -1) {
            consentManager.handleMismatchedConsent("onvz")
        }
    }

    fun checkDeltaDentalUserSync() {
        // Without a device in the application cache, no sync is attempted.
        if (applicationCache.device == null) {
            return
        }
        val ddConsentState =
            sharedPreferencesHelper.consentPreference.deltaDentalConsentState
        val userIdentifiedInCloud =
            sharedPreferencesHelper.insurancePreference.isDeltaDentalUserIdentifiedWithCloud
        logI(
            "HOME..VenturePresenter",
            "ddConsentState" + ddConsentState + ", userIdentifiedInCloud" + userIdentifiedInCloud
        )
        // The identifier starts only when a dental consent state is stored (not -1) and the user
        // is not yet marked as identified in the cloud. For example, state 1 with identified false
        // starts it, while state -1 or identified true skips it.
        if (ddConsentState != -1 && !userIdentifiedInCloud) {
            logI("HOME..VenturePresenter", "Delta Dental User checkForDdUserStateSynced.")
            val ddUserIdentifier =
                DdUserIdentifier(
                    dataCoreManager,
                    sharedPreferencesHelper,
                    Handler(Looper.getMainLooper())
                )
            ddUserIdentifier.start()
        }
    }

    /**
     * Both partners are checked independently, so onCoNotified can run twice, once per partner, in
     * one call.
     */
    fun checkPostRegistration(onCoNotified: () -> Unit) {
        checkDeltaDentalPostRegistration(onCoNotified)
        checkHenryScheinPostRegistration(onCoNotified)
    }

    /**
     * Passing viewModelScope ties the disable work to this view model's lifetime, so it is
     * cancelled when the view model is cleared.
     */
    fun initDartHandle() {
        dartDisableSetUpHelper.dartDisableSkill(
            viewModelScope,
            coCoManager,
            sharedPreferencesHelper.dartPreference.dartHandleModel
        )
    }

    fun checkConsentsOnResume() {
        checkOnvzConsent()
        checkCoachingConsent()
        // Clears the manager's callback after both checks, so a callback set before this call will
        // not fire afterwards.
        consentManager.postConsentCallback = null
    }

    fun disposeSubscriptions() {
        payersValidationHandler.disposeDisposables()
    }

    fun onHandleConnect(context: Context) {
        // Runs on the injected dispatcher, so the handle-connect requests and the sync check run
        // there and not on the caller's thread.
        viewModelScope.launch(coroutineDispatcher) {
            checkRegistrations(context)
            checkDeltaDentalUserSync()
        }
    }

    fun registerUploadListener() {
        dataCoreManager.registerUploadListener(object : UploadListener {
            override fun onUploadStopped() {
                logD("HOME..VenturePresenter", "Datacore upload failed")
            }

            override fun startUpload() {
                setInsuranceUserValidated()
            }
        })
    }

    fun setInsuranceUserValidated() {
        // Launched in viewModelScope, so the call is skipped if the view model is already cleared
        // when the upload starts.
        viewModelScope.launch(coroutineDispatcher) {
            payersValidationHandler.setValidationIdExpired()
        }
    }

    companion object
}
