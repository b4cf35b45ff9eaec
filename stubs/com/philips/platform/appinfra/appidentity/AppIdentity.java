// Stand-in for the maker's AppInfra app identity (not served by any registry): the identity values
// come from the "appidentity" group of the configuration.
package com.philips.platform.appinfra.appidentity;

import com.philips.platform.appinfra.appconfiguration.AppConfigurationInterface;

public class AppIdentity implements AppIdentityInterface {
    private final AppConfigurationInterface config;

    public AppIdentity(AppConfigurationInterface config) {
        this.config = config;
    }

    @Override
    public String getMicrositeId() {
        Object value = config.getPropertyForKey("micrositeId", "appidentity",
                new AppConfigurationInterface.AppConfigurationError());
        return value == null ? null : value.toString();
    }
}
