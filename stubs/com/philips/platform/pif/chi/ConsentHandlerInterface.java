// Stand-in for the maker's platform-interface consent handler contract (the SDK is not served by
// any registry): reads and writes the state of one consent type.
package com.philips.platform.pif.chi;

public interface ConsentHandlerInterface {
    void fetchConsentTypeState(String consentType, FetchConsentTypeStateCallback callback);

    void storeConsentTypeState(String consentType, boolean status, int version, PostConsentTypeCallback callback);
}
