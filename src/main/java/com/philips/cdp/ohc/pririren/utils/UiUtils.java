/*
 * Stateless Android UI helpers, each call independent. They read onboarding flags from
 * SharedPreferencesHelper, convert sizes, build a purchase fragment and an onboarding intent, hide
 * the soft keyboard, and route to Bluetooth settings, the consent screen, a browser or the app
 * store.
 */
package com.philips.cdp.ohc.pririren.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.philips.cdp.ohc.pririren.brushing.live.BleConsentFragment;
import com.philips.cdp.ohc.pririren.coco.inapppurchase.PlfMecFragment;
import com.philips.cdp.ohc.pririren.dependancy.Module;
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingActivity;
import com.philips.cdp.ohc.pririren.onboarding.navigation.OnBoardingPath;
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.helper.UtilityHelpers;

public class UiUtils {
    public static boolean isOnboardingComplete(Context context) {
        return SharedPreferencesHelper.getInstance(context).onboardingPreference.isOnboardingComplete();
    }

    public static int convertDpToPixels(Context context, int dpi) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Uses the physical horizontal dpi rather than the density bucket: 10 dp at xdpi 320 gives
        // 10*2 = 20 px, rounded.
        float px = dpi * (metrics.xdpi / 160.0f);
        return Math.round(px);
    }

    public static Fragment createPlfMecFragment(int categoryNumber, String ctn) {
        Bundle args = new Bundle();
        // The product code and category travel as fragment arguments under the keys "ctn" and
        // "categoryNumber".
        args.putString("ctn", ctn);
        args.putInt("categoryNumber", categoryNumber);

        Fragment plfMecFragment = new PlfMecFragment();
        if (!plfMecFragment.isAdded()) {
            plfMecFragment.setArguments(args);
            return plfMecFragment;
        }

        return null;
    }

    public static Intent createOnboardingIntent(Context context) {
        Intent onboardingIntent = new Intent(context, OnBoardingActivity.class);
        // Opens onboarding on the UPGRADED_CONSENTS path through the "OnBoardingPath" extra.
        onboardingIntent.putExtra("OnBoardingPath", OnBoardingPath.UPGRADED_CONSENTS);
        return onboardingIntent;
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the focused view, so with nothing focused the keyboard is
        // left as it is.
        if (activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public static boolean hasDevicesOnboarded(Context context) {
        int devicesOnboarded = SharedPreferencesHelper.getInstance(context).onboardingPreference.getDevicesOnboarded();
        // Any set bit in the mask counts, unlike pushActiveElviVik, which checks only bit 0.
        return devicesOnboarded != 0;
    }

    public static void openBluetoothOrConsent(Context context) {
        // An idle connector sends the user to the system Bluetooth settings; otherwise the main
        // presenter shows the BLE consent screen.
        if (AppServices.getAppRepository(context).isConnectorIdle()) {
            context.startActivity(new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS));
        } else {
            Module.INSTANCE.getDependencies().getMainPresenter().navigate(new BleConsentFragment());
        }
    }

    public static void openLink(Context context, String url) {
        UtilityHelpers.openUrlInBrowser(context, url);
    }

    public static void openPlayStore(Context context) {
        String appPackageName = context.getPackageName();
        try {
            // Tries the store app's market scheme first. If no activity handles it, a technical
            // error is logged and the store's web page is opened instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException e) {
            AnalyticsTracker.sendTechnicalError("App Store", "Activity Not found");
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }
}
