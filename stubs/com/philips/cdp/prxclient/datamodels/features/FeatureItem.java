// Stand-in for the maker's product data client (PRX, not served by any registry): one feature of a
// product.
package com.philips.cdp.prxclient.datamodels.features;

import java.io.Serializable;

public class FeatureItem implements Serializable {
    private String featureCode;
    private String featureGlossary;
    private String featureLongDescription;

    public String getFeatureCode() {
        return featureCode;
    }

    public String getFeatureGlossary() {
        return featureGlossary;
    }

    public String getFeatureLongDescription() {
        return featureLongDescription;
    }
}
