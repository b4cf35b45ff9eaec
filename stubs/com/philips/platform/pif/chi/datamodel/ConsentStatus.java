// Stand-in for the maker's platform-interface consent status (the SDK is not served by any
// registry): the state of a consent type, the version it was given for, and when.
package com.philips.platform.pif.chi.datamodel;

import java.util.Date;

public class ConsentStatus {
    private final ConsentStates consentState;
    private final int version;
    private final Date timestamp;

    public ConsentStatus(ConsentStates consentState, int version, Date timestamp) {
        this.consentState = consentState;
        this.version = version;
        this.timestamp = timestamp;
    }

    public ConsentStates getConsentState() {
        return consentState;
    }

    public int getVersion() {
        return version;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return "ConsentStatus{" + consentState + ", v" + version + ", " + timestamp + "}";
    }
}
