package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

public enum SubscriptionStatus {

    /**
     * subscription status when system is in running state after registration
     */
    DRS_ON,
    /**
     * subscription status when it is temporarily put on hold
     */
    DRS_PAUSED,
	/**
	 * Request and server error outcomes, reported alongside the real subscription states.
	 */
	BAD_REQUEST,
	INTERNAL_SERVER_ERROR
}
