/*
 * Immutable pair of customer id and user id, passed to the DRS service registration client.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs.sns.backend;

public class DrsServiceRegistrationData {
	private String amazonCustomerId;
	private String userId;


	public DrsServiceRegistrationData(final String amazonCustomerId, final String userId) {
		this.amazonCustomerId = amazonCustomerId;
		this.userId = userId;
	}

	public String getAmazonCustomerId() {
		return amazonCustomerId;
	}

	public String getUserId() {
		return userId;
	}
}
