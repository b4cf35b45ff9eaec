// Stand-in for the maker's AppInfra analytics (not served by any registry), which sends events to
// an analytics service. This plain stand-in hands every event on to the tagging stand-in, which
// only logs it, and only while the user has opted in.
package com.philips.platform.appinfra.analytics;

import com.philips.platform.appinfra.tagging.AppTaggingInterface;

import java.util.Map;

public class LogAnalytics implements AnalyticsInterface {
    private final AppTaggingInterface tagging;

    public LogAnalytics(AppTaggingInterface tagging) {
        this.tagging = tagging.createInstanceForComponent("analytics", "");
    }

    @Override
    public void trackPage(String pageName, Map<String, String> info) {
        tagging.trackPageWithInfo(pageName, info);
    }

    @Override
    public void trackEventWithInfo(String eventName, Map<String, String> info) {
        tagging.trackActionWithInfo(eventName, info);
    }

    @Override
    public void trackError(AnalyticsError error) {
        tagging.trackActionWithInfo("error " + error, null);
    }

    @Override
    public void trackNotification(String notification, NotificationType type, Map<String, String> info) {
        tagging.trackActionWithInfo("notification " + type + " " + notification, info);
    }

    @Override
    public void trackNotificationResponse(String notification, String response, Map<String, String> info) {
        tagging.trackActionWithInfo("notification response " + notification + " " + response, info);
    }
}
