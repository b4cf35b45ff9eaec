/*
 * Concrete MomentRequest that adds nothing, inheriting body and header handling unchanged so that
 * subclasses need only override getBody.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment;

import java.net.HttpURLConnection;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;

public class DefaultMomentRequest extends MomentRequest {

	public DefaultMomentRequest(DataCoreManager dataCoreManager, HttpURLConnection connection) {
		super(dataCoreManager,connection);
	}
}
