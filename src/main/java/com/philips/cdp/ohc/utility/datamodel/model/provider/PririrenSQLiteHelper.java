/*
 * Builds and migrates the app's SQLCipher-encrypted database at schema version 28, and on upgrade
 * also migrates the app's stored preferences. onCreate asks each table class to create its schema.
 * onUpgrade first passes the versions to every table class and drops retired tables, then runs a
 * chain of steps, each gated on oldVersion, that rewrite values through PreferenceStorage and
 * SharedPreferencesHelper. Because every step tests oldVersion on its own, a jump across many
 * versions runs each step whose threshold lies above the old version, in the fixed order of the
 * method body. The stored Context is what every step uses to reach preferences.
 */
package com.philips.cdp.ohc.utility.datamodel.model.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.philips.cdp.ohc.remoteconfig.RemoteConfig;
import com.philips.cdp.ohc.remoteconfig.SolutionsConfigLoader;
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVikTable;
import com.philips.cdp.ohc.utility.datamodel.model.brushheadscache.ElviVikCacheTable;
import com.philips.cdp.ohc.utility.datamodel.model.contentlike.ContentLikeTable;
import com.philips.cdp.ohc.utility.datamodel.model.device.DeviceTable;
import com.philips.cdp.ohc.utility.datamodel.model.dpvisit.EventTable;
import com.philips.cdp.ohc.utility.datamodel.model.flossmoment.FlossMomentTable;
import com.philips.cdp.ohc.utility.datamodel.model.insightgeneric.InsightTable;
import com.philips.cdp.ohc.utility.datamodel.model.insightsessionmap.PrisaVoMapTable;
import com.philips.cdp.ohc.utility.datamodel.model.insightweekly.InsightWeeklyTable;
import com.philips.cdp.ohc.utility.datamodel.model.insightweeklybrushingsummarymap.InsightWeeklyPrivaNexMapTable;
import com.philips.cdp.ohc.utility.datamodel.model.insurance.InsuranceTable;
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScoreTable;
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscorescache.PelveRixScoreCacheTable;
import com.philips.cdp.ohc.utility.datamodel.model.onboarding.OnBoardingTable;
import com.philips.cdp.ohc.utility.datamodel.model.profile.ProfileTable;
import com.philips.cdp.ohc.utility.datamodel.model.rawsensorpackets.RawSensorPacketTable;
import com.philips.cdp.ohc.utility.datamodel.model.rinsemoment.RinseMomentTable;
import com.philips.cdp.ohc.utility.datamodel.model.session.SessionTable;
import com.philips.cdp.ohc.utility.datamodel.model.sessioncache.SessionCacheTable;
import com.philips.cdp.ohc.utility.datamodel.model.sessionsummaryoffline.OfflineSessionSummaryTable;
import com.philips.cdp.ohc.utility.datamodel.model.sessionsummaryofflinecache.OfflineSessionSummaryCacheTable;
import com.philips.cdp.ohc.utility.datamodel.model.settingspreference.SettingsPreferenceTable;
import com.philips.cdp.ohc.utility.datamodel.model.tonguecleanmoment.TongueCleanMomentTable;
import com.philips.cdp.ohc.utility.helper.PreferenceKeys;
import com.philips.cdp.ohc.utility.helper.PreferenceStorage;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.helper.PririrenConstants;
import com.philips.cdp.ohc.utility.log.PririrenLog;
import com.philips.cdp.ohc.utility.productconfig.Solutions;
import com.philips.platform.pif.chi.datamodel.ConsentStates;

import di.framework.app.base.core.infra.AppInfraProvider;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteOpenHelper;

public class PririrenSQLiteHelper extends SQLiteOpenHelper {
    /**
     * Kept for the preference work in onUpgrade and its helpers, which runs later, when the
     * database is first opened after an app update.
     */
    private final Context context;

