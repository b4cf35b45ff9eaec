/*
 * Turns restore states reported by DataRestorePresenter into DataRestoreUiStatus values for the
 * screen, and times each restore with a Firebase trace. The view model registers itself as the
 * presenter's listener on creation and unregisters in onCleared, which ties that registration to
 * its own lifetime. Failed restores are sorted by login status and by a retry counter held in this
 * instance. restorePayer runs payer configuration in viewModelScope and signals completion through
 * payerRestored.
 */
package com.philips.cdp.ohc.pririren.onboarding.datarestore

import android.content.ContentResolver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.resources2.FirebaseTraceHelper
import com.philips.cdp.ohc.pririren.backend.communication.DataRestoreState
import com.philips.cdp.ohc.pririren.payers.PayersConfig
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import kotlinx.coroutines.launch

class DataRestoreViewModel(
    private val dataRestorePresenter: DataRestorePresenter,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val taskHandler: TaskHandler,
    private val contentResolver: ContentResolver

) : ViewModel(),
        DataRestoreStateListener {
    val restoreStatus = MutableLiveData<DataRestoreUiStatus>()
    val payerRestored = MutableLiveData<Boolean>()
    /**
     * Counts restore failures that happen while logged in; handleRestoreFailure compares it
     * against MAX_RETRY_COUNT.
     */
    private var retryCount = 0

    init {
        dataRestorePresenter.attachListener(this)
    }

    private fun handleRestoreFailure() {
        // Checked before the increment, so failures after logout report RESTORE_USER_LOGGED_OUT
        // without using up a retry.
        if (!isUserLoggedIn()) {
            restoreStatus.value = DataRestoreUiStatus.RESTORE_USER_LOGGED_OUT
            return
        }
        retryCount++
        if (retryCount > MAX_RETRY_COUNT) {
            restoreStatus.value = DataRestoreUiStatus.RESTORE_FAILED_RETRY_OVER
        } else {
            restoreStatus.value = DataRestoreUiStatus.RESTORE_FAILED_RETRY
        }
    }

    fun isUserLoggedIn() = PririrenUtils.isUserLoggedInWithToken()

    fun restorePayer() {
        viewModelScope.launch {
            PayersConfig.initializeAsync(taskHandler, contentResolver)
            // postValue is used because, unlike setting value, it can be called from any thread.
            payerRestored.postValue(true)
        }
    }

    fun startRestore() {
        restoreStatus.value = DataRestoreUiStatus.RESTORE_IN_PROGRESS
        dataRestorePresenter.stopRestore()
    }

    fun requireDeviceInfoUpdate() {
        sharedPreferencesHelper.dartPreference.setIsManualConnectionUpdateDeviceInfoRequired(true)
    }

    override fun onCleared() {
        super.onCleared()
        dataRestorePresenter.unregister()
    }

    /**
     * IN_PROGRESS opens the data_restore trace, which each of the three outcome branches closes
     * with a success or failure attribute. The branches that set value directly need this callback
     * on the main thread. Null or other states are only logged.
     */
    override fun onRestoreStateChanged(dataRestoreState: DataRestoreState?) {
        when (dataRestoreState) {
            DataRestoreState.IN_PROGRESS -> {
                FirebaseTraceHelper.startTrace("data_restore")
                restoreStatus.value = DataRestoreUiStatus.RESTORE_IN_PROGRESS
            }
            DataRestoreState.MOMENT_RESTORE_COMPLETE -> {
                FirebaseTraceHelper.stopTrace("data_restore",
                    FirebaseTraceHelper.TraceAttributes.RESTORE_SUCCESS)
                restoreStatus.postValue(DataRestoreUiStatus.RESTORE_COMPLETE)
            }
            DataRestoreState.MOMENT_RESTORE_FAILED_DUE_TO_NETWORK_ERROR -> {
                FirebaseTraceHelper.stopTrace("data_restore",
                    FirebaseTraceHelper.TraceAttributes.RESTORE_FAILED)
                restoreStatus.value = DataRestoreUiStatus.RESTORE_NETWORK_ERROR
            }
            DataRestoreState.MOMENT_RESTORE_FAILED -> {
                FirebaseTraceHelper.stopTrace("data_restore",
                    FirebaseTraceHelper.TraceAttributes.RESTORE_FAILED)
                handleRestoreFailure()
            }
            else -> PririrenLog.i("DataRestoreViewModel", "onStateChange: $dataRestoreState")
        }
    }

    companion object {
        private var MAX_RETRY_COUNT = 3
    }
}
