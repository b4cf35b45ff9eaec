/*
 * Keeps insurance-partner settings in a PreferenceStorage: launch flags, ids, names, program
 * codes, saved database row ids, per-insurance status and call flags, and onboarding completion
 * per payer program. Every member is a thin get or put on one key, so the class holds no state of
 * its own and callers may read or write in any order. An unset key falls back to a default of
 * null, false or -1, except referringLink, which reads as an empty string. Some keys are built at
 * call time by appending an insurance id or prefixing a program code, so one constant covers many
 * entries. deltaDentalRegistered and deltaDentalInsuranceId go through the storage's secure string
 * calls, while the rest use plain calls.
 */
package com.philips.cdp.ohc.utility.helper

import com.philips.platform.pif.chi.datamodel.ConsentStates

class InsurancePreference(val preferenceStorage: PreferenceStorage) {
    companion object{
        const val INSURANCE_LAUNCH_FROM_BCBS = "InsuranceLaunchFromBcbs"
        const val INSURANCE_LAUNCH_FROM_HENRYSCHEIN = "InsuranceLaunchFromHenrySchein"
        const val INSURANCE_LAUNCH_FROM_DELTA_DENTAL = "InsuranceLaunchFromDeltaDental"
        const val INSURANCE_HS_PARTNERNAME = "Insurancepartnername"
        const val INSURANCE_HS_TABLE_ID = "InsuranceHsTableId"
        const val INSURANCE_HS_HC_STATUS = "InsuranceHslHCStatus"
        const val INSURANCE_HS_NEED_CO_CALL = "InsuranceHsCoCall"
        const val INSURANCE_DELTA_DENTAL_TABLE_ID = "InsuranceDeltaDentalTableId"
        const val INSURANCE_DELTA_DENTAL_HC_STATUS = "InsuranceDeltaDentalHCStatus"
        const val INSURANCE_DELTA_DENTAL_CO_CALL = "InsuranceDeltaDentalCoCall"
        const val INSURANCE_HS_STATE = "InsuranceHenryScheinState"
        const val INSURANCE_DELTA_DENTAL_STATE = "InsuranceDeltaDentalState"
        const val INSURANCE_BCBS_ID = "BcbsInsLaunch"
        const val INSURANCE_BCBS_NAME = "InsuranceBcbslName"
        const val BCBS_PROGRAM_CODE_KEY = "bcbs_program_code_KEY"

        const val INSURANCE_ONVZ_ID = "OnvzInsId"
        const val INSURANCE_ONVZ_NAME = "OnvzInsName"
        const val ONVZ_PROGRAM_CODE_KEY = "onvz_program_code"

        const val PAYERS_PROGRAM_CODE = "payers_program_code"
        const val PAYERS_ACTIVE_PROGRAM_CODE = "payers_active_program_code"
        const val PAYER_ONBG_STATE = "payer_onbg_state"

        const val INSURANCE_DELTA_DENTAL_REGISTERED = "InsuranceDeltaDentalRegistered"
        const val INSURANCE_DELTA_DENTAL_ID = "DdInsLaunch"
        const val INSURANCE_DELTA_DENTAL_NAME = "InsuranceDeltaDentalName"

        const val INSURANCE_DD_ONBOARDED_FROM_VERSION = "insurance_dd_onboarded_from_version"
        const val INSURANCE_DD_USER_IDENTIFIED_IN_CLOUD = "insurance_dd_user_identified_in_cloud"
        const val INSURANCE_REFERRING_LINK = "InsuranceReferringLink"
        const val INSURANCE_HS_ID = "Insurancehsid"
        const val INSURANCE_HS_SUBGROUP1 = "Insurancesungroup1"
        const val INSURANCE_HS_SUBGROUP2 = "Insurancesubgroup2"
    }


    /**
     * Returns -1 when nothing was stored, which no ordinal can be, so callers can tell an unset
     * consent from any ConsentStates value. The consent type string is used as the key as is, with
     * no prefix, so it shares one key space with every other key in this storage.
     */
    fun getConsentState(consentType: String): Int {
        return preferenceStorage.getInt(consentType, -1)
    }

