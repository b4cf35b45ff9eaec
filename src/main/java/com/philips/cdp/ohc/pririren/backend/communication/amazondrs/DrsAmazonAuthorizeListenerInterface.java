/*
 * Callback contract for the result of an Amazon authorization: success, error or cancel.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

public interface DrsAmazonAuthorizeListenerInterface {

    public void onAmazonSuccessfulSubscription();

    public void onSubscriptionError();

    void onSubscriptionCancel();
}
