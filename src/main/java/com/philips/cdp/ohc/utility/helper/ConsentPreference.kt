/*
 * Exposes the app's consent state as typed properties, each backed by one PreferenceStorage key
 * named in the companion object. Ints, longs and version strings use the regular accessors, while
 * launch flags are saved as "true"/"false" text through the secure string accessors and parsed
 * back on read. Unset keys read as fixed defaults: false for booleans, -1 for consent states, 0
 * for times and an empty string for versions. The properties are independent, and nothing here
 * orders or links writes between them.
 */
package com.philips.cdp.ohc.utility.helper

class ConsentPreference(val preferenceStorage: PreferenceStorage) {

    var firebaseConsent: Boolean
        get() = preferenceStorage.getBoolean(FIREBASE_CONSENT, false)
        set(value) { preferenceStorage.putBoolean(FIREBASE_CONSENT, value) }

    var isGDPRSyncEnabled: Boolean
        get() = preferenceStorage.getBoolean(CONSENTS_GDPR_SYNC, false)
        set(value) { preferenceStorage.putBoolean(CONSENTS_GDPR_SYNC, value) }

    /**
     * Read-only property paired with setCoachingConsentStatus for writes; an unset key reads as
     * false.
     */
    val isCoachingConsentGiven: Boolean
        get() = preferenceStorage.getBoolean(COACHING_CONSENT_STATUS, false)

    fun setCoachingConsentStatus(value: Boolean) {
        preferenceStorage.putBoolean(COACHING_CONSENT_STATUS, value)
    }

    /**
     * The caller supplies the default, so each call site decides what an unset version means; for
     * example, getConsentCurrentVersion(1) returns 1 until setConsentCurrentVersion stores a
     * value.
     */
    fun getConsentCurrentVersion(defaultValue: Int): Int {
        return preferenceStorage.getInt(GDPR_CONSENT_VERSION, defaultValue)

    }
    fun setConsentCurrentVersion(value: Int) =  preferenceStorage.putInt(GDPR_CONSENT_VERSION, value)

    var isPersonalConsentHandled: Boolean
        get() = preferenceStorage.getBoolean(PERSONAL_CONS_HANDLED, false)
        set(value) { preferenceStorage.putBoolean(PERSONAL_CONS_HANDLED, value) }

    /**
     * Stored as text: toBoolean yields true only for "true" in any letter case. The default "true"
     * therefore makes this read true until false is written, and any other stored text reads as
     * false.
     */
    var flagLaunchPersonalConsent: Boolean
        get() = preferenceStorage.getStringSecure(LAUNCH_PERSONAL_CONSENT, "true").toBoolean()
        set(value) { preferenceStorage.putStringSecure(LAUNCH_PERSONAL_CONSENT, value.toString()) }

    /**
     * Uses the same string-backed scheme as flagLaunchPersonalConsent, but an unset key reads as
     * false.
     */
    var flagLaunchHandleConsent: Boolean
        get() = preferenceStorage.getStringSecure(LAUNCH_HANDLE_CONSENT, "false").toBoolean()
        set(value) { preferenceStorage.putStringSecure(LAUNCH_HANDLE_CONSENT, value.toString()) }

    var osakaFlagLaunchPersonalConsent: Boolean
        get() = preferenceStorage.getStringSecure(OSAKA_LAUNCH_PERSONAL_DATA_CONSENT, "true").toBoolean()
        set(value) {  preferenceStorage.putStringSecure(OSAKA_LAUNCH_PERSONAL_DATA_CONSENT, value.toString()) }

    var osloVikingFlagLaunchPersonalConsent: Boolean
        get() = preferenceStorage.getStringSecure(OSLO_VIKING_LAUNCH_PERSONAL_DATA_CONSENT, "true").toBoolean()
        set(value) {  preferenceStorage.putStringSecure(OSLO_VIKING_LAUNCH_PERSONAL_DATA_CONSENT, value.toString()) }

    /**
     * Read-only here; writes go through setShanghaiFlagLaunchPersonalConsent, which stores the
     * same string form, so setting false and then reading gives false.
     */
    val shanghaiFlagLaunchPerosnalConsent: Boolean
        get() = preferenceStorage.getStringSecure(SHANGHAI_LAUNCH_PERSONAL_DATA_CONSENT, "true").toBoolean()

    fun setShanghaiFlagLaunchPersonalConsent(value: Boolean) {
        preferenceStorage.putStringSecure( SHANGHAI_LAUNCH_PERSONAL_DATA_CONSENT, value.toString())
    }

    /**
     * Reads -1 until a state is stored, which lets callers tell a never-recorded consent apart
     * from any stored state other than -1.
     */
    var onvzConsentState: Int
        get() = preferenceStorage.getInt(ONVZ_CONSENT, -1)
        set(value) { preferenceStorage.putInt(ONVZ_CONSENT, value) }

    /**
     * Version strings read as "" when unset, and the paired time properties read as 0, which is
     * what an unrecorded consent returns.
     */
    var pririrenPersonalConsentVersion: String?
        get() = preferenceStorage.getString(PRIRIREN_PERSONAL_CONSENT_VERSION, "")
        set(value) {preferenceStorage.putString(PRIRIREN_PERSONAL_CONSENT_VERSION, value)}

    var pririrenPersonalConsentTime: Long
        get() = preferenceStorage.getLong(PRIRIREN_PERSONAL_CONSENT_TIME, 0)
        set(value) { preferenceStorage.putLong(PRIRIREN_PERSONAL_CONSENT_TIME, value)}

