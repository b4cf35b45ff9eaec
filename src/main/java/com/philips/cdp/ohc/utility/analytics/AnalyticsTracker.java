/*
 * Static analytics facade that configures the Adobe mobile core once and then sends actions and
 * page views through one app tagging interface. The interface is created in initContext, and until
 * then each send method returns without doing anything. Single-key actions and page views are
 * merged with a measurement map of locale, currency, timestamp and bundle fields. Keys listed in
 * filteredTags are dropped from action data. A page view is skipped when its name matches the
 * previous page name kept in shared preferences.
 */
package com.philips.cdp.ohc.utility.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.adobe.marketing.mobile.Analytics;
import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.Lifecycle;
import com.adobe.marketing.mobile.LoggingMode;
import com.adobe.marketing.mobile.MobileCore;
import com.philips.cdp.ohc.utility.datamodel.model.device.Device;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.helper.UtilityHelpers;
import com.philips.cdp.ohc.utility.log.PririrenLog;
import com.philips.cdp.ohc.watson.model.WatsonAnalysisConstants;
import com.philips.platform.appinfra.tagging.AppTaggingInterface;

import gartavik.AppInfraHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class AnalyticsTracker {

    /**
     * Prefix for the log line written after each action send.
     */
    private static final String TRACK_ACTION = "TrackAction : ";

    /**
     * Null until initContext creates it under the class lock, which happens only once; each send
     * method checks it for null first.
     */
    private static AppTaggingInterface mAIAppTaggingInterface;

    /**
     * Set by initContext and used only by page tracking to reach shared preferences.
     */
    private static Context appContext;

    private static boolean isOnBoardingQuestionsDone;

    /**
     * Keys that are never sent. The set starts empty and only grows through setFilteredTags. It is
     * a plain HashSet, so additions and reads share no lock.
     */
    private static final Set<String> filteredTags ;

     static {
         filteredTags = new HashSet<>(0);
     }

    public static void trackAction(final String pageName, final String mapKey, final String mapValue) {

        if (null == mAIAppTaggingInterface) {
            return;
        }

        // When the key is filtered, nothing is sent or logged, not even the measurement fields.
        if(!filteredTags.contains(mapKey)){
            mAIAppTaggingInterface.trackActionWithInfo(pageName, addActionContextData(mapKey, mapValue));
            PririrenLog.i("AnalyticsTracker", TRACK_ACTION + pageName + " | mapKey = " + mapKey + " | mapValue = " + mapValue);
        }
    }

    public static void trackAction(final String pageName) {

        if (null == mAIAppTaggingInterface) {
            return;
        }

        mAIAppTaggingInterface.trackActionWithInfo(pageName, null);
        PririrenLog.i("AnalyticsTracker", TRACK_ACTION + pageName);

    }

    public static void trackAction(final String actionName, final Map<String, String> contextData) {
        if (null == mAIAppTaggingInterface) {
            return;
        }

        // Removes filtered keys from the caller's own map in place, so the map must be mutable and
        // non-null. The caller sees the pruned map afterwards.
        contextData.keySet().removeAll(filteredTags);
        mAIAppTaggingInterface.trackActionWithInfo(actionName, contextData);
        // Logs one line per remaining entry, so an empty map is sent but logs nothing.
        for (Map.Entry<String, String> entry : contextData.entrySet()) {
            PririrenLog.i("AnalyticsTracker", TRACK_ACTION + actionName + " | map key = " + entry.getKey() + " | map value = " + entry.getValue());
        }
    }

    private AnalyticsTracker() {
        //empty
    }

    /**
     * The action key is put after the measurement fields, so a key such as "timestamp" replaces
     * the generated value.
     */
    private static Map<String, String> addActionContextData(final String key, final String value) {
        Map<String, String> measurementMap = getMeasurementMap();
        measurementMap.put(key, value);
        return measurementMap;
    }

    /**
     * Index 0 is "undefined" and indexes 1 to 16 are the named segments. Any other index throws
     * IndexOutOfBoundsException.
     */
    private static String getAnalyticsSubSegments(int subsegment) {
        List<String> segments = new ArrayList<>();
        segments.add("undefined");
        segments.add("upper right outer");
        segments.add("upper front outer");
        segments.add("upper left outer");
        segments.add("lower left outer");
        segments.add("lower front outer");
        segments.add("lower right outer");
        segments.add("upper right inner");
        segments.add("upper front inner");
        segments.add("upper left inner");
        segments.add("lower left inner");
        segments.add("lower front inner");
        segments.add("lower right inner");
        segments.add("upper right chewing");
        segments.add("upper left chewing");
        segments.add("lower left chewing");
        segments.add("lower right chewing");
        return segments.get(subsegment);
    }

    public static long getAppVersionCode(Context context) {
        long versionCode;
        try {
            PackageInfo packageInfo;
            // API 33 and above need the PackageInfoFlags overload; older releases take the int
            // flags form.
            if (Build.VERSION.SDK_INT >=33) {
                packageInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(),
                        PackageManager.PackageInfoFlags.of(0)
                );
            } else {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            }
            if (packageInfo != null) {
                versionCode = packageInfo.getLongVersionCode();
                return versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            PririrenLog.e("Utils", "PackageManager.NameNotFoundException occurred: " + e.getMessage());
        }
        // Reached when the package is not found or the info is null, so callers get 0 rather than
        // an exception.
        return 0L;
    }

    /**
     * The first frame of this class is getCaller's own frame, and the method returns the frame
     * five positions above it. A stack shorter than that throws ArrayIndexOutOfBoundsException;
     * null comes back only when no frame of this class is found.
     */
    private static StackTraceElement getCaller() {
        int depth = 5;
        StackTraceElement[] elements = new Throwable().getStackTrace();

        for (int i = 0; i < elements.length; i++) {
            final StackTraceElement e = elements[i];
            if (AnalyticsTracker.class.getName().equals(e.getClassName())) {
                return elements[i + depth];
            }
        }
        return null;
    }

    /**
     * A null mode and an intensity of -1 leave their keys out; for example, intensity 3 is stored
     * as "3".
     */
    public static Map<String, String> getContextDataForAnalytics(Device mDevice, Context mContext, int intensity, String mode) {
        Map<String, String> contextData = new HashMap<>();
        contextData.put("firmwareVersion", mDevice.getVersion());
        contextData.put("machineID", mDevice.getSerialNumber());
        if (mode != null) {
            contextData.put("brushingMode", mode);
        }
        contextData.put("connectedProductName", UtilityHelpers.getDeviceFamilyName(mContext));
        contextData.put("handleId", mDevice.getId());
        if (intensity != -1) {
            contextData.put("intensity", String.valueOf(intensity));
        }
        return contextData;
    }

    private static String getCurrency() {
        String currency = null;
        try {
            // A default locale with no country has no currency, and Currency.getInstance throws
            // IllegalArgumentException for it.
            currency = Currency.getInstance(Locale.getDefault()).getCurrencyCode();
        } catch (IllegalArgumentException e) {
           PririrenLog.e("AnalyticsTracker",e.getMessage());
        }
        // On failure the literal "currency" is sent, so the key always has a non-null value.
        return currency == null ? "currency" : currency;
    }

    /**
     * Builds "Class.method:page:code1:code2" from the frame returned by getCaller. When no frame
     * is found, the string starts with ":".
     */
    public static String getErrorString(final String pageName, final String... errorCodes) {
        final StringBuilder errorString = new StringBuilder();
        final StackTraceElement e = getCaller();
        if (e != null) {
            errorString.append(e.getClassName());
            errorString.append(".");
            errorString.append(e.getMethodName());
        }
        errorString.append(":");
        // Colons are stripped so that ":" stays an unambiguous separator. For example, page "
        // Home: main " and code " E1 " add ":Home main:E1". A null page or code throws
        // NullPointerException.
        errorString.append(pageName.trim().replace(":", ""));
        for (String errorCode : errorCodes) {
            errorString.append(":");
            errorString.append(errorCode.trim().replace(":", ""));
        }
        return errorString.toString();
    }

    /**
     * A new map is built on each call, so callers may add to it without affecting other sends.
     */
    private static Map<String, String> getMeasurementMap() {
        Map<String, String> measurementMap = new HashMap<>();
        measurementMap.put("deviceCountry", Locale.getDefault().getCountry());
        measurementMap.put("language", Locale.getDefault().getLanguage());
        measurementMap.put("currency", getCurrency());
        measurementMap.put("timestamp", getTimestamp());
        measurementMap.put("bundleId", "PlayStore");
        return measurementMap;
    }

    private static String getTimestamp() {
        long tsLong = System.currentTimeMillis();
        String dateFormat = "yyyy-MM-dd HH:mm:ss";
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. The
        // default locale also decides the digits used.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
        Date date = new Date(tsLong);
        return sdf.format(date);
    }

    private static AppTaggingInterface initAppTaggingInterface() {
        // The component id and version are both empty strings.
        return AppInfraHolder.getAppInfra().getTagging().createInstanceForComponent("", "");
    }

    /**
     * Core configuration and extension registration run before AppInfraHolder.init, which must
     * come before the tagging interface is created from it. Calling this again reconfigures the
     * core and replaces appContext but keeps the first interface.
     */
    public static void initContext(Application context, boolean isDebugLoggingEnabled) {
        MobileCore.setApplication(context);
        MobileCore.configureWithFileInAssets("ADBMobileConfig.json");
        if (isDebugLoggingEnabled) {
            MobileCore.setLogLevel(LoggingMode.VERBOSE);
        }
        // The callback only logs that registration succeeded.
        MobileCore.registerExtensions(Arrays.asList(Analytics.EXTENSION, Identity.EXTENSION, Lifecycle.EXTENSION),
                logId -> PririrenLog.i("Analytics", "registerExtensions success")
        );

        appContext = context;
        AppInfraHolder.init(context);
        // The lock keeps two concurrent calls from each creating an interface.
        synchronized (AnalyticsTracker.class) {
            if (mAIAppTaggingInterface == null) {
                mAIAppTaggingInterface = initAppTaggingInterface();
            }
        }
    }

    public static boolean isOnBoardingQuestionsDone() {
        return isOnBoardingQuestionsDone;
    }

    public static void sendTechnicalError(final String pageName, final String... errorCodes) {
        AnalyticsTracker.trackAction("sendData", "technicalError", getErrorString(pageName, errorCodes));
    }

    /**
     * Tags are appended and never removed; a null list is ignored.
     */
    public static void setFilteredTags(List<String> tags) {
        if (tags != null) {
            filteredTags.addAll(tags);
        }
    }

    public static void setIsOnBoardingQuestionsDone(boolean onBoardingQuestionsDone) {
        isOnBoardingQuestionsDone = onBoardingQuestionsDone;
    }

    public static void startCollectLifecycleData(final Activity activity) {
        if (null == mAIAppTaggingInterface) {
            return;
        }

        // Each call starts a new thread, so the log line may be written before the collection
        // runs.
        new Thread(() -> mAIAppTaggingInterface.collectLifecycleInfo(activity)).start();
        PririrenLog.i("AnalyticsTracker", "Start collecting Life cycle Data");
    }

    public static void stopCollectLifecycleData() {
        if (null == mAIAppTaggingInterface) {
            return;
        }

        new Thread(() -> mAIAppTaggingInterface.pauseLifecycleInfo()).start();
        PririrenLog.i("AnalyticsTracker", "Stop collecting Life cycle Data");
    }

    public static void trackActionEndEvent(final String actionName) {

        if (null == mAIAppTaggingInterface) {
            return;
        }
        mAIAppTaggingInterface.trackTimedActionEnd(actionName);
    }

    public static void trackActionStartEvent(final String actionName) {

        if (null == mAIAppTaggingInterface) {
            return;
        }
        mAIAppTaggingInterface.trackTimedActionStart(actionName, null);
    }

    public static String trackDeviceLocationMode(Context context) {
        int permissionFlag = SharedPreferencesHelper.getInstance(context).permissionsPreference.getLocationPermissionsFg();
        // 0 maps to "authorizedAlways" and -1 to "denied"; any other flag gives an empty string.
        return permissionFlag == 0 ? "authorizedAlways" : permissionFlag==-1? "denied" : "";
    }

    public static void trackDeviceOptIn(Context context) {

        // Sent through the map form of trackAction, so filtered keys are dropped and no
        // measurement fields are added.
        Map<String, String> contextData = new HashMap<>();
        contextData.put("connectedProductName", UtilityHelpers.getDeviceFamilyName(context));
        contextData.put("specialEvents", "deviceAccessOptIn");
        trackAction("sendData", contextData);
    }

    public static void trackDeviceOptOut(Context context) {

        Map<String, String> contextData = new HashMap<>();
        contextData.put("connectedProductName", UtilityHelpers.getDeviceFamilyName(context));
        contextData.put("specialEvents", "deviceAccessOptOut");
        trackAction("sendData", contextData);
    }

    public static void trackOption(String pageName) {
        // Sends only the measurement fields as the action's context data.
        trackAction(pageName, getMeasurementMap());
    }

    public static void trackPage(String pageName) {
        if (null == mAIAppTaggingInterface) {
            return;
        }
        String previousPage = SharedPreferencesHelper.getInstance(appContext).generalPreference.getPreviousPageName();
        // A repeat of the last sent page is skipped. The name is stored only after a send, so a
        // call that returns early leaves it unchanged.
        if (previousPage != null && previousPage.equals(pageName)) return;
        mAIAppTaggingInterface.trackPageWithInfo(pageName, getMeasurementMap());
        SharedPreferencesHelper.getInstance(appContext).generalPreference.setPreviousPageName(pageName);
        PririrenLog.i("AnalyticsTracker", "TrackPage : " + pageName);
    }

    public static void trackPageWithInfo(final String pageName, final Map<String, String> contextData) {

        if (null == mAIAppTaggingInterface) {
            return;
        }
        String previousPage = SharedPreferencesHelper.getInstance(appContext).generalPreference.getPreviousPageName();
        if (previousPage != null && previousPage.equals(pageName)) return;

        // Caller entries are added last, so they replace measurement fields that share the same
        // key.
        Map<String, String> mContextData = getMeasurementMap();
        if (null != contextData) {
            mContextData.putAll(contextData);
        }
        mAIAppTaggingInterface.trackPageWithInfo(pageName, mContextData);
        SharedPreferencesHelper.getInstance(appContext).generalPreference.setPreviousPageName(pageName);
        PririrenLog.i("AnalyticsTracker", "TrackPage : " + pageName);
    }

    public static void trackSubSegments(List<Integer> watsonEncounterApiList) {
        String subSegmentString = "";

        for (int touchUpElement : watsonEncounterApiList) {
            // values()[k].ordinal() equals k, so element n selects label n+1; for example, 0 gives
            // "upper right outer" and -1 gives "undefined". Each label is appended with
            // joinWithSeparator, starting from an empty string.
            subSegmentString = UtilityHelpers.joinWithSeparator(subSegmentString, getAnalyticsSubSegments(WatsonAnalysisConstants.WatsonSubSegment.values()[touchUpElement + 1].ordinal()));
        }

        // An empty list or no labels sends nothing.
        if (!subSegmentString.isEmpty()) {
            trackAction("sendData", "touchUpSegments", subSegmentString);
        }
    }
}
