/*
 * Handles a partner referral on the splash screen. handleResponse reads the partner name and id
 * from a JSON response, detach writes them to the insurance preferences, and restoreState reads
 * them back. attach packs them, together with the sub-groups held by the wrapped
 * InsuranceReferrerHandler, into an Insurance and hands it to HsLaunchActivity. The fields are
 * plain mutable state, so attach uses whatever the last handleResponse or restoreState left, and
 * both are null before either has run.
 */
package partner;

import android.content.Context;
import android.content.Intent;

import app.splash.DdRequestListener;

import com.philips.cdp.ohc.pririren.henryschein.HsLaunchActivity;
import com.philips.cdp.ohc.pririren.splash_screen.SplashScreenView;
import com.philips.cdp.ohc.pririren.welcomeinsurance.InsuranceReferrerHandler;
import com.philips.cdp.ohc.utility.datamodel.model.insurance.Insurance;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class PartnerInsuranceHandler implements DdRequestListener {
    private final InsuranceReferrerHandler welcomeInsurance;
    private final SplashScreenView splashScreen;

    /**
     * Filled by handleResponse or restoreState; they are protected, so subclasses can read or
     * replace them.
     */
    protected String partnerName;
    protected String partnerId;
    protected boolean offlineLaunch;

    public PartnerInsuranceHandler(SplashScreenView splashScreen) {
        this.splashScreen = splashScreen;
        this.welcomeInsurance = new InsuranceReferrerHandler();
    }

    /**
     * With the single-argument constructor offlineLaunch stays false; in both cases it is only
     * forwarded as an intent extra.
     */
    public PartnerInsuranceHandler(SplashScreenView splashScreen, boolean offlineLaunch) {
        this(splashScreen);
        this.offlineLaunch = offlineLaunch;
    }

    @Override
    public void attach(Context context) {
        final Intent intent = new Intent(context, HsLaunchActivity.class);
        intent.putExtra("insurance", buildInsurance());
        intent.putExtra("offline_launch", offlineLaunch);
        // NEW_TASK combined with CLEAR_TASK clears the target task and starts the activity as its
        // root. finishAffinity then finishes the splash activity and the activities below it that
        // share its affinity in the current task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        splashScreen.getInstance().startActivity(intent);
        splashScreen.getInstance().finishAffinity();
    }

    @Override
    public void detach(Context context) {
        // The wrapped handler detaches first, and then the launch flag, partner name and id are
        // written. Each of the three writes fetches the preferences helper again.
        welcomeInsurance.detach(context);
        SharedPreferencesHelper.getInstance(splashScreen.getInstance())
                .insurancePreference.setLaunchedFromHenrySchein(true);
        SharedPreferencesHelper.getInstance(splashScreen.getInstance())
                .insurancePreference.setHenryScheinPartnerName(partnerName);
        SharedPreferencesHelper.getInstance(splashScreen.getInstance())
                .insurancePreference.setHenryScheinId(partnerId);
    }

    @Override
    public void handleResponse(final JSONObject response) throws JSONException {
        welcomeInsurance.handleResponse(response);
        // A missing partner_name gives null, while a missing hs_id gives an empty string, so
        // buildInsurance can carry a null name but never a null id after this call. If the wrapped
        // handleResponse throws, both fields keep their earlier values.
        partnerName = response.optString("partner_name", null);
        partnerId = response.optString("hs_id", "");
    }

    public void restoreState(final Context context) {
        welcomeInsurance.loadFromPreferences(context);
        // The context parameter goes only to the wrapped handler; the partner fields are read
        // through the splash screen's instance instead.
        partnerName = SharedPreferencesHelper.getInstance(splashScreen.getInstance())
                .insurancePreference.getHenryScheinPartnerName();
        partnerId = SharedPreferencesHelper.getInstance(splashScreen.getInstance())
                .insurancePreference.getHenryScheinId();
    }

    /**
     * The id and name come straight from the fields, with no null check, so their state at call
     * time is what the Insurance carries.
     */
    public Insurance buildInsurance() {
        final Insurance insurance = new Insurance();
        insurance.setInsuranceId(partnerId);
        insurance.setInsuranceName(partnerName);
        insurance.setSubGroup1(welcomeInsurance.getSubgroup1());
        insurance.setSubGroup2(welcomeInsurance.getSubgroup2());
        return insurance;
    }
}
