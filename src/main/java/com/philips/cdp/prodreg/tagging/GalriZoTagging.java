/*
 * Forwards product-registration events, page views, errors and notification data to two app infra
 * channels: a per-component tagging instance and the analytics interface. Both are held in static
 * fields set by init. Each public tracking method builds a string map or error object and sends it
 * to each channel that is non-null, logging through ProdRegLogger for a channel that is null
 * instead of throwing. init must run first; until then tracking calls send nothing and only log.
 * The two channels get different keys and event names for the same event: specialEvents values on
 * the tagging side and snake_case event names on the analytics side.
 */
package com.philips.cdp.prodreg.tagging;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.philips.cdp.prodreg.logging.ProdRegLogger;
import com.philips.cdp.prodreg.register.RegisteredProduct;
import com.philips.platform.appinfra.AppInfraInterface;
import com.philips.platform.appinfra.analytics.AnalyticsError;
import com.philips.platform.appinfra.analytics.AnalyticsInterface;
import com.philips.platform.appinfra.tagging.AppTaggingInterface;
import com.philips.platform.appinfra.tagging.ErrorCategory;
import com.philips.platform.appinfra.tagging.TaggingError;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * GalriZoTagging handles the interaction with Tagging API of app infra.
 * It takes the input from PRG Application by passing pageName, error ID's
 */
public class GalriZoTagging {

    private static final String TAG = "GalriZoTagging";
    public static final String kGAAppNotification = "notification";
    public static final String kGAAppNotificationResponse = "notification_response";
    public static final String FETCHPRXSUPPORTREQUEST = "fetchPRXSupportRequest";
    public static final String fetchPRXRegisteredProductsRequest = "RegisteredProductsRequest";
    public static final String fetchPRXProductMetadataRequest = "ProductMetadataRequest";
    public static final String fetchPRXMasterLocaleSearchRequest = "MasterLocaleSearchRequest ";
    public static final String SERVERPRX = "PRX";
    public static final String SERVERJANRAIN = "JANRAIN";
    /**
     * The PRODUCT_ keys name fields in the analytics info maps. The serial key is also used in the
     * tagging map for a barcode scan.
     */
    public static final String PRODUCT_DATE = "purchase_date";

    public static final String PRODUCT_NAME = "product_name";
    public static final String PRODUCT_MODEL = "product_model";
    public static final String PRODUCT_SERIAL_NUMBER = "product_serial";

    /**
     * Shared log messages for a null channel. The trackAction wording is reused by most other
     * methods as well, not only by trackAction.
     */
    private static final String TRACKACTION_APPTAGGING_NULL = "trackAction: aiAppTaggingInterface is null";
    private static final String TRACKACTION_ANALYTICS_NULL = "trackAction: analyticsInterface is null";

    public static final String PRODUCT_REGISTRATION_SUCCESS = "product_registration_success";
    public static final String PRODUCT_REGISTRATION_START = "product_registration_start";

    /**
     * Camel-case keys for model and name in the tagging channel's maps, paired with PRODUCT_MODEL
     * and PRODUCT_NAME on the analytics side.
     */
    public static final String ADOBE_PRODUCT_MODEL = "productModel";
    public static final String ADOBE_PRODUCT_NAME = "productName";

    /**
     * Set only by init and never cleared. Each method checks the two fields separately, so one
     * channel can keep working while the other is null.
     */
    private static AppTaggingInterface aiAppTaggingInterface;
    private static AnalyticsInterface analyticsInterface;

    /**
     * call this method at the time of application launch
     *
     * @param appInfraInterface object of App infra
     */
    public static void init(AppInfraInterface appInfraInterface) {
        // Scopes the tagging instance to the component name "prg" and a version label.
        // getComponentNameVersion returns the same two values joined by a space, and the analytics
        // calls send that as component_name_version. Calling init again replaces both fields.
        aiAppTaggingInterface = appInfraInterface.getTagging().createInstanceForComponent("prg", "2401.0.1733999358(e9e1d4903e)");
        analyticsInterface = appInfraInterface.getAnalytics();
    }

