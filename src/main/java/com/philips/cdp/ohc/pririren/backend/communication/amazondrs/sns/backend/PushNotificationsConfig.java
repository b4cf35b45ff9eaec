/*
 * Annotation type used only as a holder for constants; its fields are implicitly public, static
 * and final.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs.sns.backend;

/**
 * Push notification constants
 */
public @interface PushNotificationsConfig {
	String API_USERS = "/api/users/";
	String PN_REGISTRATION = "/push_notifications/registration";
	String APP_VARIANT = "OHC-Zalvoria-AND";
	String PROTOCOL_PROVIDER = "Push.Gcma";
}
