/*
 * Restores a user's settings from a cloud UserSettingsMoment into local preferences, the cached
 * profile, the focus-area store and the handle-details manager. restore() stores the moment and
 * calls loadFromMoment(), which extracts the FocusAreas, AllHandles and HabitConfiguration groups;
 * each later step reads those fields or searches the moment's measurement groups again through
 * findGroup(). Groups are found by a detail value naming them, and a missing group yields an empty
 * group or map instead of null. A consent whose stored local time is above zero is not
 * overwritten. Any exception stops the remaining steps and reports failure, while success is
 * reported only from the profile update callback.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.usersettingsmoment;

import android.content.Context;

import com.google.gson.Gson;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Detail;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.MeasurementGroup;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.UserSettingsMoment;
import com.philips.cdp.ohc.pririren.dependancy.Module;
import com.philips.cdp.ohc.pririren.gdpr.ConsentStore;
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.pririren.utils.PreferenceUtils;
import com.philips.cdp.ohc.pririren.utils.ProfileHelper;
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils;
import com.philips.cdp.ohc.pririren.views.pelverix.FocusArea;
import com.philips.cdp.ohc.pririren.views.pelverix.FocusAreaType;
import com.philips.cdp.ohc.utility.datamodel.model.profile.Profile;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import focusarea.FocusAreaPresenter;
import handle.details.HandleDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The moment and the groups taken from it are kept in fields between steps, so loadFromMoment()
 * must run before the restore steps that read them.
 */
public class UserSettingsRestorer {

	private final Context context;
	private final RestoreCallback callback;

	/**
	 * Set on each restore() call and read by every later step, including the consent lookups that
	 * search its measurementGroups directly.
	 */
	protected UserSettingsMoment settingsMoment;

	/**
	 * Type-to-value pairs of the FocusAreas group, for example "Plaque" mapped to "2, 4"; an empty
	 * map when that group is absent.
	 */
	private Map<String, String> focusAreas;
	private MeasurementGroup allHandles;
	private MeasurementGroup habitConfiguration;

	private SharedPreferencesHelper preferences;


	public UserSettingsRestorer(final Context context, final RestoreCallback callback){
		this.context = context;
		this.callback = callback;
		preferences = SharedPreferencesHelper.getInstance(context);
	}


	/**
	 * Steps run in a fixed order: focus areas, consents, profile and settings, routine
	 * preferences, then handles; they write to separate stores.
	 */
	public void restore(final UserSettingsMoment settingsMoment) {
		try {
			this.settingsMoment = settingsMoment;
			loadFromMoment();
			restoreFocusAreas();
			restoreConsents();
			restoreProfile();
			restoreRoutinePreferences();
			sendHandles();
		} catch (final Exception e) {
			// An exception in any step skips all later steps, and steps already run keep what they
			// wrote.
			callback.onRestoreFailure();
			PririrenLog.printStackTrace(e);
		}
	}

	/**
	 * The three groups are resolved once here; findGroup() returns an empty group rather than
	 * null, so allHandles and habitConfiguration are never null afterwards.
	 */
	void loadFromMoment() {
		putDetails(new HashMap<>(), settingsMoment.details);
		focusAreas = toDetailMap(findGroup(settingsMoment.measurementGroups, "FocusAreas"));
		allHandles = findGroup(settingsMoment.measurementGroups, "AllHandles");
		habitConfiguration = findGroup(settingsMoment.measurementGroups, "HabitConfiguration");
	}

