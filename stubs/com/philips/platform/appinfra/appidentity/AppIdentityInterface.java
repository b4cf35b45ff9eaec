// Stand-in for the maker's AppInfra app identity API (not served by any registry).
package com.philips.platform.appinfra.appidentity;

public interface AppIdentityInterface {
    String getMicrositeId();
}
