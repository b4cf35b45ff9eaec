/*
 * Wraps one entry of the handleFeature list, where the JSON key present decides which of five
 * HandleFeature slots Gson fills; FeatureProvider reads a different slot from each list position.
 */
package com.philips.cdp.ohc.handlefeature;

import com.google.gson.annotations.SerializedName;

public class HandleFeatureSet {

    /**
     * SerializedName binds underscored JSON keys such as featureSet_One to these camel-case
     * fields; a slot whose key is absent stays null.
     */
    @SerializedName("featureSet_One")
    private HandleFeature featureSetOne;
    @SerializedName("featureSet_Two")
    private HandleFeature featureSetTwo;
    @SerializedName("featureSet_Three")
    private HandleFeature featureSetThree;
    @SerializedName("featureSet_Four")
    private HandleFeature featureSetFour;
    @SerializedName("featureSet_Five")
    private HandleFeature featureSetFive;

    public HandleFeature getFeatureSetFive() {
        return featureSetFive;
    }

    public HandleFeature getFeatureSetFour() {
        return featureSetFour;
    }

    public HandleFeature getFeatureSetOne() {
        return featureSetOne;
    }

    public HandleFeature getFeatureSetThree() {
        return featureSetThree;
    }

    public HandleFeature getFeatureSetTwo() {
        return featureSetTwo;
    }
}