    public PririrenSQLiteHelper(Context context, SQLiteDatabaseHook databaseHook) {
        // The version 28 passed here is what the superclass compares with the stored version to
        // decide whether onUpgrade runs. A new upgrade step therefore only runs if this number is
        // raised above its threshold. Changing the file name would open a new, empty database.
        super(context, "Pririren.db", null,
                28, databaseHook);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {

        // A fresh install only builds schemas; none of the preference migration in onUpgrade runs
        // on this path.
        ProfileTable.onCreate(database);
        SessionTable.onCreate(database);
        SessionCacheTable.onCreate(database);
        RawSensorPacketTable.onCreate(database);
        DeviceTable.onCreate(database);
        PelveRixScoreTable.onCreate(database);
        PelveRixScoreCacheTable.onCreate(database);
        FlossMomentTable.onCreate(database);
        TongueCleanMomentTable.onCreate(database);
        RinseMomentTable.onCreate(database);
        OnBoardingTable.onCreate(database);
        EventTable.onCreate(database);
        ElviVikTable.onCreate(database);
        InsuranceTable.onCreate(database);
        OfflineSessionSummaryTable.onCreate(database);
        OfflineSessionSummaryCacheTable.onCreate(database);
        SettingsPreferenceTable.onCreate(database);
        ElviVikCacheTable.onCreate(database);
        // These insight-related table classes expose instance methods rather than static ones, so
        // an object is made only to call them.
        InsightTable insightTable = new InsightTable();
        insightTable.onCreate(database);
        InsightWeeklyTable weeklyTable = new InsightWeeklyTable();
        weeklyTable.onCreate(database);
        InsightWeeklyPrivaNexMapTable tableMap = new InsightWeeklyPrivaNexMapTable();
        tableMap.onCreate(database);
        PrisaVoMapTable sessionMapTable = new PrisaVoMapTable();
        sessionMapTable.onCreate(database);
        ContentLikeTable contentLikeTable = new ContentLikeTable();
        contentLikeTable.onCreate(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

        PririrenLog.i("PririrenSQLiteHelper", "Upgrade DB : old version : " + oldVersion + " new version : " + newVersion);
        // Each static table class receives both versions and decides for itself which schema
        // changes apply.
        ProfileTable.onUpgrade(database, oldVersion, newVersion);
        SessionTable.onUpgrade(database, oldVersion, newVersion);
        SessionCacheTable.onUpgrade(database, oldVersion, newVersion);
        RawSensorPacketTable.onUpgrade(database, oldVersion, newVersion);
        // This table has no table class here, so it is dropped directly, on every upgrade whatever
        // the old version; IF EXISTS keeps the statement harmless once the table is gone.
        database.execSQL("DROP TABLE IF EXISTS BrushMoment");
        DeviceTable.onUpgrade(database, oldVersion, newVersion);
        PelveRixScoreTable.onUpgrade(database, oldVersion, newVersion);
        PelveRixScoreCacheTable.onUpgrade(database, oldVersion, newVersion);
        FlossMomentTable.onUpgrade(database, oldVersion, newVersion);
        TongueCleanMomentTable.onUpgrade(database, oldVersion, newVersion);
        RinseMomentTable.onUpgrade(database, oldVersion, newVersion);
        OnBoardingTable.onUpgrade(database, oldVersion, newVersion);
        EventTable.onUpgrade(database, oldVersion, newVersion);
        ElviVikTable.onUpgrade(database, oldVersion, newVersion);
        InsuranceTable.onUpgrade(database, oldVersion, newVersion);
        OfflineSessionSummaryTable.onUpgrade(database, oldVersion, newVersion);
        OfflineSessionSummaryCacheTable.onUpgrade(database, oldVersion, newVersion);
        SettingsPreferenceTable.onUpgrade(database, oldVersion, newVersion);
        ElviVikCacheTable.onUpgrade(database, oldVersion, newVersion);
        // Unlike the static table classes above, the instance table classes receive only the old
        // version.
        InsightTable insightTable = new InsightTable();
        insightTable.onUpgrade(database, oldVersion);
        InsightWeeklyTable weeklyTable = new InsightWeeklyTable();
        weeklyTable.onUpgrade(database, oldVersion);
        InsightWeeklyPrivaNexMapTable tableMap = new InsightWeeklyPrivaNexMapTable();
        tableMap.onUpgrade(database, oldVersion);
        PrisaVoMapTable sessionMapTable = new PrisaVoMapTable();
        sessionMapTable.onUpgrade(database, oldVersion);
        ContentLikeTable contentLikeTable = new ContentLikeTable();
        contentLikeTable.onUpgrade(database, oldVersion);

        // One storage object serves both the below-3 and the below-9 steps, which write through
        // it.
        final PreferenceStorage preferenceStorage = new PreferenceStorage(context);
        // Example: an upgrade from version 2 runs this block and then also the below-9, below-8,
        // below-11, below-12 and later steps.
        if (oldVersion < 3) {
            // Mark device onboarded when upgrading from a version below 3
            preferenceStorage.putInt("DeviceOnboarded", 1);
            // This runs after OnBoardingTable.onUpgrade above, so for these old versions the table
            // is removed whatever that call did.
            database.execSQL("DROP TABLE IF EXISTS OnBoarding");

            //Restore the focus areas from application preferences
            restoreFocusAreasData(preferenceStorage);
        }
        // Reads every entry in the "PririrenPreferences" file and rewrites it. From below version
        // 5, keys in SECURED_PREFERENCE_LIST are re-stored through putStringSecure. From versions
        // 5 to 8, keys outside that list are decrypted with decryptData and stored again through
        // SharedPreferencesHelper. Example: oldVersion 6 takes the decrypt branch for every entry.
        if (oldVersion < 9) {
            PririrenLog.d("SecurePreferencesStorageWrapper upgrade begin", " " + System.currentTimeMillis());
            Map<String, ?> preferenceMap = context.getSharedPreferences("PririrenPreferences",
                    Context.MODE_PRIVATE).getAll();

            List<String> securedKeys = Arrays.asList(PreferenceKeys.SECURED_PREFERENCE_LIST);
            for (Map.Entry<String, ?> map : preferenceMap.entrySet()) {
                PririrenLog.d("map values", map.getKey() + ": " + map.getValue().toString());
                // The branch depends only on oldVersion, so all entries in one upgrade take the
                // same branch.
                if (oldVersion < 5) {
                    // Manually encrypt the secured values
                    if (securedKeys.contains(map.getKey())) {
                        preferenceStorage.putStringSecure(map.getKey(), map.getValue().toString());
                    }
                } else {
                    //manual decryptData of non secured values
                    if (!securedKeys.contains(map.getKey())) {
                        String value = map.getValue().toString();
                        // Entries whose text is empty are left as they are.
                        if (value != null && !value.isEmpty()) {
                            String prefData = preferenceStorage.decryptData(value, "");
                            SharedPreferencesHelper.setPreference(preferenceStorage, map.getKey(), prefData);
                        }
                    }
                }
            }
        }

        // Runs after the below-9 re-encoding above. The flag is true when the old version is 5, 6
        // or 7 and false below 5; how it changes the read is decided inside getFocusedAreaData.
        if (oldVersion < 8) {
            moveOldFocusAreaPreferenceToNew(context, (oldVersion >= 5 ? true : false));
        }

        // Both checks read state that the older steps above may already have rewritten.
        if (oldVersion < 11) {
            checkAndUpdateStateOnboardingPreference(context);
            checkSolutionSupportedOnAppUpgrade(context);
        }
        // Converts the old onboarding state to the new scheme before the later handlers, which
        // read the new state.
        if (oldVersion < 12) {
            changeOldOnboardingStateToNewOnboardingState(context);
        }

        if (oldVersion < 19) {
            database.execSQL("DROP TABLE IF EXISTS Reward");
            database.execSQL("DROP TABLE IF EXISTS RewardsCollection");
        }
        // Uses <= so an upgrade from version 19 itself also runs this; the query relies on the
        // Insurance table that InsuranceTable has already created or upgraded above.
        if (oldVersion <= 19) {
            handleONVZUpgrade(database);
        }

        // Also inclusive: version 20 itself still drops this table.
        if (oldVersion <= 20) {
            database.execSQL("DROP TABLE IF EXISTS QuestionAnswer");
        }

        // The remaining handlers take oldVersion and test it themselves, so they are called on
        // every upgrade. handleUpgradeForVersionBelow24 reads the new onboarding state that
        // handleONboardingStateOnAppUpgrade has just remapped, so that pair must keep this order.
        handleDRSOnAppUpgrade(oldVersion);

        handleONboardingStateOnAppUpgrade(oldVersion);
        handleUpgradeForVersionBelow24(oldVersion);

        handleUpgradeForVersionBelow27(oldVersion);

        handleUpgradeForVersionBelow28(oldVersion);
    }

    /**
     * Resets the terms and conditions version and the privacy version
     * to 0 when they still hold the invalid value -1.
     *
     * @param sharedPreferencesHelper preferences holding the versions
     */
    public void updateVersionOnAppUpgrade(SharedPreferencesHelper sharedPreferencesHelper) {

        // The stored value is compared exactly with -1.0; that value is exact in a double, so a
        // stored -1.0 matches and becomes 0.0, while any other value, such as 2.0, is left alone.
        // Being public, this can also be called outside an upgrade.
        if (sharedPreferencesHelper.getTermsAndConditionsVersion() == -1.0) {
            sharedPreferencesHelper.setTermsAndConditionsVersion(0.0);
        }

        if (sharedPreferencesHelper.getPrivacyVersion() == -1.0) {
            sharedPreferencesHelper.setPrivacyVersion(0.0);
        }
    }

    /**
     * In versions below 28,
     * store the home screen first landing time stamp if onboarding is complete
     * and reset invalid terms and privacy versions.
     *
     * @param oldVersion previous database version
     */
    private void handleUpgradeForVersionBelow28(int oldVersion) {
        // Fetched before the version check, even though it is only used inside it.
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context);
        if (oldVersion < 28) {
            /*Change Home screen state value only when on-boarding is completed*/
            if (sharedPreferencesHelper.isOnboardingComplete()) {
                /*Find out home screen landing time and store in shared preferences*/
                sharedPreferencesHelper.setHomeScreenFirstLandingTimeStamp(getCurrentTimeInDataCoreFormat());
            }

            /*update invalid version to Zero*/
            updateVersionOnAppUpgrade(sharedPreferencesHelper);
        }
    }


    /**
     * Calculate current time and format it in data core supported format
     *
     * @return current time in string
     */
    private String getCurrentTimeInDataCoreFormat() {

        // The Z pattern writes the zone as a numeric offset without a colon, such as +0100.
        // Locale.US keeps the digits in ASCII whatever the device locale is.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        return format.format(new Date());
    }

    /**
     * In versions below 27,
     * make {@link SharedPreferencesHelper#setIsPIMMigrationAttempted(Boolean)} false,
     * set the consent current version to 2
     * and update the user onboarding flow state.
     *
     * @param oldVersion previous database version
     */
    private void handleUpgradeForVersionBelow27(int oldVersion) {

        PririrenLog.d("DBTaskHandler", "handleUpgradeForVersionBelow27:" + oldVersion);
        if (oldVersion < 27) {
            /*make migration attempt value to false*/
            SharedPreferencesHelper.getInstance(context).setIsPIMMigrationAttempted(false);
            // Fixes the consent version at 2 for everyone coming from below 27, before the
            // flow-state swap below.
            SharedPreferencesHelper.getInstance(context).setConsentCurrentVersion(2);

            // Must only run once per upgrade, since the swap it does is undone by a second call.
            handlePrivacyConsentShiftedFlow();
        }
    }

    /**
     * Swaps the current onboarding states 6 and 7.
     */
    private void handlePrivacyConsentShiftedFlow() {
        // Reads the current-state value; the other onboarding getters used in this class are
        // separate values.
        int onBoardingStateNew = SharedPreferencesHelper.getInstance(context).getOnboardingNewCurrentState();

        PririrenLog.d("DBTaskHandler", "onBoardingStateNew:" + onBoardingStateNew);
        // Only states 6 and 7 are exchanged; any other value, including a missing default, is left
        // as it is.
        switch (onBoardingStateNew) {

            case 6:
                SharedPreferencesHelper.getInstance(context).setOnboardingNewCurrentState(7);
                break;

            case 7:
                SharedPreferencesHelper.getInstance(context).setOnboardingNewCurrentState(6);
                break;
        }
    }

    /**
     * In versions below 24, mark onboarding complete when the new onboarding state
     * is complete or solution 1 is selected, else mark it not complete.
     *
     * @param oldVersion previous database version
     */
    private void handleUpgradeForVersionBelow24(int oldVersion) {
        if (oldVersion < 24) {
            // Only the value 1 counts as a selected solution; every other value, 0 included, does
            // not.
            int segmentSelected = SharedPreferencesHelper.getInstance(context).getSelectedSolution();
            boolean isSolutionSelected = (segmentSelected == 1) ?
                    true : false;

            int onBoardingState = SharedPreferencesHelper.getInstance(context).getOnboardingStateNew();
            // The stored int is compared with an enum ordinal, so reordering ONBOARDING_STATE_NEW
            // would change what old stored values mean.
            boolean isOnBoardingCompleted = (onBoardingState == PririrenConstants.ONBOARDING_STATE_NEW.ONBOARDING_COMPLETE.ordinal()) ?
                    true : false;

            // Both outcomes write the flag, so after this step it is always set explicitly, even
            // if it was unset before.
            if (isOnBoardingCompleted || isSolutionSelected) {
                SharedPreferencesHelper.getInstance(context).setOnBoardingComplete(true);
            } else {
                SharedPreferencesHelper.getInstance(context).setOnBoardingComplete(false);
            }
        }
    }

    /**
     * Copies the focus areas data from the preference files named "a" to "z"
     * into the preference storage and clears the file it stopped at.
     *
     * @param preferenceStorage storage receiving the focus areas data
     */
    private void restoreFocusAreasData(PreferenceStorage preferenceStorage) {

        // Once any old key is found this stays true, which ends the outer loop after the current
        // file.
        boolean isFreshAppUpgrade = false;
        // The char runs from 97 to 122, the codes of 'a' to 'z', and each value is used as a
        // preference file name.
        char x = 97;
        for (; x <= 122; x++) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(String.valueOf(x), Context.MODE_PRIVATE);
            PririrenLog.d("DBTaskHandler", "x:" + x);
            if (sharedPreferences != null) {
                // Tooth keys use indexes 0 to 31 and segment keys 0 to 5; the last_update key is
                // copied whenever it is present.
                for (int i = 0; i < 32; i++) {

                    if (sharedPreferences.contains("last_update")) {
                        long timeLong = sharedPreferences.getLong("last_update", 0);
                        preferenceStorage.putLong("last_update", timeLong);
                        isFreshAppUpgrade = true;
                    }

                    if (sharedPreferences.contains("tooth_" + i)) {
                        preferenceStorage.putInt("tooth_" + i, sharedPreferences.getInt("tooth_" + i, 0));
                        isFreshAppUpgrade = true;
                    }

                    if (i < 6 && sharedPreferences.contains("segment_" + i)) {
                        preferenceStorage.putInt("segment_" + i, sharedPreferences.getInt("segment_" + i, 0));
                        isFreshAppUpgrade = true;
                    }

                }

                // Stop at the first file that held old data
                if (isFreshAppUpgrade) {
                    break;
                }
            }
        }

        // After the break, x still names the file in which data was found, so that file is the one
        // cleared.
        SharedPreferences independentSharedPreference = context.getSharedPreferences(
                String.valueOf(x),
                Context.MODE_PRIVATE);

        if (independentSharedPreference != null) {
            SharedPreferences.Editor editor = independentSharedPreference.edit();
            editor.clear();
            // commit writes synchronously, so the file is cleared on disk before the upgrade
            // continues.
            editor.commit();
        }

    }

