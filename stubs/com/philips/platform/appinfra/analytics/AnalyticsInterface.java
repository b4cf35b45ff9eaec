// Stand-in for the maker's AppInfra analytics API (not served by any registry).
package com.philips.platform.appinfra.analytics;

import java.util.Map;

public interface AnalyticsInterface {
    enum NotificationType { IN_APP }

    void trackPage(String pageName, Map<String, String> info);

    void trackEventWithInfo(String eventName, Map<String, String> info);

    void trackError(AnalyticsError error);

    void trackNotification(String notification, NotificationType type, Map<String, String> info);

    void trackNotificationResponse(String notification, String response, Map<String, String> info);
}
