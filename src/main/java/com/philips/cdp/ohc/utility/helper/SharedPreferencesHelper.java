/*
 * Lazily creates one process-wide helper that opens a single PreferenceStorage on the default
 * preferences file and builds every preference group around it, so all the groups read and write
 * the same file. Callers get the helper through getInstance and then use either a group field or
 * the helper's own key-based reads and writes. The static setPreference writes through whichever
 * storage is passed in and chooses the value type from the key.
 */
package com.philips.cdp.ohc.utility.helper;

import android.content.Context;

import com.philips.cdp.ohc.utility.log.PririrenLog;

/**
 * Singleton giving access to the preference groups, all backed by one {@link PreferenceStorage}.
 */
public class SharedPreferencesHelper {


    /**
     * Set on the first getInstance call; this class never resets it.
     */
    private static SharedPreferencesHelper sharedPreferencesHelper;
    public final OnboardingPreference onboardingPreference;
    public final SyncPreference syncPreference;
    public final FirmwarePreference firmwarePreference;
    public final BrushingPreference brushingPreference;
    public final PermissionsPreference permissionsPreference;
    public final DynamicStreamPreference dynamicStreamPreference;
    public final DevicePreference devicePreference;
    public final FirebasePreference firebasePreference;
    public final ConsentPreference consentPreference;
    public final ContentfulPreference contentfulPreference;
    public final InsurancePreference insurancePreference;
    public final ElviVikPreference elviVikPreference;
    public final GeneralPreference generalPreference;
    public final DARTPreference dartPreference;
    public final DRSPreference drsPreference;
    private PreferenceStorage preferenceStorage;

    private SharedPreferencesHelper(Context context) {
        // Created first because each group below is constructed with this same instance.
        preferenceStorage = new PreferenceStorage(context);
        firmwarePreference = new FirmwarePreference(preferenceStorage);
        devicePreference = new DevicePreference(preferenceStorage);
        dynamicStreamPreference = new DynamicStreamPreference(preferenceStorage);
        onboardingPreference = new OnboardingPreference(preferenceStorage);
        elviVikPreference = new ElviVikPreference(preferenceStorage);
        brushingPreference = new BrushingPreference(preferenceStorage);
        syncPreference = new SyncPreference(preferenceStorage);
        permissionsPreference = new PermissionsPreference(preferenceStorage);
        firebasePreference = new FirebasePreference(preferenceStorage);
        consentPreference = new ConsentPreference(preferenceStorage);
        contentfulPreference = new ContentfulPreference(preferenceStorage);
        insurancePreference = new InsurancePreference(preferenceStorage);
        generalPreference = new GeneralPreference(preferenceStorage);
        dartPreference = new DARTPreference(preferenceStorage);
        drsPreference = new DRSPreference(preferenceStorage);
    }

