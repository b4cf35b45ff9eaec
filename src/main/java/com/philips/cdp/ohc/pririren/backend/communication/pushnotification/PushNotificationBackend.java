/*
 * Registers and unregisters this device's FCM token with the backend through DataCoreManager.
 * Registration is sent only for a logged-in user with a non-empty user ID, and only when the token
 * differs from the one already stored. The token is stored after a 201 response, so later calls
 * with the same token send nothing. Unregistration clears the stored token before it sends the
 * request.
 */
package com.philips.cdp.ohc.pririren.backend.communication.pushnotification;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener;
import com.philips.cdp.ohc.pririren.coco.CoCoManager;
import com.philips.cdp.ohc.pririren.dependancy.Module;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.pririren.utils.PririrenUtils;
import com.philips.cdp.ohc.utility.UtilityAppContext;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;

public class PushNotificationBackend {

    public void pushNotificationRegistrationBackend(final String token) {
        // A null token returns early, before any preference or backend access.
        if (token != null && canRegisterToken(token)) {
            final DataCoreManager dataCoreManager = AppServices.getBackendService(UtilityAppContext.getAppContext());
            PushNotificationData pushNotificationData = new PushNotificationData(token, PushNotificationsConfig.APP_VARIANT,
                    PushNotificationsConfig.PROTOCOL_PROVIDER);
            HttpResponseListener httpResponseListener = new HttpResponseListener(null) {
                @Override
                public void onResponse(final int responseCode, final String response) {
                    PririrenLog.d("PushNotification",
                            "Push notification Registration response code:" + responseCode + " response:" + response);
                    // The token is saved only after a confirmed 201 with a body, so a failed
                    // attempt will be retried on the next call with the same token.
                    if (responseCode == 201 && response != null) {
                        PririrenLog.i("PushNotification", "PushNotification Registration success");
                        SharedPreferencesHelper.getInstance(UtilityAppContext.getAppContext()).firebasePreference
                                .setFcmToken(token);
                    }
                }
            };
            dataCoreManager.registerPushNotification(httpResponseListener, pushNotificationData);
        }
    }

    /**
     * Returns true only when the user is logged in, the CoCo user ID is non-empty, and the stored
     * FCM token (held in the local email) is null or different. For example, stored "abc" and new
     * "abc" gives false, while stored "abc" and new "xyz" gives true.
     */
    private boolean canRegisterToken(final String token) {
        boolean canRegisterPushNotification = false;
        if (!PririrenUtils.isUserLoggedInWithToken()) {
            return canRegisterPushNotification;
        }
        String email = SharedPreferencesHelper.getInstance(UtilityAppContext.getAppContext())
                .firebasePreference.getFcmToken();
        if (!coCoManager().getPlfAuthSatk().getUserId().isEmpty() && (email == null || !email.equals(token))) {
            canRegisterPushNotification = true;
        }
        return canRegisterPushNotification;
    }

    /**
     * The stored token is cleared whatever the server answers, so a later registration is not
     * blocked by the duplicate check.
     */
    public void pushNotificationUnRegistration() {
        // reset locally saved value in SharedPreference
        SharedPreferencesHelper.getInstance(UtilityAppContext.getAppContext()).firebasePreference.setFcmToken(null);
        DataCoreManager coreManager = AppServices.getBackendService(UtilityAppContext.getAppContext());
        HttpResponseListener httpResponseListener = new HttpResponseListener(null) {
            @Override
            public void onResponse(final int responseCode, final String response) {
                PririrenLog.d("PushNotification",
                        "Push notification UnRegistration response code:" + responseCode + " response:" + response);
                // A 204 with a body is only logged as success; any other response is logged and
                // ignored.
                if (responseCode == 204 && response != null) {
                    PririrenLog.i("PushNotification", "PushNotification UnRegistration success");
                }
            }
        };
        coreManager.unregisterPushNotification(httpResponseListener);
    }

    /**
     * Looked up from the Module dependencies on each call.
     */
    private CoCoManager coCoManager() {
        return Module.INSTANCE.getDependencies().getCoCoManager();
    }
}
