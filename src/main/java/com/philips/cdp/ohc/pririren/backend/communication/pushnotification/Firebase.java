/*
 * Asks Firebase Messaging for the current device token and passes it to PushNotificationBackend
 * for registration.
 */
package com.philips.cdp.ohc.pririren.backend.communication.pushnotification;

import com.google.firebase.messaging.FirebaseMessaging;
import com.philips.cdp.ohc.utility.log.PririrenLog;

public class Firebase {

    public void firebasePushNotificationRegistration() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        PririrenLog.i("PushNotification", "getInstance() failed" + task.getException());
                        return;
                    }

                    String token = task.getResult();
                    PririrenLog.i("PushNotification", "Firebase Token id : " + token);
                    new PushNotificationBackend().pushNotificationRegistrationBackend(token);
                });
    }
}
