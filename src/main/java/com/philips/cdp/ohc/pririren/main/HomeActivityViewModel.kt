/*
 * Runs the home screen's start-up work and exposes its progress as LiveData. Listeners on the CoCo
 * user-registration and consent states flip two flags. When consent init completes, they also
 * start the unsynced-data and device-locale uploads and stop model downloads. Construction first
 * registers these listeners and then, when online and logged in, runs a Dart pending-disable flow.
 * That flow restarts itself after an access-token refresh and hands over to manual connect setup
 * when product info must be updated. onCleared removes the listeners using the same TAG key they
 * were added with.
 */
package com.philips.cdp.ohc.pririren.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.NetworkConnectivityLiveData
import app.pytorch.MlDownloadService
import analytics2.AnalyticsHelper
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.pririren.BaseDartViewModel
import com.philips.cdp.ohc.pririren.ContentFulHelper
import com.philips.cdp.ohc.pririren.amazondart.ui.helper.DartDisablePendingSetUpHelper
import com.philips.cdp.ohc.pririren.amazondart.ui.helper.DartManualConnectSetUpHelper
import com.philips.cdp.ohc.pririren.amazondart.util.DartUtils
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.coco.CocoStatus
import com.philips.cdp.ohc.pririren.gdpr.ResetCallback
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager
import com.philips.cdp.ohc.pririren.main.presenters.DataCoreUploadPresenter
import com.philips.cdp.ohc.pririren.main.presenters.LocaleUploadPresenter
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Locale

