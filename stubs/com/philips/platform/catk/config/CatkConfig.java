// Stand-in for the maker's consent access toolkit (CATK) settings (the SDK is not served by any
// registry): the application and proposition whose consents are kept, and how long a fetched
// state may be reused.
package com.philips.platform.catk.config;

public class CatkConfig {
    private final String appName;
    private final String propositionName;
    private final int consentCacheTTLInMinutes;

    public CatkConfig(String appName, String propositionName, int consentCacheTTLInMinutes) {
        this.appName = appName;
        this.propositionName = propositionName;
        this.consentCacheTTLInMinutes = consentCacheTTLInMinutes;
    }

    public String getAppName() {
        return appName;
    }

    public String getPropositionName() {
        return propositionName;
    }

    public int getConsentCacheTTLInMinutes() {
        return consentCacheTTLInMinutes;
    }
}
