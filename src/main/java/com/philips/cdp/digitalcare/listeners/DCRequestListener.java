/*
 * Callback pair receiving a request's raw response text or an error message.
 */
package com.philips.cdp.digitalcare.listeners;

public interface DCRequestListener {
    void onSuccess(String response);

    void onError(String errorMessage);
}
