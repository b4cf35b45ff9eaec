package com.philips.cdp.ohc.utility.helper;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.net.ParseException;
import android.net.Uri;
import android.widget.Toast;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.philips.cdp.ohc.remoteconfig.RemoteConfig;
import com.philips.cdp.ohc.remoteconfig.ProductConfigImpl;
import com.philips.cdp.ohc.pririren.productconfigutil.CountryBasedProductDetails;
import com.philips.cdp.ohc.utility.R;
import com.philips.cdp.ohc.utility.UtilityAppContext;
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache;
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik;
import com.philips.cdp.ohc.utility.datamodel.model.device.Device;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Util {

    private Util() {
        throw new IllegalStateException("Util class");
    }

    // Strips trailing NUL characters, as padded values read from the device may contain them
    public static String removeUnusedCharAtEnd(String str) {

        if (str == null || str.isEmpty())
            return str;

        int length = str.length();

        while (length > 0 && str.charAt(length - 1) == '\u0000') {
            length--;
        }

        return str.substring(0, length);
    }
    public static String addString(final String currentString, final String stringToAppend) {
        return currentString.isEmpty() ? stringToAppend : currentString + " | " + stringToAppend;
    }

    public static boolean checkPrivacyNotice(Context context, String value, int type) {
        boolean codeFound = false;
        String json = loadJSONFromAsset("PrivacyNotice.json", context);
        try {
            Gson gson = new Gson();
            PrivacyNotice privacyNotice = gson.fromJson(json, PrivacyNotice.class);
            if (type == 0) {
                codeFound = privacyNotice.getTcp().contains(value);
            } else if (type == 1) {
                codeFound = privacyNotice.getAnalytics().contains(value);
            } else if (type == 2) {
                codeFound = privacyNotice.getTencent().contains(value);
            }
        } catch (ParseException e) {
            PririrenLog.printStackTrace(e);
        }
        return codeFound;
    }

    public static StringBuilder getElviVikSerialNumbers(final List<ElviVik> brushHeadsList) {
        final StringBuilder serialNumbers = new StringBuilder();
        boolean firstEntry = true;
        for (ElviVik item : brushHeadsList) {
            if (firstEntry) {
                firstEntry = false;
            } else {
                serialNumbers.append(',');
            }
            serialNumbers.append("\"");
            serialNumbers.append(item.getSerialNumber());
            serialNumbers.append("\"");
        }
        return serialNumbers;
    }

    public static int getDeviceIdByName(final String deviceName) {
        int deviceId;
        switch (deviceName) {
            case "Shanghai":
                deviceId = 4;
                break;
            case "Viking":
                deviceId = 8;
                break;
            case "Pririren":
                deviceId = 1;
                break;
            case "OsloMedium":
                deviceId = 8;
                break;
            case "Osaka":
                deviceId = 16;
                break;
            default:
                deviceId = 0;
        }
        return deviceId;
    }

    private static List<String> getDrsSupportedHandlesList(final Context context) {

        final CountryBasedProductDetails productDetails = ProductConfigImpl.Companion.create(SharedPreferencesHelper.getInstance(context),
                        RemoteConfig.Companion.getInstance(), context).getProductDetails();

        final Boolean isDrsEnabled = productDetails.getDrs() != null && productDetails.getDrs().isEnabled();
        if (isDrsEnabled) {
            return productDetails.getDrs().getSupportedHandles();
        } else {
            return Collections.emptyList();
        }

    }

    public static String getExitLinkString(final Context context, boolean questionMark) {
        final String appName = context.getString(R.string.app_name_aurora);
        return (questionMark ? "&" : "?") +
                ("origin=15_global_en_" +
                        appName + "-app" + "_" + appName +
                        "-app");
    }

    public static String getProductSelectedString(final Context context) {
        OnboardingPreference onboardingPreference = SharedPreferencesHelper.getInstance(context).onboardingPreference;

        if ((onboardingPreference.getDevicesOnboarded() & 1) > 0) {
            return "Pririren";
        } else if ((onboardingPreference.getDevicesOnboarded() & 4) > 0) {
            return "Shanghai";
        } else if ((onboardingPreference.getDevicesOnboarded() & 8) > 0) {
            return "Viking";
        } else if ((onboardingPreference.getDevicesOnboarded() & 0x10) > 0) {
            return "Osaka";
        } else if ((onboardingPreference.getDevicesOnboarded() & 0x20) > 0) {
            return "Xian";
        }

        return null;
    }

    public static int getResourceId(final Context context, final String stringPrefix, final String suffix) {
        return context.getResources()
                .getIdentifier(stringPrefix + suffix, "string",
                        context.getPackageName());
    }

    public static String[] getStringResourceArrayInEnglish(final Context context, final int resourceId) {
        final Configuration configuration = new Configuration(context.getResources().getConfiguration());
        final Locale locale = new Locale("gb");
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration).getResources().getStringArray(resourceId);
    }

    public static String getStringResourceInEnglish(final Context context, final int resourceId) {
        if (context == null) {
            return "";
        }

        final Configuration configuration = new Configuration(context.getResources().getConfiguration());
        final Locale locale = new Locale("gb");
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration).getText(resourceId).toString();
    }

    public static String getUrlForExitLink(final String url, final Context context) {
        String resultingUrl = url + getExitLinkString(context, url.contains("?"));
        if (!resultingUrl.startsWith("https://")
                && !resultingUrl.startsWith("http://")) {
            resultingUrl = "http://" + resultingUrl;
        }
        return resultingUrl;
    }

    public static boolean isAllDevicesOnboarded(Context context) {
        int devicesOnboarded = SharedPreferencesHelper.getInstance(context).onboardingPreference.getDevicesOnboarded();
        return (devicesOnboarded & 2) > 0
                && ((devicesOnboarded & 1) > 0 || (devicesOnboarded & 4) > 0);
    }

    public static boolean isAppIsInForeground(final Context context) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null || activityManager.getRunningAppProcesses() == null)
            return false;

        for (final ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (final String activeProcess : appProcess.pkgList) {
                    if (activeProcess.equals(context.getPackageName())) {
                        PririrenLog.d("Util", "App is in foreground!");
                        return true;
                    }
                }
            }
        }
        PririrenLog.d("Util", "App is not in foreground!");
        return false;
    }

    public static boolean isDRSSupported() {
        return isDRSSupported(UtilityAppContext.getContext());
    }

    public static boolean isDRSSupportedForHandleSelected(final Context context, final String handleSelected) {
        for (String handle : getDrsSupportedHandlesList(context)) {
            if (handleSelected.equals(Device.getDeviceType(handle))) {
                return true;
            }
        }
        return false;
    }

    private static boolean isDeltaDentalV2User(Context context) {
        return SharedPreferencesHelper.getInstance(context).insurancePreference.getDeltaDentalVersion() == 2;
    }

    private static boolean isDrsDisableForPayers(Context context) {
        final SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context);
        final String activeProgramCode = sharedPreferencesHelper.insurancePreference.getActiveProgramCode();
        return sharedPreferencesHelper.drsPreference.IsDRSOn() == false &&
                activeProgramCode != null && isDrsDisabledInConfig(activeProgramCode);
    }

    private static boolean isDrsDisabledInConfig(final String programCode) {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        String payerConfiguration = remoteConfig.getString("payerConfiguration_" + programCode);
        try {
            JSONObject object = new JSONObject(payerConfiguration);
            return object.getBoolean("isDRSRequired") == false;
        } catch (JSONException e) {
            PririrenLog.i("UIModule", e.getMessage());
        }
        return false;
    }

    public static boolean isExpertCleanAssociated() {
        final ApplicationCache applicationCache = UtilityAppContext.getApplicationCache();
        final Device device = applicationCache.getDevice();
        return device != null && Device.isExpertClean(device.getModelNumber());
    }

    public static boolean isOsakaAssociated() {
        final ApplicationCache applicationCache = UtilityAppContext.getApplicationCache();
        final Device device = applicationCache.getDevice();
        return device != null && Device.isOsakaDevice(device.getModelNumber());
    }

    public static boolean isShDeviceAssociated() {
        final ApplicationCache applicationCache = UtilityAppContext.getApplicationCache();
        final Device device = applicationCache.getDevice();
        return device != null && Device.isShanghaiDevice(device.getModelNumber());
    }

    public static boolean isPririrenAssociated() {
        final ApplicationCache applicationCache = UtilityAppContext.getApplicationCache();
        final Device device = applicationCache.getDevice();
        return device != null && Device.isPririrenDevice(device.getModelNumber());
    }

    public static boolean isXianAssociated() {
        final ApplicationCache applicationCache = UtilityAppContext.getApplicationCache();
        final Device device = applicationCache.getDevice();
        return device != null && Device.isXianDevice(device.getModelNumber());
    }

    public static String loadJSONFromAsset(String fileName, Context context) {
        String json;
        AssetManager manager;
        InputStream inputStream = null;
        try {
            manager = context.getAssets();
            inputStream = manager.open(fileName);
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (Exception e) {
            PririrenLog.printStackTrace(e);
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    PririrenLog.d("Util", "Error:" + e);
                }
            }
        }
        return json;
    }

    public static void openUrlInBrowser(final Context context, final String urlString) {
        if (urlString != null) {
            final String url = getUrlForExitLink(urlString, context);
            try {
                AnalyticsTracker.trackAction("sendData", "exitLinkName", url);
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(url));
                intent.putExtra("com.android.browser.application_id",
                        context.getPackageName());
                context.startActivity(intent);
            } catch (ActivityNotFoundException ex) {

                Toast.makeText(context,
                        "No applications found to handle URL request. Please install any Web Browser in your device.",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void setOptInForGermanyExistingUsersOnAppUpdate(final Context context) {
        GeneralPreference generalPreference = SharedPreferencesHelper.getInstance(context).generalPreference;
        if (checkPrivacyNotice(context, generalPreference.getCountryCode(), 1)) {
            if (!generalPreference.getAnalyticsCookieNoticeUiDisplayed()) {
                generalPreference.setAnalyticsCookieNoticeUiDisplayed(true);
            }
        }
    }

    public static boolean isDRSSupported(Context context) {
        if (!isDeltaDentalV2User(context) && !isDrsDisableForPayers(context)) {
            Device device = UtilityAppContext.getApplicationCache().getDevice();
            if (device == null) {
                return false;
            }
            String selectedDevice = device.getType();
            return isDRSSupportedForHandleSelected(context, selectedDevice);
        }
        return false;
    }
}