    /**
     * Converts the old tooth and segment focus area preferences into the
     * comma separated focus area info and removes the old entries.
     *
     * @param context     context used to get the preferences
     * @param isMobileApp flag passed on when reading the old focus area data
     */
    public void moveOldFocusAreaPreferenceToNew(Context context, boolean isMobileApp) {

        // Collects "number|kind" entries joined by commas; it stays empty, and an empty string is
        // stored, when nothing was selected.
        StringBuilder builder = new StringBuilder();
        SharedPreferencesHelper instance = SharedPreferencesHelper.getInstance(context);

        for (int x = 0; x < 32; x++) {

            // Bit 0x10 of a tooth value marks that tooth as selected; the other bits are ignored
            // here.
            boolean isTeethSelected = (instance.getFocusedAreaData("tooth_" + x, isMobileApp) & 0x10) != 0;
            if (isTeethSelected) {
                int toothNumber = 0;
                // Maps the index to a tooth number: indexes 0 to 15 give 16 down to 1, and indexes
                // 16 to 31 give 32 down to 17. Example: x = 0 gives 16, x = 15 gives 1, x = 16
                // gives 32, and x = 31 gives 17.
                if (x < 16) {
                    toothNumber = 16 - x;
                } else {
                    toothNumber = (32 - (x - 16));
                }

                // A comma is added only when an entry already exists, so the text never starts
                // with a comma.
                if (builder.length() > 0) {
                    builder.append(",");
                }

                builder.append(toothNumber + "|4");

            }
            // Each old tooth key is removed whether or not it was selected.
            instance.remove("tooth_" + x);
        }

        // For segments, bits 2, 4 and 8 become kinds 1, 2 and 3, and segments are numbered 1 to 6.
        // Example: value 6 at i = 0 yields "1|1,1|2".
        for (int i = 0; i < 6; i++) {
            int segmentData = instance.getFocusedAreaData("segment_" + i, isMobileApp);

            if ((segmentData & 2) != 0) {

                if (builder.length() > 0) {
                    builder.append(",");
                }

                builder.append((i + 1) + "|1");
                instance.remove("segment_" + i);
            }

            if ((segmentData & 4) != 0) {

                if (builder.length() > 0) {
                    builder.append(",");
                }

                builder.append((i + 1) + "|2");
                instance.remove("segment_" + i);
            }

            if ((segmentData & 8) != 0) {

                if (builder.length() > 0) {
                    builder.append(",");
                }

                builder.append((i + 1) + "|3");
            }

            // Removes the old segment key in every case, including the bit-8 case and segments
            // with no bits set.
            instance.remove("segment_" + i);
        }

        PririrenLog.d("Model", "Focus area upgraded :  " + builder.toString());
        // Example: tooth index 0 selected and segment 0 with bit 2 give "16|4,1|1".
        instance.setFocusAreaInfo(builder.toString());
    }

