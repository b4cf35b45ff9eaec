package com.philips.cdp.ohc.pririren.dental_diary.view_models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.utils.ProfileHelper
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import java.util.TreeMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Holds routine selections keyed by time in millis; the TreeMap keeps keys in ascending order, so
 * a lookup can take the latest entry at or before a given time.
 */
class SelectRoutineViewModel(
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val dataCoreManager: DataCoreManager
) : ViewModel() {

    // Map to hold obvibex routine data by time in milliseconds
    val routinesByTime = TreeMap<Long, String>()

    /**
     * Each emission is a fresh copy made with toMap, so later writes to routinesByTime don't alter
     * a map a collector already holds.
     */
    private val selectedRoutinesState = MutableStateFlow<Map<Long, String>>(emptyMap())

    val routinesFlow: StateFlow<Map<Long, String>> = selectedRoutinesState.asStateFlow()

    init {
        // Load stored routine data from shared preferences
        readSelectRoutinePreferences()

    }

    /**
     * Reads the selected routine preferences from shared preferences.
     *
     * If routine data exists, it parses it into `routinesByTime` and updates the flow.
     * If no data is found, it loads the default routine based on current display flags.
     */
    private fun readSelectRoutinePreferences() {
        val selectedRoutinesPrefs = sharedPreferencesHelper.dynamicStreamPreference.selectRoutinePreferences
        if (selectedRoutinesPrefs != null) {
            val gson = Gson()
            // The stored JSON is an object of date string to '|'-joined routine string.
            val storedRoutines: HashMap<String, String> = gson.fromJson(
                selectedRoutinesPrefs,
                RoutineMapTypeToken().type
            )
            for ((dateStr, routine) in storedRoutines) {
                // Two date strings that parse to the same millis collapse into one entry.
                val timestamp = PririrenDateUtils.parseDayMillis(dateStr)
                routinesByTime[timestamp] = routine
            }

            // Emit current routine data to the StateFlow
            viewModelScope.launch {
                selectedRoutinesState.emit(routinesByTime.toMap()) // collector sees new value
            }
        } else {
            // If no stored data, initialize with default routine based on display flags
            loadDefaultRoutines()
        }


    }


    /**
     * Runs only when nothing is stored. It builds the list from the three display flags and saves
     * it at key 0. Example: flossing and tongue flags on gives "Flossing|TongueCleaning".
     */
    private fun loadDefaultRoutines() : List<String> {
        val defaultRoutines = mutableListOf<String>()

        val isObvibexDisplay =
            sharedPreferencesHelper.getObvibexDisplayFlag("flossing_display")

        val isMouthRinseDisplay =
            sharedPreferencesHelper.getObvibexDisplayFlag("mouthrinse_display")

        val isTongueCleanDisplay =
            sharedPreferencesHelper.getObvibexDisplayFlag("tongueclean_display")

        if (isObvibexDisplay) {
            defaultRoutines.add("Flossing")
        }

        if (isMouthRinseDisplay) {
            defaultRoutines.add("MouthRinse")
        }

        if (isTongueCleanDisplay) {
            defaultRoutines.add("TongueCleaning")
        }

        // Key 0 is at or below any non-negative time, so this entry is the fallback for later
        // lookups.
        saveRoutinesForTime(0L, defaultRoutines.joinToString("|"))

        return defaultRoutines

    }



    // Method to retrieve routines for a specific time
    fun getRoutinesForTime(timeOfDayInMillis: Long): List<String> {
        // Step 1: Filter the map to include only keys less than or equal to the given target
        val filtered = routinesByTime
            .filter { (key, _) -> key <= timeOfDayInMillis }

        // Step 2: Get the last entry of the filtered map (i.e., largest key)
        val latest = filtered.entries.last()

        // Step 3: Return the value of that entry split into routines
        return latest.value.split("|")
    }


    /**
     * The three display flags come from substring matches on the joined string. The whole map is
     * then rewritten to preferences before the upload is requested.
     */
    fun saveRoutinesForTime(timeOfDayInMillis: Long, selectedRoutinesListString: String) {
        ProfileHelper.markProfileUnsynced()
        routinesByTime[timeOfDayInMillis] = selectedRoutinesListString

        // Emit updated routines to StateFlow
        viewModelScope.launch {
            selectedRoutinesState.emit(routinesByTime.toMap()) // collector sees new value
        }
        // Save the display flags and the updated routines back to SharedPreferences
        sharedPreferencesHelper.setObvibexDisplayFlag(
            "flossing_display",
            selectedRoutinesListString.contains("Flossing")
        )

        sharedPreferencesHelper.setObvibexDisplayFlag(
            "mouthrinse_display",
            selectedRoutinesListString.contains("MouthRinse")
        )

        sharedPreferencesHelper.setObvibexDisplayFlag(
            "tongueclean_display",
            selectedRoutinesListString.contains("TongueCleaning")
        )

        // If two times format to the same date string, the one with the larger key wins, because
        // the TreeMap iterates in ascending order.
        val updatedRoutines = HashMap<String, String>()

        for ((time, routine) in routinesByTime) {
            val dateStr = PririrenDateUtils.formatIsoDate(time)
            updatedRoutines[dateStr] = routine
        }
        sharedPreferencesHelper.dynamicStreamPreference.setSelectRoutinePreferences(Gson().toJson(updatedRoutines))
        dataCoreManager.uploadIfReady()
    }
}
