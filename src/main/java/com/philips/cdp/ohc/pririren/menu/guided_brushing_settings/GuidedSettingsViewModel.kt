/*
 * Answers the settings screen's feature checks and, when the screen is left, marks the cached
 * profile as unsynced and asks the data core to upload. The feature answers come straight from
 * HandleFeature and PayersConfig with nothing cached here. The upload is started from the callback
 * of the profile sync-status update, so it follows that update.
 */
package com.philips.cdp.ohc.pririren.menu.guided_brushing_settings

import android.content.ContentResolver
import androidx.lifecycle.ViewModel
import com.philips.cdp.ohc.handlefeature.HandleFeature
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.payers.PayersConfig
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GuidedSettingsViewModel(
    private val handleFeature: HandleFeature,
    private val dataCoreManager: DataCoreManager,
    private var taskHandler: TaskHandler,
    private var applicationCache: ApplicationCache,
    private var resolver: ContentResolver
) : ViewModel() {

    fun isImuSupported(): Boolean = handleFeature.isIMUSupported()

    fun isPayerAvailable(): Boolean = PayersConfig.isFastConsent

    /**
     * With no profile in the cache, nothing changes and the call yields null. Otherwise isSynced
     * is set to false on the cached object before the update. The callback ignores both of its
     * arguments and launches uploadIfReady on Dispatchers.Default in a fresh scope, so the upload
     * is not cancelled when this ViewModel is cleared.
     */
    fun uploadUnsyncMoments() = applicationCache.getProfile()?.let { profile ->
        profile.isSynced = false
        taskHandler.profileContainerHelper.updateProfileSyncedStatus(
            profile,
            { _, _ ->
                CoroutineScope(Dispatchers.Default).launch {
                    dataCoreManager.uploadIfReady()
                }
            },
            resolver
        )
    }

}
