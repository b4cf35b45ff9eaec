// Stand-in for the maker's platform-interface consent definition status (the SDK is not served by
// any registry): the combined state of all types of one consent definition.
package com.philips.platform.pif.chi.datamodel;

public class ConsentDefinitionStatus {
    private final ConsentStates consentState;
    private final ConsentDefinition consentDefinition;

    public ConsentDefinitionStatus(ConsentStates consentState, ConsentDefinition consentDefinition) {
        this.consentState = consentState;
        this.consentDefinition = consentDefinition;
    }

    public ConsentStates getConsentState() {
        return consentState;
    }

    public ConsentDefinition getConsentDefinition() {
        return consentDefinition;
    }
}
