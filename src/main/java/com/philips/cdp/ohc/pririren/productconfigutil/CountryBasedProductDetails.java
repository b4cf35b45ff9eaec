/*
 * Gson-mapped per-country product configuration: flags, product lists, notifications, and nested
 * DART, DRS, GDPR and data extraction blocks. Most getters return the parsed field as is. The
 * derived getters turn the nested blocks into plain answers, giving false, an empty map or null
 * when a block is absent. Product model maps are parsed on demand from JSON objects into
 * DeviceModel lists.
 */
package com.philips.cdp.ohc.pririren.productconfigutil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.philips.cdp.ohc.utility.productconfig.DeviceModel;
import com.philips.cdp.ohc.utility.productconfig.ProductCTN;
import com.philips.cdp.ohc.utility.productconfig.ShopForProducts;
import com.philips.cdp.ohc.utility.productconfig.Solutions;
import com.philips.cdp.ohc.utility.productconfig.SupportedProducts;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class CountryBasedProductDetails {

    /**
     * Initialized to true, so it stays true when the JSON omits helpSupported, because Gson keeps
     * the field initializers of a class it builds through the no-argument constructor.
     */
    @SerializedName("helpSupported")
    private boolean helpAndSupport = true;

    /**
     * Sets the flag despite the is prefix. The no-argument overload reads it.
     */
    public void isHelpAndSupport(boolean helpAndSupport) {
        this.helpAndSupport = helpAndSupport;
    }

    public boolean isHelpAndSupport() {
        return helpAndSupport;
    }

    @SerializedName("Solutions")
    private List<Solutions> solutions;

    @SerializedName("SupportedProducts")
    private List<SupportedProducts> supportedProducts;

    @SerializedName("ProductCTN")
    private ProductCTN productctn;

    /**
     * Has no SerializedName, so Gson matches the JSON key phCloudSupported by field name. The
     * default is true.
     */
    private boolean phCloudSupported = true;

    public boolean isPhCloudSupported() {
        return phCloudSupported;
    }

    public void setPhCloudSupported(boolean phCloudSupported) {
        this.phCloudSupported = phCloudSupported;
    }

    public List<Notifications> getNotifications() {
        return notifications;
    }

    @SerializedName("Notifications")
    private List<Notifications> notifications;

    public List<Solutions> getSolutions() {
        return solutions;
    }

    public void setSolutions(List<Solutions> solutions) {
        this.solutions = solutions;
    }

    public List<SupportedProducts> getSupportedProducts() {
        return supportedProducts;
    }

    public void setSupportedProducts(List<SupportedProducts> supportedProducts) {
        this.supportedProducts = supportedProducts;
    }

    public void setProductctn(ProductCTN productctn) {
        this.productctn = productctn;
    }

    public ProductCTN getProductCtns() {
        return productctn;
    }

    @SerializedName("ElvivikName")
    private ElvivikName elviVikNameStringKey;

    @SerializedName("BlackListedRetailers")
    private List<String> blackListedRetailers;

    @SerializedName("dataExtraction")
    private DataExtractionSettings dataExtractionSettings;

    @SerializedName("dart")
    private DartSettings dartSettings;

    @SerializedName("drs")
    private DrsSettings drs;

    public DrsSettings getDrs() {
        return drs;
    }

    @SerializedName("gdpr")
    private GDPRConsents gdpr;

    @SerializedName(value = "ShopForProducts")
    private ShopForProducts shopForProducts;

    @SerializedName(value = "DentalNotation")
    private String dentalNotation;

    @SerializedName(value = "IS_DATA_EXTRACTION_ENABLED")
    private boolean isDataExtractionEnabled = false;

    public String getDentalNotation() {
        return dentalNotation;
    }

    public ElvivikName getElviVikNameStringKey() {
        return elviVikNameStringKey;
    }

    public void setElviVikNameStringKey(ElvivikName elviVikNameStringKey) {
        this.elviVikNameStringKey = elviVikNameStringKey;
    }

    public List<String> getBlackListedRetailers() {
        return blackListedRetailers;
    }

    public void setBlackListedRetailers(List<String> blackListedRetailers) {
        this.blackListedRetailers = blackListedRetailers;
    }

    /**
     * Never returns null. The result is a fresh HashMap that stays empty when DART is absent,
     * disabled or has no handles. Otherwise it maps each model id to its DART model id; for
     * example, handles (A, X) and (B, Y) give {A=X, B=Y}.
     */
    public Map<String, String> getDartSettings() {
        Map<String, String> dartSupportedCtnList = new HashMap<>();

        if(!doesCountrySupportDart()) {
           return dartSupportedCtnList;
        }

        List<DartSupportedHandles> supportedHandlesReplenishmentKeys = dartSettings.getSupportedHandlesReplenishmentKeys();
        if (supportedHandlesReplenishmentKeys != null && !supportedHandlesReplenishmentKeys.isEmpty()) {
            // A later handle with the same model id replaces an earlier one, and a null dart
            // model id is kept as a null value.
            for (DartSupportedHandles handle : supportedHandlesReplenishmentKeys) {
                dartSupportedCtnList.put(handle.getModelId(), handle.getDartModelId());
            }
        }
        return dartSupportedCtnList;
    }

    /**
     * Reads the enabled flag of the nested dataExtraction block, and gives false when that block
     * is missing.
     */
    public boolean isDataExtractionEnabled() {
        return dataExtractionSettings != null && dataExtractionSettings.getIsEnabled();
    }

    public boolean isRemoteConfigConsentEnabled() {
        return gdpr != null && gdpr.getIsEnabled();
    }

    /**
     * Returns null when the gdpr block is missing. Otherwise it returns the consent map without
     * checking isRemoteConfigConsentEnabled, so callers must test that separately.
     */
    public Map<String, Boolean> getRemoteConfigConsent() {
        if(gdpr == null) {
            return null;
        }
        return gdpr.getConsentsList();
    }

    /**
     * @return the smart order promotion, or null if there are no dart settings.
     */
    public SmartOrderPromotion getSmartOrderPromotion() {
        if (dartSettings != null) {
            return dartSettings.getSmartOrderPromotion();
        }
        return null;
    }

    public boolean doesCountrySupportDart() {
        return dartSettings != null && dartSettings.getIsEnabled();
    }

    /**
     * Returns the redirect URL whether or not DART is enabled, and null when the dart block is
     * missing.
     */
    public String getDartRedirectURL() {
        if (dartSettings != null) {
            return dartSettings.getDartRedirectURL();
        }
        return null;
    }

    public ShopForProducts getShopForProducts() {
        return shopForProducts;
    }

    /**
     * Round-trips the object through its JSON text into a string map, then makes one DeviceModel
     * per key and value. Any exception, such as a null object or a nested non-string value, is
     * caught, and the list is returned as built so far, usually empty.
     */
    private List<DeviceModel> parseDeviceModels(JsonObject jsonObject) {
        List<DeviceModel> deviceModelList = new ArrayList<>();
        try {
            Type jsonElementMapType = new TypeToken<Map<String, String>>(){}.getType();
            Map<String, String> jsonMap = new Gson().fromJson(jsonObject.toString(), jsonElementMapType);

            for (Map.Entry<String, String> entry : jsonMap.entrySet()) {
                deviceModelList.add(new DeviceModel(entry.getKey(), entry.getValue()));
            }
        } catch (Exception e) {}

        return deviceModelList;
    }

    /**
     * Returns null when no ProductCTN block was parsed, when deviceName is neither 64 nor 128, or
     * when the matching entry is missing. A value of 64 reads the Cairo1 entry and 128 reads the
     * Cairo2 entry. A parse failure gives an empty list, not null.
     */
    public List<DeviceModel> getDeviceModels(int deviceName) {
        if (productctn == null){
            return null;
        }

        List<DeviceModel> deviceModels = null;

        switch (deviceName) {
            case 64:
                if (productctn.getCairo1ProductCtn() != null) {
                    deviceModels = parseDeviceModels(productctn.getCairo1ProductCtn().getAllModels());
                }
            break;
            case 128:
                if (productctn.getCairo2ProductCtn() != null) {
                    deviceModels = parseDeviceModels(productctn.getCairo2ProductCtn().getAllModels());
                }
                break;
            default:

        }

        return deviceModels;
    }
}
