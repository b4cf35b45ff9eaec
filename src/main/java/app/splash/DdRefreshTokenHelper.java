/*
 * Refreshes the access token through the backend service and reports the outcome to a
 * RefreshListener. On success it builds a payload from the insurance id stored in shared
 * preferences plus the user id and access token read from the auth object after the refresh. On
 * error it calls onRefreshFailed and drops the exception.
 */
package app.splash;

import android.content.Context;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.coco.CoCoManager;
import com.philips.cdp.ohc.pririren.deltadental.DdPayload;
import com.philips.cdp.ohc.pririren.dependancy.Module;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;
import com.philips.platform.authsatk.AuthSatkException;

import auth.AccessTokenCallback;

public class DdRefreshTokenHelper {
    /**
     * Receives the result of refreshToken; the payload arrives from inside the success callback,
     * so it carries the refreshed token.
     */
    public interface RefreshListener {
        void onRefreshed(DdPayload payload);

        void onRefreshFailed();
    }

    protected Context context;

    public DdRefreshTokenHelper(Context context) {
        this.context = context;
    }

    private CoCoManager getCoCoManager() {
        return Module.INSTANCE.getDependencies().getCoCoManager();
    }

    /**
     * Runs only after a successful refresh, so the access token read here is the new one.
     */
    private DdPayload createPayload() {
        DdPayload payload = new DdPayload();
        payload.setDeltaDentalID(getDeltaDentalId());
        payload.setUuid(getCoCoManager().getPlfAuthSatk().getUserId());
        payload.setAccessToken(getCoCoManager().getPlfAuthSatk().getAccessToken());
        return payload;
    }

    protected String getDeltaDentalId() {
        return SharedPreferencesHelper.getInstance(context).insurancePreference.getDeltaDentalInsuranceId();
    }

    public void refreshToken(final RefreshListener listener) {
        // Logs the calling thread's id and name to show which thread starts the refresh.
        PririrenLog.i("Backend", "ddRefreshTokenHelper invoke refreshAccessToken: " + Thread.currentThread().getId() + ": " + Thread.currentThread().getName());
        DataCoreManager backendService = AppServices.getBackendService(context);
        backendService.refreshToken(new AccessTokenCallback() {
            @Override
            public void onError(AuthSatkException e) {

                listener.onRefreshFailed();
            }

            @Override
            public void onSuccess() {
                listener.onRefreshed(createPayload());
            }
        }, "DdCoAuthHelper");
    }
}
