/*
 * Serves per-handle feature sets from a lazily created singleton, parsed once by Gson from the
 * bundled handle_feature.json asset into five cached HandleFeature fields. It also mirrors the
 * onboarded-device code kept in shared preferences by registering itself as a change listener, so
 * onPreferenceChanged refreshes currentOnBoarded. getFeatureOfHandle maps a numeric code to one
 * cached set, and getOnBoardedHandleFeature applies that mapping to the mirrored code.
 */
package com.philips.cdp.ohc.handlefeature;

import com.google.gson.Gson;
import com.philips.cdp.ohc.utility.UtilityAppContext;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.helper.UtilityHelpers;

public class FeatureProvider implements SharedPreferencesHelper.PreferenceChangeListener {

    private static FeatureProvider featureProvider;

    public int getCurrentOnBoardedDevice() {
        return currentOnBoarded;
    }

    /**
     * Last onboarded-device code read from preferences; only onPreferenceChanged writes it.
     */
    private int currentOnBoarded;
    private HandleFeature handleFeaturePririren;
    private HandleFeature handleFeatureShanghai;
    private HandleFeature handleFeatureVikingOsaka;
    private HandleFeature handleFeatureXian;
    private HandleFeature handleFeatureCairo;

    private FeatureProvider() {
        // Reading the preference before registering means currentOnBoarded holds the stored code
        // even if no change is ever reported.
        onPreferenceChanged();
        SharedPreferencesHelper.getInstance(UtilityAppContext.getAppContext()).onboardingPreference.registerOnBoardedDeviceChangeListener(FeatureProvider.this);
        getEachFeatureOfHandle();
    }

    private void getEachFeatureOfHandle() {
        HandleFeatureDetails handleFeatureDetails = getHandleFeatureFromJson();

        if(handleFeatureDetails != null) {
            // List position decides which key is read: entry 0 supplies featureSet_One, entry 1
            // featureSet_Two, and so on to entry 4, so the JSON list needs at least five entries.
            // If parsing yields null, all five fields stay null.
            handleFeaturePririren = handleFeatureDetails.getHandleFeature().get(0).getFeatureSetOne();
            handleFeatureShanghai = handleFeatureDetails.getHandleFeature().get(1).getFeatureSetTwo();
            handleFeatureVikingOsaka = handleFeatureDetails.getHandleFeature().get(2).getFeatureSetThree();
            handleFeatureXian = handleFeatureDetails.getHandleFeature().get(3).getFeatureSetFour();
            handleFeatureCairo = handleFeatureDetails.getHandleFeature().get(4).getFeatureSetFive();
        }
    }

    public HandleFeature getFeatureOfHandle(int handleName) {

        // Example: 16 returns the Viking/Osaka set, 128 the Cairo set, and any unlisted code such
        // as 0 or 4 falls through to the Shanghai set.
        switch (handleName) {
            case 1:
                return handleFeaturePririren;
            case 8:
            case 16:
                return handleFeatureVikingOsaka;
            case 32:
                return handleFeatureXian;
            case 64:
            case 128:
                return handleFeatureCairo;

            default:
              return handleFeatureShanghai;
        }
    }

    private HandleFeatureDetails getHandleFeatureFromJson() {
        String featuresJsonFile = UtilityHelpers.readAssetFile("handle_feature.json", UtilityAppContext.getAppContext());
        Gson gson = new Gson();
        HandleFeatureDetails handleFeatureList = gson.fromJson(featuresJsonFile, HandleFeatureDetails.class);
        return handleFeatureList;
    }


    public static FeatureProvider getInstance() {
        // Locking on the class makes concurrent first calls build a single instance; that first
        // call also reads and parses the asset.
        synchronized (FeatureProvider.class) {
            if (featureProvider == null) {
                featureProvider = new FeatureProvider();
            }

            return featureProvider;
        }
    }

    public HandleFeature getOnBoardedHandleFeature()
    {
        return getFeatureOfHandle(currentOnBoarded);
    }

    @Override
    public void onPreferenceChanged() {
        currentOnBoarded = SharedPreferencesHelper.getInstance(UtilityAppContext.getAppContext()).onboardingPreference.getDevicesOnboarded();
    }
}
