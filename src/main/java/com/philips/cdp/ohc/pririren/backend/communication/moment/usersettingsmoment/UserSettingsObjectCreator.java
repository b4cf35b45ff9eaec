/*
 * Builds a user settings moment from local preferences, the application cache, focus areas,
 * consent flags and the known handles, then hands it to a listener. createUserSettingsObject makes
 * a fresh moment and fills it through a fixed chain of private methods. Each method writes into
 * the shared userSettingsMoment field, so none of them can run before createUserSettingsObject has
 * set it. The details and measurement group lists on the new moment are added to but never created
 * here. The listener is called directly on the calling thread once filling ends.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.usersettingsmoment;

import android.content.Context;

import com.philips.cdp.ohc.pririren.amazondrs.DrsAvailabilityChecker;
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Detail;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.MeasurementGroup;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.UserSettingsMoment;
import com.philips.cdp.ohc.pririren.dependancy.Module;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.pririren.utils.TimeUtils;
import com.philips.cdp.ohc.pririren.views.pelverix.FocusArea;
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache;
import com.philips.cdp.ohc.utility.datamodel.model.device.Device;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.helper.Util;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.ArrayList;

import focusarea.FocusAreaProvider;
import handle.details.HandleDetails;

public class UserSettingsObjectCreator {

    /**
     * Detail type used as the group label in the progress reports, focus areas and consent groups.
     * The all-handles group writes the same text as a literal.
     */
    private final static String TYPE = "GroupType";

    /**
     * Replaced on each createUserSettingsObject call and filled in place by every fill method. It
     * is null until the first call.
     */
    private UserSettingsMoment userSettingsMoment;
    /**
     * Taken once in the constructor, so every moment built by one creator carries the same
     * timestamp, however late or often createUserSettingsObject runs.
     */
    private String dateString;
    final UserSettingsObjectListener userSettingsObjectListener;
    final Context context;

    public interface UserSettingsObjectListener {
        void onUserSettingsObjectCreated(final UserSettingsMoment userSettingsMoment);
    }

    /**
     * The context and listener are kept for the creator's lifetime. The context feeds every
     * preference, cache and service lookup.
     */
    public UserSettingsObjectCreator(Context context, final UserSettingsObjectListener userSettingsObjectListener) {
        this.context = context;
        this.userSettingsObjectListener = userSettingsObjectListener;
        dateString = TimeUtils.getCurrentDateString();
    }

    private void addBasicMomentInfo() {
        // The type is the fixed text UserSettings. The timestamp is the constructor-time
        // dateString field, not the time of this call.
        userSettingsMoment.setType("UserSettings");
        userSettingsMoment.setTimestamp(dateString);
    }

    /**
     * Adds a consent group only when the consent is given.
     */
    private void addConsentData(String consentGroup , boolean isChecked , String consentTime , String consentVersion) {
        if(!isChecked)
            return;
        // Each consent group carries five details in this order: group type, timestamp, platform,
        // app version and a ConsentValue fixed at "1". The list is created with capacity 4 and the
        // ArrayList grows past it.
        MeasurementGroup consentGroupDeviceZalvoria1 = new MeasurementGroup();
        consentGroupDeviceZalvoria1.details = new ArrayList<>(4);

        Detail groupTypeDeviceConsentZalvoria = new Detail();
        groupTypeDeviceConsentZalvoria.type = TYPE;
        groupTypeDeviceConsentZalvoria.value = consentGroup;
        consentGroupDeviceZalvoria1.details.add(groupTypeDeviceConsentZalvoria);

        Detail timeStampDetail = new Detail();
        timeStampDetail.type = "TimeStamp";
        timeStampDetail.value = consentTime;
        consentGroupDeviceZalvoria1.details.add(timeStampDetail);

        Detail platformDetail = new Detail();
        platformDetail.type = "Platform";
        platformDetail.value = "Android";
        consentGroupDeviceZalvoria1.details.add(platformDetail);

        Detail appVersionDetail = new Detail();
        appVersionDetail.type = "APPVersion";
        appVersionDetail.value = consentVersion;
        consentGroupDeviceZalvoria1.details.add(appVersionDetail);

        Detail consentValueDetail = new Detail();
        consentValueDetail.type = "ConsentValue";
        consentValueDetail.value = "1";
        consentGroupDeviceZalvoria1.details.add(consentValueDetail);

        userSettingsMoment.measurementGroups.add(consentGroupDeviceZalvoria1);
    }


    private void addDefaultWhenNoIssues(final StringBuilder disease) {
        // Example: a focus area type with no entries leaves an empty builder, which becomes "-1".
        // Builders with any text are left as they are.
        if (0 == disease.length()) {
            final int NONE = -1;
            disease.append(NONE);
        }
    }

    /**
     * A plain key and value detail. The value is stored as given, with no conversion or null
     * check.
     */
    private Detail createDetailForAllHandle(String key, String value) {
        Detail detail = new Detail();
        detail.type = key;
        detail.value =value;
        return detail;
    }
    /**
     * Builds one nested group per handle with SyncedID, GroupType, Model and Serial details in
     * that order. The values are taken unchanged from the HandleDetails getters.
     */
    private MeasurementGroup createMeasurementGroupForAllHandleDetails(HandleDetails details){
        MeasurementGroup measurementGroup = new MeasurementGroup();
        measurementGroup.details = new ArrayList<Detail>();
        measurementGroup.details.add(createDetailForAllHandle("SyncedID",details.getSyncedId()));
        measurementGroup.details.add(createDetailForAllHandle("GroupType",details.getGroupType()));
        measurementGroup.details.add(createDetailForAllHandle("Model",details.getModel()));
        measurementGroup.details.add(createDetailForAllHandle("Serial",details.getSerial()));

        return measurementGroup;
    }
    /**
     * Measurement group 1: progress reports
     */
    private void fillMeasurementGroup1() {
        MeasurementGroup measurementGroup1 = new MeasurementGroup();
        measurementGroup1.details = new ArrayList<>(1);

        Detail groupTypeDetail = new Detail();
        groupTypeDetail.type = TYPE;
        groupTypeDetail.value = "ProgressReports";
        measurementGroup1.details.add(groupTypeDetail);


        // This group holds only its label detail and is added on every build, with no condition.
        userSettingsMoment.measurementGroups.add(measurementGroup1);
    }

    /**
     * Measurement group 3: focus areas
     */
    private void fillMeasurementGroup3() {
        MeasurementGroup measurementGroup3 = new MeasurementGroup();
        // AREA_NUM only sets the list's initial capacity. The group ends up with the label plus
        // four details.
        int AREA_NUM = 5;
        measurementGroup3.details = new ArrayList<>(AREA_NUM);

        Detail groupTypeDetail = new Detail();
        groupTypeDetail.type = TYPE;
        groupTypeDetail.value = "FocusAreas";
        measurementGroup3.details.add(groupTypeDetail);

        // One builder per focus area type. Each collects ids followed by ", " and is trimmed
        // below.
        StringBuilder bleeding = new StringBuilder();
        StringBuilder gum = new StringBuilder();
        StringBuilder plaque = new StringBuilder();
        StringBuilder caries = new StringBuilder();

        FocusAreaProvider focusAreaProvider = new FocusAreaProvider(context);
        for (FocusArea item : focusAreaProvider.getFocusAreas()) {
            // Items of any other area type match no case and are not recorded.
            switch (item.getAreaType()) {
                case FOCUS_AREA_BLEEDING:
                    bleeding.append(item.getId()).append(", ");
                    break;

                case FOCUS_AREA_GUM:
                    gum.append(item.getId()).append(", ");
                    break;

                case FOCUS_AREA_PLAQUE:
                    plaque.append(item.getId()).append(", ");
                    break;

                case FOCUS_AREA_CAVITY:
                    caries.append(item.getId()).append(", ");
                    break;
            }
        }

        // Cuts the final separator. Example: ids 3 and 7 give "3, 7, ", lastIndexOf returns 4, and
        // deleting from 4 leaves "3, 7". An empty builder gives -1 and is left for the default
        // below.
        int diffStringLength = bleeding.toString().lastIndexOf(", ");

        if (diffStringLength > 0) {
            bleeding.delete(diffStringLength, bleeding.length());
        }

        diffStringLength = gum.toString().lastIndexOf(", ");
        if (diffStringLength > 0) {
            gum.delete(diffStringLength, gum.length());
        }

        diffStringLength = plaque.toString().lastIndexOf(", ");
        if (diffStringLength > 0) {
            plaque.delete(diffStringLength, plaque.length());
        }

        diffStringLength = caries.toString().lastIndexOf(", ");
        if (diffStringLength > 0) {
            caries.delete(diffStringLength, caries.length());
        }

        // Runs after trimming, so only types with no entries at all get the -1 value.
        addDefaultWhenNoIssues(bleeding);
        addDefaultWhenNoIssues(gum);
        addDefaultWhenNoIssues(plaque);
        addDefaultWhenNoIssues(caries);

        // The four details follow the label in the order Bleeding, Gum, Plaque, Cavities, with the
        // cavity areas stored under the Cavities type.
        Detail bleedingDetail = new Detail();
        bleedingDetail.type = "Bleeding";
        bleedingDetail.value = bleeding.toString();
        measurementGroup3.details.add(bleedingDetail);

        Detail gumDetail = new Detail();
        gumDetail.type = "Gum";
        gumDetail.value = gum.toString();
        measurementGroup3.details.add(gumDetail);


        Detail plaqueDetail = new Detail();
        plaqueDetail.type = "Plaque";
        plaqueDetail.value = plaque.toString();
        measurementGroup3.details.add(plaqueDetail);


        Detail cariesDetail = new Detail();
        cariesDetail.type = "Cavities";
        cariesDetail.value = caries.toString();
        measurementGroup3.details.add(cariesDetail);

        userSettingsMoment.measurementGroups.add(measurementGroup3);
    }

    /**
     * Checks five consents, reading the flag, formatted time and version of each from the consent
     * preferences. The first passes its flag as read. The other four pass the negated flag, so a
     * group is added for those only when their stored flag is false.
     */
    private void fillMeasurementGroup5() {
        addConsentData("DeviceConsentZalvoria", SharedPreferencesHelper.getInstance(context).consentPreference.getFlagLaunchHandleConsent(),
                TimeUtils.formatTimestamp(SharedPreferencesHelper.getInstance(context).consentPreference.getDeviceHandleConsentTime()),
                SharedPreferencesHelper.getInstance(context).consentPreference.getDeviceHandleConsentVersion());
        addConsentData("PersonalConsentZalvoria", !SharedPreferencesHelper.getInstance(context).consentPreference.getFlagLaunchPersonalConsent(),
                TimeUtils.formatTimestamp(SharedPreferencesHelper.getInstance(context).consentPreference.getPririrenPersonalConsentTime()),
                SharedPreferencesHelper.getInstance(context).consentPreference.getPririrenPersonalConsentVersion());
        addConsentData("PersonalConsentShanghai", !SharedPreferencesHelper.getInstance(context).consentPreference.getShanghaiFlagLaunchPerosnalConsent(),
                TimeUtils.formatTimestamp(SharedPreferencesHelper.getInstance(context).consentPreference.getShanghaiPersonalConsentTime()),
                SharedPreferencesHelper.getInstance(context).consentPreference.getShanghaiPersonalConsentVersion());
        addConsentData("PersonalConsentOsloViking", !SharedPreferencesHelper.getInstance(context).consentPreference.getOsloVikingFlagLaunchPersonalConsent(),
                TimeUtils.formatTimestamp(SharedPreferencesHelper.getInstance(context).consentPreference.getOsloVikingPersonalConsentTime()),
                SharedPreferencesHelper.getInstance(context).consentPreference.getOsloVikingPersonalConsentVersion());
        addConsentData("PersonalConsentOsaka", !SharedPreferencesHelper.getInstance(context).consentPreference.getOsakaFlagLaunchPersonalConsent(),
                TimeUtils.formatTimestamp(SharedPreferencesHelper.getInstance(context).consentPreference.getOsakaPersonalConsentTime()),
                SharedPreferencesHelper.getInstance(context).consentPreference.getOsakaPersonalConsentVersion());
    }

    /**
     * Adds the all-handles group only when the provider returns at least one handle. The group has
     * a GroupType detail of AllHandles and one nested measurement group per handle, in the
     * provider's list order.
     */
    private void fillMeasurementGroupAllHandleDetails() {
        ArrayList<HandleDetails> handleDetailsList = Module.ModuleHolder.getInstance().getHandleDetailsProvider().getAllHandleDetails();
        if (!handleDetailsList.isEmpty()) {
            MeasurementGroup measurementGroup = new MeasurementGroup();
            measurementGroup.details = new ArrayList<Detail>();
            Detail groupTypeDetailForAllHandle = createDetailForAllHandle("GroupType","AllHandles");
            measurementGroup.details.add(groupTypeDetailForAllHandle);
            measurementGroup.measurementGroups = new ArrayList<MeasurementGroup>();
            for(HandleDetails handleDetails:handleDetailsList){
                measurementGroup.measurementGroups.add(createMeasurementGroupForAllHandleDetails(handleDetails));
            }
            userSettingsMoment.measurementGroups.add(measurementGroup);
        }

    }

    /**
     * The calls run in a fixed order, so the measurement groups list ends up as progress reports,
     * focus areas, any consent groups, then the all-handles group if present. The top-level
     * details are all added before any group.
     */
    private void fillMeasurementGroups() {
        addBasicMomentInfo();
        loadMomentDetails();
        fillMeasurementGroup1();
        fillMeasurementGroup3();
        fillMeasurementGroup5();
        fillMeasurementGroupAllHandleDetails();
    }

    private void loadHomeScreenFirstLandingTimeStamp() {
        // This local dateString hides the field of the same name. The detail is added only when
        // the stored value is non-null and non-empty.
        String dateString = SharedPreferencesHelper.getInstance(context).dynamicStreamPreference.getHomeScreenFirstLandingTimeStamp();
        if (null != dateString && !dateString.isEmpty()) {
            Detail homeScreenFirstLandingTimeStampDetail = new Detail();
            homeScreenFirstLandingTimeStampDetail.type = "HomeScreenFirstLandingTimestamp";
            homeScreenFirstLandingTimeStampDetail.value = dateString;
            userSettingsMoment.details.add(homeScreenFirstLandingTimeStampDetail);
        }
    }

    private void loadMomentDetails() {
        Detail rewardsPointsDetail = new Detail();
        rewardsPointsDetail.type = "RewardsPoints";
        // Points come from the cached profile and are sent as decimal text, for example 120
        // becomes "120".
        rewardsPointsDetail.value = String.valueOf(getDbCache().getProfile().getPoints());
        userSettingsMoment.details.add(rewardsPointsDetail);

        Detail installDateDetail = new Detail();
        installDateDetail.type = "InstallDate";
        installDateDetail.value = SharedPreferencesHelper.getInstance(context).generalPreference.getInstallDate();
        userSettingsMoment.details.add(installDateDetail);

        Detail nicknameDetail = new Detail();
        nicknameDetail.type = "PilotNickname";
        nicknameDetail.value = SharedPreferencesHelper.getInstance(context).onboardingPreference.getPreferredName();
        userSettingsMoment.details.add(nicknameDetail);

        Detail elviVikDateDetail = new Detail();
        elviVikDateDetail.type = "ElviVikDate";
        // The ElviVik change time from the cached profile is formatted by TimeUtils before it is
        // sent.
        elviVikDateDetail.value = String.valueOf(TimeUtils.formatTimestamp(getDbCache().getProfile().getElviVikChangeTimestamp()));
        userSettingsMoment.details.add(elviVikDateDetail);

        Detail countryCodeDetail = new Detail();
        countryCodeDetail.type = "CountryCode";
        countryCodeDetail.value = SharedPreferencesHelper.getInstance(context).generalPreference.getCountryCode();
        userSettingsMoment.details.add(countryCodeDetail);

        Detail deviceAddressDetail = new Detail();
        deviceAddressDetail.type = "deviceAddress";
        deviceAddressDetail.value = SharedPreferencesHelper.getInstance(context).devicePreference.getDeviceAddressFromCloud();
        userSettingsMoment.details.add(deviceAddressDetail);

        Detail lastStoredSessionIdDetail = new Detail();
        lastStoredSessionIdDetail.type = "LastStoredSessionId";
        // The session id is looked up by the profile id from AppServices.getCache directly, so
        // overriding getDbCache does not change this lookup.
        lastStoredSessionIdDetail.value = String.valueOf(SharedPreferencesHelper.getInstance(context).syncPreference.getLastStoredSessionId(AppServices.getCache(context).getProfile().getId()));
        userSettingsMoment.details.add(lastStoredSessionIdDetail);
        long lastSTimeStamp = SharedPreferencesHelper.getInstance(context).syncPreference.getLastStoredOfflineSessionTimeStamp();
        PririrenLog.d("LINEAR_OFFLINE_SYNC","UserSettings lastStoredOfflineSessionTimeStamp: " + lastSTimeStamp);
        // Only non-negative timestamps are sent. A value of -1 or lower leaves the
        // LastStoredSessionTimestamp detail out entirely.
        if(lastSTimeStamp > -1) {
            Detail lastStoredSessionTimestampDetail = new Detail();
            lastStoredSessionTimestampDetail.type = "LastStoredSessionTimestamp";
            lastStoredSessionTimestampDetail.value = TimeUtils.formatTimestamp(lastSTimeStamp);
            PririrenLog.d("LINEAR_OFFLINE_SYNC","adding "+lastStoredSessionTimestampDetail.type + " to UserSettings moment: "+lastStoredSessionTimestampDetail.value);
            userSettingsMoment.details.add(lastStoredSessionTimestampDetail);

        }

        Detail deviceDetail = new Detail();
        deviceDetail.type = "Handle";
        // Without a cached device the Handle detail is "NoHandle". Otherwise it is the device type
        // derived from the device's model number.
        if (getDbCache().getDevice() != null)
            deviceDetail.value = Device.getDeviceType(getDbCache().getDevice().getModelNumber());
        else
            deviceDetail.value = "NoHandle";
        userSettingsMoment.details.add(deviceDetail);


        Detail drsAvailableDetail = new Detail();
        drsAvailableDetail.type = "DrsAvailable";
        // Both DRS details are always present: availability as "true" or "false", and the
        // subscription status string as returned.
        drsAvailableDetail.value = String.valueOf(Util.isDRSSupported(context));
        userSettingsMoment.details.add(drsAvailableDetail);

        Detail drsSubscribedDetail = new Detail();
        drsSubscribedDetail.type = "DrsSubscription";
        drsSubscribedDetail.value =  DrsAvailabilityChecker.getSubscriptionStatus(context);
        userSettingsMoment.details.add(drsSubscribedDetail);

        Detail tongueCleanDetail = new Detail();
        tongueCleanDetail.type="TongueClean";
        // The three obvibex flags are sent as their String.valueOf text.
        tongueCleanDetail.value = String.valueOf(SharedPreferencesHelper.getInstance(context).getObvibexDisplayFlag("tongueclean_display"));
        userSettingsMoment.details.add(tongueCleanDetail);

        Detail mouthRinseDetail = new Detail();
        mouthRinseDetail.type="MouthRinse";
        mouthRinseDetail.value = String.valueOf(SharedPreferencesHelper.getInstance(context).getObvibexDisplayFlag("mouthrinse_display"));
        userSettingsMoment.details.add(mouthRinseDetail);

        Detail flossingDetail = new Detail();
        flossingDetail.type="Flossing";
        flossingDetail.value = String.valueOf(SharedPreferencesHelper.getInstance(context).getObvibexDisplayFlag("flossing_display"));
        userSettingsMoment.details.add(flossingDetail);

        long dynamicStreamInitDateTimeStamp= SharedPreferencesHelper.getInstance(context).dynamicStreamPreference.getDynamicStreamRulesDay1TimeStamp();

        // Only the exact value -1 leaves this detail out. Any other value is formatted and added.
        if(dynamicStreamInitDateTimeStamp != -1) {
            Detail dynamicStreamRulesDetail = new Detail();
            dynamicStreamRulesDetail.type = "DynamicStreamRulesDay1Timestamp";
            dynamicStreamRulesDetail.value = TimeUtils.formatTimestamp(dynamicStreamInitDateTimeStamp);
            userSettingsMoment.details.add(dynamicStreamRulesDetail);
        }

        Detail bucketDetail2 = new Detail();
        bucketDetail2.type="Bucket2TutorialStatus";
        bucketDetail2.value = SharedPreferencesHelper.getInstance(context).dynamicStreamPreference.getBucket2CardReadFlag();
        userSettingsMoment.details.add(bucketDetail2);

        // The home screen landing detail comes last, so when present it is the final entry in the
        // details list.
        loadHomeScreenFirstLandingTimeStamp();
    }



    /**
     * Each call builds a new moment, so moments already handed to the listener are not changed by
     * later calls. The listener is called without a null check, so it must be non-null.
     */
    public void createUserSettingsObject() {
        userSettingsMoment = new UserSettingsMoment();
        fillMeasurementGroups();
        userSettingsObjectListener.onUserSettingsObjectCreated(userSettingsMoment);
    }

    /**
     * Both accessors go through AppServices with the stored context, and as protected methods they
     * can be overridden by subclasses. getDbCache supplies the profile and device reads in
     * loadMomentDetails.
     */
    protected DataCoreManager getDataCoreManager() {
        return AppServices.getBackendService(context);
    }

    protected ApplicationCache getDbCache() {
        return AppServices.getCache(context);
    }
}
