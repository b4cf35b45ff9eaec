/*
 * Refreshes the access token so that callers at the same time share a single refresh.
 * refreshAccessToken returns success at once when the last refresh is under 50 minutes old (unless
 * hardRefresh is set), and fails when the user is logged out. Otherwise it calls requestRefresh,
 * which only the first caller uses to post startRefreshSession to the main looper; every caller
 * waits on this object's monitor until setRefreshState clears refreshInProgress and wakes them.
 * The outcome stays in refreshState and is passed to each waiting callback. Error 1151 goes to the
 * base class exchange, whose result comes back through onRefreshSuccess or handleRefreshFailure.
 */
package com.philips.cdp.ohc.pririren.backend.communication;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.philips.cdp.ohc.pririren.LogHelper;
import com.philips.cdp.ohc.pririren.coco.CoCoManager;
import com.philips.cdp.ohc.pririren.coco.plf.PlfAuthSatkExceptionExtKt;
import com.philips.cdp.ohc.pririren.dependancy.Module;
import com.philips.cdp.ohc.pririren.utils.CrashLogger;
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils;
import com.philips.cdp.ohc.pririren.utils.PririrenUtils;
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;
import com.philips.platform.authsatk.AuthSatkException;

import auth.AccessTokenCallback;

/**
 * The type Login session helper.
 */
public final class LoginSessionHelper extends LoginSessionHelperBase {

    /**
     * Time of the last successful refresh in epoch millis; it is loaded from shared preferences in
     * the constructor and updated by saveRefreshTime.
     */
    private long lastRefreshTime;
    /**
     * Guarded by this object's monitor; true from the moment the first requestRefresh starts a
     * refresh until setRefreshState ends it.
     */
    private boolean refreshInProgress = false;
    protected Context context;
    /**
     * Outcome of the latest finished refresh; notifyClients reads it to pick onSuccess or onError
     * for each waiter.
     */
    RefreshAccessTokenState refreshState;

    public LoginSessionHelper(Context context) {
        this.context = context;
        lastRefreshTime = PririrenDateUtils.parseTimestamp(
                SharedPreferencesHelper.getInstance(context)
                        .generalPreference
                        .getLastAccessTokenRefreshTime());
    }

    private boolean isTokenFresh() {
        // 50 * 60 * 1000 is 3,000,000 ms, or 50 minutes. A token refreshed at time T counts as
        // fresh at T plus 49 minutes, and a soft refresh at T plus 51 minutes goes to the server.
        return (System.currentTimeMillis() - lastRefreshTime) < (50 * 60 * 1000);
    }

    private void postRefreshCallback(AccessTokenCallback callback) {
        // Runs on the thread that refreshAccessToken starts for main-thread callers; passing true
        // posts the result back to the main looper.
        requestRefresh(callback, true);
    }

    private void notifyCallbackAsync(AccessTokenCallback callback) {
        notifyClients(callback);
    }

    /**
     * Synchronized so it reads refreshState under the same monitor that waiters use.
     */
    private synchronized void notifyClients(AccessTokenCallback callback) {
        PririrenLog.i("LoginSessionHelper", "notifyClients state: " + refreshState.name()
                + " in thread: " + Thread.currentThread().getName());
        if (refreshState == RefreshAccessTokenState.SUCCESS) {
            callback.onSuccess();
        } else if (refreshState == RefreshAccessTokenState.FAILURE) {
            callback.onError(refreshState.authSatkException);
        }
    }

    /**
     * Wakes every thread blocked in requestRefresh, not just one, so all callers waiting on the
     * same refresh get the result.
     */
    private void wakeWaiters() {
        synchronized (this) {
            notifyAll();
        }
    }

    /**
     * The enum Refresh access token state.
     */
    public enum RefreshAccessTokenState {
        /**
         * Success refresh access token state.
         */
        SUCCESS,
        /**
         * Failure refresh access token state.
         */
        FAILURE;

        /**
         * Enum constants are single shared instances, so this field is shared by every use of
         * FAILURE: a later failure overwrites the exception that an earlier one stored.
         */
        AuthSatkException authSatkException;

    }

