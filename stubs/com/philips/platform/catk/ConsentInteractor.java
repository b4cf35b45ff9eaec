// Stand-in for the maker's consent access toolkit (CATK) consent handler (the SDK is not served by
// any registry): reads and writes a consent type's state through the consents client. The app
// subclasses it for its own consent types.
package com.philips.platform.catk;

import com.philips.platform.pif.chi.ConsentError;
import com.philips.platform.pif.chi.ConsentHandlerInterface;
import com.philips.platform.pif.chi.FetchConsentTypeStateCallback;
import com.philips.platform.pif.chi.PostConsentTypeCallback;
import com.philips.platform.pif.chi.datamodel.ConsentStates;

public class ConsentInteractor implements ConsentHandlerInterface {
    /** The error code when CATK has not been started. */
    public static final int CATK_NOT_INITIALIZED = 1001;

    private final ConsentsClient consentsClient;

    public ConsentInteractor(ConsentsClient consentsClient) {
        this.consentsClient = consentsClient;
    }

    @Override
    public void fetchConsentTypeState(String consentType, FetchConsentTypeStateCallback callback) {
        if (!consentsClient.isInitialized()) {
            callback.onGetConsentsFailed(new ConsentError("CATK is not initialized", CATK_NOT_INITIALIZED));
            return;
        }
        callback.onGetConsentsSuccess(consentsClient.getConsentStatus(consentType));
    }

    @Override
    public void storeConsentTypeState(String consentType, boolean status, int version, PostConsentTypeCallback callback) {
        if (!consentsClient.isInitialized()) {
            callback.onPostConsentFailed(new ConsentError("CATK is not initialized", CATK_NOT_INITIALIZED));
            return;
        }
        consentsClient.storeConsentStatus(consentType, status ? ConsentStates.active : ConsentStates.rejected, version);
        callback.onPostConsentSuccess();
    }
}