    /**
     * Users whose old onboarding state is questionnaire complete
     * are moved to the completed state of the new onboarding flow.
     *
     * @param context context used to get the preferences
     */
    private void changeOldOnboardingStateToNewOnboardingState(Context context) {
        int onboardingStateOld = SharedPreferencesHelper.getInstance(context).getStateOnboarding();

        // The old state is compared with an enum ordinal, so the order of
        // STATE_ONBOARDING_COMPLETE decides which stored number matches; any other state is left
        // unchanged.
        if (PririrenConstants.STATE_ONBOARDING_COMPLETE.QUESTIONNAIRE_COMPLETE.ordinal() == onboardingStateOld) {
            SharedPreferencesHelper.getInstance(context).setOnboardingStateNew(PririrenConstants.ONBOARDING_STATE_NEW.ONBOARDING_COMPLETE.ordinal());
        }
    }


    /**
     * Marks the data restore UI as displayed when the old onboarding state is 6.
     *
     * @param context context used to get the preferences
     */
    private void checkAndUpdateStateOnboardingPreference(Context context) {
        int onboardingState = SharedPreferencesHelper.getInstance(context).getStateOnboarding();
        // Any other old state leaves the flag untouched.
        if (6 == onboardingState) {
            SharedPreferencesHelper.getInstance(context).setDataRestoreUiDisplayed(true);
        }
    }