    /**
     * @param context used to create the storage on the first call
     * @return the shared instance
     */
    public static synchronized SharedPreferencesHelper getInstance(Context context) {

        // Only the first caller's context is used, and later contexts are ignored. Making the
        // method synchronized keeps two threads from building two instances.
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(context);
        }
        return sharedPreferencesHelper;
    }

    /**
     * Parses the value according to its key. Known string keys are stored as they are. Known flag
     * keys go through Boolean.parseBoolean, so anything but "true" in any case becomes false.
     * Known number keys go through Long.parseLong or Integer.parseInt, which throw
     * NumberFormatException on non-numeric text. For example, ("last_update", "42") stores the
     * long 42.
     */
    public static void setPreference(PreferenceStorage preferenceStorage, String key, String value) {
        PririrenLog.i("SharedPreferenceHelper", "Storing -> Key : "+key );
        switch (key) {
            case "WATSONVERSION":
            case "InstallDate":
            case "Previous_Page_Name":
            case "ProdictJsonContent":
            case "ProdictJsonURL":
            case "WatsonCorrectionModel":
                preferenceStorage.putString(key, value);
                break;

            case "AppLaunchDone":
            case "launchPririrenActivity":
            case "PrivacyPolicyReadFlag":
            case "TermsAndConditionsReadFlag":
            case "tongueclean_display":
            case "mouthrinse_display":
            case "firmware_upgrade_notification":
            case "audio_guidance_requirement":
            case "data_sync_with_cloud_control":
            case "LanguageDownloadFailed":
            case "LocationSettingOverlayMessageClicked":
                preferenceStorage.putBoolean(key, Boolean.parseBoolean(value));
                break;

            case "lastConnectedTime":
            case "UpdatedFirmwareVersionTime":
            case "last_update":
            case "last_login_session_time":
            case "MandatoryCalibrationTime":
                preferenceStorage.putLong(key, Long.parseLong(value));
                break;

            case "DeviceOnboarded":
            case "Completed_Sessions":
            case "flowOnboarding":
            case "location_permission":
            case "calendar_permission":
            case "storage_permission":
            case "location_permission_bg":
            case "stateOnboarding":
            case "prebrushingOverlayAttempt":
            case "startSegment":
            case "elviVikModelId":
                preferenceStorage.putInt(key, Integer.parseInt(value));
                break;
            default:
                PririrenLog.i("OSNotification", "Default case: "+key);
                // For keys not listed above: keys with the session-id or gyro prefix store ints, a
                // literal true or false stores a boolean, and a key containing ':' stores the
                // string. For example, ("LastStoredSessionId_A", "12") stores the int 12, ("x:y",
                // "v") stores "v", and ("x", "v") stores nothing.
                if (key.startsWith("LastStoredSessionId_")
                        || key.startsWith("LastStoredGyroCompensationData_")) {
                    preferenceStorage.putInt(key, Integer.parseInt(value));
                } else if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false"))
                    preferenceStorage.putBoolean(key, Boolean.parseBoolean(value));
                else if (key.contains(":"))
                    preferenceStorage.putString(key, value);

        }

    }

    /**
     * Empties the whole file behind preferenceStorage, which every group was constructed with, so
     * the groups' values are cleared too.
     */
    public void clear() {
        preferenceStorage.clear();
    }

    public ContentfulPreference getContentfulPreference() {
        return contentfulPreference;
    }

    /**
     * Pre-brushing values are kept encrypted as strings and read through getStringSecure with "0"
     * as the default; other values are plain ints. A missing key, a failed decryption or
     * non-numeric text all give 0.
     */
    public int getFocusedAreaData(final String key, final boolean isPreBrushing) {
        if (isPreBrushing) {
            try {
                return Integer.parseInt(preferenceStorage.getStringSecure(key, PririrenConstants.ZERO + ""));
            } catch (NumberFormatException exception) {
                return 0;
            }
        } else {
            return preferenceStorage.getInt(key, 0);
        }
    }

    public InsurancePreference getInsurancePreference() {
        return insurancePreference;
    }

    public boolean getObvibexDisplayFlag(final String key) {
        // An absent key reads as true, so the flag counts as on until a value is written.
        return preferenceStorage.getBoolean(key, true);
    }

    public OnboardingPreference getOnboardingPreference() {
        return onboardingPreference;
    }

    public PreferenceStorage getPreferenceStorage() {
        return preferenceStorage;
    }

    public SyncPreference getSyncPreference() {
        return syncPreference;
    }

    public String getValue(final String key) {
        // Returns an empty string, not null, when the key is absent.
        return preferenceStorage.getString(key, PririrenConstants.EMPTY_STRING);
    }

    public void remove(final String key) {
        preferenceStorage.remove(key);
    }

    public void setObvibexDisplayFlag(final String key, final boolean value) {
        preferenceStorage.putBoolean(key, value);
    }

    public void setPreferenceStorage(final PreferenceStorage preferenceStorage) {
        // Replaces only the helper's own storage; the group fields keep the PreferenceStorage they
        // were constructed with.
        this.preferenceStorage = preferenceStorage;
    }

    /**
     * Callback for preference changes.
     */
    public interface PreferenceChangeListener {
        void onPreferenceChanged();
    }
}