	/**
	 * Parses one focus-area type's comma-space list from the map and appends a FocusArea for each
	 * valid number to the given list.
	 */
	private void addFocusAreas(final ArrayList<FocusArea> focusAreasList, final FocusAreaType type) {

		// Upper bound is 5 for bleeding, gum and plaque and 31 for cavities; values above it are
		// dropped.
		int maxBoundry = 5;
		String key = null;
		switch (type) {
			case FOCUS_AREA_BLEEDING:
				key = "Bleeding";
				break;
			case FOCUS_AREA_GUM:
				key = "Gum";
				break;
			case FOCUS_AREA_PLAQUE:
				key = "Plaque";
				break;
			case FOCUS_AREA_CAVITY:
				key = "Cavities";
				maxBoundry = 31;
				break;
		}
		// A type without a case here leaves key null and adds nothing.
		if(key == null) {
			return;
		}

		final String value = focusAreas.get(key);

		if (value != null && !value.trim().isEmpty()) {
			final String[] areas;
			// Only ", " separates entries: "3,4" stays one string, fails to parse and adds
			// nothing.
			if (value.contains(", ")) {
				areas = value.split(", ");
			} else {
				areas = new String[]{value};
			}
			for (final String area : areas) {
				// A parse failure leaves -1, which the range check below then skips.
				int areaValue = -1;
				try {
					areaValue = Integer.parseInt(area);
				} catch (final NumberFormatException e) {
					PririrenLog.e("Backend", "Parsing focus areas Failed:" + e);
				}
				if (areaValue < 0 || areaValue > maxBoundry) {
					continue;
				}
				// 0 is stored as 1, so for Plaque "0, 3, 7" gives areas 1 and 3, with 7 dropped as
				// above 5.
				if(areaValue == 0){
					areaValue = 1;
				}
				final FocusArea focusArea = new FocusArea(areaValue, type);
				focusAreasList.add(focusArea);
			}
		}
	}

	/**
	 * Collects cavity, bleeding, plaque and gum areas in that order and saves them in a single
	 * call, only when at least one is valid.
	 */
	private void restoreFocusAreas() {
		final ArrayList<FocusArea> focusAreasList = new ArrayList<>();
		if (focusAreas == null || focusAreas.size() <= 0) {
			return;
		}
		addFocusAreas(focusAreasList, FocusAreaType.FOCUS_AREA_CAVITY);
		addFocusAreas(focusAreasList, FocusAreaType.FOCUS_AREA_BLEEDING);
		addFocusAreas(focusAreasList, FocusAreaType.FOCUS_AREA_PLAQUE);
		addFocusAreas(focusAreasList, FocusAreaType.FOCUS_AREA_GUM);
		if (!focusAreasList.isEmpty()) {
			new FocusAreaPresenter(context).saveFocusAreas(focusAreasList);
		}
	}

	/**
	 * Parses the first TimeStamp detail of the group; returns 0 when the group, its details or
	 * that detail is missing.
	 */
	private long getTimestamp(final MeasurementGroup group) {

		if(group != null && group.details != null) {
			for (final Detail detail : group.details) {
				if (detail.type.equals("TimeStamp")){
					return PririrenDateUtils.parseTimestamp(detail.value);
				}
			}
		}
		return 0L;
	}

	/**
	 * Returns the raw text of the first TimeStamp detail, or "" when none exists.
	 */
	private String getTimestampValue(final MeasurementGroup group) {

		String timestampValue = "";

		if(group != null && group.details != null) {
			for (final Detail detail : group.details) {
				if (detail.type.equals("TimeStamp")){
					timestampValue = detail.value;
					break;
				}
			}
		}
		return timestampValue;
	}

	/**
	 * True only when the first ConsentValue detail is exactly "1"; a missing group or detail gives
	 * false.
	 */
	private boolean getConsentValue(final MeasurementGroup group) {

		boolean consentValue = false;

		if(group != null && group.details != null) {
			for (final Detail detail : group.details) {
				if (detail.type.equals("ConsentValue")) {
					consentValue = detail.value.equals("1");
					break;
				}
			}
		}
		return consentValue;
	}
	/**
	 * With the remote-config flag only the single latest personal consent is restored; otherwise
	 * each region is restored on its own. Device consent is restored either way.
	 */
	private void restoreConsents(){

		if(ZalvoriaConsentManager.Companion.getInstance().isRemoteConfigConsentEnabled()){
			restorePersonalConsent();
		}else{
			restorePririrenConsent();
			restoreShanghaiConsent();
			restoreOsloVikingConsent();
			restoreOsakaConsent();
		}

		restoreDeviceConsent();
	}

