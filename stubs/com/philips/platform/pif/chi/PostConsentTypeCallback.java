// Stand-in for the maker's platform-interface consent callback (the SDK is not served by any registry).
package com.philips.platform.pif.chi;

public interface PostConsentTypeCallback {
    void onPostConsentSuccess();

    void onPostConsentFailed(ConsentError error);
}