    /**
     * When the oral solution has not been shown yet and the first solution
     * from remote config is OralEye, select it and flag the new feature dialog.
     *
     * @param context context used to get the preferences
     */
    private void checkSolutionSupportedOnAppUpgrade(Context context) {
        // Skipped once the oral solution has been shown, so this can switch a user to a solution
        // at most once.
        if (!SharedPreferencesHelper.getInstance(context).getOralSolutionShown()) {
            // The solution list comes from remote configuration through SolutionsConfigLoader.
            List<Solutions> solutionsList = SolutionsConfigLoader.Companion.getInstance(SharedPreferencesHelper.getInstance(context),
                    RemoteConfig.Companion.getInstance(), context).getSolution().getSolutions();
            // Only the first solution in the list is checked, and its vendor is compared without
            // regard to case.
            if (solutionsList != null && solutionsList.get(0).getVendor().equalsIgnoreCase("OralEye")) {
                SharedPreferencesHelper.getInstance(context).setOralSolutionShown(true);
                // Selecting solution 1 is the same value that handleUpgradeForVersionBelow24 later
                // counts as a selected solution.
                SharedPreferencesHelper.getInstance(context).setSolutionsSelected(1);
                SharedPreferencesHelper.getInstance(context).setIsShowOralEyeNewFeatureAvailableDialog(true);
            }
        }
    }

