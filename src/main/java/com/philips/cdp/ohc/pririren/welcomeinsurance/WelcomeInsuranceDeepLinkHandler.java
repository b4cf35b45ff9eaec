/*
 * Handles the welcome-insurance deep link. handleResponse delegates to the superclass and then
 * reads a welcome URL and a program code key from the link's JSON. attach starts InsuranceActivity
 * in a fresh task, carrying that URL, the splash navigator's launch intent and an Insurance built
 * from insuranceId, insuranceName and the program code key. detach writes the id, name and program
 * code key to shared preferences and restoreInsurance reads the same three back. The welcome URL
 * is not among the persisted values.
 */
package com.philips.cdp.ohc.pririren.welcomeinsurance;

import android.content.Context;
import android.content.Intent;

import deeplink.InsuranceDeepLinkHandler;

import com.philips.cdp.ohc.pririren.splash_screen.SplashNavigator;
import com.philips.cdp.ohc.pririren.splash_screen.SplashScreenView;
import com.philips.cdp.ohc.utility.datamodel.model.insurance.Insurance;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeInsuranceDeepLinkHandler extends InsuranceDeepLinkHandler {

    String welcomeUrl;
    /**
     * Null until handleResponse or restoreInsurance assigns it; handleResponse stores an empty
     * string rather than null when the key is absent.
     */
    String programCodeKey = null;
    private final SplashNavigator splashScreenNavigator;

    public WelcomeInsuranceDeepLinkHandler(SplashScreenView splashScreenView, SplashNavigator splashNavigator) {
        super(splashScreenView);
        this.splashScreenNavigator = splashNavigator;
    }

    @Override
    public void attach(Context context) {

        PririrenLog.d("OnvzDeepLinkHandler", " showNextScreen : " + welcomeUrl);
        boolean onboardingComplete = SharedPreferencesHelper.getInstance(context).onboardingPreference.isOnboardingComplete();
        // The launch intent chosen by the navigator depends on whether onboarding is complete, and
        // it is nested as the "navigator" extra instead of being started here.
        Intent navigator = splashScreenNavigator.getLaunchIntent(splashHost.getInstance(), onboardingComplete);
        Intent intent = new Intent(splashHost.getInstance(), InsuranceActivity.class);
        intent.putExtra("navigator", navigator);
        intent.putExtra("welcome_url", welcomeUrl);
        intent.putExtra("insurance", getInsurance());
        // NEW_TASK together with CLEAR_TASK discards the current task, so the splash screen is not
        // left beneath the insurance screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        splashHost.startIntent(intent);
        PririrenLog.d("OnvzDeepLinkHandler", "showNextScreen :" + welcomeUrl);

    }

    @Override
    public void detach(Context context) {
        // These keys mirror the ones restoreInsurance reads; welcomeUrl is not saved, so after a
        // restore without a new response it stays at whatever the field already holds.
        SharedPreferencesHelper.getInstance(splashHost.getInstance()).insurancePreference.setOnvzProgramCodeKey(programCodeKey);
        SharedPreferencesHelper.getInstance(splashHost.getInstance()).insurancePreference.setOnvzInsuranceId(super.insuranceId);
        SharedPreferencesHelper.getInstance(splashHost.getInstance()).insurancePreference.setOnvzInsuranceName(super.insuranceName);
    }

    @Override
    public void handleResponse(JSONObject response) throws JSONException, UnsupportedEncodingException {
        super.handleResponse(response);
        PririrenLog.v("OnvzDeepLinkHandler", " extractOfflineParameter insuranceId :" + response.toString());
        // optString returns the given default for a missing key instead of throwing, e.g. a
        // response of {"welcome_url":"x"} leaves programCodeKey as "".
        welcomeUrl = response.optString("welcome_url", "");
        programCodeKey = response.optString("remote_config_key", "");
        PririrenLog.d("OnvzDeepLinkHandler", "Welcome URL is:" + super.insuranceName);
    }

    @Override
    public void restoreInsurance(Context context) {
        super.insuranceId = SharedPreferencesHelper.getInstance(splashHost.getInstance()).insurancePreference.getOnvzInsuranceId();
        super.insuranceName = SharedPreferencesHelper.getInstance(splashHost.getInstance()).insurancePreference.getOnvzInsuranceName();
        programCodeKey = SharedPreferencesHelper.getInstance(splashHost.getInstance()).insurancePreference.getOnvzProgramCodeKey();
    }

    @Override
    public Insurance getInsurance() {
        PririrenLog.d("OnvzDeepLinkHandler", " getInsurance :" + welcomeUrl);
        Insurance insurance = new Insurance();
        insurance.setInsuranceId(super.insuranceId);
        insurance.setInsuranceName(super.insuranceName);
        insurance.setProgramCode(programCodeKey);
        return insurance;
    }
}