    /**
     * track error action with User Error Id and its description
     * aiAppTaggingInterface interface is exposed by AppInfra which is used to send tagging data
     *
     * @param errorId          error id of corresponding user error
     * @param errorDescription description of corresponding user error
     */
    public static void trackUserErrorAction(String errorId, String errorDescription) {
        // Tagging gets the id and description joined by one space as the error text, so "E1" and
        // "Bad input" give "E1 Bad input". String concatenation turns a null argument into "null",
        // so a null description gives "E1 null".
        if (aiAppTaggingInterface == null) {
            ProdRegLogger.e(TAG, TRACKACTION_APPTAGGING_NULL);
        } else {
            aiAppTaggingInterface.trackErrorAction(ErrorCategory.USER_ERROR, null, new TaggingError(errorId + " " + errorDescription));
        }

        if (analyticsInterface == null) {
            ProdRegLogger.e(TAG, TRACKACTION_ANALYTICS_NULL);
        } else {
            // The analytics error carries only the id, with description and source passed as null,
            // so the description reaches the tagging channel alone.
            AnalyticsError analyticsError = new AnalyticsError(errorId, null, AnalyticsError.ErrorCategory.USER_ERROR, null, getComponentNameVersion());
            analyticsInterface.trackError(analyticsError);
        }
    }

    /**
     * Component label sent with analytics errors, pages, notifications and the registration
     * events. Its text must stay in step with the two arguments given to
     * createInstanceForComponent in init.
     */
    private static String getComponentNameVersion() {
        return "prg 2401.0.1733999358(e9e1d4903e)";
    }

    /**
     * track error action with Technical Error Id , description and server response details
     * aiAppTaggingInterface interface is exposed by AppInfra which is used to send tagging data
     *
     * @param errorId          Technical error id
     * @param errorDescription description of technical error
     * @param errorSource      error return from server
     * @param errorDetail      details of error returned from server
     */
    public static void trackTechnicalErrorAction(String errorId, String errorDescription, String errorSource, String errorDetail) {
        if (aiAppTaggingInterface == null) {
            ProdRegLogger.e(TAG, TRACKACTION_APPTAGGING_NULL);
        } else {
            // All four values are joined with single spaces, so "T2", "Timeout", "PRX" and "504"
            // give "T2 Timeout PRX 504".
            aiAppTaggingInterface.trackErrorAction(ErrorCategory.TECHNICAL_ERROR, null, new TaggingError(errorId + " " + errorDescription + " " + errorSource + " " + errorDetail));
        }

        if (analyticsInterface == null) {
            ProdRegLogger.e(TAG, TRACKACTION_ANALYTICS_NULL);
        } else {
            // Analytics receives description and source as separate fields. errorDetail is not
            // passed on this channel.
            AnalyticsError analyticsError = new AnalyticsError(errorId, errorDescription, AnalyticsError.ErrorCategory.TECHNICAL_ERROR, errorSource,
                    getComponentNameVersion());
            analyticsInterface.trackError(analyticsError);
        }
    }


    /**
     * track error action with Informational Error Id and description
     * aiAppTaggingInterface interface is exposed by AppInfra which is used to send tagging data
     *
     * @param errorId error id of corresponding informational error
     */
    public static void trackInformationalErrorAction(String errorId) {
        if (aiAppTaggingInterface == null) {
            ProdRegLogger.e(TAG, TRACKACTION_APPTAGGING_NULL);
        } else {
            // Only the id is sent: as the error text for tagging and as the error id for
            // analytics.
            aiAppTaggingInterface.trackErrorAction(ErrorCategory.INFORMATIONAL_ERROR, null, new TaggingError(errorId));
        }

        if (analyticsInterface == null) {
            ProdRegLogger.e(TAG, TRACKACTION_ANALYTICS_NULL);
        } else {
            AnalyticsError analyticsError = new AnalyticsError(errorId, null, AnalyticsError.ErrorCategory.INFORMATIONAL_ERROR, null, getComponentNameVersion());
            analyticsInterface.trackError(analyticsError);
        }
    }


