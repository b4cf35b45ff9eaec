/*
 * Base for a handle setting that is read from and written to a connected device and exposed as a
 * Resource through stateLiveData. Subclasses supply the default state and the device read and
 * write. applyState calls process, which posts PROCESS, waits, writes, then publishes the SUCCESS
 * or ERROR result.
 */
package com.philips.cdp.ohc.pririren.handle_controls.settings

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.brushing.SessionManager2
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

abstract class ControlAction<T>(context: Context) {
    val preferences: SharedPreferencesHelper = SharedPreferencesHelper.getInstance(context)
    val applicationCache: ApplicationCache = AppServices.getCache(context)
    val sessionManager: SessionManager2 = AppServices.getAppRepository(context)
    /**
     * Used as the IDLE value when no device is connected; a subclass may compute it on each
     * access.
     */
    abstract val defaultState: T

    private var state: T? = null

    val stateLiveData: MutableLiveData<Resource<T>> = MutableLiveData()

    /**
     * Post the given state as processing, write it in hand piece, get feedback from the
     * operation and post it to stateLiveData from main thread
     */
    suspend fun process(state: T, mainDispatcher: CoroutineDispatcher = Dispatchers.Main) {
        // Setting MutableLiveData.value is only allowed on the main thread, so every post goes
        // through mainDispatcher.
        withContext(mainDispatcher) {
            stateLiveData.value = Resource.process(state)
        }
        delay(500) //Artificial Delay
        // If another update replaced the PROCESS value during the 500 ms wait, the write is
        // skipped.
        if (stateLiveData.value?.status != Status.PROCESS) return

        val result = writeSettingsToHandle(state)
        PririrenLog.v("ControlAction", "ControlAction writeSettingWithStatus ${result?.status}")
        // A null result or any other status leaves the PROCESS value posted.
        if (result?.status == Status.SUCCESS || result?.status == Status.ERROR)
            withContext(mainDispatcher) {
                stateLiveData.value = result
            }
    }

    suspend fun readSettings() {
        // With no device, the default is posted as IDLE. Both posts here set value directly, so
        // this must be called on the main thread.
        if (applicationCache.zalvoriaDevice == null) {
            stateLiveData.value = Resource.idle(defaultState)
            return
        }
        val result = readSettingsFromHandle()
        // A null read keeps whatever value is already posted.
        if (result != null)
            stateLiveData.value = result
    }

    abstract suspend fun readSettingsFromHandle(dispatcher: CoroutineDispatcher = Dispatchers.IO): Resource<T>?

    suspend fun applyState(state: T) {
        this.state = state
        val status = stateLiveData.value?.status
        PririrenLog.v("ControlAction", "ControlAction writeSettingWithStatus $status")
        process(state)
    }

    abstract suspend fun writeSettingsToHandle(
        state: T,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Resource<T>?
}
