/*
 * Builds a user-settings moment from shared preferences, the application cache, the focus area
 * presenter and the handle details manager, then passes it to the callback. build() creates a new
 * moment and calls populate, which writes the type, timestamp and flat details first and then
 * appends measurement groups in a fixed order. Every add method writes into the moment that
 * build() created, so none of them can run before build(). Values that are null become the string
 * "null" when they go through createDetail. The callback runs on the caller's thread before
 * build() returns.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.usersettingsmoment;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Detail;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.MeasurementGroup;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.UserSettingsMoment;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils;
import com.philips.cdp.ohc.pririren.views.pelverix.FocusArea;
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import focusarea.FocusAreaPresenter;
import handle.details.HandleDetails;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserSettingsMomentBuilder {

    /**
     * Source of most values in the moment: consent, onboarding, sync, device, brushing, dynamic
     * stream and dart preferences.
     */
    private SharedPreferencesHelper sharedPreferences;
    final Context context;
    /**
     * Replaced on every build() call, so each call produces a separate moment and nothing carries
     * over from an earlier build.
     */
    private UserSettingsMoment userSettingsMoment;
    final BuildCallback callback;
    /**
     * Captured once in the constructor, so every moment built by one instance carries the same
     * timestamp, however late build() is called.
     */
    private final String timestamp;

    public UserSettingsMomentBuilder(final Context context, final BuildCallback callback) {
        this.timestamp = PririrenDateUtils.getCurrentIsoTimestamp();
        this.context = context;
        this.callback = callback;
        sharedPreferences = SharedPreferencesHelper.getInstance(context);
    }

    /**
     * The moment's own timestamp is the builder's creation time, not the consent or session times
     * that are stored in individual groups.
     */
    private void setTypeAndTimestamp() {
        userSettingsMoment.setType("UserSettings");
        userSettingsMoment.setTimestamp(timestamp);
    }

    /**
     * Adds a group only when consent is true; a refused or unset consent leaves no group at all,
     * rather than a group with a zero value. Each added group holds five details in order:
     * GroupType, TimeStamp, Platform "Android", APPVersion and ConsentValue, which is always "1".
     */
    private void addConsentGroup(final String groupType, final boolean consent, final String timestamp, final String version) {
        if (!consent) {
            return;
        }

        MeasurementGroup measurementGroup = new MeasurementGroup();
        measurementGroup.details = new ArrayList<>(4);
        measurementGroup.details.add(createDetail("GroupType", groupType));
        measurementGroup.details.add(createDetail("TimeStamp", timestamp));
        measurementGroup.details.add(createDetail("Platform", "Android"));
        measurementGroup.details.add(createDetail("APPVersion", version));
        measurementGroup.details.add(createDetail("ConsentValue", "1"));
        userSettingsMoment.measurementGroups.add(measurementGroup);
    }

    /**
     * Stands in "-1" for a focus area type with no ids, so the detail value is never an empty
     * string.
     */
    private void ensureNotEmpty(StringBuilder sb){
        if (sb.length() == 0){
           sb.append("-1");
        }
    }

    /**
     * Describes one handle with four details: SyncedID, GroupType, Model and Serial. Any null
     * getter result becomes "null" through createDetail.
     */
    private MeasurementGroup createHandleGroup(HandleDetails handleDetails) {
        MeasurementGroup handleGroup = new MeasurementGroup();
        handleGroup.details = new ArrayList<>();
        handleGroup.details.add(createDetail("SyncedID", handleDetails.getSyncId()));
        handleGroup.details.add(createDetail("GroupType", handleDetails.getGroupType()));
        handleGroup.details.add(createDetail("Model", handleDetails.getModelNumber()));
        handleGroup.details.add(createDetail("Serial", handleDetails.getSerialNumber()));

        return handleGroup;
    }

    /**
     * The stored routine preference is a JSON object of string keys to string values; when none is
     * stored (null), no HabitConfiguration group is added.
     */
    private void addHabitConfigurationGroup(){
        String json =  sharedPreferences.dynamicStreamPreference.getSelectRoutinePreferences();

        if(json!=null) {
            MeasurementGroup habitConfigurationGroup = new MeasurementGroup();
            habitConfigurationGroup.details = new ArrayList<>();
            habitConfigurationGroup.details.add(createDetail("GroupType", "HabitConfiguration"));
            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, String>>(){}.getType();
            Map<String, String> inputMap = gson.fromJson(json, type);
            // After the leading GroupType detail, each stored key becomes a detail type and its
            // value the detail value, taken as stored.
            for (Map.Entry<String, String> entry: inputMap.entrySet()) {
                habitConfigurationGroup.details.add(createDetail(entry.getKey(), entry.getValue()));
            }
            userSettingsMoment.measurementGroups.add(habitConfigurationGroup);
        }
    }

    /**
     * Always added, and carries only its GroupType detail.
     */
    private void addProgressReportsGroup(){
        MeasurementGroup progressReportsGroup = new MeasurementGroup();
        progressReportsGroup.details = new ArrayList<>(1);
        progressReportsGroup.details.add(createDetail("GroupType", "ProgressReports"));
        userSettingsMoment.measurementGroups.add(progressReportsGroup);
    }

    /**
     * Joins the ids of each focus area type into a comma-separated value. Example: bleeding areas
     * with ids 3 and 7 build "3, 7, "; the trailing ", " is found at index 4 and deleted, leaving
     * "3, 7". A type with no areas stays empty, is left alone by the trim, and becomes "-1".
     */
    private void addFocusAreasGroup() {
        MeasurementGroup focusAreasGroup = new MeasurementGroup();
        focusAreasGroup.details = new ArrayList<>(5);
        focusAreasGroup.details.add(createDetail("GroupType", "FocusAreas"));

        // collect ids of current focus areas
        StringBuilder bleedingAreaIds = new StringBuilder();
        StringBuilder gumAreaIds = new StringBuilder();
        StringBuilder plaqueAreaIds = new StringBuilder();
        StringBuilder cavityAreaIds = new StringBuilder();

        FocusAreaPresenter focusPresenter = new FocusAreaPresenter(this.context);
        final List<FocusArea> focusAreas = focusPresenter.getFocusAreas();

        // Areas whose type matches none of the four cases fall to default and are not reported.
        for (FocusArea focusArea : focusAreas) {
            switch(focusArea.getAreaType()){
                case FOCUS_AREA_BLEEDING:
                    bleedingAreaIds.append(focusArea.getId()).append(", ");
                    break;
                case FOCUS_AREA_GUM:
                    gumAreaIds.append(focusArea.getId()).append(", ");
                    break;
                case FOCUS_AREA_PLAQUE:
                    plaqueAreaIds.append(focusArea.getId()).append(", ");
                    break;
                case FOCUS_AREA_CAVITY:
                    cavityAreaIds.append(focusArea.getId()).append(", ");
                    break;
                default:
                    break;
            }
        }

        // remove extra comma on the end
        int bleedingLastIndex = bleedingAreaIds.toString().lastIndexOf(", ");
        // When the buffer is empty, lastIndexOf returns -1 and nothing is deleted. For a single id
        // such as 5, the buffer "5, " has its separator at index 1, so it becomes "5".
        if (bleedingLastIndex > 0) {
            bleedingAreaIds.delete(bleedingLastIndex, bleedingAreaIds.length());
        }

        int gumLastIndex = gumAreaIds.toString().lastIndexOf(", ");
        if (gumLastIndex > 0) {
            gumAreaIds.delete(gumLastIndex, gumAreaIds.length());
        }

        int plaqueLastIndex = plaqueAreaIds.toString().lastIndexOf(", ");
        if (plaqueLastIndex > 0) {
            plaqueAreaIds.delete(plaqueLastIndex, plaqueAreaIds.length());
        }

        int cavityLastIndex = cavityAreaIds.toString().lastIndexOf(", ");
        if (cavityLastIndex > 0) {
            cavityAreaIds.delete(cavityLastIndex, cavityAreaIds.length());
        }

        // Runs after trimming, so only a type with no ids at all gets the "-1" value.
        ensureNotEmpty(bleedingAreaIds);
        ensureNotEmpty(gumAreaIds);
        ensureNotEmpty(plaqueAreaIds);
        ensureNotEmpty(cavityAreaIds);

        focusAreasGroup.details.add(createDetail("Bleeding", bleedingAreaIds.toString()));
        focusAreasGroup.details.add(createDetail("Gum", gumAreaIds.toString()));
        focusAreasGroup.details.add(createDetail("Plaque", plaqueAreaIds.toString()));
        focusAreasGroup.details.add(createDetail("Cavities", cavityAreaIds.toString()));

        userSettingsMoment.measurementGroups.add(focusAreasGroup);
    }

    /**
     * The device consent group is added when its launch flag is true. The four personal consent
     * groups receive the negated launch flag, so each is added only when its flag is false. Each
     * group carries its stored consent time, formatted as ISO, and its stored version.
     */
    private void addConsentGroups() {
        addConsentGroup("DeviceConsentZalvoria",
                sharedPreferences.consentPreference.getFlagLaunchHandleConsent(),
                PririrenDateUtils.formatIsoTimestamp(sharedPreferences.consentPreference.getDeviceHandleConsentTime()),
                sharedPreferences.consentPreference.getDeviceHandleConsentVersion());

        addConsentGroup("PersonalConsentZalvoria",
                !sharedPreferences.consentPreference.getFlagLaunchPersonalConsent(),
                PririrenDateUtils.formatIsoTimestamp(sharedPreferences.consentPreference.getPririrenPersonalConsentTime()),
                sharedPreferences.consentPreference.getPririrenPersonalConsentVersion());

        addConsentGroup("PersonalConsentShanghai",
                !sharedPreferences.consentPreference.getShanghaiFlagLaunchPerosnalConsent(),
                PririrenDateUtils.formatIsoTimestamp(sharedPreferences.consentPreference.getShanghaiPersonalConsentTime()),
                sharedPreferences.consentPreference.getShanghaiPersonalConsentVersion());

        addConsentGroup("PersonalConsentOsloViking",
                !sharedPreferences.consentPreference.getOsloVikingFlagLaunchPersonalConsent(),
                PririrenDateUtils.formatIsoTimestamp(sharedPreferences.consentPreference
                        .getOsloVikingPersonalConsentTime()),
                sharedPreferences.consentPreference.getOsloVikingPersonalConsentVersion());

        addConsentGroup("PersonalConsentOsaka",
                !sharedPreferences.consentPreference.getOsakaFlagLaunchPersonalConsent(),
                PririrenDateUtils.formatIsoTimestamp(
                        sharedPreferences.consentPreference.getOsakaPersonalConsentTime()),
                sharedPreferences.consentPreference.getOsakaPersonalConsentVersion());
    }

    /**
     * Nests one handle group per known handle inside a single AllHandles group. When the manager
     * returns an empty list, no AllHandles group is added.
     */
    private void addAllHandlesGroup() {
        ArrayList<HandleDetails> handleDetails = com.philips.cdp.ohc.pririren.dependancy.Module.instance.getDependencies().getHandleDetailsManager().getAllHandleDetails();

        if (handleDetails.isEmpty()) {
            return;
        }

        MeasurementGroup allHandlesGroup = new MeasurementGroup();
        allHandlesGroup.details = new ArrayList<>();
        allHandlesGroup.details.add(createDetail("GroupType", "AllHandles"));
        allHandlesGroup.measurementGroups = new ArrayList<>();

        for (HandleDetails handleDetail : handleDetails) {
            MeasurementGroup handleGroup = createHandleGroup(handleDetail);
            allHandlesGroup.measurementGroups.add(handleGroup);
        }

        userSettingsMoment.measurementGroups.add(allHandlesGroup);
    }

    /**
     * The call order sets the order of entries in the serialized details and measurementGroups
     * lists. addSettingsDetails runs first, so all flat details, including the dart and
     * home-screen ones, come before any group is added.
     */
    private void populate() {
        setTypeAndTimestamp();
        addSettingsDetails();
        addProgressReportsGroup();
        addFocusAreasGroup();
        addConsentGroups();
        addAllHandlesGroup();
        addHabitConfigurationGroup();
    }

    /**
     * Maps a null value to the literal string "null", so every detail built here has a non-null
     * value.
     */
    private Detail createDetail(final String type, final String value) {
        Detail detail = new Detail();
        detail.type = type;
        detail.value = (value == null ? "null" : value);
        return detail;
    }

    /**
     * Added only when a non-empty first-landing timestamp is stored; otherwise the moment has no
     * such detail.
     */
    private void addHomeScreenTimestamp() {
        String homeScreenFirstLandingTimeStamp = sharedPreferences.dynamicStreamPreference
                .getHomeScreenFirstLandingTimeStamp();
        if(homeScreenFirstLandingTimeStamp != null && !homeScreenFirstLandingTimeStamp.isEmpty()) {
            userSettingsMoment.details.add(createDetail("HomeScreenFirstLandingTimestamp",
                    homeScreenFirstLandingTimeStamp));
        }
    }

    /**
     * Collects the flat details. String.valueOf turns primitives into text and turns a null object
     * into "null". Several entries are conditional, so the number of details can vary between
     * builds.
     */
    private void addSettingsDetails() {
        // Rewards Points
        String points = String.valueOf(getApplicationCache().getProfile().points);
        userSettingsMoment.details.add(createDetail("RewardsPoints", points));

        // Install date
        String installDate = sharedPreferences.generalPreference.getInstallDate();
        userSettingsMoment.details.add(createDetail("InstallDate", installDate));

        // Pilot Nickname
        String nickname = sharedPreferences.onboardingPreference.getPreferredName();
        userSettingsMoment.details.add(createDetail("PilotNickname", nickname));

        // Brush head date
        String elvivikDate = PririrenDateUtils.formatIsoTimestamp(getApplicationCache().getProfile().elviVikChangeTimestamp);
        userSettingsMoment.details.add(createDetail("ElviVikDate", elvivikDate));

        // Country code
        String country = sharedPreferences.generalPreference.getCountryCode();
        userSettingsMoment.details.add(createDetail("CountryCode", country));

        // Handle model
        String handleModel = sharedPreferences.onboardingPreference.getLastConnectedHandleModelNo();
        userSettingsMoment.details.add(createDetail("HandleModel", handleModel));

        // StartingMolar
        String startingMolar = String.valueOf(sharedPreferences.brushingPreference.getStartSegment());
        userSettingsMoment.details.add(createDetail("StartingMolar", startingMolar));

        // DeviceAddressFromCloud
        String deviceAddress = String.valueOf(sharedPreferences.devicePreference
                .getDeviceAddressFromCloud());
        userSettingsMoment.details.add(createDetail("deviceAddress", deviceAddress));

        // Last Stored Session ID
        String lastStoredSessionId = String.valueOf(sharedPreferences.syncPreference.getLastStoredSessionId());
        userSettingsMoment.details.add(createDetail("LastStoredSessionId", lastStoredSessionId));

        //Last Stored Offline Session Time Stamp
        long lastOfflineSessionTimeStamp = sharedPreferences.syncPreference.getLastStoredOfflineSessionTimeStamp();

        PririrenLog.d("LINEAR_OFFLINE_SYNC", "UserSettings lastStoredOfflineSessionTimeStamp: "+lastOfflineSessionTimeStamp);
        // Any negative stored value counts as "no offline session" and adds nothing; the value is
        // logged either way.
        if(lastOfflineSessionTimeStamp > -1){
            Detail detail = new Detail();
            detail.type = "LastStoredSessionTimestamp";
            detail.value = PririrenDateUtils.formatIsoTimestamp(lastOfflineSessionTimeStamp);
            PririrenLog.d("LINEAR_OFFLINE_SYNC", "adding "+ detail.type +" to UserSettings moment: "+detail.value);
            userSettingsMoment.details.add(detail);
        }

        // Handle Name
        Detail handleNameDetail = new Detail();
        handleNameDetail.type = "Handle";

        // Without a cached device, the Handle detail gets "NoHandle" instead of a device name.
        if (getApplicationCache().getDevice() != null) {
            handleNameDetail.value = getApplicationCache().getDevice().getDeviceNameForDataCore();
        } else {
            handleNameDetail.value = "NoHandle";
        }

        userSettingsMoment.details.add(handleNameDetail);

        // Obvibex display flags
        String tongueCleanDisplay = String.valueOf(sharedPreferences
                .getObvibexDisplayFlag("tongueclean_display"));
        userSettingsMoment.details.add(createDetail("TongueClean", tongueCleanDisplay));

        String mouthRinseDisplay = String.valueOf(sharedPreferences
                .getObvibexDisplayFlag("mouthrinse_display"));
        userSettingsMoment.details.add(createDetail("MouthRinse", mouthRinseDisplay));

        String flossingDisplay = String.valueOf(sharedPreferences
                .getObvibexDisplayFlag("flossing_display"));
        userSettingsMoment.details.add(createDetail("Flossing", flossingDisplay));

        long firstLandingOnHomeScreenTimestamp = sharedPreferences.dynamicStreamPreference
                .getDynamicStreamRulesDay1TimeStamp();
        // Only the exact value -1 is skipped here; unlike the offline session check above, other
        // negative values are still formatted and added.
        if (firstLandingOnHomeScreenTimestamp != -1L) {
            String firstLandingOnHomeScreenTimestampIso = PririrenDateUtils
                    .formatIsoTimestamp(firstLandingOnHomeScreenTimestamp);

            userSettingsMoment.details.add(createDetail("DynamicStreamRulesDay1Timestamp",
                    firstLandingOnHomeScreenTimestampIso));
        }

        //Bucket2Tutorial Status
        String bucket2TutorialCardRead = sharedPreferences.dynamicStreamPreference
                .getBucket2CardReadFlag();
        userSettingsMoment.details.add(createDetail("Bucket2TutorialStatus",
                bucket2TutorialCardRead));

        addDartDetails();
        addHomeScreenTimestamp();
    }

    /**
     * Appends four dart details. Each value goes through String.valueOf, so a missing object value
     * is sent as "null".
     */
    private void addDartDetails() {
        String enableSkillStatus = String.valueOf(sharedPreferences.dartPreference.isAmazonDartSkillEnabled());
        userSettingsMoment.details.add(createDetail("DartEnableSkillStatus", enableSkillStatus));

        String hsdpId = String.valueOf(sharedPreferences.dartPreference.getHsdpUuid());
        userSettingsMoment.details.add(createDetail("iamHsdpId", hsdpId));

        String dartHandleModel = String.valueOf(sharedPreferences.dartPreference.getDartHandleModel());
        userSettingsMoment.details.add(createDetail("dartHandleModel", dartHandleModel));

        String dartHandleRelationShipID = String.valueOf(sharedPreferences.dartPreference.getLastDartConnectedHandleRelationShipId());
        userSettingsMoment.details.add(createDetail("dartHandleRelationshipId", dartHandleRelationShipID));


    }

    /**
     * Each call builds a new moment from the preferences current at that moment, then hands it to
     * the callback synchronously.
     */
    public void build() {
        userSettingsMoment = new UserSettingsMoment();
        populate();
        callback.onBuilt(userSettingsMoment);
    }

    /**
     * Looked up through AppServices on every call rather than kept in a field. Being protected, it
     * can be overridden to supply a different cache.
     */
    protected ApplicationCache getApplicationCache() {
        return AppServices.getCache(context);
    }

    public interface BuildCallback {
        void onBuilt(final UserSettingsMoment userSettingsMoment);
    }
}