    /**
     * trackAction is used to track the state info
     * aiAppTaggingInterface interface is exposed by AppInfra which is used to send tagging data
     *
     * @param key     details of state
     * @param stateId state ID of the state
     * @param value   add value of your custom state
     */
    public static void trackAction(String stateId, String key, String value) {
        // Sends to the tagging channel only; analytics is not called from here.
        if (aiAppTaggingInterface == null) {
            ProdRegLogger.e(TAG, TRACKACTION_APPTAGGING_NULL);
        } else {
            // A fresh single-entry map is built on each call. HashMap accepts null, so a null key
            // or value is sent as given.
            Map<String, String> map = new HashMap<>();
            map.put(key, value);
            aiAppTaggingInterface.trackActionWithInfo(stateId, map);
        }
    }

    /**
     * This method is to track notification
     *
     * @param notification         notification that was shown
     * @param notificationResponse response given to the notification
     */
    public static void trackAppNotification(String notification, String notificationResponse) {
        if (aiAppTaggingInterface == null) {
            ProdRegLogger.e(TAG, "trackAppNotification: aiAppTaggingInterface is null");
        } else {
            // Both strings travel under one "sendData" action on the tagging side.
            Map<String, String> map = new HashMap<>();
            map.put("inAppNotification", notification);
            map.put("inAppNotificationResponse", notificationResponse);
            aiAppTaggingInterface.trackActionWithInfo("sendData", map);
        }

        if (analyticsInterface == null) {
            ProdRegLogger.e(TAG, "trackAppNotification: aiAppTaggingInterface is null");
        } else {
            // The same info map, holding only the component label, goes with two analytics calls.
            // The first records the notification as in-app, and the second records the response
            // tied to that notification.
            Map<String, String> infoMap = new HashMap<>();
            infoMap.put("component_name_version", getComponentNameVersion());
            analyticsInterface.trackNotification(notification, AnalyticsInterface.NotificationType.IN_APP, infoMap);
            analyticsInterface.trackNotificationResponse(notification, notificationResponse, infoMap);
        }
    }

    /**
     * Page names get a different prefix per channel. A stateId of "Register" is sent as
     * "PRGRegister" to tagging and as "prgRegister" to analytics.
     */
    public static void trackPage(String stateId) {
        if (aiAppTaggingInterface == null) {
            ProdRegLogger.e(TAG, "trackPage: aiAppTaggingInterface is null");
        } else {
            aiAppTaggingInterface.trackPageWithInfo("PRG" + stateId, null);
        }
        if (analyticsInterface == null) {
            ProdRegLogger.e(TAG, "trackPage: analyticsInterface is null");
        } else {
            Map<String, String> infoMap = new HashMap<>();
            infoMap.put("component_name_version", getComponentNameVersion());
            analyticsInterface.trackPage("prg" + stateId, infoMap);
        }
    }

    /**
     * The tagging half goes through trackActionSendData, which does its own null check, so only
     * the analytics branch is checked here.
     */
    public static void tagCameraPermissionDenied() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("specialEvents", "cameraPermissionDenied");
        trackActionSendData(map);

