/*
 * Decides when to remind the user about a firmware update and manages that reminder. The available
 * version is read from the name of the first .upg file in the device's asset folder. The installed
 * version is the first space-separated token of the cached device version, and both are split into
 * major, minor and patch strings for comparison. A daily repeating OS notification is scheduled
 * only while a displayed flag in shared preferences is unset, and clearFirmwareNotification resets
 * that flag and cancels the notification. Other checks compare dot-stripped version numbers
 * against a fixed version or a mandatory version.
 */
package com.philips.cdp.ohc.pririren.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.philips.cdp.ohc.handlefeature.FeatureProvider;
import com.philips.cdp.ohc.pririren.handleasset.AssetProvider;
import com.philips.cdp.ohc.pririren.local_notifications.Notify;
import com.philips.cdp.ohc.pririren.local_notifications.NotifyChannel;
import com.philips.cdp.ohc.pririren.menu.product_details.firmware_update.FirmwareInfo;
import com.philips.cdp.ohc.utility.UtilityAppContext;
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache;
import com.philips.cdp.ohc.utility.datamodel.model.device.Device;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class FirmwareUpgradeNotifier {

    /**
     * Repeat interval of one day in milliseconds.
     */
    private static final long ONE_DAY_LONG = 24L * 60 * 60 * 1000;

    /**
     * Show firmware upgrade notification.
     */
    public static void showFirmwareUpgradeNotification2(Context context) {

        // Returns early if the daily reminder is already scheduled, so repeated calls do not
        // reschedule it.
        if (Notify.isRepeatingNotificationExist(context, NotifyChannel.Type.OS_NOTIFICATION_FIRMWARE_UPGRADE)) {
            PririrenLog.v("OSNotification", "OS Notification already triggered..");
            return;
        }

        PririrenLog.d("UIModule", "show firmware Upgrade Notification");

        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(context);
        FirmwareInfo firmwareInfo = getFirmwareUpgradeInfo(context);
        // When no update is reported, any pending reminder is cancelled and the displayed flag is
        // cleared, so a later update can schedule a new reminder.
        if (!firmwareInfo.updateAvailable) {
            clearFirmwareNotification(context);
            PririrenLog.d("UIModule", "show firmware Upgrade Notification >>  cancelled");
            return;
        }

        String oldVersionNumber = "";
        try {
            ApplicationCache applicationCache = AppServices.getCache(context);
            Objects.requireNonNull(applicationCache);
            // Keeps only the part before the first space; for example, a version of 1.2.3 build
            // gives 1.2.3.
            oldVersionNumber = applicationCache.getDevice().getVersion().split(" ")[0];
        } catch (IndexOutOfBoundsException e) {
            PririrenLog.e("FirmwareUpgrade", "" + e.getMessage());
        }

        boolean firmwareUpgradeNotificationDisplayed =
                preferences.firmwarePreference.getFirmwareUpgradeNotificationDisplayed();
        // This is a plain string inequality, so any bundled version that differs from the
        // installed one counts here, not only a higher one.
        boolean isUpdateAvailable =
                !firmwareInfo.availableVersionNumber.equals(oldVersionNumber);
        boolean firmwareDontRemindAction =
                preferences.firmwarePreference.getFirmwareDontRemindAction();
        boolean firmwareUpdateRequired = preferences.firmwarePreference.isFirmwareUpdateRequired();

        // All four conditions must hold. Once checkAppUpgradeNotification has set the
        // update-required flag, this path no longer schedules the reminder.
        if (!firmwareUpgradeNotificationDisplayed && isUpdateAvailable && !firmwareDontRemindAction &&
                !firmwareUpdateRequired) {
            PririrenLog.i("OSNotification", "showFirmwareUpgradeNotification():");
            ShowFirmWareReoccurringNotification(context);
        }

    }

    /**
     * Schedules the reminder to fire first at the next notification time from PririrenDateUtils
     * and then once a day. It also sets the displayed flag, which keeps both callers from
     * scheduling the reminder again until clearFirmwareNotification runs.
     */
    private static void ShowFirmWareReoccurringNotification(Context context) {
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(context);
        int notificationCount = preferences.firmwarePreference.getFirmwareUpgradeNotificationCount();
        PririrenLog.i("OSNotification", "ShowFirmWareReoccurringNotification():" + notificationCount);

        PririrenLog.d("UIModule", "show firmware Upgrade Notification triggered");

        Notify.setRepeatingNotification(context, NotifyChannel.Type.OS_NOTIFICATION_FIRMWARE_UPGRADE,
                PririrenDateUtils.getNextNotificationTime(), ONE_DAY_LONG);
        preferences.firmwarePreference.setFirmwareUpgradeNotificationDisplayed(true);
    }

    public static void showCustomFirmwareNotification(Context context, String customText) {
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(context);
        int notificationCount = preferences.firmwarePreference.getFirmwareUpgradeNotificationCount();

        PririrenLog.i("OSNotification", "notificationCount:" + notificationCount);

        // Each call shows the text only while the stored count is below 2. Trace: with a count of
        // 0 it shows the text and stores 1; with a count of 1 it shows the text, reaches 2,
        // cancels the daily reminder and stores 0.
        if (notificationCount < 2) {
            PririrenLog.i("OSNotification", "notificationCount < 2:" + notificationCount);
            Notify.showCustomOsNotification(context, NotifyChannel.Type.OS_NOTIFICATION_FIRMWARE_UPGRADE, customText);
            notificationCount++;
            if(notificationCount >= 2) {
                Notify.cancelRepeatingNotification(context, NotifyChannel.Type.OS_NOTIFICATION_FIRMWARE_UPGRADE);
                PririrenLog.i("OSNotification", "notificationCount >= 2 :" + notificationCount);
                notificationCount = 0;
            }
            preferences.firmwarePreference.setFirmwareUpgradeNotificationCount(notificationCount);
        }

    }

    public static void clearFirmwareNotification(Context context) {
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(context);
        PririrenLog.i("OSNotification", "clearFirmWareNotification");
        // Resetting the flag is what allows showFirmwareUpgradeNotification2 or
        // checkAppUpgradeNotification to schedule a new reminder later; both the shown
        // notification and the repeating schedule are cancelled.
        preferences.firmwarePreference.setFirmwareUpgradeNotificationDisplayed(false);
        Notify.cancelNotification(context, NotifyChannel.Type.OS_NOTIFICATION_FIRMWARE_UPGRADE);
        Notify.cancelRepeatingNotification(context, NotifyChannel.Type.OS_NOTIFICATION_FIRMWARE_UPGRADE);

    }

    /**
     * The update prompt stays enabled until the user picks "don't remind me" on the firmware
     * notification.
     */
    public static boolean isUpdatePromptEnabled() {
        return !SharedPreferencesHelper.getInstance(UtilityAppContext.getAppContext()).firmwarePreference.getFirmwareDontRemindAction();
    }


    /**
     * Check for firmware upgrade on app update and set the firmware update action
     *
     * @param context context
     */
    public static void checkAppUpgradeNotification(Context context) {

        // As in the other entry point, nothing happens while a reminder is already scheduled.
        if (Notify.isRepeatingNotificationExist(context, NotifyChannel.Type.OS_NOTIFICATION_FIRMWARE_UPGRADE)) {
            PririrenLog.v("OSNotification", "Notification already trigered..");
            return;
        }

        ApplicationCache applicationCache = AppServices.getCache(context);
        // A null cache throws NullPointerException here, while a missing cached device simply ends
        // the check.
        Objects.requireNonNull(applicationCache);
        final Device device = applicationCache.getDevice();
        if (device == null) {
            return;
        }

        String oldVersionNumber = "";
        try {
            oldVersionNumber = device.getVersion().split(" ")[0];
        } catch (ArrayIndexOutOfBoundsException e) {
            PririrenLog.e("FirmwareUpgrade", "" + e.getMessage());
        }

        FirmwareInfo firmwareInfo = getFirmwareInfo(context);
        // Without a bundled .upg file the available version stays null, which ends the check.
        if (firmwareInfo.availableVersionNumber == null)
            return;

        PririrenLog.v("OSNotification", "App upgrade firmware old Version" + oldVersionNumber);
        PririrenLog.v("OSNotification", "App upgrade firmware new Version" + firmwareInfo.availableVersionNumber);

        List<String> oldList = new ArrayList<String>();
        List<String> newList = new ArrayList<String>();
        splitVersionInto(oldList, oldVersionNumber);
        splitVersionInto(newList, firmwareInfo.availableVersionNumber);


        // Unlike showFirmwareUpgradeNotification2, this path compares the version parts
        // numerically instead of checking string inequality.
        boolean isUpdateAvailable = isUpdateAvailable(oldList, newList);
        if (isUpdateAvailable) {
            SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(context);

            // Marks the update as required and clears any earlier don't-remind choice, so
            // isUpdatePromptEnabled returns true again. The count reset and the reminder happen
            // only when no reminder is marked as displayed.
            preferences.firmwarePreference.setFirmwareUpdateRequired(true);
            preferences.firmwarePreference.setFirmwareDontRemindAction(false);
            if (!preferences.firmwarePreference.getFirmwareUpgradeNotificationDisplayed()) {
                PririrenLog.d("UIModule", "show firmware Upgrade Notification on app upgrade");
                preferences.firmwarePreference.setFirmwareUpgradeNotificationCount(0);
                PririrenLog.i("OSNotification", "checkForFirmWareUpgradeOnAppUPdate():");
                ShowFirmWareReoccurringNotification(context);
            }
        }


    }

    /**
     * Returns false for a null list or for an empty old major part, which is what splitVersionInto
     * yields for an empty version. Otherwise it returns true when the old major is lower, when the
     * old minor is lower with equal majors, or when the old patch is lower with equal minors.
     * Parts that do not parse count as 0. Both lists need at least three entries, as
     * splitVersionInto provides. Example: 1.9.0 against 2.0.0 is true from the first test.
     */
    public static boolean isUpdateAvailable(List<String> oldList, List<String> newList) {
        if (oldList != null && newList != null) {
            if (!oldList.get(0).isEmpty()) {
                if (parseVersionInt(oldList.get(0)) < parseVersionInt(newList.get(0))) {
                    return true;
                } else if (parseVersionInt(oldList.get(1)) < parseVersionInt(newList.get(1))
                        && parseVersionInt(oldList.get(0)) == parseVersionInt(newList.get(0))) {
                    return true;
                } else if (parseVersionInt(oldList.get(2)) < parseVersionInt(newList.get(2))
                        && parseVersionInt(oldList.get(1)) == parseVersionInt(newList.get(1))) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Compares two firmware versions numerically, part by part.
     *
     * @param fv1 first firmware version
     * @param fv2 second firmware version
     * @return a negative value, zero or a positive value as fv1 is lower than, equal to or higher than fv2
     */
    public static int compareVersions(String fv1, String fv2) {
        CrashLogger.logKeyValue("Firmware", "compareVersions FW:" + fv1 + " and " + fv2);
        PririrenLog.i("FirmwareUpgrade", "compareVersions : " + fv1 + " and " + fv2);
        // Only the first space-separated token of each version takes part, split on dots, and
        // non-numeric parts of either version count as 0. Example: 1.5.3 build against 1.10
        // compares 1 with 1, then 5 with 10, and returns a negative value. When all shared parts
        // match, the version with more parts counts as higher, so 1.2 is below 1.2.0.
        String[] split1 = fv1.split(" ");
        String[] split2 = fv2.split(" ");
        String[] length1 = new String[0];
        String[] length2 = new String[0];
        if (split1.length > 0) {
            length1 = split1[0].split("\\.");
        }
        if (split2.length > 0) {
            length2 = split2[0].split("\\.");
        }


        int minimum = Math.min(length1.length, length2.length);
        for (int i = 0; i < minimum; i++) {
            Integer s = 0;
            try {
                s = Integer.valueOf(length1[i]);
            } catch (NumberFormatException e) {
                PririrenLog.e("FirmwareUpgrade", "comp1:" + e.getMessage());
            }
            int diff = s.compareTo(parseVersionInt(length2[i]));
            if (diff != 0) {
                return diff;
            }
        }

        return Integer.compare(length1.length, length2.length);
    }

    /**
     * Return the information about the firmware bundled in the app assets
     */
    public static FirmwareInfo getFirmwareUpgradeInfo(final Context context) {
        // Reports the bundled firmware only while the session manager's connector reports a
        // connection; otherwise it returns a freshly constructed FirmwareInfo.
        if (AppServices.getAppRepository(context).getPririrenConnector().isConnected()) {
            return getFirmwareInfo(context);
        } else {
            return new FirmwareInfo();
        }
    }

    public static FirmwareInfo getFirmwareInfo(final Context context) {
        FirmwareInfo info = new FirmwareInfo();
        final Device device = AppServices.getCache(context).getDevice();
        if (device != null) {
            // The asset folder comes from the device profile looked up by the cached device's
            // model number.
            final String assetFolder = AssetProvider.INSTANCE.getDeviceProfile(device.getModelNumber()).getFirmwarePath();
            info = buildFirmwareInfo(context, assetFolder, device);
        }
        return info;
    }

    private static FirmwareInfo buildFirmwareInfo(Context context, final String assetFolder ,final Device device) {
        FirmwareInfo firmwareInfo = new FirmwareInfo();
        final AssetManager assetManager = context.getAssets();
        String[] fileList = null;
        List<String> oldList = new ArrayList<>();
        List<String> newList = new ArrayList<>();
        try {
            fileList = assetManager.list(assetFolder);
        } catch (IOException e) {
            PririrenLog.printStackTrace(e);
        }
        // Only the first file whose lowercased name ends in .upg is used. For example,
        // fw_v1.2.3.upg gives the version 1.2.3 and the path folder/fw_v1.2.3.upg.
        for (final String fileName : fileList) {
            if (fileName.toLowerCase(Locale.getDefault()).endsWith(".upg")) {
                firmwareInfo.updateFileName = assetFolder + "/" + fileName;
                PririrenLog.i("FirmwareUpgrade", fileName);
                firmwareInfo.availableVersionNumber = fileName.split("_v")[1];
                firmwareInfo.availableVersionNumber = firmwareInfo.availableVersionNumber.replace(".upg", "");
                break;
            }
        }
        // Without a .upg file the version stays null and the info is returned with no update
        // available.
        if (firmwareInfo.availableVersionNumber == null) {
            firmwareInfo.updateAvailable = false;
            return firmwareInfo;
        }

        if (device != null) {
            firmwareInfo.oldVersionNumber = "";
            try {
                firmwareInfo.oldVersionNumber = device.getVersion().split(" ")[0] ;
            } catch (IndexOutOfBoundsException e) {
                PririrenLog.e("FirmwareUpgrade", "" + e.getMessage());
            }
            splitVersionInto(oldList, firmwareInfo.oldVersionNumber);
        } else {
            // A null old list makes isUpdateAvailable return false.
            oldList = null;
        }

        splitVersionInto(newList, firmwareInfo.availableVersionNumber);

        PririrenLog.i("FirmwareUpgrade", "fileName:" + firmwareInfo.updateFileName);
        PririrenLog.i("FirmwareUpgrade", "oldVersion:" + oldList + "\n" + "NewVersion" + newList);

        final boolean updateAvailable = isUpdateAvailable(oldList, newList);
        firmwareInfo.updateAvailable = updateAvailable;
        PririrenLog.i("FirmwareUpgrade", "updateAvailable:" + updateAvailable);

        return firmwareInfo;
    }

    /**
     * The method is used to extract the old/new version details
     *
     * @param list            The list the major, minor and patch parts are added to
     * @param firmwareVersion The old/new firmware version
     * @return the given list
     */
    public static List<String> splitVersionInto(List<String> list, String firmwareVersion) {
        // Adds exactly three strings and pads missing parts with 0, so 2.1 gives 2, 1, 0, and any
        // parts after the third are dropped. An empty version gives an empty first part followed
        // by 0 and 0, which isUpdateAvailable treats as no update.
        String[] versionArray = firmwareVersion.split("\\.");
        list.add(versionArray.length > 0 ? versionArray[0] : "0");
        list.add(versionArray.length > 1 ? versionArray[1] : "0");
        list.add(versionArray.length > 2 ? versionArray[2] : "0");
        return list;
    }

    /**
     * This method is used to check whether the Brush battery level is low
     *
     * @param batteryLevel battery Level
     * @return true if a device is connected and the battery level is at or below the low battery level
     */
    public static boolean isBatteryLow(int batteryLevel) {
        PririrenLog.i("FirmwareUpgrade", "BatteryLevel:" + batteryLevel);
        PririrenLog.i("MANDATORY_FIRMWARE_UPDATE", "BatteryLevel:" + batteryLevel);
        ApplicationCache uCoreAccessProvider = UtilityAppContext.getApplicationCache();
        Device mConnectedDevice = uCoreAccessProvider.getDevice();
        // Returns false when no device is connected; otherwise it compares the level, inclusively,
        // against the onboarded handle's low battery level.
        return mConnectedDevice != null &&
                batteryLevel <= FeatureProvider.getInstance().getOnBoardedHandleFeature().lowBatteryLevel();
    }

    /**
     * Checks whether the firmware version is below the version that fixes error 22 for the given product.
     *
     * @param productCode     product code
     * @param firmwareVersion firmware version
     * @return true if the firmware version is below the fixed version
     */
    public static boolean isBelowFixedVersion(int productCode, String firmwareVersion) {
        // Error22  Check for the low firmware version
        if(TextUtils.isEmpty(firmwareVersion)){
            return false;
        }
        boolean result = false;
        int fixedFirmwareInt = 0;
        // Only product codes 8 and 16 have a fixed version. Any other code keeps 0, so no
        // non-negative parsed version falls below it.
        switch (productCode) {

            case 8:
                fixedFirmwareInt = 153;
                break;
            case 16:
                fixedFirmwareInt = 163;
        }
        // Removes the dots and parses the digits as one number, so 1.5.2 becomes 152, which is
        // below 153 for product 8. Text that does not parse becomes 0, which counts as below for
        // codes 8 and 16.
        int oldFirmwareInt = parseVersionInt(firmwareVersion.replace(".", ""));
        PririrenLog.d("ERROR22_FIRMWARE_UPDATE", "oldFirmwareInt = " + oldFirmwareInt);
        PririrenLog.d("ERROR22_FIRMWARE_UPDATE", "fixedFirmwareInt = " + fixedFirmwareInt);
        if (oldFirmwareInt < fixedFirmwareInt) {
            result = true;
        }
        return result;
    }

    public static boolean isBelowMandatoryFirmware() {
        ApplicationCache uCoreAccessProvider = AppServices.getCache();
        if (uCoreAccessProvider == null) {
            return false;
        }
        final Device device = uCoreAccessProvider.getDevice();
        if (device == null) {
            return false;
        }

        String oldVersionNumber = "";
        try {
            oldVersionNumber = device.getVersion().split(" ")[0];
        } catch (IndexOutOfBoundsException e) {
            PririrenLog.e("FirmwareUpgrade", "" + e.getMessage());
        }
        // Uses the same flattening as isBelowFixedVersion: an installed 1.2.0 becomes 120 and a
        // mandatory 1.3.0 becomes 130, which gives true. An installed version that does not parse
        // becomes 0, so it is below any positive mandatory version.
        int oldFirmwareInt = parseVersionInt(oldVersionNumber.replace(".", ""));
        boolean result = false;
        int mandatoryFirmwareInt = 0;
        String mandatoryFirmware = FeatureProvider.getInstance().getOnBoardedHandleFeature().getMandatoryFirmware();

        // An empty mandatory version returns false before any comparison is made.
        if (TextUtils.isEmpty(mandatoryFirmware)) {
            return false;
        }

        mandatoryFirmwareInt = parseVersionInt(mandatoryFirmware.replace(".", ""));
        PririrenLog.i("MANDATORY_FIRMWARE_UPDATE", "oldFirmwareInt = " + oldFirmwareInt);
        PririrenLog.i("MANDATORY_FIRMWARE_UPDATE", "mandatoryFirmwareInt = " + mandatoryFirmwareInt);
        if (oldFirmwareInt < mandatoryFirmwareInt) {
            result = true;
        }

        return result;
    }

    /**
     * Checks whether a firmware update is required.
     * @return boolean value
     */
    public static boolean isFirmwareUpdateRequired(final Context context) {
        return SharedPreferencesHelper.getInstance(context).firmwarePreference.isFirmwareUpdateRequired();
    }

    /**
     * Parses a decimal int and returns 0 for any text that does not parse, including null; the
     * version checks above rely on this 0 fallback.
     */
    private static int parseVersionInt(String value) {
        int result = 0;
        try {
            result = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            PririrenLog.e("FirmwareUpgrade", "parseIntCaching value:" + value + " error:" + e.getMessage());
        }
        return result;
    }
}
