/*
 * Firebase Messaging service that logs incoming messages and routes data messages without a
 * NotificationType key to the payer notification handler. When Firebase issues a new token, the
 * service registers it with the backend unless the stored country code is China.
 */
package com.philips.cdp.ohc.pririren.backend.communication.pushnotification;

import com.google.firebase.messaging.RemoteMessage;
import com.philips.cdp.ohc.pririren.payers.notification.PayersNotificationHandler;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.Map;

public class PririrenFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * The comparison ignores case, so a stored "cn" also counts as China.
     */
    private boolean isCountryChina() {
        return ("CN".equalsIgnoreCase(SharedPreferencesHelper.getInstance(getApplicationContext()).generalPreference.getCountryCode()));
    }
    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {

        PririrenLog.i("PushNotification", "From: " + remoteMessage.getFrom());
        if (remoteMessage.getNotification() != null) {
            PririrenLog.i("PushNotification", "Notification Body: " + remoteMessage.getNotification().getBody());
        }
        // Only messages carrying a data payload are routed; notification-only messages are just
        // logged.
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> params = remoteMessage.getData();
            PririrenLog.i("PushNotification", "Data Payload: " + remoteMessage.getData().toString());
            String payerPushNotificationType = params.get("NotificationType");
            // Messages that do carry a NotificationType key are logged but not handled here.
            if (payerPushNotificationType == null) {
                //handle OHC payer related logic
                new PayersNotificationHandler().handleFastStageMessage(remoteMessage);
            }
        }
    }

    @Override
    public void onNewToken(final String token) {
        super.onNewToken(token);

        PririrenLog.i("PushNotification", "onNew Token: " + token);
        // Tokens are not registered for China; other countries still pass the login and duplicate
        // checks in PushNotificationBackend.
        if (!isCountryChina()) {
            new PushNotificationBackend().pushNotificationRegistrationBackend(token);
        }

    }
}
