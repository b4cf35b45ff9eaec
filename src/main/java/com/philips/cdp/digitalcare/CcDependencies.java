package com.philips.cdp.digitalcare;

import com.philips.platform.appinfra.AppInfraInterface;

/**
 * What consumer care needs from its host: the host's AppInfra.
 */
public class CcDependencies {
    private final AppInfraInterface appInfra;

    public CcDependencies(AppInfraInterface appInfra) {
        this.appInfra = appInfra;
    }

    public AppInfraInterface getAppInfra() {
        return appInfra;
    }
}