    /**
     * Stores FAILURE with its exception and then ends the refresh through setRefreshState, which
     * wakes the waiters; the saved refresh time is not changed.
     */
    private void onRefreshFailed(final AuthSatkException error) {
        LogHelper.logInfo("LoginSessionHelper", " onRefreshTokenFail .. ");
        RefreshAccessTokenState refreshAccessTokenState = RefreshAccessTokenState.FAILURE;
        refreshState = refreshAccessTokenState;
        refreshState.authSatkException = error;
        setRefreshState(refreshState);
    }

    private void onRefreshSucceeded() {
        LogHelper.logInfo("LoginSessionHelper", "Refresh Login Session Successful .. ");
        // The time is saved before waiters are woken, so a caller that retries at once already
        // sees a fresh token and skips another refresh.
        saveRefreshTime(System.currentTimeMillis());
        setRefreshState(RefreshAccessTokenState.SUCCESS);
    }

    private void startRefreshSession() {
        LogHelper.logInfo("LoginSessionHelper", "refreshHSDPSession ... Start");
        // Runs on the main looper, because requestRefresh posts it there; its callbacks finish the
        // refresh that waiting threads are blocked on.
        getCoCoManager().getPlfAuthSatk().refreshToken(new AccessTokenCallback() {

            @Override
            public void onError(AuthSatkException e) {
                int errorCode = PlfAuthSatkExceptionExtKt.findErrorCodeFromAuthSatkException(e);
                LogHelper.logInfo("LoginSessionHelper", "Refresh Login Session Failed:" + errorCode);
                CrashLogger.logKeyValue("AuthsatkRefreshToken",
                        "LoginSessionHelper refreshHSDPSession onError" + errorCode);
                // Code 1151 does not end the refresh here: the base class exchange runs instead,
                // and waiters stay blocked until it calls onRefreshSuccess or
                // handleRefreshFailure.
                if (errorCode == 1151) {
                    CrashLogger.logKeyValue("AuthsatkRefreshToken",
                            "LoginSessionHelper refreshHSDPSession 1151 errorcode ");
                    LogHelper.logInfo("LoginSessionHelper", "refreshAccessTokenAndExchangeToken");
                    refreshAccessTokenAndExchangeToken(getCoCoManager(), e);
                } else {
                    dispatchRefreshFailure(LoginSessionHelper.this, e);
                }
            }

            @Override
            public void onSuccess() {
                CrashLogger.logKeyValue("AuthsatkRefreshToken",
                        "LoginSessionHelper refreshHSDPSession  onSuccess");
                dispatchRefreshSuccess(LoginSessionHelper.this);
            }

        });
    }

    static void dispatchRefreshFailure(final LoginSessionHelper loginSessionHelper, final AuthSatkException error) {
        loginSessionHelper.onRefreshFailed(error);
    }

    static void dispatchRefreshSuccess(final LoginSessionHelper loginSessionHelper) {
        loginSessionHelper.onRefreshSucceeded();
    }

