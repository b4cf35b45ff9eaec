/*
 * Keeps a list of known handles cached in memory and mirrored to shared preferences as one JSON
 * string, and records which handle and session id are active. Public calls first load the cache
 * lazily, then change the list or the active entry, then write the whole list back. Switching
 * devices can also trigger an upload once onboarding is complete.
 */
package handle.details

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import org.json.JSONArray
import org.json.JSONObject

class HandleDetailsManager (
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val dataCoreManager: DataCoreManager
) {
    /**
     * Returns the cached list itself, so a caller that changes it changes the manager's state
     * without that change being saved.
     */
    fun getAllHandleDetails(): ArrayList<HandleDetails> {
        ensureLoaded()
        return handles
    }

    fun setAllHandleDetails(allHandleDetails: ArrayList<HandleDetails>) {
        handles = allHandleDetails
        saveToPreferences()
    }

    /**
     * A known serial reactivates its stored sync id, and an unknown one is added with sync id
     * "-1". The known-serial path needs a non-null serial and sync id on the matched record.
     */
    fun switchDevice(serial: String, model: String) {
        ensureLoaded()

        for (handleDetails in handles) {
            if (handleDetails.serialNumber == serial) {
                PririrenLog.d("IMU_READ", "HandleDetailsManager: switchDevice()->lastStoredSessionId: ${handleDetails.syncId}")
                updateOldHandleDetails(handleDetails.serialNumber!!, handleDetails.syncId!!)
                syncIfOnboarded()
                return
            }
        }
        addNewHandleDetails(serial, model)
    }

    /**
     * Example: with a stored sync of "5", an incoming "7" replaces the record and an incoming "3"
     * keeps the old one; an unknown serial adds nothing, yet the incoming values still become
     * active.
     */
    fun updateHandleDetails(serial: String, sync: String, model: String) {
        ensureLoaded()

        val handleDetails = HandleDetails.create(serial, sync, model)
        replaceIfNewer(handleDetails)
        saveToPreferences()

        PririrenLog.d("IMU_READ", "HandleDetailsManager: updateHandleDetails()->lastStoredSessionId: $sync")
        storeActiveHandleDetails(serial, sync)
    }


    private var handles: ArrayList<HandleDetails> = ArrayList()

    private fun ensureLoaded() {
        // An empty list is read as not loaded, so when nothing is stored every call reads
        // preferences again.
        if (handles.isEmpty()) loadFromPreferences()
    }

    private fun loadFromPreferences() {
        val allHandleDetails = sharedPreferencesHelper.dynamicStreamPreference.allHandleDetails
        if (allHandleDetails == null || allHandleDetails.isEmpty()) return;

        val jObject = JSONObject(allHandleDetails)
        // The list is stored under "ALL_HANDLE_DETAILS" as a JSON array, and each element is
        // reparsed from its text.
        val jsonArr =
            JSONArray(jObject.get("ALL_HANDLE_DETAILS").toString())

        for (i in 0..<jsonArr.length()) {
            handles.add(HandleDetails.fromJson(JSONObject(jsonArr.get(i).toString())))
        }
    }

    private fun saveToPreferences() {
        val jObject = JSONObject()
        val jsonArr = JSONArray()
        for (handleDetails in handles) {
            jsonArr.put(HandleDetails.toJson(handleDetails))
        }
        jObject.put("ALL_HANDLE_DETAILS", jsonArr)
        sharedPreferencesHelper.dynamicStreamPreference.setAllHandleDetails(jObject.toString())
    }

    private fun replaceIfNewer(handleDetails: HandleDetails){
        for (i in handles.indices) {
            if (handles[i].serialNumber == handleDetails.serialNumber) {
                // Sync ids compare as integers, so a non-numeric one throws NumberFormatException.
                if (handles[i].syncId!!.toInt() < handleDetails.syncId!!.toInt()) {
                    handles[i] = handleDetails
                    return
                }
            }
        }
    }

    private fun addNewHandleDetails(serial: String, model: String) {
        handles.add(HandleDetails.create(serial, "-1", model))
        PririrenLog.d("IMU_READ", "HandleDetailsManager: addNewHandleDetails()->lastStoredSessionId: -1")
        updateOldHandleDetails(serial, "-1")
        saveToPreferences()
        syncIfOnboarded()
    }

      private fun storeActiveHandleDetails(serial: String, sessionId: String) {
        PririrenLog.d("IMU_READ", "HandleDetailsManager: storeActiveHandleDetailsToSharedPreference()->lastStoredSessionId: $sessionId")
        sharedPreferencesHelper.devicePreference.storeDeviceAddressFromCloud(serial)
        val editor = sharedPreferencesHelper.syncPreference
        // The session id is stored as an int, so it must parse as one; "-1" does.
        editor.setLastStoredSessionId(sessionId.toInt())
    }

     private fun updateOldHandleDetails(serial: String, sessionId: String) {
        PririrenLog.d("IMU_READ", "HandleDetailsManager: updateOldHandleDetails()->lastStoredSessionId: $sessionId")
        storeActiveHandleDetails(serial, sessionId)
    }

      private fun syncIfOnboarded() {
        if (sharedPreferencesHelper.onboardingPreference.isOnboardingComplete()) {
            dataCoreManager.uploadIfReady()
        }
    }


}
