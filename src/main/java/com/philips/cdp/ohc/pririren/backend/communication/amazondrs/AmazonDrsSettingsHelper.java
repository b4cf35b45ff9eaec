/*
 * Static helpers that persist DRS credentials as settings preferences grouped under the purpose
 * "amazon_drs", going through the app's task handler and the given ContentResolver. Writing
 * flattens an AmazonDrsInfo into four key/value preferences, and reading rebuilds one from
 * whatever preferences come back. Store and update send the same list to different container
 * operations. Results reach the caller's CallerDataCallback, except on delete, whose outcome is
 * only logged.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

import android.content.ContentResolver;

import com.philips.cdp.ohc.utility.UtilityAppContext;
import com.philips.cdp.ohc.utility.datamodel.model.CallerDataCallback;
import com.philips.cdp.ohc.utility.datamodel.model.settingspreference.SettingsPreference;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.ArrayList;
import java.util.List;

public class AmazonDrsSettingsHelper {

    private static final String TAG = "AmazonDrsSettingsHelper";

    /**
     * Static-only helper, so the private constructor keeps it from being created elsewhere.
     */
    private AmazonDrsSettingsHelper() {
        PririrenLog.i(TAG, "AmazonDrsSettingsHelper");
    }

    /**
     * Removes every preference with the "amazon_drs" purpose. The caller gets no callback, and the
     * lambda only logs.
     */
    public static void deleteAmazonDrsInfo(ContentResolver contentResolver) {
        PririrenLog.i(TAG, "deleteAmazonDrsInfo....");
        UtilityAppContext.getTaskHandler().getSettingsPreferenceContainerHelper()
                .deleteSettingPreferenceByPurpose((requestCode, data) -> {
                    PririrenLog.i(TAG, "AmazonDrsInfo delete success");
                }, contentResolver, "amazon_drs");
    }

    /**
     * Answers through callback with the same requestCode. It passes an AmazonDrsInfo when
     * preferences exist, and null when the data is null or the list is empty.
     */
    public static void getAmazonDrsInfo(CallerDataCallback callback, ContentResolver contentResolver) {
        UtilityAppContext.getTaskHandler().getSettingsPreferenceContainerHelper()
                .getSettingsInfoByPurpose((requestCode, data) -> {
                    if (data != null) {
                        // Assumes the container hands back an ArrayList of SettingsPreference for
                        // this query.
                        ArrayList<SettingsPreference> preferenceList = (ArrayList<SettingsPreference>) data;
                        if (!preferenceList.isEmpty()) {
                            // The return keeps the null fallback below from firing a second
                            // callback.
                            callback.onContainerResponse(requestCode, prepareAmazonDrsInfo(preferenceList));
                            return;
                        }
                    }
                    callback.onContainerResponse(requestCode, null);
                }, contentResolver, "amazon_drs");
    }

    /**
     * Unknown keys are ignored, and a missing key leaves its field null. For example, a list with
     * only clientId and accessToken yields null refreshAccessToken and eventInstanceId. With
     * duplicate keys, the later entry wins.
     */
    private static AmazonDrsInfo prepareAmazonDrsInfo(ArrayList<SettingsPreference> preferenceList) {
        AmazonDrsInfo amazonDrsInfo = new AmazonDrsInfo();

        for (SettingsPreference temp : preferenceList) {
            switch (temp.getKey()) {
                case "clientId":
                    amazonDrsInfo.setClientId(temp.getValue());
                    break;
                case "accessToken":
                    amazonDrsInfo.setAccessToken(temp.getValue());
                    break;
                case "refreshToken":
                    amazonDrsInfo.setRefreshAccessToken(temp.getValue());
                    break;
                case "eventInstanceId":
                    amazonDrsInfo.setEventInstanceId(temp.getValue());
                    break;
            }
        }
        // The log is safe to write because toString masks the tokens.
        PririrenLog.i(TAG, "getAmazonDrsInfo : " + amazonDrsInfo);
        return amazonDrsInfo;
    }

    /**
     * Always emits all four keys, including null values, so an update overwrites every field.
     */
    private static List<SettingsPreference> prepareSettingPreferenceList(AmazonDrsInfo amazonDrsInfo) {
        List<SettingsPreference> preferenceList = new ArrayList<>();
        preferenceList.add(new SettingsPreference("accessToken", amazonDrsInfo.getAccessToken(), "amazon_drs"));
        preferenceList.add(new SettingsPreference("clientId", amazonDrsInfo.getClientId(), "amazon_drs"));
        preferenceList.add(new SettingsPreference("eventInstanceId", amazonDrsInfo.getEventInstanceId(), "amazon_drs"));
        preferenceList.add(new SettingsPreference("refreshToken", amazonDrsInfo.getRefreshAccessToken(), "amazon_drs"));
        return preferenceList;
    }

    /**
     * Inserts the four preferences in bulk, and the callback receives the container's result.
     */
    public static void storeAmazonDrsInfo(AmazonDrsInfo amazonDrsInfo, CallerDataCallback callback, ContentResolver contentResolver) {
        PririrenLog.i(TAG, "storeAmazonDrsInfo : " + amazonDrsInfo.toString());
        List<SettingsPreference> preferenceList = prepareSettingPreferenceList(amazonDrsInfo);
        UtilityAppContext.getTaskHandler().getSettingsPreferenceContainerHelper()
                .storeBulkSettingPreference(preferenceList, callback, contentResolver);
    }

    /**
     * Same list as store, but it goes to the bulk update operation instead of insert.
     */
    public static void updateAmazonDrsInfo(AmazonDrsInfo amazonDrsInfo, CallerDataCallback callback, ContentResolver contentResolver) {
        PririrenLog.i(TAG, "updateAmazonDrsInfo : " + amazonDrsInfo.toString());
        List<SettingsPreference> preferenceList = prepareSettingPreferenceList(amazonDrsInfo);
        UtilityAppContext.getTaskHandler().getSettingsPreferenceContainerHelper()
                .updateBulkSettingPreference(preferenceList, callback, contentResolver);
    }

}