    private void handleDRSOnAppUpgrade(int previousVersion) {
        // Reads the home country from service discovery; the comparisons below are
        // case-insensitive.
        String homeCountryCode = AppInfraProvider.getAppInfra().getServiceDiscovery().getHomeCountry();
        boolean isItalyCountryCode = homeCountryCode.equalsIgnoreCase("IT");
        boolean isFranceCountryCode = homeCountryCode.equalsIgnoreCase("FR");
        boolean isSpainCountryCode = homeCountryCode.equalsIgnoreCase("ES");
        // The group here holds only the IT, FR and ES codes.
        boolean isEUUser = isItalyCountryCode || isFranceCountryCode || isSpainCountryCode;

        boolean isJapaneseUser = homeCountryCode.equalsIgnoreCase("JP");

        // Example: from version 15, an FR user gets the dialog and a DE user does not; from
        // version 18, only a JP user does; every user below 14 gets it.
        if (previousVersion < 14 || (previousVersion < 17 && isEUUser)
                || (previousVersion < 19 && isJapaneseUser)) {
            SharedPreferencesHelper.getInstance(context).setIsShowDrsAppUpgradeDialog(true);
        }
        // Set for every user below 17, regardless of country.
        if (previousVersion < 17) {
            SharedPreferencesHelper.getInstance(context).setIsShowProgReportAppUpgradeScreen(true);
        }
    }

