package com.philips.cdp.digitalcare;

import com.philips.platform.appinfra.AppInfraInterface;

/**
 * What consumer care needs from its host: the host's GartaVik.
 */
public class CcDependencies {
    private final AppInfraInterface gartaVik;

    public CcDependencies(AppInfraInterface gartaVik) {
        this.gartaVik = gartaVik;
    }

    public AppInfraInterface getGartaVik() {
        return gartaVik;
    }
}
