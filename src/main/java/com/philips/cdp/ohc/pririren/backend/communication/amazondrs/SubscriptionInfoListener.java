package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

/**
 * Callback delivering a subscription status together with its aSSN.
 */
public interface SubscriptionInfoListener {
    /**
     * On Subscription info received
     * @param subscriptionStatus
     * @param aSSN
     */
	void onSubscriptionInfoReceived(SubscriptionStatus subscriptionStatus, final String aSSN);
}