    private void handleONboardingStateOnAppUpgrade(int previousVersion) {
        // Read before the version check and logged even when no change follows.
        int onboardingState = SharedPreferencesHelper.getInstance(context).getOnboardingStateNew();
        PririrenLog.d("DBTaskHandler", "" + onboardingState);
        // Remaps old new-state numbers onto enum ordinals. Example: stored 3 becomes the
        // DEVICE_FOUND ordinal, and stored 12 becomes ONBOARDING_COMPLETE. Values 0, 1 and
        // anything above 17 stay as they are.
        if (previousVersion < 20) {

            if (onboardingState == 2 ||
                    onboardingState == 3 ||
                    onboardingState == 15) {
                SharedPreferencesHelper.getInstance(context).setOnboardingStateNew(PririrenConstants.ONBOARDING_STATE_NEW.DEVICE_FOUND.ordinal());
            } else if (onboardingState == 4 ||
                    onboardingState == 5 ||
                    onboardingState == 16) {
                SharedPreferencesHelper.getInstance(context).setOnboardingStateNew(PririrenConstants.ONBOARDING_STATE_NEW.DEVICE_CONNECTED_PROFILE.ordinal());
            } else if (onboardingState == 6 ||
                    onboardingState == 7 ||
                    onboardingState == 17) {
                SharedPreferencesHelper.getInstance(context).setOnboardingStateNew(PririrenConstants.ONBOARDING_STATE_NEW.DEVICE_CONNECTED_DONE.ordinal());
            } else if (onboardingState == 8) {
                SharedPreferencesHelper.getInstance(context).setOnboardingStateNew(PririrenConstants.ONBOARDING_STATE_NEW.MACAU_POLICY.ordinal());

            } else if (onboardingState == 9) {
                SharedPreferencesHelper.getInstance(context).setOnboardingStateNew(PririrenConstants.ONBOARDING_STATE_NEW.DATA_CONSENT.ordinal());

            } else if (onboardingState == 10) {
                SharedPreferencesHelper.getInstance(context).setOnboardingStateNew(PririrenConstants.ONBOARDING_STATE_NEW.DATA_RESTORE.ordinal());

            } else if (onboardingState == 11) {
                SharedPreferencesHelper.getInstance(context).setOnboardingStateNew(PririrenConstants.ONBOARDING_STATE_NEW.ONBOARDING_COMPLETE.ordinal());

            } else if (onboardingState == 12) {
                SharedPreferencesHelper.getInstance(context).setOnboardingStateNew(PririrenConstants.ONBOARDING_STATE_NEW.ONBOARDING_COMPLETE.ordinal());

            } else if (onboardingState == 13) {
                SharedPreferencesHelper.getInstance(context).setOnboardingStateNew(PririrenConstants.ONBOARDING_STATE_NEW.DELTA_DENTAL_LINK.ordinal());

            } else if (onboardingState == 14) {
                SharedPreferencesHelper.getInstance(context).setOnboardingStateNew(PririrenConstants.ONBOARDING_STATE_NEW.DD_OVERVIEW.ordinal());
            }

        } else if (previousVersion == 20) {
            if (onboardingState == 8) {
                SharedPreferencesHelper.getInstance(context).setOnboardingStateNew(PririrenConstants.ONBOARDING_STATE_NEW.ONBOARDING_COMPLETE.ordinal());
            }
        }
    }

    private void handleONVZUpgrade(SQLiteDatabase database) {
        // Rows are sorted newest ConsentEditTime first, so the first row holds the latest consent
        // recorded for the insurer named in the query.
        Cursor cursor = database.rawQuery("select * from Insurance where InsuranceName = 'ONVZ' Order By ConsentEditTime DESC", null);
        if (null != cursor && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // A Consent value of 1 maps to active and any other value maps to rejected; the enum
            // ordinal is what gets stored.
            int consentValue = cursor.getInt(cursor.getColumnIndex("Consent"));
            if (consentValue == 1) {
                SharedPreferencesHelper.getInstance(context).setOnvzConsentState(ConsentStates.active.ordinal());
            } else {
                SharedPreferencesHelper.getInstance(context).setOnvzConsentState(ConsentStates.rejected.ordinal());
            }
        }
        cursor.close();
    }
}