	private void restoreShanghaiConsent(){
		// Skip if the consent is already stored locally
		if(preferences.consentPreference.getShanghaiPersonalConsentTime() > 0){
			return;
		}
		MeasurementGroup group = findGroup(settingsMoment.measurementGroups, "PersonalConsentShanghai");
		// Passes the negation of the cloud value, as restorePersonalConsent passes false for an
		// accepted consent. A missing group still saves, with true, timestamp 0 and "".
		ConsentStore.saveShanghaiPersonalConsent(context, !getConsentValue(group), getTimestamp(group), getTimestampValue(group));
	}

	private void restoreOsloVikingConsent(){
		if(preferences.consentPreference.getOsloVikingPersonalConsentTime() > 0){
			return;
		}
		MeasurementGroup group = findGroup(settingsMoment.measurementGroups, "PersonalConsentOsloViking");
		ConsentStore.saveOsloPersonalConsent(context, !getConsentValue(group), getTimestamp(group), getTimestampValue(group));
	}

	private void restoreOsakaConsent(){
		if(preferences.consentPreference.getOsakaPersonalConsentTime() > 0){
			return;
		}
		MeasurementGroup group = findGroup(settingsMoment.measurementGroups, "PersonalConsentOsaka");
		// This region is saved through the general savePersonalConsent method.
		ConsentStore.savePersonalConsent(context,!getConsentValue(group), getTimestamp(group), getTimestampValue(group));
	}

	private void restorePririrenConsent(){
		if(preferences.consentPreference.getPririrenPersonalConsentTime() > 0){
			return;
		}

		MeasurementGroup group = findGroup(settingsMoment.measurementGroups, "PersonalConsentZalvoria");
		ConsentStore.savePririrenPersonalConsent(context, !getConsentValue(group), getTimestamp(group), getTimestampValue(group));
	}

	/**
	 * Checks Zalvoria, Shanghai, OsloViking, Osaka in that order and saves only the first accepted
	 * one; if none is accepted nothing is saved.
	 */
	private void restoreDeviceConsent(){

		// Skip if a device consent is already stored; otherwise restore the first accepted one from the cloud
		if(preferences.consentPreference.getDeviceHandleConsentTime() > 0){
			return;
		}

		String[] deviceConsentType = {"DeviceConsentZalvoria", "DeviceConsentShanghai", "DeviceConsentOsloViking", "DeviceConsentOsaka"};

		for(String type : deviceConsentType){
			MeasurementGroup group = findGroup(settingsMoment.measurementGroups, type);
			if(getConsentValue(group)){
				// getConsentValue is true here, so the saved value is always true.
				ConsentStore.saveDeviceConsentIf(context, getConsentValue(group), getTimestamp(group), getTimestampValue(group), false);
				return;
			}
		}
	}
	/**
	 * Later details with the same type overwrite earlier ones in the map; a null list adds
	 * nothing.
	 */
	private void putDetails(final Map<String, String> map, final List<Detail> items) {
		if (items == null) {
			return;
		}
		for (final Detail item : items) {
			map.put(item.type, item.value);
		}
	}

	/**
	 * Each check is independent and case-insensitive; the skill status is true only for "true" in
	 * any case, and any other text gives false.
	 */
	private void restoreDartSettings(final Detail detail) {

		if (detail.type.equalsIgnoreCase("DartEnableSkillStatus")) {
			preferences.dartPreference.setAmazonDartSkillEnabledStatus(Boolean.parseBoolean(detail.value));
		}

		if (detail.type.equalsIgnoreCase("iamHsdpId")) {
			preferences.dartPreference.setHsdpUuid(detail.value);
		}
		if (detail.type.equalsIgnoreCase("dartHandleModel")) {
			preferences.dartPreference.setDartHandleModel(detail.value);
		}
		if (detail.type.equalsIgnoreCase("dartHandleRelationshipId")) {
			preferences.dartPreference.setLastDartConnectedHandleRelationShipId(detail.value);
		}
	}

	private void restoreHandleModel(final Detail detail){
		if(detail.type.equalsIgnoreCase("HandleModel")){
			preferences.onboardingPreference.setLastConnectedHandleModelNo(detail.value);
		}
	}

