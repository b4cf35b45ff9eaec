/*
 * Static helpers for joining and quoting strings, building outbound URLs, reading assets, looking
 * up privacy-notice lists and answering device and insurance questions; the class keeps no state
 * of its own. openUrlInBrowser goes through buildUrl, which appends buildOriginParam.
 * checkPrivacyNotice reads its JSON through readAssetFile. The DRS answer combines a stored
 * insurance version with per-program JSON from Firebase Remote Config, and falls back to true when
 * no program or no readable configuration exists.
 */
package com.philips.cdp.ohc.utility.helper;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ParseException;
import android.net.Uri;
import android.provider.Browser;
import android.widget.Toast;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.philips.cdp.ohc.utility.UtilityAppContext;
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik;
import com.philips.cdp.ohc.utility.datamodel.model.device.Device;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.resources2.StringIds;

public class UtilityHelpers {

    /**
     * The " | " separator is added only for a non-empty receiver: ("a", "b") gives "a | b" and
     * ("", "b") gives "b"; a null receiver throws NullPointerException.
     */
    public static String joinWithSeparator(String receiver, String joinedprofileData) {
        return receiver.isEmpty() ? joinedprofileData : receiver + " | " + joinedprofileData;
    }

    /**
     * Parses PrivacyNotice.json on each call and reports whether policy is in one list, chosen by
     * the int: 0 the TCP list, 1 the analytics list, 2 the third list; any other value is logged
     * and returns false.
     */
    public static boolean checkPrivacyNotice(Context context, String policy, int isMarketingEnabled) {

        final String jsonDataString = readAssetFile("PrivacyNotice.json", context);

        Gson gson = new Gson();
        try {
            PrivacyNotice privacyNotice = gson.fromJson(jsonDataString, PrivacyNotice.class);
            if (isMarketingEnabled == 0)
                return privacyNotice.getTcp().contains(policy);

            if (isMarketingEnabled == 1)
                return privacyNotice.getAnalytics().contains(policy);

            if (isMarketingEnabled == 2)
                return privacyNotice.getTencent().contains(policy);

            PririrenLog.i("Util","checkPrivacyNotice default " + isMarketingEnabled);
        } catch (ParseException e) {
            PririrenLog.printStackTrace(e);
        }
        return false;
    }

    /**
     * Quotes each serial number and separates them with commas, with isFirst keeping a comma off
     * the front: serials A1 and B2 give "A1","B2", and an empty list gives an empty builder.
     */
    public static StringBuilder quotedSerialNumbers(List<ElviVik> brushHeads) {
        StringBuilder quotedSerialNumbers = new StringBuilder();

        boolean isFirst = true;
        for (ElviVik elviVik : brushHeads) {
            if (isFirst) {
                isFirst = false;
            } else {
                quotedSerialNumbers.append(',');
            }
            quotedSerialNumbers.append("\"");
            quotedSerialNumbers.append(elviVik.getSerialNumber());
            quotedSerialNumbers.append("\"");
        }
        return quotedSerialNumbers;
    }

    /**
     * Builds the origin query parameter, joined with '&' when the URL already has a query.
     *
     * @return Origin parameter
     */
    public static String buildOriginParam(Context context, boolean hasQueryParam) {
        String lifeStyle = context.getString(StringIds.app_name_aurora);
        StringBuilder url = new StringBuilder();
        if (hasQueryParam) {
            url.append('&');
        } else {
            url.append('?');
        }
        // With app name X and no existing query, the result is ?origin=15_global_en_X-app_X-app,
        // so the name appears twice.
        url.append("origin=15_global_en_");
        url.append(lifeStyle);
        url.append("-app_");
        url.append(lifeStyle);
        url.append("-app");
        return url.toString();
    }

    // Copy of the current configuration with the "gb" locale
    private static Configuration getGbLocaleConfiguration(Context context) {
        Configuration conf = new Configuration(context.getResources().getConfiguration());
        conf.setLocale(new Locale("gb"));
        return conf;
    }

