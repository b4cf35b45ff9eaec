/*
 * Calls every registered tracker, then pushes one unsynced insurance record for the cached profile
 * to the data core. sync chains three steps. fetchUnsyncedInsurance suspends until the first
 * unsynced record or null comes back. syncToDataCore suspends until a 2xx response returns the
 * record, and returns null otherwise. markSynced writes the record back only when both steps
 * returned it.
 */
package com.philips.cdp.ohc.pririren.payers.home.consistency.tracker

import android.content.ContentResolver
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.utility.datamodel.model.insurance.Insurance
import com.philips.cdp.ohc.utility.datamodel.model.insurance.InsuranceContainerHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class BcbsFormationTracker(
    private val dataCoreManager: DataCoreManager,
    private val insuranceContainerHelper: InsuranceContainerHelper,
    private val contentResolver: ContentResolver
) {
    var trackers: MutableList<BaseTracker> = arrayListOf()
        private set

    companion object {}

    /**
     * Each tracker's getStatus is called in insertion order before sync starts.
     */
    suspend fun track() {
        PririrenLog.d("BcbsFormationTracker", "track : .. ")
        trackers.forEach {
            it.getStatus()
        }

        sync()
    }

    suspend fun sync() {
        PririrenLog.d("BcbsFormationTracker", "sync : .. ")

        var insurance = fetchUnsyncedInsurance()

        insurance?.let { insurance = syncToDataCore(it) }

        insurance?.let { markSynced(it) }
    }

    /**
     * Mutates the passed record in place, so a record at version 3 is saved as version 4 with
     * isSynced true. The write callback only logs.
     */
    private fun markSynced(insurance: Insurance) {
        insurance.apply {
            isSynced = true
            version += 1
        }
        insuranceContainerHelper.updateInsuranceDataCore(
            { code, response ->
                PririrenLog.d("BcbsFormationTracker", "setSynced : .." + insurance.isSynced)
            }, contentResolver, insurance
        )
    }

    private suspend  fun syncToDataCore(insurance: Insurance): Insurance? =
        suspendCancellableCoroutine { continuation ->
            PririrenLog.d("BcbsFormationTracker", "syncToDc : .." + insurance.guid)

            // A record without a guid is never sent and resumes with null, which makes sync skip
            // markSynced.
            if (insurance.guid != null) {
                dataCoreManager.sendInsuranceData(SyncResponseCallback(continuation, insurance), insurance)
            } else {
                continuation.resume(null)
            }

        }

    suspend private fun fetchUnsyncedInsurance(): Insurance? = suspendCancellableCoroutine { continuation ->
        try {
            insuranceContainerHelper.getUnsyncedInsurance(ContainerResponseCallback(continuation), contentResolver,
                AppServices.getCache().profile.id
            )
        } catch (exception: Exception) {
            // An exception thrown synchronously by the helper call or the profile lookup resumes
            // the coroutine with that exception, so it propagates out of sync and track.
            continuation.resumeWithException(exception)
        }
    }

    fun addTracker(tracker: BaseTracker?) {
        tracker?.let { trackers.add(it) }
    }
}