class HomeActivityViewModel(
    private val dataCoreUploadPresenter: DataCoreUploadPresenter,
    private val localeUploadPresenter: LocaleUploadPresenter,
    private val zalvoriaConsentManger: ZalvoriaConsentManager,
    private val mlDownloadService: MlDownloadService,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val cocoStatus: CocoStatus,
    private val contentFulHelper: ContentFulHelper,
    private val dartDisablePendingSetUpHelper: DartDisablePendingSetUpHelper,
    private val dartManualConnectSetUpHelper: DartManualConnectSetUpHelper,
    private val coCoManager: CoCoManager,
    private val productConfig: CategoryProductInfo
) : BaseDartViewModel(sharedPreferencesHelper, coCoManager, productConfig) {

    /**
     * Starts as false and is only ever set to true, so the non-null assertions on its value
     * elsewhere never meet null.
     */
    private val cocoInitComplete = MutableLiveData(false)
    private val userRegInitComplete = MutableLiveData(false)
    private val eventSource = NetworkConnectivityLiveData()
    /**
     * Holds an empty Job until startDeRegisterPendingDartSetUp replaces it with the launched
     * coroutine, which that flow's callbacks then cancel.
     */
    private var deRegisterJob: Job = Job()

    /**
     * Listeners are registered before the Dart flow starts, so state changes that fire during that
     * flow still reach this view model.
     */
    init {
        initCocoStateListeners()
        deRegisterSkillAndUpdateConnectIot()
    }

    override fun onCleared() {
        super.onCleared()
        removeCocoStateListeners()
    }

    private fun removeCocoStateListeners() {
        cocoStatus.urInit.removeListener(TAG)
        cocoStatus.consentInit.removeListener(TAG)
    }

    private fun deRegisterSkillAndUpdateConnectIot() {
        // When offline or not logged in with a token, nothing is started, and nothing here
        // schedules a later attempt.
        if (isInternetAvailable && PririrenUtils.isUserLoggedInWithToken()) {
            dartDisablePendingSetUpHelper.startConfigPrepare(
                onSuccess = {
                    startDeRegisterPendingDartSetUp()
                },
                onFailure = {
                    PririrenLog.i(
                        "KMMDART",
                        "Dart pending deregister config setup failure"
                    )
                })
        }
    }

    fun addLogoutListener(logoutListener: ResetCallback) {
        zalvoriaConsentManger.setLogoutListener(logoutListener)
    }

    private fun stopMlDownload() {
        mlDownloadService.downloadModels(false)
    }

    /**
     * These two strings are the values stored in the permissions preference and sent to analytics.
     */
    private fun toNotificationStatus(flag: Boolean): String {
        return if (flag) "Allowed" else "Denied"
    }

    fun updateNotificationPermission(notificationsEnabled: Boolean) {
        val updatedStatus = toNotificationStatus(notificationsEnabled)
        // The preference is written and the analytics event sent only when the status changes, so
        // repeated calls with the same flag send no event.
        if (sharedPreferencesHelper.permissionsPreference.areNotificationsEnabled() != updatedStatus) {
            sharedPreferencesHelper.permissionsPreference.setNotificationsEnabled(updatedStatus)
            val analyticsHelper = AnalyticsHelper
            analyticsHelper.track("sendData", "NotificationPermission", updatedStatus)
        }
    }

    private fun initCocoStateListeners() {

        // Only a transition to true marks user registration complete; a change back to false
        // leaves the LiveData at true.
        cocoStatus.urInit.addListener(TAG) { _, new ->
            logI("HOME..${TAG}", "User RegInit Status Changed $new")
            if (new) {
                onUserRegInitComplete()
            }
        }

        cocoStatus.consentInit.addListener(TAG) { _, newValue ->
            logI("HOME..${TAG}", "Consent init status change $newValue")
            // Any status other than COMPLETE is only logged.
            if (newValue == CocoStatus.Status.COMPLETE) {
                onCocoInitComplete()
            }
        }
    }

    private fun onCocoInitComplete() {
        logI("HOME..${TAG}", "Coco init complete")
        cocoInitComplete.value = true
        // The flag passed here is always true, because it was set on the line above.
        dataCoreUploadPresenter.uploadUnSynData(
            viewModelScope,
            Dispatchers.Main,
            cocoInitComplete.value!!
        )
        stopMlDownload()
        // Passes false, whereas triggerLocaleUpload passes true for the same upload.
        localeUploadPresenter.uploadDeviceLocale(viewModelScope, false)
    }

    private fun onUserRegInitComplete() {
        logI("HOME..${TAG}", "User reg init complete")
        userRegInitComplete.value = true
    }

    fun getCocoInitComplete(): MutableLiveData<Boolean> = cocoInitComplete
    fun getUserRegInitComplete(): MutableLiveData<Boolean> = userRegInitComplete

    fun refreshContentful() {
        contentFulHelper.start(viewModelScope)
    }

    fun uploadProfileData() {
        // Unsynced data is uploaded only when a profile is cached, but model downloads are stopped
        // in either case.
        if (AppServices.getCache().profile != null) {
            dataCoreUploadPresenter.uploadUnSynData(
                viewModelScope,
                Dispatchers.Main,
                cocoInitComplete.value!!
            )
        }
        stopMlDownload()
    }

    /**
     * Language and country are compared ignoring case. For example, en_US against en_GB differs in
     * country and gives true. A null localNew also counts as changed, since equals against null
     * returns false.
     */
    fun isLocaleChanged(locale: Locale, localNew: Locale?): Boolean {
        return (!locale.language.equals(localNew?.language, true)
                || !locale.country.equals(localNew?.country, true))
    }

    fun getTimeZone(): String {
        return sharedPreferencesHelper.generalPreference.timeZone
    }

    /**
     * Comparison ignores case, so "utc" against "UTC" gives false.
     */
    fun isTimezoneChanged(timezone: String, timezoneNew: String): Boolean {
        return !timezone.equals(timezoneNew, true)
    }

    fun getEventSource(): NetworkConnectivityLiveData {
        return eventSource
    }

    fun triggerLocaleUpload() {
        localeUploadPresenter.uploadDeviceLocale(viewModelScope, true)
    }

    /**
     * Only cancels the presenter's job and returns whatever cancelJob returns.
     */
    fun triggerDataCoreUpload(): Unit? = dataCoreUploadPresenter.cancelJob()

    private fun startDeRegisterPendingDartSetUp() {
        // Every outcome callback cancels this job. On an expired access token, a successful
        // refresh restarts the whole flow, which launches and assigns a new job. On
        // updateProductInfo, the flow switches to manual connect setup instead.
        deRegisterJob = viewModelScope.launch {
            // The Dart user is built from the handle model stored in the Dart preference.
            val dartSetUp = dartDisablePendingSetUpHelper.createDartUser(
                coCoManager,
                sharedPreferencesHelper.dartPreference.dartHandleModel
            )
            dartDisablePendingSetUpHelper.initDartDisablePending(
                user = dartSetUp,
                onSuccess = {
                    deRegisterJob.cancel()
                    PririrenLog.v("KMMDART", "initDartDisablePending success")
                },
                onFailure = {
                    deRegisterJob.cancel()
                    PririrenLog.v("KMMDART", "initDartDisablePending failure")

                },
                onAccessTokenExpired = {
                    deRegisterJob.cancel()
                    PririrenLog.v("KMMDART", "initDartDisablePending onAccessTokenExpired")

                    DartUtils.handleAccessTokenExpiredError(
                        coCoManager = coCoManager,
                        onAccessTokenRefreshSuccess = {
                            startDeRegisterPendingDartSetUp()
                        },
                        onFailure = {
                            PririrenLog.v(
                                "KMMDART",
                                "initDartDisablePending access token refresh failed"
                            )
                        }
                    )
                },
                updateProductInfo = { _ ->
                    deRegisterJob.cancel()
                    startManualConnectSetUp()
                }
            )
        }
    }

    /**
     * Applies the new handle info through the base class, using the manual-connect helper and this
     * view model's product config.
     */
    private fun startManualConnectSetUp() {
        updateHandleInfoToDartOnNewHandleConnected(dartManualConnectSetUpHelper, productConfig)
    }

    /**
     * TAG serves both as the listener key for add and remove and as part of the log tags.
     */
    companion object {
        private const val TAG = "HomeActivityViewModel"
    }
}
