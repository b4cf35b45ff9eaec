// Stand-in for the maker's consent access toolkit (CATK) start-up (the SDK is not served by any
// registry): hands the inputs to the consents client.
package com.philips.platform.catk;

import com.philips.platform.pif.chi.ConsentHandlerInterface;

public class CatkInitializer {

    public void initCatk(CatkInputs inputs) {
        ConsentsClient.getInstance().init(inputs);
    }

    /** A handler for consent types that CATK keeps as they are. */
    public static ConsentHandlerInterface fetchCatkConsentHandler() {
        return new ConsentInteractor(ConsentsClient.getInstance());
    }
}
