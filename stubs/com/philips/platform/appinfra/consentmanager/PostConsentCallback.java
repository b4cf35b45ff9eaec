// Stand-in for the maker's AppInfra consent manager callback (not served by any registry).
package com.philips.platform.appinfra.consentmanager;

import com.philips.platform.pif.chi.ConsentError;

public interface PostConsentCallback {
    void onPostConsentSuccess();

    void onPostConsentFailed(ConsentError error);
}
