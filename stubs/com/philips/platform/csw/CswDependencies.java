// Stand-in for the maker's consent settings widget (CSW) dependencies (the SDK is not served by any
// registry): the platform services the widget works with.
package com.philips.platform.csw;

import com.philips.platform.appinfra.AppInfraInterface;

public class CswDependencies {
    private final AppInfraInterface appInfra;

    public CswDependencies(AppInfraInterface appInfra) {
        this.appInfra = appInfra;
    }

    public AppInfraInterface getAppInfra() {
        return appInfra;
    }
}