    /**
     * Stores the enum position rather than its name, so reading back means indexing ConsentStates
     * by ordinal. Reordering or inserting entries in that enum shifts the meaning of values
     * already saved.
     */
    fun setConsentState(consentType: String, consentStates: ConsentStates) {
        preferenceStorage.putInt(consentType, consentStates.ordinal)
    }

    var isLaunchedFromBcbs: Boolean
        get() = preferenceStorage.getBoolean(INSURANCE_LAUNCH_FROM_BCBS, false)
        set(value) {
            preferenceStorage.putBoolean(INSURANCE_LAUNCH_FROM_BCBS, value)
        }

    var isLaunchedFromHenrySchein: Boolean
        get() = preferenceStorage.getBoolean(INSURANCE_LAUNCH_FROM_HENRYSCHEIN, false)
        set(value) {
            preferenceStorage.putBoolean(INSURANCE_LAUNCH_FROM_HENRYSCHEIN, value)
        }

    var isLaunchedFromDeltaDental: Boolean
        get() = preferenceStorage.getBoolean(INSURANCE_LAUNCH_FROM_DELTA_DENTAL, false)
        set(value) {
            preferenceStorage.putBoolean(INSURANCE_LAUNCH_FROM_DELTA_DENTAL, value)
        }

    var henryScheinPartnerName: String?
        get() = preferenceStorage.getString(INSURANCE_HS_PARTNERNAME, null)
        set(partnerName) {
            preferenceStorage.putString(INSURANCE_HS_PARTNERNAME, partnerName)
        }

    /**
     * -1 means no row id has been saved.
     */
    fun getHsDbId(): Long {
        return preferenceStorage.getLong(INSURANCE_HS_TABLE_ID, -1)
    }

    /**
     * The !! makes a null argument throw NullPointerException before anything is written, so the
     * parameter is nullable in type only.
     */
    fun setHsDbId(hsDbId: Long?) {
        preferenceStorage.putLong(INSURANCE_HS_TABLE_ID, hsDbId!!)
    }

    /**
     * The key is the constant with the id appended and no separator: id "A7" gives
     * "InsuranceHslHCStatusA7", and a null id gives "InsuranceHslHCStatusnull", which is an
     * ordinary shared key rather than an error. Each insurance id therefore keeps its own flag,
     * false until set.
     */
    fun getHsHCStatus(insuranceId: String?): Boolean {
        return preferenceStorage.getBoolean(INSURANCE_HS_HC_STATUS + insuranceId, false)
    }

    fun setHsHCStatus(insuranceId: String?, hcStatus: Boolean) {
        preferenceStorage.putBoolean(INSURANCE_HS_HC_STATUS + insuranceId, hcStatus)
    }

    /**
     * Uses the same id-suffixed key scheme as getHsHCStatus and returns -1 for an id that never
     * had a value stored, so callers can tell unset apart from 0.
     */
    fun getHsNeedUserDetailsCall(insuranceId: String?): Int {
        return preferenceStorage.getInt(INSURANCE_HS_NEED_CO_CALL + insuranceId, -1)
    }

    fun setHsNeedUserDetailsCall(insuranceId: String?, needUserDetailsCall: Int) {
        preferenceStorage.putInt(INSURANCE_HS_NEED_CO_CALL + insuranceId, needUserDetailsCall)
    }

    /**
     * Mirrors getHsDbId under its own key, with -1 when unset.
     */
    fun getDeltaDentalDbId(): Long {
        return preferenceStorage.getLong(INSURANCE_DELTA_DENTAL_TABLE_ID, -1)
    }

    /**
     * As in setHsDbId, a null argument throws at the !! and nothing is stored.
     */
    fun setDeltaDentalDbId(deltaDentalDbId: Long?) {
        preferenceStorage.putLong(INSURANCE_DELTA_DENTAL_TABLE_ID, deltaDentalDbId!!)
    }

