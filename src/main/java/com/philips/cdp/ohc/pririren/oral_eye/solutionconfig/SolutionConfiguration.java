/*
 * Holds configuration state: care info for three tiers, supported and current country codes,
 * vendor name, teaser promotions, and an error type with a freshness flag. The flag and country
 * accessors are package-private, so only classes in this package can read or change them. Most
 * setters for care info and country data assign only when the new value differs, by equals, from
 * the stored one.
 */
package com.philips.cdp.ohc.pririren.oral_eye.solutionconfig;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class SolutionConfiguration {

    private boolean isLatestData;
    private String errorType;
    /**
     * Starts as an empty TreeSet, so getSupportedCountry returns a sorted, non-null set until a
     * setter replaces it.
     */
    private TreeSet<String> supportedCountry = new TreeSet<>();
    private CareInfo directCareInfo;
    private CareInfo monitorCareInfo;
    private CareInfo completeCareInfo;
    private String currentCountryCode;
    private List<DrsTeaserPromotion> drsTeaserPromotionInfo;

    private String vendorName;

    public CareInfo getDirectCareInfo() {
        return directCareInfo;
    }

    public CareInfo getMonitorCareInfo() {
        return monitorCareInfo;
    }

    public CareInfo getCompleteCareInfo() {
        return completeCareInfo;
    }

    public List<DrsTeaserPromotion> getDrsTeaserPromotionInfo() {
        return drsTeaserPromotionInfo;
    }

    boolean isLatestData() {
        return isLatestData;
    }

    String getErrorType() {
        return errorType;
    }

    String getVendorName() {
        return vendorName;
    }

    /**
     * Returns the stored set itself, so a caller's changes alter this configuration.
     */
    Set<String> getSupportedCountry() {
        return supportedCountry;
    }

    String getCurrentCountryCode() {
        return currentCountryCode;
    }

    void setLatestData(boolean isLatestData) {
        this.isLatestData = isLatestData;
    }

    void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    /**
     * Assigns when nothing is stored yet or when the stored value is not equal to the argument. An
     * equal argument leaves the existing instance in place. The two setters below follow the same
     * rule.
     */
    void setDirectCareInfo(CareInfo directCareInfo) {
        if (this.directCareInfo == null || !this.directCareInfo.equals(directCareInfo)) {
            this.directCareInfo = directCareInfo;
        }
    }

    void setMonitorCareInfo(CareInfo monitorCareInfo) {
        if (this.monitorCareInfo == null || !this.monitorCareInfo.equals(monitorCareInfo)) {
            this.monitorCareInfo = monitorCareInfo;
        }
    }

    void setCompleteCareInfo(CareInfo completeCareInfo) {
        if (this.completeCareInfo == null || !this.completeCareInfo.equals(completeCareInfo)) {
            this.completeCareInfo = completeCareInfo;
        }
    }

    void setCurrentCountryCode(String currentCountryCode) {
        if (this.currentCountryCode == null || !this.currentCountryCode.equals(currentCountryCode)) {
            this.currentCountryCode = currentCountryCode;
        }
    }

    /**
     * The cast requires the argument to be a TreeSet or null; any other Set implementation throws
     * ClassCastException when the assignment runs. An empty stored set is always replaced, even by
     * an equal one.
     */
    void setSupportedCountry(Set<String> supportedCountry) {
        if (this.supportedCountry == null || this.supportedCountry.isEmpty()
                || !this.supportedCountry.equals(supportedCountry)) {
            this.supportedCountry = (TreeSet<String>) supportedCountry;
        }
    }

    /**
     * Unlike the setters above, this one stores the list unconditionally, including null.
     */
    void setDrsTeaserPromotionInfo(List<DrsTeaserPromotion> drsTeaserPromotionInfo) {
        this.drsTeaserPromotionInfo = drsTeaserPromotionInfo;
    }

}
