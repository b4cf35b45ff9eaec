/*
 * Holds one device record as plain mutable fields and turns it into ContentValues whose keys match
 * the Device table columns, either as the full row or as the small subsets used by single-column
 * updates. It also classifies model numbers. getDeviceType maps a model code to a device type
 * constant, and the static isXxx checks compare against that result. getDeviceNameForDataCore
 * applies a similar but coarser mapping to this instance's own model number. There is no
 * validation, so callers fill the object through setters before asking it for ContentValues.
 */
package com.philips.cdp.ohc.utility.datamodel.model.device;

import android.content.ContentValues;

public class Device {

    /**
     * These type constants are returned by getDeviceType and getDeviceNameForDataCore. cairo1 and
     * cairo2 come only from getDeviceType, and plain cairo comes only from
     * getDeviceNameForDataCore.
     */
    public static final String DEVICE_TYPE_CAIRO1 = "cairo1";
    public static final String DEVICE_TYPE_CAIRO2 = "cairo2";
    public static final String DEVICE_TYPE_OSLO_VIKING = "viking";
    public static final String DEVICE_TYPE_OSLO_MEDIUM = "medium";
    public static final String DEVICE_TYPE_OSAKA = "osaka";
    public static final String DEVICE_TYPE_SHANGHAI = "shanghai";
    public static final String DEVICE_TYPE_XIAN = "xian";
    public static final String DEVICE_TYPE_PRIRIREN = "pririren";
    public static final String DEVICE_TYPE_CAIRO = "cairo";
    public static final String DEVICE_ADVERTISEMENT_NAME = "Acme Toothbrush";

    /**
     * Value of the _id column. Every update built in DeviceContainer selects the row by this
     * value.
     */
    private String id;
    /**
     * Stored under the key profileID, which the Device table links to a Profile row by foreign
     * key.
     */
    private String profileId;
    private String associationDateTime;
    private String modelNumber;
    private String serialNumber;
    private String version;
    private String productRegistrationDate;
    private String type;
    /**
     * The gains and the sampling time are reached through getters with descriptive names but are
     * stored under the column keys kAcc, kGyro and samplingTime.
     */
    private double kAcc;
    private double kGyro;
    private double samplingTime;
    /**
     * Kept as a long. It is 0 until set and is written unchanged into the appConnectTime column.
     */
    private long appConnectTime;
    private String manufacturerId;

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(final String profileId) {
        this.profileId = profileId;
    }

    public String getAssociationDateTime() {
        return associationDateTime;
    }

