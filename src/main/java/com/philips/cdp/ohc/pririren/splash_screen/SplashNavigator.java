/*
 * Decides where the splash screen goes on launch. route checks, in order, for a direct venture
 * link in the launch intent's data, then for a first launch where the install referrer may carry a
 * deferred link, and otherwise advances at once. Both link paths hand the link to the
 * DeepLinkManager this class owns, which is created with this navigator. getLaunchIntent later
 * picks registration, home or onboarding, and getDeepLinkResult exposes the referral data the
 * manager recorded. release stops the manager's background thread.
 */
package com.philips.cdp.ohc.pririren.splash_screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.splash.DdRequestListener;

import com.philips.cdp.ohc.pririren.amazondart.util.DartUtils;
import com.philips.cdp.ohc.pririren.main.HomeActivity;
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingActivity;
import com.philips.cdp.ohc.pririren.welcomeinsurance.ReferrerClientWrapper;
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.Map;

public class SplashNavigator {

    private final Context context;
    private final SplashScreenView callback;
    /**
     * Created in the constructor with this navigator, so the two objects refer to each other.
     */
    private final DeepLinkManager deepLinkManager;

    public SplashNavigator(Context context, SplashScreenView callback) {
        this.context = context;
        deepLinkManager = new DeepLinkManager(context, callback,this);
        this.callback = callback;
    }

    private Intent getDeepLinkIntent(Activity activity) {
        return deepLinkManager.createRegistrationIntent(activity);
    }

    // The deferred deep link is carried in utm_source after the "==" separator.
    private String parseUtmSource(Map<String, String> params) {
        // For example, a==b returns b and a==b==c also returns b, while a value without ==, or
        // with nothing after it such as a==, returns null.
        if (params == null) return null;
        String utmSource = params.get("utm_source");

        if (utmSource != null && utmSource.contains("==")) {
            String[] parts = utmSource.split("==");
            if (parts.length > 1) {
                return parts[1];
            }
        }
        return null;
    }

    private boolean isFirstLaunch(Context context) {
        // An app-opened count of zero or less means first launch; checkInstallReferrer sets it to
        // 1 once the referrer answers.
        return SharedPreferencesHelper.getInstance(context).generalPreference.getAppOpened() <= 0;
    }

    /**
     * Matching is by substring, so any URL containing one of the fixed short links or, when it is
     * set, the Dart deep link domain counts.
     */
    private boolean isVentureLink(Uri link) {
        boolean isVentureLink = false;
        String domain = DartUtils.Companion.getDartDeeplinkUrl();
        if (link.toString().contains("https://links.app.example/Is5rRXtl6eb")
                || link.toString().contains("https://links.app.example/MUCFM2DzB1") || link.toString().contains("https://links.app.example/6BbuQEh7FI")
                || link.toString().contains("https://links.app.example/AD39DRW75bb") || link.toString().contains("https://links.app.example/iF42RUPvX3")) {
            isVentureLink = true;
        }
        if (domain != null) {
            isVentureLink = isVentureLink || link.toString().contains(domain);
        }
        PririrenLog.i("VENTURE", "link: " + link);
        PririrenLog.i("VENTURE", "isVentureLink: " + isVentureLink);
        return isVentureLink;
    }

    private void launchDeepLink(Uri deepLinkLink) {
        PririrenLog.i("VENTURE", "**************Its a direct deeplink launch");
        deepLinkManager.handleReferrerLink(deepLinkLink.toString());
    }

    private void trackRootedDevice() {
        AnalyticsTracker.trackAction("sendData"
                , "specialEvents", "rootedMobile");
    }

    public DdRequestListener getDeepLinkResult() {
        return deepLinkManager.getReferralData();
    }

    /**
     * Registration wins whenever validation is required; otherwise disConsent chooses home over
     * onboarding.
     */
    public Intent getLaunchIntent(Activity activity, boolean disConsent) {
        if (getDeepLinkIntent(activity) != null) {
            return getDeepLinkIntent(activity);
        } else if (disConsent) {
            return getHomeIntent(activity);
        } else {
            return getOnBoardingIntent(activity);
        }
    }

    public Intent getOnBoardingIntent(Activity activity) {
        Intent intent;
        intent = new Intent();
        intent.setClass(activity, OnBoardingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("launchFromConsent", false);
        return intent;
    }

    public Intent getHomeIntent(Activity activity) {
        // Reusing the launch intent carries its data and extras into HomeActivity; a fresh intent
        // is made only when there is none.
        Intent intent = activity.getIntent();
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(activity, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * A direct venture link takes priority even on first launch. Every branch ends in
     * navigateNext, either directly or through DeepLinkManager or the referrer callbacks.
     */
    public void route(Activity activity) {
        Uri data = activity.getIntent().getData();
        if (data != null && isVentureLink(data)) {
            launchDeepLink(data);
        } else if (isFirstLaunch(activity)) {
            PririrenLog.i("VENTURE", "**************Not a direct deeplink launch");
            checkInstallReferrer(activity);
        } else {
            callback.navigateNext();
        }

    }

    public void release() {
        deepLinkManager.release();
    }

    public void reportRootStatus(boolean isRooted) {
        if (isRooted) {
            trackRootedDevice();
        }
    }
    public void checkInstallReferrer(final Activity activity) {
        // Navigation in the no-link, timeout and error cases is posted to the main looper,
        // whatever thread the callbacks run on.
        final Handler handler = new Handler(Looper.getMainLooper());
        ReferrerClientWrapper referrerClient = new ReferrerClientWrapper(context);
        referrerClient.start(10000L, new ReferrerClientWrapper.ReferrerCallback() {
            @Override
            public void onReferrerFinished(Map<String, String> parsedParams, final String rawReferrer,
                                           final long referrerClickTime, final long installBeginTime) {
                // The app is marked opened only when a referrer answer arrives, so a timeout or
                // error leaves first-launch set and the check runs again next launch.
                SharedPreferencesHelper.getInstance(activity).generalPreference.setAppOpened(1);
                PririrenLog.i("VENTURE", "**************Install Referrer values"
                        + ", deepLinkId:" + rawReferrer
                        + " , installTime: " + installBeginTime
                        + " , linkClickTime:" + referrerClickTime);
                String deeplink = parseUtmSource(parsedParams);
                if (deeplink != null) {
                    PririrenLog.i("VENTURE", "**************Its a deferred deep-link launch ");
                    // A deferred link takes the same path as a direct one, and that path calls
                    // navigateNext itself.
                    deepLinkManager.handleReferrerLink(deeplink);
                } else {
                    PririrenLog.i("VENTURE", "**************Its not a deep-link launch");
                    handler.post(callback::navigateNext);
                }
            }

            @Override
            public void onReferrerTimeout() {
                PririrenLog.i("VENTURE", "onReferrerTimeout()");
                handler.post(callback::navigateNext);
            }

            @Override
            public void onReferrerError(int referrerResponseCode, String errorMessage) {
                PririrenLog.i("VENTURE", "onReferrerError(): code: " + referrerResponseCode + ",  message: " + errorMessage);
                handler.post(callback::navigateNext);
            }
        });
    }
}