	/**
	 * A non-numeric StartingMolar is logged and the stored start segment is left unchanged.
	 */
	private void restoreStartingMolar(final Detail detail){
		if(detail.type.equalsIgnoreCase("StartingMolar")){
			try {
				int value = Integer.parseInt(detail.value);
				preferences.brushingPreference.setStartSegment(value);
			}catch (final NumberFormatException e) {
				PririrenLog.e("Backend", "Failed to read StartingMolar");
			}
		}
	}

	/**
	 * Restores nothing if any regional personal consent time is already stored; otherwise saves
	 * only the cloud consent with the latest timestamp.
	 */
	private void restorePersonalConsent(){
		//first check what all consents are already there.
		long shanghaiConsentTime = preferences.consentPreference.getShanghaiPersonalConsentTime();
		long pririrenConsentTime = preferences.consentPreference.getPririrenPersonalConsentTime();
		long osloVikingConsentTime = preferences.consentPreference.getOsloVikingPersonalConsentTime();
		long osakaConsentTime = preferences.consentPreference.getOsakaPersonalConsentTime();

		if(shanghaiConsentTime > 0 || pririrenConsentTime > 0 || osloVikingConsentTime > 0 || osakaConsentTime > 0){ // this means one of the PC is already stored
			return;
		}else{

			MeasurementGroup shanghai = findGroup(settingsMoment.measurementGroups, "PersonalConsentShanghai");
			boolean shanghaiConsentValue = getConsentValue(shanghai);

			MeasurementGroup pririren = findGroup(settingsMoment.measurementGroups, "PersonalConsentZalvoria");
			boolean pririrenConsentValue = getConsentValue(pririren);

			MeasurementGroup osloViking = findGroup(settingsMoment.measurementGroups, "PersonalConsentOsloViking");
			boolean osloVikingConsentValue = getConsentValue(osloViking);

			MeasurementGroup osaka = findGroup(settingsMoment.measurementGroups, "PersonalConsentOsaka");
			boolean osakaConsentValue = getConsentValue(osaka);

			shanghaiConsentTime = getTimestamp(shanghai);
			pririrenConsentTime = getTimestamp(pririren);
			osloVikingConsentTime = getTimestamp(osloViking);
			osakaConsentTime = getTimestamp(osaka);

			ArrayList<Long> consentList = new ArrayList<>();
			consentList.add(shanghaiConsentTime);
			consentList.add(pririrenConsentTime);
			consentList.add(osloVikingConsentTime);
			consentList.add(osakaConsentTime);

			// Missing groups contribute 0, so when every group is missing the maximum is 0 and,
			// with all values false, nothing is saved.
			long latestConsent = Collections.max(consentList);

			// Latest Personal consent in the measurement group and set the same as Personal consent
			if(latestConsent == shanghaiConsentTime && shanghaiConsentValue){
				ConsentStore.saveShanghaiPersonalConsent(context, false, shanghaiConsentTime, getTimestampValue(shanghai));

			}else if(latestConsent == pririrenConsentTime && pririrenConsentValue){
				ConsentStore.savePririrenPersonalConsent(context, false, pririrenConsentTime, getTimestampValue(pririren));

			}else if(latestConsent == osloVikingConsentTime && osloVikingConsentValue){
				ConsentStore.saveOsloPersonalConsent(context, false, osloVikingConsentTime, getTimestampValue(osloViking));

			}else if(latestConsent == osakaConsentTime  && osakaConsentValue){
				ConsentStore.savePersonalConsent(context,false, osakaConsentTime, getTimestampValue(osaka));
			}
		}
	}

