// Stand-in for the maker's AppInfra service discovery result (not served by any registry): the URL
// and locale found for one service id.
package com.philips.platform.appinfra.servicediscovery.model;

public class ServiceDiscoveryService {
    private final String configUrls;
    private final String locale;

    public ServiceDiscoveryService(String configUrls, String locale) {
        this.configUrls = configUrls;
        this.locale = locale;
    }

    public String getConfigUrls() {
        return configUrls;
    }

    public String getLocale() {
        return locale;
    }

    @Override
    public String toString() {
        return "ServiceDiscoveryService{url=" + configUrls + ", locale=" + locale + "}";
    }
}
