/*
 * Migrates preferences written by old app versions. startUpgrade stores the old version in a field
 * that each step reads, then runs three threshold steps in order. The first copies tooth and
 * segment focus-area values out of single-letter preference files into preference storage. The
 * second reads per-tooth and per-segment bit flags, builds one comma-separated string of
 * position|type entries and removes the old keys. The third moves each entry of the
 * PririrenPreferences file into a new store, either in secure form or decrypted. All storage
 * access goes through one PririrenUpgradeHelperUtil built from the constructor arguments.
 */
package com.philips.cdp.ohc.utility.datamodel.model.provider.pririrenUpgrade

import android.content.Context
import android.content.SharedPreferences

import com.philips.cdp.ohc.utility.helper.GeneralPreference
import com.philips.cdp.ohc.utility.helper.PreferenceStorage
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog

import net.zetetic.database.sqlcipher.SQLiteDatabase

class Pririren9xUpgradeHelper(
    context: Context,
    preferenceStorage: PreferenceStorage,
    sharedPreferencesHelper: SharedPreferencesHelper,
    database: SQLiteDatabase
) {
    /**
     * The keys used are tooth_0 to tooth_31 and segment_0 to segment_5.
     */
    private val toothPrefix = "tooth_"
    private val segmentPrefix = "segment_"
    private val delimiterBetweenFocusAreas = ","
    private val delimiter = "|"
    /**
     * Bit flags that are tested against the stored status ints; for example, a segment value of 12
     * carries both bleeding and gum.
     */
    private val plaque = 2
    private val bleeding = 4
    private val gum = 8
    private val cavity = 16
    private var pririrenUpgradeHelperUtil = PririrenUpgradeHelperUtil(context, sharedPreferencesHelper, preferenceStorage, database)
    /**
     * Each step reads this field, so startUpgrade must set it before any step runs; the default of
     * -1 passes every threshold.
     */
    private var oldVersion = -1



    private fun appendPlaqueBleedingGumPosition(
        plaqueBleedingGumPositions: StringBuilder,
        focusAreaId: Int,
        index: Int
    ) {
        // A comma is added only when something already precedes, so the result has no leading
        // separator. An entry is the segment number (index + 1), then '|', then focusAreaId; index
        // 2 with id 3 gives 3|3.
        if (plaqueBleedingGumPositions.length > 0)
            plaqueBleedingGumPositions.append(delimiterBetweenFocusAreas)
        plaqueBleedingGumPositions.append((index + 1).toString() + delimiter + focusAreaId)
        pririrenUpgradeHelperUtil.removePreference(segmentPrefix + index)
    }

    private fun checkFocusAreaDataAndUpdatePreferenceStorage(preference: SharedPreferences): Boolean {
        var seriesExists = false

        // last_update is checked on every pass, so it is copied up to 32 times with the same
        // value. Segment keys are checked only for indices 0 to 5.
        for (index in 0 until 32) {
            if (preference.contains("last_update")) {
                pririrenUpgradeHelperUtil.updatePreferenceStorageLong("last_update", preference.getLong("last_update", 0L))
                seriesExists = true
            }
            if (preference.contains(toothPrefix + index)) {
                pririrenUpgradeHelperUtil.updatePreferenceStorageInt(toothPrefix + index, preference.getInt(toothPrefix + index, 0))
                seriesExists = true
            }
            if (index < 6 && preference.contains(segmentPrefix + index)) {
                pririrenUpgradeHelperUtil.updatePreferenceStorageInt(segmentPrefix + index, preference.getInt(segmentPrefix + index, 0))
                seriesExists = true
            }
        }

        // True when at least one of the keys was found and copied.
        return seriesExists
    }

    private fun getCavityPositionsFromPreferences(isSecure:Boolean): String {
        val cavityPositions = StringBuilder()

        for (index in 0 until 32) {
            // Infix and binds tighter than !=, so this tests the cavity bit of the stored tooth
            // value.
            if (pririrenUpgradeHelperUtil.getFocusAreaData(toothPrefix + index, isSecure)
                and cavity != 0
            ) {
                // Indices 0 to 15 map to positions 16 down to 1, and indices 16 to 31 to positions
                // 32 down to 17. tooth_0 gives 16 and tooth_20 gives 28, so cavities on both yield
                // 16|4,28|4.
                val position = if (index < 16) 16 - index else 32 - (index - 16)
                if (cavityPositions.length > 0)
                    cavityPositions.append(delimiterBetweenFocusAreas)
                cavityPositions.append(position.toString() + delimiter + "4")
            }
            // Every tooth_ key is removed, whether or not it had the cavity bit set.
            pririrenUpgradeHelperUtil.removePreference(toothPrefix + index)
        }
        return cavityPositions.toString()
    }

    private fun getPlaqueBleedingAndGumPositionsFromPreferences(isSecure:Boolean, cavityPositions:String?): String {
        val plaqueBleedingGumPositions = StringBuilder()
        if(cavityPositions!=null)
            plaqueBleedingGumPositions.append(cavityPositions)

        for (index in 0 until 6) {
            val status = pririrenUpgradeHelperUtil.getFocusAreaData(segmentPrefix + index, isSecure)
            // Each set flag adds its own entry: 1 for plaque, 2 for bleeding and 3 for gum.
            // segment_2 holding 12 adds 3|2,3|3.
            if (plaque and status != 0) {
                appendPlaqueBleedingGumPosition(plaqueBleedingGumPositions, 1, index)
            }
            if (bleeding and status != 0) {
                appendPlaqueBleedingGumPosition(plaqueBleedingGumPositions, 2, index)
            }
            if (status and gum != 0) {
                appendPlaqueBleedingGumPosition(plaqueBleedingGumPositions, 3, index)
            }
            pririrenUpgradeHelperUtil.removePreference(segmentPrefix + index)
        }
        return plaqueBleedingGumPositions.toString()
    }

    private fun handleOnBoardingStateForVersionBelow3() {
        if (oldVersion < 3) {
            pririrenUpgradeHelperUtil.updatePreferenceStorageInt("DeviceOnboarded", 1)
            pririrenUpgradeHelperUtil.dropTable("OnBoarding")
            restoreFocusAreasData()
        }
    }

    private fun handleOnBoardingStateForVersionBelow8() {
        if (oldVersion < 8) {
            // Versions 5 to 7 read focus-area data in secure mode; older versions read it in plain
            // mode.
            moveOldFocusAreaPreferenceToNew(oldVersion >= 5)
        }
    }

    private fun handleOnBoardingStateForVersionBelow9() {
        if (oldVersion < 9) {
            PririrenLog.d("SecurePreferencesStorageWrapper upgrade begin", System.currentTimeMillis().toString() + "")
            val preferenceHelper = pririrenUpgradeHelperUtil.getSharedPreferencesFromContext(
                "PririrenPreferences",
                Context.MODE_PRIVATE
            )
            val sharedPreferenceMap: Map<String, *>? = preferenceHelper?.all
            val securedPreferenceKeyList: Array<String> = GeneralPreference.getSecuredPreferenceList()
            if (sharedPreferenceMap != null) {
                for (entry in sharedPreferenceMap) {
                    PririrenLog.d("map values", "${entry.key}: ${entry.value}")
                    updatePreferencesForVersionBelow9(oldVersion, securedPreferenceKeyList, entry)
                }
            }
        }
    }

    private fun moveOldFocusAreaPreferenceToNew(isSecure: Boolean) {
        val focusArea = StringBuilder()
        var cavityPositions = ""
        var plaqueBleedingGumPositions = ""
        cavityPositions = getCavityPositionsFromPreferences(isSecure)
        focusArea.append(cavityPositions)
        // Either way, the result is the cavity entries followed by the segment entries. null is
        // passed only when there are no cavity entries.
        if (focusArea.isNotEmpty()) {
            plaqueBleedingGumPositions = getPlaqueBleedingAndGumPositionsFromPreferences(isSecure, focusArea.toString())
            focusArea.setLength(0)
            focusArea.append(plaqueBleedingGumPositions)
        } else {
            plaqueBleedingGumPositions = getPlaqueBleedingAndGumPositionsFromPreferences(isSecure, null)
            focusArea.append(plaqueBleedingGumPositions)
        }
        PririrenLog.d("Model", "Focus area upgraded :  " + focusArea)
        pririrenUpgradeHelperUtil.updateFocusAreaInfoInSharedPreference(focusArea.toString())
    }

    // Looks through the preference files named 'a' to 'z' for old focus area data and clears the file it stopped at
    private fun restoreFocusAreasData() {
        var ch: Char
        var preferenceHelper: SharedPreferences? = null
        ch = 'a'
        // Stops at the first file in which checkFocusAreaDataAndUpdatePreferenceStorage finds
        // data. Files that return null are skipped.
        while (ch <= 'z') {
            preferenceHelper = pririrenUpgradeHelperUtil.getSharedPreferencesFromContext(ch.toString(), Context.MODE_PRIVATE)
            PririrenLog.d("DBTaskHandler", "x:" + ch)
            if (preferenceHelper == null) {
                ch++
                continue
            }
            val isFocusAreaDataExists = checkFocusAreaDataAndUpdatePreferenceStorage(preferenceHelper)
            if (isFocusAreaDataExists) break
            ch++
        }
        // ch now names the file where data was found. If no file had any data, ch is the character
        // after 'z'. That file is then cleared.
        preferenceHelper = pririrenUpgradeHelperUtil.getSharedPreferencesFromContext(ch.toString(), Context.MODE_PRIVATE)
        if (preferenceHelper != null) {
            val preferenceEditor = preferenceHelper.edit()
            preferenceEditor.clear()
            preferenceEditor.apply()
        }
    }

    private fun updatePreferencesForVersionBelow9(
        oldVersion: Int,
        securedPreferenceKeyList: Array<String>,
        entry: Map.Entry<String, *>
    ) {
        // Secured keys are copied unchanged only for versions below 5. Non-secured keys with
        // non-empty values are decrypted and rewritten. Secured keys from versions 5 to 8, and
        // empty values, are left as they are.
        if (oldVersion < 5 && securedPreferenceKeyList.contains(entry.key)) {
            pririrenUpgradeHelperUtil.updatePreferenceStorageStringSecure(entry.key, entry.value.toString())
        } else if (!securedPreferenceKeyList.contains(entry.key)) {
            val value = entry.value.toString()
            if (value.isNotEmpty()) {
                val decryptedValue: String = pririrenUpgradeHelperUtil.decryptData(value)
                pririrenUpgradeHelperUtil.updatePreference(entry.key, decryptedValue)
            }
        }
    }

    fun startUpgrade(oldVersion: Int) {
        // Example: oldVersion 4 skips the below-3 step, converts focus areas in plain mode and
        // moves secured keys. oldVersion 6 converts in secure mode and leaves secured keys alone.
        // Version 9 or above does nothing.
        this.oldVersion = oldVersion
        handleOnBoardingStateForVersionBelow3()
        handleOnBoardingStateForVersionBelow8()
        handleOnBoardingStateForVersionBelow9()
    }
}
