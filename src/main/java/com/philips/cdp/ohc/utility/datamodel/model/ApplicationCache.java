/*
 * Loads the current profile and its device from the content provider into fields that other code
 * reads and overwrites through getters and setters. initCache reads the profile first, preferring
 * the active profile id stored in shared preferences and otherwise taking the first locally stored
 * profile. Only after that does it read devices, because the device query is keyed by profile.id.
 * resetCache clears all four fields.
 */
package com.philips.cdp.ohc.utility.datamodel.model;

import android.content.Context;

import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik;
import com.philips.cdp.ohc.utility.datamodel.model.device.Device;
import com.philips.cdp.ohc.utility.datamodel.model.device.DeviceContainer;
import com.philips.cdp.ohc.utility.datamodel.model.profile.Profile;
import com.philips.cdp.ohc.utility.datamodel.model.profile.ProfileContainer;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.List;

import zalvoria.ble.ZalvoriaDevice;

/**
 * Holds the current profile, device, active brush head and connected Zalvoria device in memory;
 * only initCache and the setters fill it.
 */
public class ApplicationCache {

    /**
     * Profile id handed out by getDummyProfile and matched, ignoring case, by isDummyProfile.
     */
    private static final String DUMMY_PROFILE_ID = "ds3ehn2gkh2jg6";

    private final Context context;
    private Profile profile = null;
    private Device device = null;
    private ElviVik activeElviVik = null;
    private ZalvoriaDevice zalvoriaDevice = null;

    public ApplicationCache(Context context) {
        this.context = context;
    }

    /**
     * Precondition: profile is non-null, or profile.id throws; initCache ensures this. Each device
     * of a listed type overwrites device, so with two matches the later one in the list is kept; a
     * null list or no match leaves device unchanged.
     */
    private void readDeviceInfoFromDB() {
        final DeviceContainer deviceContainer = new DeviceContainer();
        final List<Device> deviceList = deviceContainer.getDevice(context.getContentResolver(), profile.id);
        PririrenLog.d("ApplicationCached", "Device data read completed");
        if (deviceList != null) {
            for (Device iterator : deviceList) {
                final String deviceType = iterator.getType();
                if ("pririren".equals(deviceType) ||
                        "osaka".equals(deviceType) ||
                        "shanghai".equals(deviceType) ||
                        "viking".equals(deviceType) ||
                        "medium".equals(deviceType) ||
                        "xian".equals(deviceType) ||
                        "cairo1".equals(deviceType) ||
                        "cairo2".equals(deviceType)) {
                    device = iterator;
                }
            }
        }
    }

    /**
     * Fallback when no active profile is found: takes the first row the provider returns; a null
     * or empty list leaves profile as it was.
     */
    private void readLocalProfile(){
        final ProfileContainer profileContainer = new ProfileContainer();
        List<Profile> profileList = profileContainer.getProfile(context.getContentResolver());
        if (profileList!=null && !profileList.isEmpty()) {
            PririrenLog.d("ApplicationCached", "Profile data read completed From Local");
            setProfile(profileList.get(0));
        }
    }

    public ElviVik getActiveElviVik() {
        return activeElviVik;
    }

    public Device getDevice() {
        return device;
    }

    /**
     * Builds a fresh placeholder each call with the fixed id and a zero brush-head change
     * timestamp; it is not stored in the cache.
     */
    public Profile getDummyProfile() {
        Profile profile = new Profile();
        profile.id = DUMMY_PROFILE_ID;
        profile.elviVikChangeTimestamp = 0L;
        return profile;
    }

    public Profile getProfile() {
        PririrenLog.d("ApplicationCached", "--------- get profile :" + profile);
        return profile;
    }

    public ZalvoriaDevice getZalvoriaDevice() {
        return this.zalvoriaDevice;
    }

    /**
     * Stops after the profile step if none was found, so device keeps its previous value.
     */
    public void initCache() {
        readProfileInfoFromDB();
        if (profile == null)
            return;
        readDeviceInfoFromDB();
    }

    /**
     * The comparison ignores case, so an id that differs only in letter case still counts as the
     * dummy profile.
     */
    public boolean isDummyProfile(String profileId) {
        return DUMMY_PROFILE_ID.equalsIgnoreCase(profileId);
    }

    /**
     * A null stored id, or one with no matching row, falls through to readLocalProfile.
     */
    public void readProfileInfoFromDB() {
        PririrenLog.d("ApplicationCached", "Started Reading application Cache");
        SharedPreferencesHelper prefManager = SharedPreferencesHelper.getInstance(context);
        String activeProfileId = prefManager.generalPreference.getActiveProfileId();
        if (activeProfileId != null) {
            final ProfileContainer profileContainer = new ProfileContainer();
            List<Profile> profileList = profileContainer.getActiveProfile(context.getContentResolver(), activeProfileId);
            if (profileList != null && !profileList.isEmpty()) {
                PririrenLog.d("ApplicationCached", "Profile data read completed");
                setProfile(profileList.get(0));
                return;
            }
        }
        PririrenLog.d("ApplicationCached", "Reading the local Profile");
        readLocalProfile();
    }

    public void resetCache() {
        profile = null;
        device = null;
        activeElviVik = null;
        zalvoriaDevice = null;
    }

    public void setActiveElviVik(ElviVik elviVik) {
        activeElviVik = elviVik;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setProfile(Profile profile) {
        PririrenLog.d("ApplicationCached", "--------- set profile = " + profile);
        this.profile = profile;
    }

    public void setZalvoriaDevice(ZalvoriaDevice zalvoriaDevice) {
        this.zalvoriaDevice = zalvoriaDevice;
    }
}