    /**
     * The key is INSURANCE_DELTA_DENTAL_HC_STATUS followed directly by the id, so each id has its
     * own flag and a null id maps to the key ending in "null".
     */
    fun getDeltaDentalHCStatus(insuranceId: String?): Boolean {
        return preferenceStorage.getBoolean(INSURANCE_DELTA_DENTAL_HC_STATUS + insuranceId, false)
    }

    fun setDeltaDentalHCStatus(insuranceId: String?, hcStatus: Boolean) {
        preferenceStorage.putBoolean(INSURANCE_DELTA_DENTAL_HC_STATUS + insuranceId, hcStatus)
    }

    /**
     * Returns -1 for an id with nothing stored; the setter below must be given the same id string
     * for the value to be found.
     */
    fun getDeltaDentalNeedCoCall(insuranceId: String?): Int {
        return preferenceStorage.getInt(INSURANCE_DELTA_DENTAL_CO_CALL + insuranceId, -1)
    }

    fun setDeltaDentalNeedCoCall(insuranceId: String?, needDeltaDentalCoCall: Int) {
        preferenceStorage.putInt(INSURANCE_DELTA_DENTAL_CO_CALL + insuranceId, needDeltaDentalCoCall)
    }

    /**
     * Holds one state shared by all ids, unlike the id-suffixed keys above, and reads -1 when
     * unset.
     */
    var hsInsuranceState: Int
        get() = preferenceStorage.getInt(INSURANCE_HS_STATE, -1)
        set(insuranceState) {
            preferenceStorage.putInt(INSURANCE_HS_STATE, insuranceState)
        }

    var deltaDentalInsuranceState: Int
        get() = preferenceStorage.getInt(INSURANCE_DELTA_DENTAL_STATE, -1)
        set(insuranceState) {
            preferenceStorage.putInt(INSURANCE_DELTA_DENTAL_STATE, insuranceState)
        }

    var bcbsInsuranceId: String?
        get() = preferenceStorage.getString(INSURANCE_BCBS_ID, null)
        set(insuranceId) {
            preferenceStorage.putString(INSURANCE_BCBS_ID, insuranceId)
        }

    var bcbsInsuranceName: String?
        get() = preferenceStorage.getString(INSURANCE_BCBS_NAME, null)
        set(insuranceName) {
            preferenceStorage.putString(INSURANCE_BCBS_NAME, insuranceName)
        }

    /**
     * Stores whatever string is passed under BCBS_PROGRAM_CODE_KEY; onvzProgramCodeKey follows the
     * same pattern under its own key.
     */
    var bcbsProgramCodeKey: String?
        get() = preferenceStorage.getString(BCBS_PROGRAM_CODE_KEY, null)
        set(insuranceName) {
            preferenceStorage.putString(BCBS_PROGRAM_CODE_KEY, insuranceName)
        }

    var onvzInsuranceId: String?
        get() = preferenceStorage.getString(INSURANCE_ONVZ_ID, null)
        set(insuranceId) {
            preferenceStorage.putString(INSURANCE_ONVZ_ID, insuranceId)
        }

    var onvzInsuranceName: String?
        get() = preferenceStorage.getString(INSURANCE_ONVZ_NAME, null)
        set(insuranceName) {
            preferenceStorage.putString(INSURANCE_ONVZ_NAME, insuranceName)
        }

    var onvzProgramCodeKey: String?
        get() = preferenceStorage.getString(ONVZ_PROGRAM_CODE_KEY, null)
        set(insuranceName) {
            preferenceStorage.putString(ONVZ_PROGRAM_CODE_KEY, insuranceName)
        }

    /**
     * Kept separately from activeProgramCode; clearPayersProgramCode removes only this key.
     */
    var payersProgramCode: String?
        get() = preferenceStorage.getString(PAYERS_PROGRAM_CODE, null)
        set(programCode) {
            preferenceStorage.putString(PAYERS_PROGRAM_CODE, programCode)
        }

    var activeProgramCode: String?
        get() = preferenceStorage.getString(PAYERS_ACTIVE_PROGRAM_CODE, null)
        set(programCode) {
            preferenceStorage.putString(PAYERS_ACTIVE_PROGRAM_CODE, programCode)
        }

