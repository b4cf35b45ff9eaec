/*
 * Holds one handle's capability flags, battery levels, mandatory firmware string, firmware retry
 * count and error-22 flag, filled by Gson from handle_feature.json and read through getters, with
 * no setters. Gson matches JSON keys to these field names, so renaming a field changes which key
 * it reads; a key missing from the JSON leaves its field false, 0 or null.
 */
package com.philips.cdp.ohc.handlefeature;

public class HandleFeature {

    private boolean isSmartBHSupported;

    /**
     * The JSON keys here are handleControlSupported and imuDataDownloadSupported, without the is
     * prefix their getters add.
     */
    private boolean handleControlSupported;

    private boolean imuDataDownloadSupported;

    public boolean isConnectionKeepAliveWhileCharging() {
        return isConnectionKeepAliveWhileCharging;
    }

    private boolean isConnectionKeepAliveWhileCharging;

    private boolean isSupportBtPairing;

    private int mandatoryFirmwareRetryCount;

    public int getMandatoryFirmwareRetryCount() {
        return mandatoryFirmwareRetryCount;
    }

    private boolean isHandleFirmwareOrionSupported;

    private boolean isBackgroundSyncSupported;

    private boolean isAdvUISupported;

    private boolean isFocusAreaSupported;

    private boolean isTongueCleanSupported;

    /**
     * Read through lowBatteryLevel() and goodBatteryLevel(), which have no get prefix; the values
     * come straight from the JSON, unchecked.
     */
    private int lowBatteryLevel;

    private int goodBatteryLevel;

    private boolean isOhcTongueCleanSupported;

    private boolean isOhcMouthRinseSupported;

    private boolean isIMULockUISupported;

    private boolean isIMUSupported;

    /**
     * Null when the JSON omits mandatoryFirmware; getMandatoryFirmware returns it as parsed.
     */
    private String mandatoryFirmware;

    public boolean canShowError22() {
        return canShowError22;
    }

    private boolean canShowError22;

    public String getMandatoryFirmware()
    {
        return mandatoryFirmware;
    }

    public boolean isSmartBHSupported() {
        return isSmartBHSupported;
    }

    public boolean isAdvUISupported() {
        return isAdvUISupported;
    }

    public boolean isFocusAreaSupported() {
        return isFocusAreaSupported;
    }

    public boolean isTongueCleanSupported() {
        return isTongueCleanSupported;
    }

    public boolean isBackgroundSyncSupported() {
        return isBackgroundSyncSupported;
    }

    public boolean isHandleFirmwareOrionSupported() {
        return isHandleFirmwareOrionSupported;
    }

    public boolean isSupportBtPairing() {
        return isSupportBtPairing;
    }

    public boolean isHandleControlSupported() {
        return handleControlSupported;
    }

    public boolean isImuDataDownloadSupported() {
        return imuDataDownloadSupported;
    }

    public int lowBatteryLevel() {
        return lowBatteryLevel;
    }

    public int goodBatteryLevel() {
        return goodBatteryLevel;
    }

    public boolean isOhcTongueCleanSupported() {
        return isOhcTongueCleanSupported;
    }

    public boolean isOhcMouthRinseSupported() {
        return isOhcMouthRinseSupported;
    }

    public boolean isIMULockUISupported() {
        return isIMULockUISupported;
    }

    public boolean isIMUSupported() {
        return isIMUSupported;
    }

}
