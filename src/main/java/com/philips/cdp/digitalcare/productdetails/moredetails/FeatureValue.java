/*
 * Plain mutable holder for one product feature: its extension, glossary text, long description and
 * single image reference, all strings. There is no validation, so each field stays null until its
 * setter is called. It is not Parcelable, so none of these values survive when a
 * ConsumerCareFeatureItem is parcelled.
 */
package com.philips.cdp.digitalcare.productdetails.moredetails;

public class FeatureValue {
    public String getExtension() {
        return extension;
    }

    public String getFeatureGlossary() {
        return featureGlossary;
    }

    public String getFeatureLongDescription() {
        return featureLongDescription;
    }

    public String getSingleFeatureImage() {
        return singleFeatureImage;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setFeatureGlossary(String featureGlossary) {
        this.featureGlossary = featureGlossary;
    }

    public void setFeatureLongDescription(String featureLongDescription) {
        this.featureLongDescription = featureLongDescription;
    }

    public void setSingleFeatureImage(String singleFeatureImage) {
        this.singleFeatureImage = singleFeatureImage;
    }

    private String extension;
    private String featureGlossary;
    private String featureLongDescription;
    private String singleFeatureImage;
}
