// Stand-in for the maker's consent access toolkit (CATK) consent handler (the SDK is not served by
// any registry): reads and writes a consent type's state through the consents client, on the consent service. The app
// subclasses it for its own consent types.
package com.philips.platform.catk;

import com.philips.platform.pif.chi.ConsentError;
import com.philips.platform.pif.chi.ConsentHandlerInterface;
import com.philips.platform.pif.chi.FetchConsentTypeStateCallback;
import com.philips.platform.pif.chi.PostConsentTypeCallback;
import com.philips.platform.pif.chi.datamodel.ConsentStates;
import com.philips.platform.pif.chi.datamodel.ConsentStatus;

import java.io.IOException;

public class ConsentInteractor implements ConsentHandlerInterface {
    /** The error code when CATK has not been started. */
    public static final int CATK_NOT_INITIALIZED = 1001;
    /** The error code when the consent service can't be reached or refuses the request. */
    public static final int CONSENT_SERVICE_ERROR = 1002;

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
        ConsentStatus status;
        try {
            status = consentsClient.getConsentStatus(consentType);
        } catch (IOException e) {
            callback.onGetConsentsFailed(new ConsentError(e.getMessage(), CONSENT_SERVICE_ERROR));
            return;
        }
        callback.onGetConsentsSuccess(status);
    }

    @Override
    public void storeConsentTypeState(String consentType, boolean status, int version, PostConsentTypeCallback callback) {
        if (!consentsClient.isInitialized()) {
            callback.onPostConsentFailed(new ConsentError("CATK is not initialized", CATK_NOT_INITIALIZED));
            return;
        }
        try {
            consentsClient.storeConsentStatus(consentType, status ? ConsentStates.active : ConsentStates.rejected, version);
        } catch (IOException e) {
            callback.onPostConsentFailed(new ConsentError(e.getMessage(), CONSENT_SERVICE_ERROR));
            return;
        }
        callback.onPostConsentSuccess();
    }
}
