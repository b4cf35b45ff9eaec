// Stand-in for the maker's product data client (PRX, not served by any registry): a group of a
// product's features.
package com.philips.cdp.prxclient.datamodels.features;

import java.io.Serializable;
import java.util.List;

public class KeyBenefitAreaItem implements Serializable {
    private String keyBenefitAreaName;
    private List<FeatureItem> feature;

    public String getKeyBenefitAreaName() {
        return keyBenefitAreaName;
    }

    public List<FeatureItem> getFeature() {
        return feature;
    }
}
