/*
 * Registers the device's push token with the backend and unregisters it. Registration is skipped
 * when the token is null, the device is offline, the user id is empty, or the token equals the one
 * already stored in preferences. The new token is stored only when the response is 201 with a
 * body, so a failed call keeps the old value and a later call tries again. Unregistration first
 * clears the stored token, then sends the request and only logs the result.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs.sns.backend;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpClientResponseListener;
import com.philips.cdp.ohc.pririren.backend.communication.pushnotification.PushNotificationData;
import com.philips.cdp.ohc.pririren.coco.CoCoManager;
import com.philips.cdp.ohc.pririren.dependancy.Module;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.pririren.utils.NetworkUtil;
import com.philips.cdp.ohc.utility.UtilityAppContext;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;

public class DrsBackend {
	/**
	 * check if the token is to be registered or not
	 * @param registrationId
	 * @return
	 */
	private boolean canRegisterToken(String registrationId) {
		// Offline means the call is dropped, not queued, so the caller has to try again once
		// connected.
		if (!NetworkUtil.hasInternetConnection(UtilityAppContext.getAppContext())) {
			return false;
		}
		SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(UtilityAppContext.getContext());
		String fcmToken = sharedPreferencesHelper.drsPreference.getFcmToken();
		// Example: stored "A", new "B", non-empty user id gives true; new "A" gives false because
		// it is already registered. A null stored token, never saved or cleared by unregistration,
		// allows any token.
		if (!coCoManager().getPlfAuthSatk().getUserId().isEmpty() && (fcmToken == null || !fcmToken.equals(registrationId))) {
			return true;
		}
		return false;
	}

	private CoCoManager coCoManager() {
		return Module.INSTANCE.getDependencies().getCoCoManager();
	}

	/**
	 * Register for notifications on push
	 * @param registrationToken
	 */
	public void pushNotificationRegistrationBackend(final String registrationToken){
		// A null token returns at once, before the connectivity and preference checks run.
		if (registrationToken == null || !canRegisterToken(registrationToken)) {
			return;
		}
		DataCoreManager dataCoreManager = AppServices.getBackendService(UtilityAppContext.getContext());
		PushNotificationData pushNotificationData = new PushNotificationData(registrationToken, PushNotificationsConfig.APP_VARIANT, PushNotificationsConfig.PROTOCOL_PROVIDER);
		dataCoreManager.registerPushNotification(new HttpClientResponseListener(null) {
			@Override
			public void onResponse(final int code, String response) {
				PririrenLog.d("drsNotification", "Push notification Registration response code:" + code + " response:" + response);
				// The token is persisted only after the backend confirms creation. This stored
				// value is what canRegisterToken compares against to suppress repeat
				// registrations.
				if (code == 201 && response != null) {
					PririrenLog.i("drsNotification", "PushNotification Registration success");
					SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(UtilityAppContext.getContext());
					sharedPreferencesHelper.drsPreference.setFcmToken(registrationToken);
				}
			}
		}, pushNotificationData);


	}

	/**
	 * Unregisters push notifications
	 */
	public void pushNotificationUnRegistration(){
		SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(UtilityAppContext.getContext());
		// Clearing before the request means the next registration is sent even if this
		// unregistration fails.
		sharedPreferencesHelper.drsPreference.setFcmToken(null);
		final DataCoreManager dataCoreManager = AppServices.getBackendService(UtilityAppContext.getContext());
		dataCoreManager.unregisterPushNotification(new HttpClientResponseListener(null) {
			@Override
			public void onResponse(final int code, String response) {
				PririrenLog.d("drsNotification", "Push notification UnRegistration response code:" + code + " response:" + response);
				//204 success
				if (code == 204 && response != null) {
					PririrenLog.i("drsNotification", "PushNotification UnRegistration success");
				}
			}
		});


	}
}
