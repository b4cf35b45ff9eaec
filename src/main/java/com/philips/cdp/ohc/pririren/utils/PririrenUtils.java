/*
 * Static helpers for the app layer: analytics actions, calibration data checks, onboarding state,
 * battery grading, brush-mode lookup, default CTN numbers, login checks and promotion notification
 * scheduling. Many methods read shared singletons rather than arguments, such as
 * SharedPreferencesHelper, the application cache's current device, Module.INSTANCE dependencies
 * and FeatureProvider. The brush-mode helpers find a mode's position in getBrushModes and read the
 * same position from the device profile's name lists. scheduleNotifications walks the remote
 * config list and hands each entry to schedulePromotionNotification, which uses PririrenDateUtils
 * for date parsing and the 20:00 target.
 */
package com.philips.cdp.ohc.pririren.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.philips.cdp.ohc.handlefeature.FeatureProvider;
import com.philips.cdp.ohc.handlefeature.HandleFeature;
import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.RoutineIdToBrushMode;
import com.philips.cdp.ohc.pririren.coco.CoCoManager;
import com.philips.cdp.ohc.pririren.dependancy.Module;
import com.philips.cdp.ohc.pririren.handleasset.AssetProvider;
import com.philips.cdp.ohc.pririren.local_notifications.Notify;
import com.philips.cdp.ohc.pririren.local_notifications.NotifyChannel.Type;
import com.philips.cdp.ohc.pririren.productconfigutil.Notifications;
import com.philips.cdp.ohc.pririren.views.pelverix.BrushMode.Mode;
import com.philips.cdp.ohc.pririren.views.session.Battery;
import com.philips.cdp.ohc.utility.UtilityAppContext;
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache;
import com.philips.cdp.ohc.utility.datamodel.model.device.Device;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.helper.PririrenConstants;
import com.philips.cdp.ohc.utility.helper.UtilityHelpers;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import app.device.profile.DeviceProfile;
import app.device.profile.ShanghaiDevice;
import app.notification2.NotificationsResponse;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PririrenUtils {

    public static void trackSendData(String action, String extraKey, String extraValue) {
        // The label is "key:value" only when the value is non-empty, otherwise null; ("pair",
        // "model", "X1") sends "model:X1".
        AnalyticsTracker.trackAction("sendData", action,
                !TextUtils.isEmpty(extraValue) ? extraKey + ":" + extraValue : null);
    }

    /**
     * Calibration data is looked up for the cache's current device, but the empty array is stored
     * under the passed device's id. The version is cleared, so later reads find an empty entry
     * instead of none.
     */
    public static void resetCalibrationIfMissing(ApplicationCache applicationCache, SharedPreferencesHelper sharedPreferencesHelper, Device device) {
        String id = device.getId();
        byte[] data = getCalibrationData(applicationCache, sharedPreferencesHelper);
        if (data == null || !(data.length > 0)) {
            sharedPreferencesHelper.syncPreference.setCalibrationData(new byte[0], id);
            sharedPreferencesHelper.syncPreference.setCalibrationVersion("");
        }
    }

    public static void setOnboardingState(Context context, PririrenConstants.ONBOARDING_STATE_NEW state) {
        SharedPreferencesHelper spHelper = SharedPreferencesHelper.getInstance(context);
        // Stores the enum ordinal, so reordering the ONBOARDING_STATE_NEW constants changes what
        // already saved values mean.
        spHelper.onboardingPreference.setOnboardingStateNew(state.ordinal());
    }

    /**
     * Looks for a process with the fixed process name at foreground importance; a null manager or
     * process list gives false.
     */
    public static boolean isAppProcessForeground (Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (null != activityManager) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = activityManager.getRunningAppProcesses();
            if (null != runningAppProcessInfoList) {
                for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcessInfoList) {
                    if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                            runningAppProcessInfo.processName.equalsIgnoreCase("com.philips.cdp.ohc.tuscany")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean getPreferenceValue(Context context, String key, int value) {
        return UtilityHelpers.checkPrivacyNotice(context, key, value);
    }

    private static CoCoManager getCoCoManager(){
        // Resolved from Module.INSTANCE dependencies on each call rather than kept in a field.
        return Module.INSTANCE.getDependencies().getCoCoManager();
    }

    public static String getAppVersionString(String version) {
        // Builds the passed version followed by a space and a fixed literal suffix.
        StringBuilder appVersionStringBuilder = new StringBuilder();
        appVersionStringBuilder.setLength(0);
        appVersionStringBuilder.append(version);
        appVersionStringBuilder.append(" ");
        appVersionStringBuilder.append("10.17.2");
        return appVersionStringBuilder.toString();
    }


    /**
     * Negative percentages give NONE. Otherwise the thresholds come from the onboarded handle
     * feature: at or below low is LOW, below good is GOOD, else FULL. With low 20 and good 80, 20
     * gives LOW, 50 GOOD and 80 FULL.
     */
    public static Battery.Power getBatteryPower(int percentage) {
        if (percentage < 0)
            return Battery.Power.NONE;

        int low = getOnBoardedFeature().lowBatteryLevel();
        int good = getOnBoardedFeature().goodBatteryLevel();
        return percentage <= low ? Battery.Power.LOW
                : percentage < good ? Battery.Power.GOOD
                : Battery.Power.FULL;
    }

    /**
     * The default is returned only for an empty array; for a non-empty array the index must be in
     * range.
     */
    private static String getArrayItemOrDefault(String[] array, int index, String defaultItem) {
        return array.length > 0 ? array[index] : defaultItem;
    }

    public static Mode getBrushModeForRoutine(int dailyRoutineCount) {
        // Negative counts clamp to 0, the first RoutineIdToBrushMode constant; callers must keep
        // the count below the number of constants.
        int index = Math.max(dailyRoutineCount, 0);
        return RoutineIdToBrushMode.values()[index].getBrushMode();
    }

    /**
     * Routine numbers 0 to 4 read the mode one position later in the device's list, so 0 reads
     * index 1 and 4 reads index 5, and the list needs at least six modes. Out-of-range numbers
     * give CLEAN.
     */
    public static Mode getRoutineBrushMode(int routineNumber) {
        PririrenLog.e("ROUTINE", "Number: " + routineNumber);
        if (routineNumber < 0 || routineNumber > 4) {
            PririrenLog.e("SessionManager", "Brushing Mode is not supported for routineNumber: " + routineNumber);
            return Mode.CLEAN;
        } else {
            Mode[] brushingModes = getBrushModes();
            PririrenLog.e("ROUTINE", "Number: " + routineNumber + ", Mode: " + brushingModes[routineNumber + 1]);
            return brushingModes[routineNumber + 1];
        }
    }
    public static String getConnectionType(int type) {
        // 0 and 1 map to online and 2 to offline; every other value, negatives included, falls
        // through to manual.
        switch (type) {
            case 0:
            case 1:
                return "online";
            case 2:
                return "offline";
        }
        return "manual";
    }

    public static byte[] getCalibrationData(ApplicationCache applicationCache, SharedPreferencesHelper sharedPreferencesHelper) {
        Device device;
        // Gives null when there is no cache or no cached device; otherwise it gives what the sync
        // preferences hold under that device's id.
        if (applicationCache != null && (device = applicationCache.getDevice()) != null)
            return sharedPreferencesHelper.syncPreference.getCalibrationData(device.getId());
        return null;
    }
    private static Type getNotificationType(Bundle extras) {
        // API 33 and later use the typed getSerializable overload; older versions use the untyped
        // call and a cast.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                extras.getSerializable("notification_type", Type.class) :
                (Type) extras.getSerializable("notification_type");
    }
    public static Mode[] getBrushModes() {
        ApplicationCache applicationCache = UtilityAppContext.getApplicationCache();
        // A missing cache passes a null device, and PreferenceUtils decides the list for that
        // case.
        Device device = applicationCache != null ? applicationCache.getDevice() : null;
        return PreferenceUtils.getBrushModes(device);
    }

    private static DeviceProfile getAssetForDevice(Device device) {
        return AssetProvider.INSTANCE.getDeviceProfile(device.getModelNumber());
    }

    /**
     * Reads the mode's position from getBrushModes and takes the same position from the profile's
     * string-array resource, so both lists must share one order. With no device or an unknown
     * mode, it returns the localized clean name.
     */
    public static String getBrushModeName(Context context, Mode mode) {
        String defaultBrushModeName = context.getString(R.string.BRUS_MODE_CLEAN);
        Device device = UtilityAppContext.getApplicationCache().getDevice();
        List<Mode> brushModes = Arrays.asList(getBrushModes());
        int brushModeIndex = brushModes.indexOf(mode);
        return device != null && brushModeIndex > -1 ?
                getArrayItemOrDefault(context.getResources().getStringArray(getAssetForDevice(device).
                                getBrushModesRes()),
                        brushModeIndex,
                        defaultBrushModeName) :
                defaultBrushModeName;
    }
    /**
     * Same positional lookup against the profile's plain name array, with "Clean" as fallback.
     * When no device or position is found, TONGUE_CLEAN is named from a new ShanghaiDevice's list,
     * indexed by the enum ordinal.
     */
    public static String getBrushModeLabel(Mode mode) {
        Device device = UtilityAppContext.getApplicationCache().getDevice();
        List<Mode> brushModes = Arrays.asList(getBrushModes());
        int brushModeIndex = brushModes.indexOf(mode);
        return device != null && brushModeIndex > -1 ?
                getArrayItemOrDefault(getAssetForDevice(device).getBrushModes(), brushModeIndex, "Clean") :
                mode == Mode.TONGUE_CLEAN ?
                        new ShanghaiDevice().getBrushModes()[mode.ordinal()] :
                        "Clean";
    }

    public static boolean isDeviceSupported(String model) {
        return true;
    }

    public static HandleFeature getOnBoardedFeature() {
        return FeatureProvider.getInstance().getOnBoardedHandleFeature();
    }

    /**
     * Returns null when the intent has no extras or no notification_type key.
     */
    public static Type getNotificationTypeFromIntent(Intent intent) {
        Type result = null;
        Bundle extras = intent.getExtras();
        if (extras != null && extras.containsKey("notification_type"))
            result = getNotificationType(extras);
        return result;
    }

    /**
     * The first matching device type test wins, in the order written. A null or unmatched type
     * returns the empty string.
     */
    public static String getCtnNumber(final Context mContext, final String deviceType) {
        String ctnNumber = "";
        if (null != deviceType) {
            if (Device.isExpertClean(deviceType)) {
                ctnNumber = mContext.getResources().getString(R.string.viking_pririren_ctn_number);
            } else if (Device.isShanghaiDevice(deviceType)) {
                ctnNumber = mContext.getString(R.string.default_shanghai_ctn_number);
            } else if (Device.isXianDevice(deviceType)) {
                // Xian devices have no default CTN number
            } else if (Device.isPririrenDevice(deviceType)) {
                ctnNumber = mContext.getString(R.string.default_pririren_ctn_number);
            } else if (Device.isOsakaDevice(deviceType)) {
                ctnNumber = mContext.getString(R.string.default_osaka_ctn_number);
            } else if (Device.isCairo1Device(deviceType)) {
                ctnNumber = mContext.getString(R.string.default_cairo1_ctn_number);
            } else if (Device.isCairo2Device(deviceType)) {
                ctnNumber = mContext.getString(R.string.default_cairo2_ctn_number);
            }
        }
        return ctnNumber;
    }

    public static boolean isChinaCountry(Context mContext) {
        final SharedPreferencesHelper spHelper = SharedPreferencesHelper.getInstance(mContext);
        // Compares the stored country code with CN, ignoring case.
        return spHelper.generalPreference.getCountryCode().equalsIgnoreCase("CN");
    }

    public static boolean isAppForeground() {
        return checkAppForeground(UtilityAppContext.getAppContext());
    }

    public static boolean checkAppForeground(Context context) {
        return NetworkUtil.hasInternetConnection(context);
    }


    public static boolean isUserLoggedIn3() {
        return getCoCoManager().getPlfPim().isUserLoggedIn();
    }

    /**
     * The crash log entry calls isUserLoggedIn3 once more before the check. The result is true
     * only when the platform reports a logged-in user and the access token is non-empty.
     */
    public static boolean isUserLoggedInWithToken() {
        CrashLogger.logKeyValue("PIMRefreshToken", "PririrenUtils isUserLogIn inJanRain" + PririrenUtils.isUserLoggedIn3());
        return PririrenUtils.isUserLoggedIn3()
                && !getCoCoManager().getPlfAuthSatk().getAccessToken().isEmpty();
    }

    private static void schedulePromotionNotification(Context context, Notifications notification) {
        // Only entries whose feature is exactly "Promotion" are handled. Start and end parse as
        // yyyy-MM-dd local midnights.
        if (notification.getFeature().equals("Promotion")) {
            long minDateTime = PririrenDateUtils.parseDate(notification.getStartDate()).getTime();
            long maxDateTime = PririrenDateUtils.parseDate(notification.getEndDate()).getTime();
            // An end before the start is raised to the start, so the window is at least the start
            // day.
            maxDateTime = maxDateTime < minDateTime ? minDateTime : maxDateTime;
            long todayStart = PririrenDateUtils.getTodayStartMillis();
            // Schedules only if today has not passed the end and the start is later than the last
            // time this feature's dialog was seen. A dialog seen on or after the start day blocks
            // it.
            if (todayStart <= maxDateTime && minDateTime > SharedPreferencesHelper.getInstance(context)
                    .dynamicStreamPreference.getDialogSeenTime(notification.getFeature())) {
                Type type = Type.BLACK_FRIDAY_SALE_PROMOTION_EARLY;
                // Content IDs containing "End" select the END type; all others keep the EARLY
                // type.
                type = notification.getContentID().contains("End") ? Type.BLACK_FRIDAY_SALE_PROMOTION_END : type;
                // Defaults to the next 20:00 from now. If the start is a future day S, the target
                // becomes S plus 20 hours, which is 20:00 on S.
                long targetTimeInMs = PririrenDateUtils.getNextNotificationTime();
                if  (todayStart < minDateTime) {
                    // 20:00 on the promotion's start day
                    targetTimeInMs = minDateTime + TimeUnit.HOURS.toMillis(20);
                }
                // Repeats every 24 fixed hours from the target time.
                Notify.setRepeatingNotification(context, type, targetTimeInMs, TimeUnit.DAYS.toMillis(1));
            }
        }
    }

    /**
     * Nothing is scheduled unless marketing consent is given and the remote config provider
     * returns a response. Each listed notification is then passed on in list order.
     */
    public static void scheduleNotifications(Context context) {
        Module instance = Module.INSTANCE;
        if (instance.getDependencies().getCoCoManager().getPlfPim().getMarketingConsentStatus()) {
            NotificationsResponse notificationResponse = instance.getDependencies().getRemoteConfigProvider().getConfig();
            if (notificationResponse != null) {
                List<Notifications> notifications = notificationResponse.getNotifications();
                for (int i = 0; i < notifications.size(); ++i) {
                    schedulePromotionNotification(context, notifications.get(i));
                }
            }
        }
    }
}
