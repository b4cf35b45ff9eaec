/*
 * Groups setting key strings as constants in an annotation type, whose fields are implicitly
 * static and final.
 */
package com.philips.cdp.ohc.utility.datamodel.model.settingspreference;

public @interface SettingsPreferenceKeys {

	public static final String DRS_ACCESS_TOKEN = "accessToken";
	public static final String DRS_REFRESH_ACCESS_TOKEN = "refreshToken";
	public static final String DRS_EVENT_INSTANCE_ID = "eventInstanceId";
	public static final String DRS_CLIENT_ID = "clientId";

}