    var osakaPersonalConsentVersion: String?
        get() = preferenceStorage.getString(OSAKA_PERSONAL_CONSENT_VERSION, "")
        set(value) { preferenceStorage.putString( OSAKA_PERSONAL_CONSENT_VERSION, value)}

    var osakaPersonalConsentTime: Long
        get() = preferenceStorage.getLong(OSAKA_PERSONAL_CONSENT_TIME, 0)
        set(value) { preferenceStorage.putLong(OSAKA_PERSONAL_CONSENT_TIME, value)}



    var osloVikingPersonalConsentVersion: String?
        get() = preferenceStorage.getString(OSLO_VIKING_PERSONAL_CONSENT_VERSION, "")
        set(value) { preferenceStorage.putString(OSLO_VIKING_PERSONAL_CONSENT_VERSION, value)}

    var osloVikingPersonalConsentTime: Long
        get() = preferenceStorage.getLong(OSLO_VIKING_PERSONAL_CONSENT_TIME, 0)
        set(value) { preferenceStorage.putLong(OSLO_VIKING_PERSONAL_CONSENT_TIME, value)}

    var shanghaiPersonalConsentVersion: String?
        get() = preferenceStorage.getString(SHANGHAI_PERSONAL_CONSENT_VERSION, "")
        set(value) { preferenceStorage.putString(SHANGHAI_PERSONAL_CONSENT_VERSION, value)}


    var shanghaiPersonalConsentTime: Long
        get() = preferenceStorage.getLong(SHANGHAI_PERSONAL_CONSENT_TIME, 0)
        set(value) { preferenceStorage.putLong(SHANGHAI_PERSONAL_CONSENT_TIME, value)}

    var deviceHandleConsentVersion: String?
        get() = preferenceStorage.getString(DEVICE_CONSENT_VERSION, "")
        set(value) = preferenceStorage.putString(DEVICE_CONSENT_VERSION, value)


    var deviceHandleConsentTime: Long
        get() = preferenceStorage.getLong(DEVICE_CONSENT_TIME, 0)
        set(value) { preferenceStorage.putLong(DEVICE_CONSENT_TIME, value)}

    /**
     * Like onvzConsentState, the bcbs, hs and delta dental states each default to -1 under their
     * own keys.
     */
    var bcbsConsentState: Int
        get() = preferenceStorage.getInt(BCBS_CONSENT, -1)
        set(value) { preferenceStorage.putInt(BCBS_CONSENT, value)}

    var hsConsentState: Int
        get() = preferenceStorage.getInt(CONSENT_HS_STATE, -1)
        set(value) { preferenceStorage.putInt(CONSENT_HS_STATE, value)}

    var deltaDentalConsentState: Int
        get() = preferenceStorage.getInt(CONSENT_DELTA_DENTAL_STATE, -1)
        set(value) { preferenceStorage.putInt(CONSENT_DELTA_DENTAL_STATE, value)}

    /**
     * These strings are the stored keys; changing one makes existing values unreachable, and reads
     * then fall back to defaults. The Oslo Viking version and time keys start with "viking", while
     * its launch flag key starts with "oslo_viking", so key text cannot be inferred from constant
     * names.
     */
    companion object {
        const val PRIRIREN_PERSONAL_CONSENT_TIME = "pririrenPersonalConsentTime"
        const val PRIRIREN_PERSONAL_CONSENT_VERSION = "pririrenPersonalConsentVersion"
        const val OSAKA_PERSONAL_CONSENT_VERSION = "osakaPersonalConsentVersion"
        const val OSAKA_PERSONAL_CONSENT_TIME = "osakaPersonalConsentTime"
        const val SHANGHAI_PERSONAL_CONSENT_VERSION = "shanghaiPersonalConsentVersion"
        const val SHANGHAI_PERSONAL_CONSENT_TIME = "shanghaiPersonalConsentTime"
        const val OSLO_VIKING_PERSONAL_CONSENT_VERSION = "vikingPersonalConsentVersion"
        const val OSLO_VIKING_PERSONAL_CONSENT_TIME = "vikingPersonalConsentTime"
        const val LAUNCH_HANDLE_CONSENT = "launchHandleConsent"
        const val OSAKA_LAUNCH_HANDLE_CONSENT = "osaka_launchHandleConsent"
        const val SHANGHAI_LAUNCH_HANDLE_CONSENT = "shanghai_launchHandleConsent"
        const val OSLO_VIKING_HANDLE_CONSENT = "viking_launchHandleConsent"
        const val LAUNCH_PERSONAL_CONSENT = "launchPersonalConsent"
        const val OSAKA_LAUNCH_PERSONAL_DATA_CONSENT = "osaka_launchDataConsent"
        const val SHANGHAI_LAUNCH_PERSONAL_DATA_CONSENT = "shanghai_launchDataConsent"
        const val OSLO_VIKING_LAUNCH_PERSONAL_DATA_CONSENT = "oslo_viking_launchDataConsent"
        const val ONVZ_CONSENT = "onvz_consent"
        const val DEVICE_CONSENT_VERSION = "DeviceHandleConsentVersion"
        const val DEVICE_CONSENT_TIME = "deviceHandleConsentTime"
        const val BCBS_CONSENT = "bcbs_consent"
        const val CONSENT_HS_STATE = "ConsenHsState"
        const val CONSENT_DELTA_DENTAL_STATE = "ConsentDeltaDentalState"
        const val PERSONAL_CONS_HANDLED = "personal_cons_handled"
        const val GDPR_CONSENT_VERSION = "consent_version"
        const val CONSENTS_GDPR_SYNC = "gdpr_sync"
        const val FIREBASE_CONSENT = "firebase_consent"
        const val COACHING_CONSENT_STATUS = "coaching_consent_status"

    }
}
