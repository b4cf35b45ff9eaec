/*
 * Registers the current user with a cloud service in three asynchronous steps. start looks up the
 * cloud.upload product URL. A non-empty URL triggers a token refresh, and a successful refresh
 * posts the user id and access token to that URL. A 200 or 201 reply sets a flag in the insurance
 * preferences marking the user as identified; other codes and refresh errors are only logged.
 */
package app.splash;

import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener;
import com.philips.cdp.ohc.pririren.coco.CoCoManager;
import com.philips.cdp.ohc.pririren.deltadental.DdPayload;
import com.philips.cdp.ohc.pririren.dependancy.Module;
import com.philips.cdp.ohc.pririren.productconfigutil.ProductConfigUtils;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;
import com.philips.platform.authsatk.AuthSatkException;

import java.net.HttpURLConnection;

import auth.AccessTokenCallback;

public class DdUserIdentifier {

    private final DataCoreManager backendClient;
    private final Handler mainHandler;
    private final SharedPreferencesHelper preferencesHelper;
    /**
     * Written by onUrlReceived and read later by postDeltaDentalUser, so it stays unset until the
     * URL lookup answers.
     */
    private String serviceUrl;

    public DdUserIdentifier(DataCoreManager backendClient, SharedPreferencesHelper preferencesHelper,
                     Handler mainHandler) {
        this.mainHandler = mainHandler;
        this.backendClient = backendClient;
        this.preferencesHelper = preferencesHelper;
    }

    private CoCoManager getCoCoManager() {
        return Module.INSTANCE.getDependencies().getCoCoManager();
    }

    private HttpResponseListener createResponseCallback() {
        return new HttpResponseListener(null) {

            @Override
            public void onResponse(int responseCode, String errorMsg) {
                PririrenLog.d("DeltaDental", "Response of API Call:" + responseCode + ", msg:" + errorMsg);

                // Both HTTP 200 and 201 count as success; any other code leaves the stored flag as
                // it was.
                if (responseCode == HttpURLConnection.HTTP_CREATED || responseCode == HttpURLConnection.HTTP_OK) {
                    preferencesHelper.insurancePreference.setDeltaDentalUserIdentifiedWithCloud(true);
                }
            }
        };
    }

    private void onUrlReceived(final String url) {
        PririrenLog.i("TAG", "onUrlReceived called:" + url);

        this.serviceUrl = url;

        // A null or empty URL ends the flow here, with no retry and no callback to the caller of
        // start.
        if (serviceUrl != null && !serviceUrl.isEmpty()) {
            registerUserIdentification();
        }
    }

    private void fetchCloudUrl() {
        // The method reference passes the looked-up URL to onUrlReceived.
        ProductConfigUtils.getProductUrl("cloud.upload", this::onUrlReceived, null);
    }

    private void postDeltaDentalUser() {
        DdPayload payload = new DdPayload();
        payload.setUuid(getCoCoManager().getPlfAuthSatk().getUserId());
        // Read after the refresh in registerUserIdentification, so the token sent is the new one.
        payload.setAccessToken(getCoCoManager().getPlfAuthSatk().getAccessToken());

        // mainHandler is passed as the request's response-thread handler, alongside the callback
        // that records success.
        DdUserTypeRequest postDdUserType = new DdUserTypeRequest(mainHandler, createResponseCallback(),
                payload, serviceUrl);
        postDdUserType.execute();
    }

    private void registerUserIdentification() {
        backendClient.refreshToken(new AccessTokenCallback() {
            @Override
            public void onError(AuthSatkException e) {
                // A refresh error ends the flow after logging, and no post is made.
                PririrenLog.i("DdUserIdentificationPostHelper", "onError: " + e.getMessage());
            }

            @Override
            public void onSuccess() {
                postDeltaDentalUser();
            }
        }, "DdUserIdentificationPostHelper");
    }

    /**
     * public API to start user identification
     */
    public void start() {
        fetchCloudUrl();
    }
}
