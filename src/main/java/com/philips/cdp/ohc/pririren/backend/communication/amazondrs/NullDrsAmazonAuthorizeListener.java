/*
 * No-op DrsAmazonAuthorizeListenerInterface, usable wherever a listener is required but no
 * subscription outcome needs handling.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

public class NullDrsAmazonAuthorizeListener implements DrsAmazonAuthorizeListenerInterface {

	@Override
	public void onAmazonSuccessfulSubscription() {

	}

	@Override
	public void onSubscriptionError() {

	}

	@Override
	public void onSubscriptionCancel() {

	}
}
