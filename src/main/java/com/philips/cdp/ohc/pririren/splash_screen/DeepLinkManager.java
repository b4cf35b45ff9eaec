/*
 * Turns a referring link into referral data and then tells the splash screen to move on.
 * handleReferrerLink asks the SplashReferralRouter for a handler. When that handler is not for
 * account linking, the link's path is used to fetch extra JSON parameters from RemoteConfig. Those
 * parameters are parsed, tracked as a campaign for most links, and passed to the handler before
 * navigateNext. referralData is the shared result read later through getReferralData, and it is
 * reset to null when no parameters arrive. The constructor starts a background HandlerThread that
 * records network availability once, and release stops it.
 */
package com.philips.cdp.ohc.pririren.splash_screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

import app.splash.DdRequestListener;
import app.splash.SplashReferralRouter;

import com.philips.cdp.ohc.remoteconfig.RemoteConfig;
import com.philips.cdp.ohc.pririren.utils.NetworkUtil;
import com.philips.cdp.ohc.pririren.welcomeinsurance.InsuranceReferrerHandler;
import com.philips.cdp.ohc.pririren.welcomeinsurance.InsuranceRegistrationActivity;
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;

import app.deeplink.AccountLinkingDeepLinkHandler;

import org.json.JSONException;
import org.json.JSONObject;

import insurance.InsuranceValidator;

public class DeepLinkManager {

    private final Context context;
    private final SplashReferralRouter deepLinkRouter;
    private final SplashScreenView callback;
    private Handler handler;
    private HandlerThread handlerThread;
    /**
     * Set by handleReferrerLink or loadDefaultReferral and filled in by onDeepLinkResolved; null
     * means the normal, non-referral flow.
     */
    private DdRequestListener referralData;
    /**
     * Starts true and is overwritten by checkNetwork once the background thread runs it.
     */
    private boolean networkAvailable = true;

    public DeepLinkManager(Context context, SplashScreenView callback, SplashNavigator splashNavigator) {
        this.callback = callback;
        deepLinkRouter = new SplashReferralRouter(callback,splashNavigator);
        this.context = context;
        // Each instance owns a live looper from here until release is called.
        startHandlerThread();
    }

    /**
     * True when InsuranceValidator says validation is required for this context;
     * createRegistrationIntent builds an intent only in that case.
     */
    private boolean isConnected() {
        return InsuranceValidator.INSTANCE.isValidationRequired(context);
    }

    /**
     * Passes the original link into the completion so onDeepLinkResolved can decide on campaign
     * tracking.
     */
    private void resolveDeepLink(String link) {
        fetchDeepLinkParams(link,
                additionalReferringParams -> onDeepLinkResolved(link, additionalReferringParams));
    }

    private void fetchDeepLinkParams(String resolvedUrl,
                                     RemoteConfig.Callback<JSONObject> callback) {
        try {
            URL urls = new URL(resolvedUrl);
            // The config key comes from the URL path minus its first slash. For example, the path
            // /abc gives referrerId abc and the key deeplink_abc.
            String referrerId = urls.getPath().replaceFirst("/", "");
            PririrenLog.i("VENTURE", "referrerID:" + referrerId);
            RemoteConfig.Companion.getInstance().getDeepLinkParams
                    ("deeplink_" + referrerId, s -> parseExtraParams(callback, s));
        } catch (MalformedURLException e) {
            // A string that is not a valid URL still completes the chain with null, so the splash
            // flow continues without referral data.
            PririrenLog.e("VENTURE", e.getMessage());
            callback.onResult(null);
        }
    }

    private void startHandlerThread() {
        handlerThread = new HandlerThread("DeepLinkHandler");
        handlerThread.start();
        // The handler is bound to the background looper, so checkNetwork runs off the caller's
        // thread.
        handler = new Handler(handlerThread.getLooper());
        handler.post(this::checkNetwork);
    }

    private void onDeepLinkResolved(String link, JSONObject additionalReferringParams) {
        if (additionalReferringParams == null) {
            PririrenLog.i("VENTURE", "additionalReferringParams = null, continue with normal flow");
            referralData = null;
        } else {
            // Campaign tracking is skipped for this one fixed link; every other link that returns
            // parameters is tracked.
            if (!link.contains("https://links.app.example/Is5rRXtl6eb")) {
                trackCampaign(additionalReferringParams);
            }
            try {
                // Here referralData is the handler that handleReferrerLink set before the fetch
                // began, which was neither null nor account linking.
                referralData.handleResponse(additionalReferringParams);
                referralData.detach(callback.getInstance());
       } catch (JSONException | UnsupportedEncodingException e) {
                PririrenLog.i("VENTURE", e.getMessage());
            }
        }
        // Reached on every path, including JSON and encoding failures, so each resolved link
        // advances the splash screen exactly once.
        callback.navigateNext();
    }

