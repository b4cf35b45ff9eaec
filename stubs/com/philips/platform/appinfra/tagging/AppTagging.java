// Stand-in for the maker's AppInfra tagging (not served by any registry), which sends usage
// analytics to an analytics service. This plain stand-in sends nothing: while the user has opted in
// it writes each tagged page, action and error to android.util.Log, and it keeps the privacy status
// in SharedPreferences.
package com.philips.platform.appinfra.tagging;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppTagging implements AppTaggingInterface {
    private static final String PREFS = "appinfra_tagging";
    private static final String KEY_PRIVACY = "privacy_status";
    private static final String TAG = "AppTagging";
    private static final Map<String, Long> timedActions = new ConcurrentHashMap<>();

    private final Context context;
    private final String component;
    private volatile String previousPage;

    public AppTagging(Context context, String componentId, String componentVersion) {
        this.context = context;
        this.component = componentId + (componentVersion == null || componentVersion.isEmpty() ? "" : ":" + componentVersion);
    }

    @Override
    public AppTaggingInterface createInstanceForComponent(String componentId, String componentVersion) {
        return new AppTagging(context, componentId, componentVersion);
    }

    @Override
    public void setPreviousPage(String previousPage) {
        this.previousPage = previousPage;
    }

    @Override
    public void trackPageWithInfo(String pageName, Map<String, String> info) {
        record("page " + pageName + " (previous " + previousPage + ")", info);
        previousPage = pageName;
    }

    @Override
    public void trackActionWithInfo(String actionName, Map<String, String> info) {
        record("action " + actionName, info);
    }

    @Override
    public void trackErrorAction(ErrorCategory category, Map<String, String> info, TaggingError error) {
        record("error " + category + " " + (error == null ? "" : error.getErrorMessage()), info);
    }

    @Override
    public void trackTimedActionStart(String actionName, Map<String, String> info) {
        timedActions.put(actionName, System.currentTimeMillis());
        record("timed action start " + actionName, info);
    }

    @Override
    public void trackTimedActionEnd(String actionName) {
        Long start = timedActions.remove(actionName);
        record("timed action end " + actionName + (start == null ? "" : " after " + (System.currentTimeMillis() - start) + " ms"), null);
    }

    @Override
    public void collectLifecycleInfo(Activity activity) {
        record("lifecycle resume " + (activity == null ? "" : activity.getClass().getSimpleName()), null);
    }

    @Override
    public void pauseLifecycleInfo() {
        record("lifecycle pause", null);
    }

    @Override
    public void setPrivacyConsent(PrivacyStatus status) {
        preferences().edit().putString(KEY_PRIVACY, status.name()).apply();
    }

    @Override
    public void getPrivacyConsent(PrivacyStatusListener listener) {
        listener.onPrivacyStatus(privacyStatus());
    }

    private PrivacyStatus privacyStatus() {
        return PrivacyStatus.valueOf(preferences().getString(KEY_PRIVACY, PrivacyStatus.UNKNOWN.name()));
    }

    private void record(String event, Map<String, String> info) {
        if (privacyStatus() == PrivacyStatus.OPTIN) {
            Log.i(TAG, component + " " + event + (info == null ? "" : " " + info));
        }
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