	/**
	 * Applies at most one setting from the else-if chain, matched case-insensitively, and then
	 * always offers the detail to the handle-model, starting-molar and dart handlers.
	 */
	private void restoreSetting(final Detail detail) {
		if (detail.type.equalsIgnoreCase("InstallDate")) {
			preferences.generalPreference.updateInstallDate(detail.value);

		} else if (detail.type.equalsIgnoreCase("deviceAddress")) {
			preferences.devicePreference.storeDeviceAddressFromCloud(detail.value);

		} else if (detail.type.equalsIgnoreCase("Handle")) {
			// The cloud handle list is applied only when no devices are onboarded locally, so an
			// existing local count is kept.
			if (preferences.onboardingPreference.getDevicesOnboarded() == 0) {
				preferences.generalPreference.setRestoreDeviceOnboardedFromCloud(detail.value);
				preferences.onboardingPreference.setDevicesOnboarded(PreferenceUtils.getDevicesOnboardedCount(detail.value));
			}

		} else if (detail.type.equalsIgnoreCase("LastStoredSessionId")) {
			try {

				PririrenLog.d("IMU_READ", "UserSettingRestorer: lastStoredSessionId" + detail.value);
				preferences.syncPreference.setLastStoredSessionId(Integer.parseInt(detail.value));
			} catch (final NumberFormatException e) {
				PririrenLog.e("Backend", "Failed to restore lastStoredSessionId" + e);
			}

		} else if (detail.type.equalsIgnoreCase("DynamicStreamRulesDay1Timestamp")) {
		preferences.dynamicStreamPreference.setDynamicStreamRulesDay1TimeStamp(PririrenDateUtils.parseTimestamp(detail.value));
		}else if(detail.type.equalsIgnoreCase("TongueClean")){
		// The display flag is true only for "true" in any case.
		preferences.setObvibexDisplayFlag("tongueclean_display", detail.value.equalsIgnoreCase("true") ? true : false);
		}else if(detail.type.equalsIgnoreCase("MouthRinse")){
		preferences.setObvibexDisplayFlag("mouthrinse_display", detail.value.equalsIgnoreCase("true") ? true : false);
		}else if(detail.type.equalsIgnoreCase("Flossing")){
		preferences.setObvibexDisplayFlag("flossing_display", detail.value.equalsIgnoreCase("true") ? true : false);
		}else if(detail.type.equalsIgnoreCase("Bucket2TutorialStatus")){
		preferences.dynamicStreamPreference.setBucket2CardsReadFlag(detail.value);
		} else if(detail.type.equalsIgnoreCase("LastStoredSessionTimestamp")) {
			PririrenLog.d("LINEAR_OFFLINE_SYNC", "restoring LastStoredSessionTimestamp = " + detail.value);
			PririrenLog.d("LINEAR_OFFLINE_SYNC", "restoring LastStoredSessionTimestamp = " + PririrenDateUtils.parseTimestamp(detail.value));
			preferences.syncPreference.setLastStoredOfflineSessionTimeStamp(PririrenDateUtils.parseTimestamp(detail.value));
		} else if(detail.type.equalsIgnoreCase("HomeScreenFirstLandingTimestamp")){
		preferences.dynamicStreamPreference.setHomeScreenFirstLandingTimeStamp(detail.value);
		}

		// These handlers match types not in the chain above, so they run for every detail and act
		// only on their own type.
		restoreHandleModel(detail);
		restoreStartingMolar(detail);
		restoreDartSettings(detail);
	}

	/**
	 * Builds one HandleDetails per subgroup of the AllHandles group and passes the whole list in a
	 * single call.
	 */
	private void sendHandles() {
		final ArrayList<HandleDetails> ownedHandles = new ArrayList<>();
		for (final MeasurementGroup group : allHandles.measurementGroups) {
			ownedHandles.add(HandleDetails.Companion.fromDetails(group.details));
		}
		Module.instance.getDependencies().getHandleDetailsManager().setAllHandleDetails(ownedHandles);
	}

	/**
	 * Turns the HabitConfiguration details into a type-to-value map stored as JSON; nothing is
	 * stored when the group is absent or has no other details.
	 */
	private void restoreRoutinePreferences(){
		Map<String, String> routineMap = new HashMap<>();
		if(habitConfiguration != null && (habitConfiguration.details != null)) {
			putDetails(routineMap, habitConfiguration.details);
			// Removes the GroupType entry so only configuration pairs are kept.
			routineMap.remove("GroupType");
			if(!routineMap.isEmpty()){
				//store
				String data = new Gson().toJson(routineMap);
				preferences.dynamicStreamPreference.setSelectRoutinePreferences(data);
			}
		}
	}

