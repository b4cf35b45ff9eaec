/*
 * Receives Firebase Cloud Messaging callbacks and routes them. Each incoming data payload is
 * dispatched by its "NotificationType" entry, and a refreshed registration token goes to
 * DrsBackend unless the stored country code is "CN". Notification payloads are only logged, so any
 * action comes from the data map. Every message builds a fresh handler, so no state is kept
 * between messages.
 */
package com.philips.cdp.ohc.pririren.backend.communication.pushnotification;

import com.google.firebase.messaging.RemoteMessage;
import com.philips.cdp.ohc.pririren.backend.communication.amazondrs.sns.backend.DrsBackend;
import com.philips.cdp.ohc.pririren.backend.communication.amazondrs.sns.drsnotification.SnsNotificationDataHandler;
import com.philips.cdp.ohc.pririren.deltadental.MissedBrushingHandler;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.Map;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    /**
     * The comparison ignores case, so a stored "cn" also counts as China.
     */
    private boolean isCountryChina() {
        return "CN".equalsIgnoreCase(SharedPreferencesHelper.getInstance(getApplicationContext()).
                generalPreference.getCountryCode());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        PririrenLog.i("drsNotification", "From: " + remoteMessage.getFrom());

        if (remoteMessage == null) {
            return;
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            PririrenLog.i("drsNotification", "Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> drsData = remoteMessage.getData();
            PririrenLog.i("drsNotification", "Data Payload: " + remoteMessage.getData().toString());

            // A missing map or a missing key becomes an empty string, so the equalsIgnoreCase call
            // below has a non-null value to work on. Such a message goes to the SNS handler.
            String notoficationType = drsData != null && drsData.get("NotificationType") != null ? drsData.get("NotificationType") : "";

                // Only "MISSED_BRUSHING", in any letter case, goes to MissedBrushingHandler. Every
                // other type, including an empty one, is passed to SnsNotificationDataHandler.
                if (notoficationType.equalsIgnoreCase("MISSED_BRUSHING")) {
                    MissedBrushingHandler missedBrushingHandler = new MissedBrushingHandler();
                    missedBrushingHandler.handleMissedBrushing(drsData);
                }else {
                SnsNotificationDataHandler snsHandler = new SnsNotificationDataHandler(
                        getApplicationContext());
                snsHandler.handleNotificationData(drsData);
                }
        }

    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        PririrenLog.i("drsNotification", "onNew Token: " + token);
        // With a "CN" country code the new token is only logged and is not registered with the
        // backend.
        if (!isCountryChina()) {
            DrsBackend drsBackend = new DrsBackend();
            drsBackend.pushNotificationRegistrationBackend(token);
        }
    }

}