    /**
     * Only the first caller starts a refresh; later callers just wait for it. wait() releases the
     * monitor, which lets the main-looper refresh and setRefreshState make progress, and the while
     * loop also covers spurious wakeups.
     */
    private synchronized void requestRefresh(AccessTokenCallback accessTokenCallback, boolean postCallback) {
        LogHelper.logInfo("LoginSessionHelper", "requestForRefreshAccessToken()  accessTokenRefreshInProgress: " + refreshInProgress);
        if (!refreshInProgress) {
            refreshInProgress = true;
            new Handler(Looper.getMainLooper()).post(() -> startRefreshSession());
        }
        boolean interrupted = false;
        while (refreshInProgress) {
            try {
                wait();
            } catch (InterruptedException e) {
                PririrenLog.d("LoginSessionHelper", "Exception occurred: " + e.getMessage());
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        // With postCallback set, the callback runs later on the main looper; otherwise it runs at
        // once on the waiting thread.
        if (postCallback) {
            new Handler(Looper.getMainLooper())
                    .post(() -> notifyCallbackAsync(accessTokenCallback));
        } else {
            notifyClients(accessTokenCallback);
        }
    }

    CoCoManager getCoCoManager() {
        return Module.INSTANCE.getDependencies().getCoCoManager();
    }

    /**
     * The flag is cleared and the state set before notifyAll, so woken threads leave their wait
     * loop and read the new outcome; despite its name, the parameter can hold SUCCESS.
     */
    void setRefreshState(RefreshAccessTokenState error) {
        refreshInProgress = false;
        refreshState = error;
        wakeWaiters();
    }

    @Override
    protected void onRefreshSuccess() {
        LogHelper.logInfo("LoginSessionHelper", " onExchangeTokenSuccess .. ");
        onRefreshSucceeded();
    }

    @Override
    protected void handleRefreshFailure(AuthSatkException authSatkException) {
        LogHelper.logInfo("LoginSessionHelper", "onExchangeTokenFail ..");
        onRefreshFailed(authSatkException);
        checkLogoutAfterExchangeFailure();
    }

    private void checkLogoutAfterExchangeFailure() {
        // Only logs and tracks the logout; the error has already been delivered through
        // onRefreshFailed.
        if (!isUserLoggedIn()) {
            CrashLogger.logKeyValue("PIMRefreshToken",
                    "PlfPIM trackLogout User got logged out after receiving ERROR_CODE_1151");
            LogHelper.logInfo("LoginSessionHelper", "User got logged out after receiving ERROR_CODE_1151");
            AnalyticsTracker.trackAction("sendData", "technicalError", "User Logged out");
        }
    }

    /**
     * Is user logged in boolean.
     *
     * @return the boolean
     */
    boolean isUserLoggedIn() {
        // Uses isUserLoggedInWithToken, a different check from the isUserLoggedIn3 call that
        // refreshAccessToken makes before refreshing.
        return PririrenUtils.isUserLoggedInWithToken();
    }

    /**
     * Refresh access token
     *
     * @param accessTokenCallback AccessTokenCallback
     * @param hardRefresh         boolean
     * @param whoIsCalling        String
     */
    public synchronized void refreshAccessToken(final AccessTokenCallback accessTokenCallback, boolean hardRefresh, final String whoIsCalling) {
        // Synchronized, but requestRefresh waits with wait(), which releases this monitor so other
        // callers can join the same refresh.
        LogHelper.logInfo("LoginSessionHelper", "refreshAccessTokenUsingWorkAround() hardRefresh :" + hardRefresh + " whoIsCalling: " + whoIsCalling);
        if (!hardRefresh && isTokenFresh()) {
            LogHelper.logInfo("LoginSessionHelper", "refreshAccessTokenUsingWorkAround() ... Previous access token is valid");
            accessTokenCallback.onSuccess();
            return;
        }

        if (!PririrenUtils.isUserLoggedIn3()) {
            LogHelper.logInfo("LoginSessionHelper", "refreshAccessTokenUsingWorkAround() ... User logged out ...");
            // Fails at once with a new exception and starts no refresh, so no waiter is left
            // blocked.
            accessTokenCallback.onError(new AuthSatkException("User not logged in",
                    new Throwable("User not logged in")));
            return;
        }

        // requestRefresh blocks until the refresh finishes, so it must not run on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // A new thread per main-thread call carries the blocking wait; the result is then
            // posted back to the main looper.
            new Thread(() -> postRefreshCallback(accessTokenCallback)).start();
        } else {
            // Blocks the calling worker thread until the refresh ends, then invokes the callback
            // on that same thread.
            requestRefresh(accessTokenCallback, false);
        }
    }

    /**
     * Save refresh time
     *
     * @param timeInMillis long
     */
    void saveRefreshTime(final long timeInMillis) {
        // Sets memory first, so the freshness check uses the new time even before the preference
        // write finishes.
        lastRefreshTime = timeInMillis;

        // Stored as an ISO timestamp string, which the constructor parses back into millis.
        String lastTime = PririrenDateUtils.formatIsoTimestamp(timeInMillis);
        SharedPreferencesHelper.getInstance(context)
                .generalPreference
                .setLastAccessTokenRefreshTime(lastTime);
        PririrenLog.i("LoginSessionHelper", "Refresh access token time: " + lastTime);
    }
}