    /**
     * Null input gives a null result without an error, and malformed JSON is logged and also
     * reported as null, so callers see one form for no parameters.
     */
    private static void parseExtraParams(
            RemoteConfig.Callback<JSONObject> callback, String jsonProxyParams) {
        JSONObject extraParams = null;
        try {
            if (jsonProxyParams != null) {
                extraParams = new JSONObject(jsonProxyParams);
            }
            PririrenLog.i("VENTURE", "extraParams:" + extraParams);
            callback.onResult(extraParams);
        } catch (JSONException e) {
            PririrenLog.e("VENTURE", e.getMessage());
            callback.onResult(null);
        }
    }

            /**
             * Runs on the background thread posted in startHandlerThread and stores the current
             * connectivity.
             */
            private void checkNetwork() {
        networkAvailable = NetworkUtil.hasInternetConnection(context);
        PririrenLog.d("Insurance", "isNetworkAvailable:" + networkAvailable);
    }
    /**
     * Falls back to the router's launch-source handler and advances at once, without fetching
     * remote parameters.
     */
    private void loadDefaultReferral() {
        referralData = deepLinkRouter.resolveLaunchSource();
        callback.navigateNext();
    }

    public DdRequestListener getReferralData() {
        return referralData;
    }

    /**
     * Returns null when validation is not required, which SplashNavigator.getLaunchIntent reads as
     * a choice between home and onboarding.
     */
    public Intent createRegistrationIntent(Activity activity) {
        if (isConnected()) {
            Intent intent = new Intent(activity, InsuranceRegistrationActivity.class);
            // CLEAR_TOP together with NO_HISTORY keeps the registration screen off the back stack
            // once the user leaves it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.putExtra("launchFromConsent", false);
            return intent;
        }
        return null;
    }

    /**
     * There are three outcomes. No handler falls back to the default referral, an account-linking
     * handler advances at once without remote parameters, and any other handler starts the remote
     * parameter fetch.
     */
    void handleReferrerLink(String referrerLink) {
        PririrenLog.i("VENTURE", "referrerLink:"+referrerLink);
        referralData = deepLinkRouter.resolveReferringLink(referrerLink);
        if (referralData == null) {
            PririrenLog.i("VENTURE", "deepLinkRedirectHandler: Null");
            loadDefaultReferral();
        } else if (referralData instanceof AccountLinkingDeepLinkHandler) {
            callback.navigateNext();
        } else {
            PririrenLog.i("VENTURE", "deepLinkRedirectHandler: " + referralData.getClass().getName());
            resolveDeepLink(referrerLink);
        }
    }

    /**
     * Stops the background looper started in the constructor, and the null checks allow a call
     * before the thread exists.
     */
    public void release() {
        if (handlerThread != null) {
            PririrenLog.d("Insurance", "Quitting Handler Thread");
            handlerThread.quit();
        }
        if (handler != null) {
            PririrenLog.d("Insurance", "Quitting Deep Link Handler");
            handler.getLooper().quit();
        }
    }

    /**
     * Builds a campaign:subgroup1:subgroup2 label and writes null subgroups as empty. For example,
     * campaign spring with only subgroup1 x gives spring:x:.
     */
    void trackCampaign(JSONObject extraParameters) {
        try {
            if (extraParameters.has("~campaign")) {
                String campaignName = (String) extraParameters.get("~campaign");
                InsuranceReferrerHandler insuranceReferrerHandler = new InsuranceReferrerHandler();
                insuranceReferrerHandler.handleResponse(extraParameters);
                AnalyticsTracker.trackAction("sendData", "campaignDetails",
                        String.format("%s:%s:%s", campaignName, insuranceReferrerHandler.getSubgroup1() == null ? "" : insuranceReferrerHandler.getSubgroup1(), insuranceReferrerHandler.getSubgroup2() == null ? "" : insuranceReferrerHandler.getSubgroup2()));
            }
        } catch (JSONException e) {
            PririrenLog.e("VENTURE", e.getMessage());
        }
    }
}
