/*
 * Callback reporting either success or a ConsentError for a consent operation.
 */
package com.philips.cdp.ohc.pririren.gdpr;

import com.philips.platform.pif.chi.ConsentError;

public interface ConsentResultListener {
     void onConsentSuccess();

     void onConsentError(ConsentError consentError);


    }
