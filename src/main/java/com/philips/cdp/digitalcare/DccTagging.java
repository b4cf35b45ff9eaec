/*
 * Sends consumer care analytics through the host's tagging interface. Page names get a fixed
 * prefix, and each page is sent together with the previous one. Actions go out as a name plus
 * key-value info. Every call reads the tagging interface from the shared config and is dropped
 * while there is none.
 */
package com.philips.cdp.digitalcare;

import android.content.Context;

import com.philips.platform.appinfra.tagging.AppTaggingInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * Consumer care's analytics: pages and actions go to the host's tagging, under consumer care's
 * own component; nothing is sent before consumer care is set up.
 */
public final class DccTagging {
    private static final String PAGE_PREFIX = "cc";
    /**
     * Shared static state holding the last page sent, already prefixed, across every caller in the
     * process.
     */
    private static String previousPage;

    private DccTagging() {
    }

    public static void trackPage(String pageName) {
        AppTaggingInterface tagging = DigitalCareConfigManager.getInstance().getTaggingInterface();
        if (tagging == null) {
            return;
        }
        // No separator is added; for example, "home" becomes "cchome".
        String page = PAGE_PREFIX + pageName;
        Map<String, String> info = new HashMap<>();
        // The first page sent has no previous page. Later pages carry it both in the info map and
        // through setPreviousPage.
        if (previousPage != null) {
            info.put("previousPageName", previousPage);
            tagging.setPreviousPage(previousPage);
        }
        tagging.trackPageWithInfo(page, info);
        // Updated only after a send, so a call dropped for missing tagging leaves the previous
        // page unchanged.
        previousPage = page;
    }

    public static void trackActionSupportService(String service) {
        trackAction("sendData", "servicesSelected", service);
    }

    public static void trackActionStartVideo(String videoUrl) {
        trackAction("videoStart", "videoName", videoUrl);
    }

    public static void trackActionEndVideo(String videoUrl) {
        trackAction("videoEnd", "videoName", videoUrl);
    }

    public static void trackExitLink(String url) {
        trackAction("sendData", "exitLinkName", url);
    }

    /** The product details tab by position: 0 info, 1 features, 2 specifications, 3 reviews. */
    public static void trackProductTabsClick(int position) {
        String[] tabs = {"info", "features", "specifications", "reviews"};
        // An out-of-range position is sent as its number instead of failing; for example, 5 sends
        // "5" and -1 sends "-1".
        trackAction("sendData", "productTab", position >= 0 && position < tabs.length ? tabs[position] : String.valueOf(position));
    }

    public static void trackAppNotification(String message, String response) {
        Map<String, String> info = new HashMap<>();
        info.put("inAppNotification", message);
        info.put("inAppNotificationResponse", response);
        trackAction("sendData", info);
    }

    /** The string's text in English, whatever the device's language, so tags read the same everywhere. */
    public static String getDefaultString(Context context, int resId) {
        // A copy of the configuration is changed, so the context's own locale is untouched.
        android.content.res.Configuration configuration = new android.content.res.Configuration(context.getResources().getConfiguration());
        configuration.setLocale(java.util.Locale.ENGLISH);
        return context.createConfigurationContext(configuration).getString(resId);
    }

    private static void trackAction(String action, String key, String value) {
        Map<String, String> info = new HashMap<>();
        info.put(key, value);
        trackAction(action, info);
    }

    private static void trackAction(String action, Map<String, String> info) {
        AppTaggingInterface tagging = DigitalCareConfigManager.getInstance().getTaggingInterface();
        // Without a tagging interface the action is silently dropped.
        if (tagging != null) {
            tagging.trackActionWithInfo(action, info);
        }
    }
}