    /**
     * Removes the entry rather than writing null, so the next read gets the getter's null default.
     * activeProgramCode and the per-program onboarding flags are left in place.
     */
    fun clearPayersProgramCode() {
        preferenceStorage.remove(PAYERS_PROGRAM_CODE)
    }

    /**
     * The key is the program code, an underscore, then PAYER_ONBG_STATE: code "P1" gives
     * "P1_payer_onbg_state". Each program code keeps its own flag, false until set.
     */
    fun isPayerOnBoardingComplete(programCode: String): Boolean {
        return preferenceStorage.getBoolean("${programCode}_${PAYER_ONBG_STATE}", false)
    }

    fun setPayersOnBoardingComplete(programCode: String, isComplete: Boolean) {
        preferenceStorage.putBoolean("${programCode}_${PAYER_ONBG_STATE}", isComplete)
    }

    /**
     * The value is kept as a string through the secure calls and parsed back. parseBoolean yields
     * true only for "true" in any letter case, so an unset key, which reads as "false", and any
     * other stored text both come back false.
     */
    var deltaDentalRegistered: Boolean
        get() = java.lang.Boolean.parseBoolean(
            preferenceStorage.getStringSecure(
                INSURANCE_DELTA_DENTAL_REGISTERED,
                "false"
            )
        )
        set(registered) {
            preferenceStorage.putStringSecure(
                INSURANCE_DELTA_DENTAL_REGISTERED,
                registered.toString()
            )
        }

    /**
     * Read and written only through the secure string calls, unlike deltaDentalInsuranceName
     * below, which uses plain storage.
     */
    var deltaDentalInsuranceId: String?
        get() = preferenceStorage.getStringSecure(INSURANCE_DELTA_DENTAL_ID, null)
        set(insuranceId) {
            preferenceStorage.putStringSecure(INSURANCE_DELTA_DENTAL_ID, insuranceId)
        }

    var deltaDentalInsuranceName: String?
        get() = preferenceStorage.getString(INSURANCE_DELTA_DENTAL_NAME, null)
        set(insuranceName) {
            preferenceStorage.putString(INSURANCE_DELTA_DENTAL_NAME, insuranceName)
        }

    /**
     * Reads -1 when no version was stored.
     */
    var deltaDentalVersion: Int
        get() = preferenceStorage.getInt(INSURANCE_DD_ONBOARDED_FROM_VERSION, -1)
        set(version) {
            preferenceStorage.putInt(INSURANCE_DD_ONBOARDED_FROM_VERSION, version)
        }

    /**
     * Unlike the other string keys, an unset link reads as an empty string rather than null,
     * though the setter still accepts null.
     */
    var referringLink: String?
        get() = preferenceStorage.getString(INSURANCE_REFERRING_LINK, "")
        set(referringLink) {
            preferenceStorage.putString(INSURANCE_REFERRING_LINK, referringLink)
        }

    var henryScheinId: String?
        get() = preferenceStorage.getString(INSURANCE_HS_ID, null)
        set(value) {
            preferenceStorage.putString(INSURANCE_HS_ID, value)
        }

    var insuranceSubgroup1: String?
        get() = preferenceStorage.getString(INSURANCE_HS_SUBGROUP1, null)
        set(value) {
            preferenceStorage.putString(INSURANCE_HS_SUBGROUP1, value)
        }

    var insuranceSubgroup2: String?
        get() = preferenceStorage.getString(INSURANCE_HS_SUBGROUP2, null)
        set(value) {
            preferenceStorage.putString(INSURANCE_HS_SUBGROUP2, value)
        }

    var isDeltaDentalUserIdentifiedWithCloud: Boolean
        get() = preferenceStorage.getBoolean(INSURANCE_DD_USER_IDENTIFIED_IN_CLOUD, false)
        set(value) {
            preferenceStorage.putBoolean(INSURANCE_DD_USER_IDENTIFIED_IN_CLOUD, value)
        }
}