    /**
     * Tests bits of the onboarded-devices mask in ascending order, so the lowest tested set bit
     * wins: mask 0x09 gives "Pririren" even though 0x08 is also set. Bit 0x02 is never tested,
     * 0x40 and 0x80 both give "Cairo", and a mask with no tested bit, such as 0 or 0x02, returns
     * null.
     */
    public static String getDeviceFamilyName(final Context context){
        OnboardingPreference onboardingPreference = SharedPreferencesHelper.getInstance(context).onboardingPreference;
        String deviceFamily = null;
        if((onboardingPreference.getDevicesOnboarded() & 0x01) > 0)
            deviceFamily = "Pririren";
        else if((onboardingPreference.getDevicesOnboarded() & 0x04) > 0)
            deviceFamily = "Shanghai";
        else if((onboardingPreference.getDevicesOnboarded() & 0x08) > 0)
            deviceFamily = "Viking";
        else if((onboardingPreference.getDevicesOnboarded() & 0x10) > 0)
            deviceFamily = "Osaka";
        else if((onboardingPreference.getDevicesOnboarded() & 0x20) > 0)
            deviceFamily = "Xian";
        else if((onboardingPreference.getDevicesOnboarded() & 0x40) > 0
                || (onboardingPreference.getDevicesOnboarded() & 0x80) > 0)
            deviceFamily = "Cairo";
        return deviceFamily;
    }

    /**
     * Looks up a string resource id by its name, built from key and suffix.
     */
    @SuppressLint("DiscouragedApi")
    public static int getStringResourceId(Context context, String key, String suffixString) {
        // The name is plain concatenation, so key "title_" with suffix "x" looks up string
        // title_x; getIdentifier returns 0 when this package has no such resource.
        return context.getResources().getIdentifier(key + suffixString, "string", context.getPackageName());
    }

    /**
     * Text comes from a configuration context whose locale is "gb" instead of the device locale,
     * so resource qualifiers are matched for that locale. A null context returns an empty string.
     */
    public static String getLocalizedString(Context context, int resId) {
        if (context == null) {
            return "";
        }

        Configuration conf = getGbLocaleConfiguration(context);
        Context gbContext = context.createConfigurationContext(conf);
        CharSequence messageString = gbContext.getText(resId);
        return messageString.toString();
    }

    public static String buildUrl(String url, Context mContext) {
        boolean containsParameter;
        containsParameter = url.contains("?");
        url += buildOriginParam(mContext, containsParameter);
        if (!url.startsWith("https://") && !url.startsWith("http://")) {
            url = "http://" + url;
        }
        return url;
    }

    /**
     * Each isCurrentDevice check reads the cached current device and returns false when none is
     * cached; otherwise Device classifies its model number.
     */
    public static boolean isCurrentDeviceCairo1() {
        Device device = UtilityAppContext.getApplicationCache().getDevice();
        return null != device && Device.isCairo1Device(device.getModelNumber());
    }

    public static boolean isCurrentDeviceCairo2() {
        Device device = UtilityAppContext.getApplicationCache().getDevice();
        return null != device && Device.isCairo2Device(device.getModelNumber());
    }


    /**
     * True when the stored insurance version is 2. Only when it is not does short-circuit
     * evaluation consult the active program's configuration.
     */
    public static boolean isDrsRequired() {
        return isDeltaDentalVersionTwo(UtilityAppContext.getAppContext()) || isDrsRequiredForActiveProgram(UtilityAppContext.getAppContext());
    }

    private static boolean isDrsRequiredForActiveProgram(Context context) {

        InsurancePreference insurancePreference = SharedPreferencesHelper.getInstance(context).insurancePreference;
        String program = insurancePreference.getActiveProgramCode();

        if (program != null && !program.isEmpty()) {
            return isDrsRequiredForProgram(program);
        }

        return true;
    }