    public void setAssociationDateTime(final String associationDateTime) {
        this.associationDateTime = associationDateTime;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(final String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(final String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(final String version) {
        this.version = version;
    }

    public String getProductRegistrationDate() {
        return productRegistrationDate;
    }

    public void setProductRegistrationDate(final String productRegistrationDate) {
        this.productRegistrationDate = productRegistrationDate;
    }

    public String getType() {
        return type;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public double getAccelerometerGain() {
        return kAcc;
    }

    public void setAccelerometerGain(final double kAcc) {
        this.kAcc = kAcc;
    }

    public double getGyroGain() {
        return kGyro;
    }

    public void setGyroGain(final double kGyro) {
        this.kGyro = kGyro;
    }

    public double getSamplingTime() {
        return samplingTime;
    }

    public void setSamplingTime(final double samplingTime) {
        this.samplingTime = samplingTime;
    }

    /**
     * Builds the full row with one entry per column, thirteen in all and including _id, so it
     * suits an insert or a whole-row update. Null string fields become null entries. Numeric
     * fields are written as their primitive values, so an unset gain is stored as 0.0.
     */
    public ContentValues getContentValues() {
        ContentValues value = new ContentValues();
        value.put("_id", getId());
        value.put("profileID", getProfileId());
        value.put("associationDateTime", getAssociationDateTime());
        value.put("modelNumber", getModelNumber());
        value.put("serialNumber", getSerialNumber());
        value.put("version", getVersion());
        value.put("productRegistrationDate", getProductRegistrationDate());
        value.put("type", getType());
        value.put("kAcc", getAccelerometerGain());
        value.put("kGyro", getGyroGain());
        value.put("samplingTime", getSamplingTime());
        value.put("appConnectTime", getAppConnectTime());
        value.put("manufacturerId", getManufacturerId());
        return value;
    }

    public String getManufacturerId() {
        return manufacturerId;
    }

    public void setManufacturerId(String manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    /**
     * Carries both appConnectTime and associationDateTime, so an update meant for the connect time
     * also overwrites the association time with whatever this object holds.
     */
    public ContentValues getContentValuesToUpdateAppConnectTime() {
        ContentValues values = new ContentValues();
        values.put("appConnectTime", appConnectTime);
        values.put("associationDateTime", associationDateTime);
        return values;
    }

    public long getAppConnectTime() {
        return appConnectTime;
    }

    public void setAppConnectTime(final long appConnectTime) {
        this.appConnectTime = appConnectTime;
    }

    /**
     * Single-column subset for a firmware update. Only version is written, and the other columns
     * of the row keep their stored values.
     */
    public ContentValues getContentValuesToUpdateFirmwareVersion() {
        final ContentValues values = new ContentValues();
        values.put("version", getVersion());
        return values;

    }

    /**
     * Single-column subset that writes only profileID, which moves the device row to another
     * profile when applied by _id.
     */
    public ContentValues getContentValuesToUpdateProfileId() {
        final ContentValues values = new ContentValues();
        values.put("profileID", getProfileId());
        return values;
    }

    /**
     * Maps this instance's modelNumber to a device name. Unlike getDeviceType, HX741X and the
     * HX742X codes all give plain cairo, and an unknown model gives the literal Unsupported
     * instead of null. For example, HX9996 gives xian and HX123X gives Unsupported. modelNumber
     * must be set first, since a switch on a null String throws NullPointerException.
     */
    public String getDeviceNameForDataCore() {
        String dataCoreDeviceName;
        switch (modelNumber) {
            case "HX741X":
            case "HX742X":
            case "HX74XX":
                dataCoreDeviceName = DEVICE_TYPE_CAIRO;
                break;
            case "HX991X":
                dataCoreDeviceName = DEVICE_TYPE_OSAKA;
                break;
            case "HX992X":
            case "HX993X":
            case "HX99XX":
                dataCoreDeviceName = DEVICE_TYPE_SHANGHAI;
                break;
            case "HX9996":
            case "HX999X":
                dataCoreDeviceName = DEVICE_TYPE_XIAN;
                break;
            case "HX9120":
                dataCoreDeviceName = DEVICE_TYPE_PRIRIREN;
                break;
            case "HX962X":
                dataCoreDeviceName = DEVICE_TYPE_OSLO_MEDIUM;
                break;
            case "HX960X":
            case "HX961X":
            case "HX97XX":
                dataCoreDeviceName = DEVICE_TYPE_OSLO_VIKING;
                break;
            default:
                dataCoreDeviceName = "Unsupported";
                break;
        }

        return dataCoreDeviceName;
    }

    /**
     * Each isXxx check calls getDeviceType and compares constant-first with equals. An unmatched
     * model yields null and so gives false rather than an exception, but a null modelNumber still
     * throws from the switch.
     */
    public static boolean isShanghaiDevice(final String modelNumber) {
        return DEVICE_TYPE_SHANGHAI.equals(getDeviceType(modelNumber));
    }

    public static boolean isXianDevice(final String modelNumber) {
        return DEVICE_TYPE_XIAN.equals(getDeviceType(modelNumber));
    }

    public static boolean isPririrenDevice(final String modelNumber) {
        return DEVICE_TYPE_PRIRIREN.equals(getDeviceType(modelNumber));
    }

    /**
     * Covers both Oslo types: HX962X (medium) and HX960X, HX961X and HX97XX (viking) all give
     * true.
     */
    public static boolean isExpertClean(final String modelNumber) {
        final String deviceType = getDeviceType(modelNumber);
        return DEVICE_TYPE_OSLO_MEDIUM.equals(deviceType) || DEVICE_TYPE_OSLO_VIKING.equals(deviceType);
    }

    public static boolean isOsakaDevice(final String modelNumber) {
        return DEVICE_TYPE_OSAKA.equals(getDeviceType(modelNumber));
    }

    public static boolean isCairo1Device(final String modelNumber) {
        return DEVICE_TYPE_CAIRO1.equals(getDeviceType(modelNumber));
    }

    public static boolean isCairo2Device(final String modelNumber) {
        return DEVICE_TYPE_CAIRO2.equals(getDeviceType(modelNumber));
    }

    /**
     * Returns null for any model code not listed, which the isXxx checks treat as no match. HX741X
     * alone is cairo1, while HX742X and HX74XX are cairo2. Matching is exact and case-sensitive,
     * so HX9996 gives xian but hx9996 gives null.
     */
    public static String getDeviceType(final String modelNumber) {
        String deviceType = null;
        switch (modelNumber) {
            case "HX741X":
                deviceType = DEVICE_TYPE_CAIRO1;
                break;
            case "HX742X":
            case "HX74XX":
                deviceType = DEVICE_TYPE_CAIRO2;
                break;
            case "HX991X":
                deviceType = DEVICE_TYPE_OSAKA;
                break;
            case "HX9120":
                deviceType = DEVICE_TYPE_PRIRIREN;
                break;
            case "HX992X":
            case "HX993X":
            case "HX99XX":
                deviceType = DEVICE_TYPE_SHANGHAI;
                break;
            case "HX9996":
            case "HX999X":
                deviceType = DEVICE_TYPE_XIAN;
                break;
            case "HX962X":
                deviceType = DEVICE_TYPE_OSLO_MEDIUM;
                break;
            case "HX960X":
            case "HX961X":
            case "HX97XX":
                deviceType = DEVICE_TYPE_OSLO_VIKING;
            default:
                break;
        }

        return deviceType;
    }
}
