/*
 * Gson wrapper for the one value found under the "slotsSubscriptionStatus" JSON key. A getter and
 * setter expose it, and toString embeds it for logging.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

import com.google.gson.annotations.SerializedName;

public class Subscription {

	@SerializedName("slotsSubscriptionStatus")
	private SlotsSubscriptionStatus slotsSubscriptionStatus;

	public SlotsSubscriptionStatus getSlotsSubscriptionStatus() {
		return slotsSubscriptionStatus;
	}

	public void setSlotsSubscriptionStatus(SlotsSubscriptionStatus slotsSubscriptionStatus) {
		this.slotsSubscriptionStatus = slotsSubscriptionStatus;
	}

	@Override
	public String toString() {
		// The label reads "ClassPojo" rather than the class name, so search logs for that text.
		return "ClassPojo [slotsSubscriptionStatus = " + slotsSubscriptionStatus + "]";
	}
}