    /**
     * Reads the Remote Config key "payerConfiguration_" plus the code, so code ABC reads
     * payerConfiguration_ABC. A value that does not parse as a JSON object is logged and counts as
     * required.
     */
    private static boolean isDrsRequiredForProgram(String activeProgramCode) {

        String jsonString = FirebaseRemoteConfig.getInstance().getString("payerConfiguration_" + activeProgramCode);
        boolean isDRSRequired;
        try {
            JSONObject object = new JSONObject(jsonString);
            // A JSON object without "isDRSRequired" counts as true here, so this method returns
            // true for it.
            isDRSRequired = object.optBoolean("isDRSRequired", true);
        } catch (JSONException e) {
            PririrenLog.i(PririrenLog.UIMODULE, e.getMessage());
            return true;// Default for DRS is always TRUE
        }

        return isDRSRequired;
    }



    private static boolean isDeltaDentalVersionTwo(Context mContext) {
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(mContext);
        InsurancePreference consumerPreferences = helper.insurancePreference;
        return consumerPreferences.getDeltaDentalVersion() == 2;
    }

    public static boolean isCurrentDeviceExpertClean() {
        Device device = UtilityAppContext.getApplicationCache().getDevice();
        return null != device && Device.isExpertClean(device.getModelNumber());
    }

    public static boolean isCurrentDeviceOsaka() {
        Device device = UtilityAppContext.getApplicationCache().getDevice();
        return null != device && Device.isOsakaDevice(device.getModelNumber());
    }

    public static boolean isCurrentDevicePririren() {
        Device device = UtilityAppContext.getApplicationCache().getDevice();
        return null != device && Device.isPririrenDevice(device.getModelNumber());
    }


    public static boolean isCurrentDeviceXian() {
        Device device = UtilityAppContext.getApplicationCache().getDevice();
        return null != device && Device.isXianDevice(device.getModelNumber());
    }

    /**
     * The buffer is sized from available() and filled by one read, then decoded as UTF-8. Any
     * exception while opening or reading is only logged, leaving the result null. A stream that
     * was opened is closed in the finally block.
     */
    public static String readAssetFile(String fileName, final Context context) {
        InputStream inputStream = null;
        String value = null;
        try {
            inputStream = context.getAssets().open(fileName);
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            final int byteValue = inputStream.read(buffer);
            PririrenLog.d("Util", "byteValue : " + byteValue);
            value = new String(buffer, StandardCharsets.UTF_8);
        } catch (Exception e) {
            PririrenLog.printStackTrace(e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    PririrenLog.d("Util","Error:"+e);
                }
            }
        }
        return value;
    }

    /**
     * A null url is ignored. The analytics exit-link event is sent before startActivity, so it is
     * recorded even when no activity handles the VIEW intent; in that case a short toast is shown
     * instead.
     */
    public static void openUrlInBrowser(final Context context, String url) {
        if (url != null) {
            String urlString = buildUrl(url, context);
            try {
                //Android analytics tracking
                AnalyticsTracker.trackAction("sendData", "exitLinkName", urlString);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK lets this start an activity from a non-Activity context such as the
                // application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(urlString));
                intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context,
                        "No applications found to handle URL request. " +
                                "Please install any Web Browser in your device.", Toast.LENGTH_SHORT
                ).show();
            }
        }
    }

    /**
     * Walks an end index back over '\0' characters only. "AB\0\0" becomes "AB", an all-NUL string
     * becomes empty, and NULs before other characters stay. Null or empty input comes back
     * unchanged.
     */
    public static String stripTrailingNulChars(String unclean) {
        String result = unclean;
        if (unclean != null && !unclean.isEmpty()) {
            int lastIndex = unclean.length();
            while (lastIndex > 0 && unclean.charAt(lastIndex - 1) == '\0') {
                lastIndex--;
            }
            result = unclean.substring(0, lastIndex);
        }
        return result;
    }

    /**
     * Sets the displayed flag only when the stored country code is in the analytics list (selector
     * 1) and the flag is still false; it never clears the flag.
     */
    public static void markAnalyticsCookieNoticeDisplayed(Context context){
        GeneralPreference generalPreference = SharedPreferencesHelper.getInstance(context).generalPreference;
        if(checkPrivacyNotice(context,generalPreference.getCountryCode(),1) &&
                !generalPreference.getAnalyticsCookieNoticeUiDisplayed())
            generalPreference.setAnalyticsCookieNoticeUiDisplayed(true);
    }

}
