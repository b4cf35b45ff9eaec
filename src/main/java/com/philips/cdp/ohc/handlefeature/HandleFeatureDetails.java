/*
 * Root object Gson builds from handle_feature.json, holding the handleFeature list of sets.
 */
package com.philips.cdp.ohc.handlefeature;

import java.util.List;

public class HandleFeatureDetails {

    private List<HandleFeatureSet> handleFeature;

    public List<HandleFeatureSet> getHandleFeature() {
        return handleFeature;
    }
}
