// Stand-in for the maker's AppInfra tagging (usage analytics) API (not served by any registry).
package com.philips.platform.appinfra.tagging;

import android.app.Activity;

import java.util.Map;

public interface AppTaggingInterface {

    enum PrivacyStatus { OPTIN, OPTOUT, UNKNOWN }

    interface PrivacyStatusListener {
        void onPrivacyStatus(PrivacyStatus status);
    }

    AppTaggingInterface createInstanceForComponent(String componentId, String componentVersion);

    void setPreviousPage(String previousPage);

    void trackPageWithInfo(String pageName, Map<String, String> info);

    void trackActionWithInfo(String actionName, Map<String, String> info);

    void trackErrorAction(ErrorCategory category, Map<String, String> info, TaggingError error);

    void trackTimedActionStart(String actionName, Map<String, String> info);

    void trackTimedActionEnd(String actionName);

    void collectLifecycleInfo(Activity activity);

    void pauseLifecycleInfo();

    void setPrivacyConsent(PrivacyStatus status);

    /** Hands the stored privacy status to listener. */
    void getPrivacyConsent(PrivacyStatusListener listener);
}