        if (analyticsInterface == null) {
            ProdRegLogger.e(TAG, TRACKACTION_ANALYTICS_NULL);
        } else {
            HashMap<String, String> infoMap = new HashMap<>();
            // The info map is empty. Unlike the page, notification and registration calls, it
            // carries no component label.
            analyticsInterface.trackEventWithInfo("camera_permission_denied", infoMap);
        }
    }


    /**
     * Shared sender for the tagging channel under the fixed action name "sendData". It passes on
     * the map exactly as the caller built it.
     */
    public static void trackActionSendData(Map<String, String> map) {
        if (aiAppTaggingInterface == null) {
            ProdRegLogger.e(TAG, TRACKACTION_APPTAGGING_NULL);
        } else {
            aiAppTaggingInterface.trackActionWithInfo("sendData", map);
        }
    }

    /**
     * Same pattern as tagCameraPermissionDenied, with the granted values on both channels.
     */
    public static void tagCameraPermissionGranted() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("specialEvents", "cameraPermissionGranted");
        trackActionSendData(map);

        if (analyticsInterface == null) {
            ProdRegLogger.e(TAG, TRACKACTION_ANALYTICS_NULL);
        } else {
            HashMap<String, String> infoMap = new HashMap<>();
            analyticsInterface.trackEventWithInfo("camera_permission_granted", infoMap);
        }
    }

    /**
     * registeredProduct must be non-null. It is read before either channel is checked, so a null
     * product throws even when both channels are null.
     */
    public static void tagBarCodeScanSuccess(RegisteredProduct registeredProduct) {
        Map<String, String> map = new HashMap<>();
        map.put("specialEvents", "barcodeScanSuccess");
        // A serial is added only when it is non-null and non-empty, so an empty serial leaves the
        // key out rather than sending an empty value.
        if (registeredProduct.getSerialNumber() != null && !registeredProduct.getSerialNumber().isEmpty()) {
            map.put(PRODUCT_SERIAL_NUMBER, registeredProduct.getSerialNumber());
        }
        // The ctn is always put, even when it is null. The title is put only when it is non-null.
        map.put(ADOBE_PRODUCT_MODEL, registeredProduct.getCtn());
        if (registeredProduct.getProductTitle() != null) {
            map.put(ADOBE_PRODUCT_NAME, registeredProduct.getProductTitle());
        }
        trackActionSendData(map);

        if (analyticsInterface == null) {
            ProdRegLogger.e(TAG, TRACKACTION_ANALYTICS_NULL);
        } else {
            HashMap<String, String> infoMap = new HashMap<>();
            // The analytics map applies the same rules with the snake_case keys. For example, ctn
            // "HX1234", title "Brush" and an empty serial give only product_model and
            // product_name.
            if (registeredProduct.getSerialNumber() != null && !registeredProduct.getSerialNumber().isEmpty()) {
                infoMap.put(PRODUCT_SERIAL_NUMBER, registeredProduct.getSerialNumber());
            }
            infoMap.put(PRODUCT_MODEL, registeredProduct.getCtn());
            if (registeredProduct.getProductTitle() != null) {
                infoMap.put(PRODUCT_NAME, registeredProduct.getProductTitle());
            }
            analyticsInterface.trackEventWithInfo("barcode_scan_success", infoMap);
        }
    }

    /**
     * Same pattern as the camera events: a specialEvents entry for tagging and an empty info map
     * for analytics.
     */
    public static void tagBarCodeScanFailed() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("specialEvents", "barcodeScanFailed");
        trackActionSendData(map);

        if (analyticsInterface == null) {
            ProdRegLogger.e(TAG, TRACKACTION_ANALYTICS_NULL);
        } else {
            HashMap<String, String> infoMap = new HashMap<>();
            analyticsInterface.trackEventWithInfo("barcode_scan_failed", infoMap);
        }
    }

    /**
     * Same pattern as tagBarCodeScanFailed, with the start values.
     */
    public static void tagBarCodeScanStart() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("specialEvents", "barcodeScanStart");
        trackActionSendData(map);

        if (analyticsInterface == null) {
            ProdRegLogger.e(TAG, TRACKACTION_ANALYTICS_NULL);
        } else {
            HashMap<String, String> infoMap = new HashMap<>();
            analyticsInterface.trackEventWithInfo("barcode_scan_start", infoMap);
        }
    }

    /**
     * Sends the success event to tagging, then to analytics. Each half checks its own channel, so
     * a null channel does not stop the other one.
     */
    public static void trackActionSuccess(RegisteredProduct registeredProduct) {
        trackActionSuccessAppTag();
        trackActionSuccessGATag(registeredProduct);
    }

    private static void trackActionSuccessAppTag() {
        if (aiAppTaggingInterface == null) {
            ProdRegLogger.e(TAG, TRACKACTION_APPTAGGING_NULL);
        } else {
            Map<String, String> map = new HashMap<String, String>();
            // Unlike tagBarCodeScanSuccess, the tagging side sends only the specialEvents entry
            // and no product fields.
            map.put("specialEvents", "successProductRegistration");
            aiAppTaggingInterface.trackActionWithInfo("sendData", map);
        }
    }

    private static void trackActionSuccessGATag(RegisteredProduct registeredProduct) {
        if (analyticsInterface == null) {
            ProdRegLogger.e(TAG, TRACKACTION_ANALYTICS_NULL);
        } else {
            HashMap<String, String> infoMap = new HashMap<>();
            infoMap.put("component_name_version", getComponentNameVersion());
            // The serial uses the same non-null, non-empty rule as the barcode path.
            if (registeredProduct.getSerialNumber() != null && !registeredProduct.getSerialNumber().isEmpty()) {
                infoMap.put(PRODUCT_SERIAL_NUMBER, registeredProduct.getSerialNumber());
            }
            // Unlike the barcode path, model, name and purchase date are put whatever their
            // values. A null title or date is therefore stored as a null entry.
            infoMap.put(PRODUCT_MODEL, registeredProduct.getCtn());
            infoMap.put(PRODUCT_NAME, registeredProduct.getProductTitle());
            infoMap.put(PRODUCT_DATE, registeredProduct.getPurchaseDate());
            analyticsInterface.trackEventWithInfo(PRODUCT_REGISTRATION_SUCCESS, infoMap);
        }
    }

    public static void trackProductRegistrationStartWith(String ctn) {
        // Same text as the class's camel-case model key. Here it is the tagging key for the ctn.
        final String KEY_PRODUCT_MODEL = "productModel";

        if (aiAppTaggingInterface == null) {
            ProdRegLogger.e(TAG, TRACKACTION_APPTAGGING_NULL);
        } else {
            Map<String, String> map = new HashMap<String, String>();
            map.put("specialEvents", "startProductRegistration");
            map.put(KEY_PRODUCT_MODEL, ctn);
            aiAppTaggingInterface.trackActionWithInfo("sendData", map);
        }

        if (analyticsInterface == null) {
            ProdRegLogger.e(TAG, TRACKACTION_ANALYTICS_NULL);
        } else {
            // Analytics gets the ctn under product_model plus the component label, with the event
            // name product_registration_start.
            Map<String, String> infoMap = new HashMap<String, String>();
            infoMap.put(PRODUCT_MODEL, ctn);
            infoMap.put("component_name_version", getComponentNameVersion());
            analyticsInterface.trackEventWithInfo(PRODUCT_REGISTRATION_START, infoMap);
        }
    }

    /**
     * Passes the activity to the tagging instance for lifecycle data. There is no analytics
     * counterpart, so nothing is sent on that channel.
     */
    public static void collectLifecycleData(Activity activity) {
        if (aiAppTaggingInterface == null) {
            ProdRegLogger.e(TAG, "collectLifecycleData: aiAppTaggingInterface is null");
        } else {
            aiAppTaggingInterface.collectLifecycleInfo(activity);
        }
    }

    /**
     * Counterpart to collectLifecycleData. Both act only on the tagging instance and only log when
     * init has not run.
     */
    public static void pauseCollectingLifecycleData() {
        if (aiAppTaggingInterface == null) {
            ProdRegLogger.e(TAG, "pauseCollectingLifecycleData: aiAppTaggingInterface is null");
        } else {
            aiAppTaggingInterface.pauseLifecycleInfo();
        }
    }

    /**
     * Reads the resource in a fixed locale, English (US), whatever the device language. The
     * current configuration is copied first so the caller's context is left unchanged. Any
     * exception, including a missing resource, returns fallback text instead of throwing. For id
     * 42 the result is "Could not find english value for id42", with no space before the number.
     */
    public static String getDefaultString(Context context, int defaultResId) {

        try {
            Configuration conf = new Configuration(context.getResources().getConfiguration());
            conf.setLocale(new Locale("en", "US"));
            // createConfigurationContext returns a new Context built from the copy. Resource
            // lookups through it use en-US while the passed context keeps its own locale.
            Context englishContext = context.createConfigurationContext(conf);
            return englishContext.getResources().getString(defaultResId);
        } catch (Exception ex){
            return "Could not find english value for id"+defaultResId;
        }

    }
}