	/**
	 * Each top-level detail goes to the profile first; details that are not profile fields become
	 * settings. The updated profile is then written with a callback.
	 */
	private void restoreProfile(){

		final Profile profile = AppServices.getCache(context).getProfile();
		// The details list is iterated directly, so a null list throws and restore() reports
		// failure.
		for(final Detail detail : settingsMoment.details){
			if(!restoreProfileField(profile, detail)){
				restoreSetting(detail);
			}
		}
		profile.setSynced(true);
		profile.setGuid(settingsMoment.getGuid());
		try {
			// A non-numeric version is logged and the profile keeps its previous version.
			profile.setVersion(Integer.parseInt(settingsMoment.getVersion()));
		}catch(NumberFormatException e){
			PririrenLog.e("Backend", "Failed to restore profile version:" + e);
		}

		// The callback reports success, so no success is reported if this update never calls back.
		AppServices.getTaskHandler(context).getProfileContainerHelper().updateProfileFromDataCore(profile, (code, data) -> onProfileUpdated(code, data), context.getContentResolver());
	}

	/**
	 * code and data are not inspected; any callback counts as success.
	 */
	private void onProfileUpdated(final int code, final Object data){
		PririrenLog.d("Backend", "Profile table updated");
		callback.onRestoreSuccess();
		PririrenLog.d("Backend", "User settings Onboarding data restored successfully");
	}

	/**
	 * Returns true when the detail was a profile field, which keeps restoreProfile from also
	 * passing it to restoreSetting.
	 */
	private boolean restoreProfileField(final Profile profile, final Detail detail){
		//Rewards points

		if(detail.type.equalsIgnoreCase("RewardsPoints")){
			try {
				profile.points = Integer.parseInt(detail.value);
			}catch(NumberFormatException e){
				PririrenLog.e("Backend", "Failed to restore the reward points:" + e);
			}
			// Still returns true after a parse failure, so the detail is handled here and the
			// points stay unchanged.
			return true;
		}
		//Brush head changed timestamp
		if(detail.type.equalsIgnoreCase("ElviVikDate")){

			try{
				// A numeric value is taken as a raw long, for example "12345"; any other text is
				// parsed as a timestamp string.
				profile.elviVikChangeTimestamp = Long.parseLong(detail.value);
			}catch(NumberFormatException e){
				profile.elviVikChangeTimestamp = PririrenDateUtils.parseTimestamp(detail.value);
			}


			return true;
		}
		//pilot's nickname
		if(detail.type.equalsIgnoreCase("PilotNickname")){
			// The nickname also becomes the preferred name in preferences before the profile
			// database is updated.
			profile.nickName = detail.value;
			PririrenLog.e("Backend", " Successfully restored the nickname/preferred name:" + detail.value);

			//Copy nick name to preferred name
			preferences.onboardingPreference.setPreferredName(detail.value);

			ProfileHelper.updateNickNameToProfileDb(context);
			return true;
		}

		return false;
	}

	/**
	 * Always returns a map, empty when the group or its details are missing.
	 */
	private Map<String, String> toDetailMap(final MeasurementGroup group) {
		final Map<String, String> map = new HashMap<>();
		if(group != null && group.details != null) {
			putDetails(map, group.details);
		}
		return map;
	}

	/**
	 * Returns the first group with a detail whose value equals itemType exactly (case-sensitive),
	 * skipping null or empty groups; returns a new empty group when none matches.
	 */
	private MeasurementGroup findGroup(final List<MeasurementGroup> groups, final String itemType) {

		MeasurementGroup restoreGroup = new MeasurementGroup();
		if(groups == null || groups.isEmpty()){
			return restoreGroup;
		}
		for (final MeasurementGroup group : groups) {
			if(group == null || group.details == null || group.details.isEmpty()){
				continue;
			}
			for (final Detail detail : group.details) {
				if (itemType.equals(detail.value)) {
					return group;
				}
			}
		}
		return restoreGroup;
	}

	/**
	 * onRestoreSuccess comes from the profile update callback and onRestoreFailure from any
	 * exception in restore().
	 */
	public interface RestoreCallback {
		void onRestoreSuccess();
		void onRestoreFailure();
	}
}
