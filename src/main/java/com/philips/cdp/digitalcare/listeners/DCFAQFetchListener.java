/*
 * Callback pair reporting either a parsed FAQ model or an error message.
 */
package com.philips.cdp.digitalcare.listeners;

import com.philips.cdp.digitalcare.faq.model.DCFAQModel;

public interface DCFAQFetchListener {
    void onSuccess(DCFAQModel faqList);

    void onError(String error);
}
