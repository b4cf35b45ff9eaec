/*
 * Keeps the user Profile in ApplicationCache and in the profile store. saveProfile builds a
 * profile from the account manager's user id, email and name, adds the preferred nickname, caches
 * it, persists it, and records the user id as the active profile once the store replies. The
 * timestamp and sync updates change the cached profile in place before the profile container
 * helper persists it, so memory changes even if persistence fails. pushActiveElviVik hands the
 * cached active head to the ElviVik manager.
 */
package com.philips.cdp.ohc.pririren.utils;

import android.content.ContentResolver;
import android.content.Context;

import com.philips.cdp.ohc.pririren.coco.CoCoManager;
import com.philips.cdp.ohc.pririren.dependancy.Module;
import com.philips.cdp.ohc.utility.UtilityAppContext;
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache;
import com.philips.cdp.ohc.utility.datamodel.model.CallerDataCallback;
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler;
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik;
import com.philips.cdp.ohc.utility.datamodel.model.profile.Profile;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;

public class ProfileHelper {

    public static void pushActiveElviVik(Context context) {
        if (context == null) {
            return;
        }

        ApplicationCache cache = AppServices.getCache(context);
        if (cache == null) {
            return;
        }

        int onboardedDevices = SharedPreferencesHelper.getInstance(context).onboardingPreference.getDevicesOnboarded();
        // Bit 0 of the onboarded-devices mask stops the push: 3 returns here, 2 continues.
        if ((onboardedDevices & 1) > 0) {
            return;
        }

        ElviVik activeElviVik = cache.getActiveElviVik();
        if (activeElviVik == null) {
            return;
        }

        // A null context, cache or active head ends the method before this call.
        AppServices.getElviVikManager(context).checkAndInsertElviVik(context, activeElviVik);
    }

    private static CoCoManager getCoCoManager() {
        return Module.INSTANCE.getDependencies().getCoCoManager();
    }

    public static Profile createProfileFromAccount() {
        Profile profile = new Profile();
        // Each field comes from a fresh manager lookup; the same user id is later stored as the
        // active profile id.
        profile.id = getCoCoManager().getPlfAuthSatk().getUserId();
        profile.email = getCoCoManager().getPlfPim().getEmail();
        profile.name = getCoCoManager().getPlfPim().getName();
        return profile;
    }

    public static void saveProfile(Context context) {
        Profile accountProfile = createProfileFromAccount();
        // The nickname is applied before the cache check, but with no cache the profile is
        // discarded and nothing is persisted.
        applyPreferredName(accountProfile, context);

        ApplicationCache cache = AppServices.getCache(context);
        if (cache == null) {
            return;
        }
        cache.setProfile(accountProfile);

        AppServices.getTaskHandler(context).getProfileContainerHelper().storeProfile(accountProfile, (responseCode, object) -> onProfileStored(context, responseCode, object), context.getContentResolver(), context);
    }

    private static void onProfileStored(Context context, int responseCode, Object object) {
        PririrenLog.i("Registration", "Profile insert response = " + object);
        // Stores the account's current user id rather than the stored profile's id; the response
        // payload is only logged.
        SharedPreferencesHelper.getInstance(context).generalPreference.storeActiveProfileId(getCoCoManager().getPlfAuthSatk().getUserId());
    }

    private static void onTimestampUpdated(int responseCode, Object object) {
        PririrenLog.i("BLE", "Brush head change time stamp updated = " + (int) object);
    }

    private static void onTimestampUpdatedFromCache(int responseCode, Object object) {
        PririrenLog.i("BLE", "Brush head change time stamp updated = " + (int) object);
    }

    private static void onProfileSynced(int responseCode, Object object) {
        int responseValue = (int) object;
        // Only a positive reply is logged; zero or negative replies pass silently.
        if (responseValue > 0) {
            PririrenLog.d("Sync status", "Profile updated to sync next");
        }
    }

    public static void refreshWear(Context context) {
        ElviVikUtils.refreshElviVikWear(context);
    }

    public static void updateElviVikTimestamp(Context context, long changeDate, CallerDataCallback responseDataCallback) {
        ApplicationCache cache = AppServices.getCache(context);
        if (cache == null) {
            return;
        }

        Profile profile = cache.getProfile();
        if (profile == null) {
            return;
        }
        // The cached profile changes before persistence, so code that reads the cached profile
        // sees the new date at once.
        profile.elviVikChangeTimestamp = changeDate;

        // Without a caller callback, the update result is only logged.
        CallerDataCallback callback = (responseDataCallback == null) ? (responseCode, object) -> onTimestampUpdated(responseCode, object) : responseDataCallback;

        AppServices.getTaskHandler(context).getProfileContainerHelper().updateElviVikTimeStamp(profile, callback, context.getContentResolver());
    }

    /**
     * Same update as updateElviVikTimestamp, but the cache, handler and resolver are passed in.
     * The cache must be non-null because it is read directly.
     */
    public static void updateElviVikTimestampWith(ApplicationCache cache, TaskHandler handler, ContentResolver contentResolver, long changeDate, CallerDataCallback responseDataCallback) {
        Profile profile = cache.getProfile();
        if (profile == null) {
            return;
        }
        profile.elviVikChangeTimestamp = changeDate;

        CallerDataCallback callback = (responseDataCallback == null) ? (responseCode, object) -> onTimestampUpdatedFromCache(responseCode, object) : responseDataCallback;

        handler.getProfileContainerHelper().updateElviVikTimeStamp(profile, callback, contentResolver);
    }

    public static void applyPreferredName(Profile profile, Context context) {
        String nickname = SharedPreferencesHelper.getInstance(context).onboardingPreference.getPreferredName();
        // A null preferred name keeps the profile's existing nickName.
        if (nickname != null) {
            profile.nickName = nickname;
        }
    }

    public static void updateNickNameToProfileDb(Context context) {
        PririrenLog.i("Registration", "Profile updateNickNameToProfileDB");
        ApplicationCache cache = AppServices.getCache(context);
        if (cache == null) {
            return;
        }
        Profile profile = cache.getProfile();

        if (profile == null) {
            return;
        }
        applyPreferredName(profile, context);
        // Only the cached profile and the stored active profile id change here; the profile store
        // is not called.
        cache.setProfile(profile);
        SharedPreferencesHelper.getInstance(context).generalPreference.storeActiveProfileId(profile.id);
    }

    public static void markProfileUnsynced() {
        Context context = UtilityAppContext.getAppContext();
        ApplicationCache cache = AppServices.getCache(context);
        if (cache == null) {
            return;
        }
        Profile profile = cache.getProfile();

        if (profile == null) {
            return;
        }
        // The flag is cleared in memory first, then the sync status is persisted, and a positive
        // reply is logged.
        profile.setSynced(false);
        AppServices.getTaskHandler(context).getProfileContainerHelper().updateProfileSyncedStatus(profile, (responseCode, object) -> onProfileSynced(responseCode, object), context.getContentResolver());
    }
}
