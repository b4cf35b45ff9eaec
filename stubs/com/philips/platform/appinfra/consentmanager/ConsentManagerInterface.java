// Stand-in for the maker's AppInfra consent manager API (not served by any registry): routes each
// consent type to the handler registered for it.
package com.philips.platform.appinfra.consentmanager;

import com.philips.platform.pif.chi.ConsentHandlerInterface;
import com.philips.platform.pif.chi.datamodel.ConsentDefinition;

import java.util.List;

public interface ConsentManagerInterface {
    void registerHandler(List<String> consentTypes, ConsentHandlerInterface handler);

    void deregisterHandler(List<String> consentTypes);

    void fetchConsentStates(List<ConsentDefinition> consentDefinitions, FetchConsentsCallback callback);

    void storeConsentState(ConsentDefinition consentDefinition, boolean status, PostConsentCallback callback);
}
