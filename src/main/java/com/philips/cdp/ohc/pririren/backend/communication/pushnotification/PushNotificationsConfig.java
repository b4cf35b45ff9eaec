/*
 * Path fragments and identifiers for the push-registration URLs and payload; annotation members
 * like these are implicitly public static final.
 */
package com.philips.cdp.ohc.pririren.backend.communication.pushnotification;

public @interface PushNotificationsConfig {
    String API_USERS = "/api/users/";
    String PN_REGISTRATION = "/push_notifications/registration";
    String APP_VARIANT = "OHC-Zalvoria-AND";
    String PROTOCOL_PROVIDER = "Push.Gcma";
}
